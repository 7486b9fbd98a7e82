// Stand-in for Tencent search SDK (region ignored).
package com.tencent.lbssearch.object.param;

public class SuggestionParam {
    public final String keyword;

    public SuggestionParam(String keyword, String region) { this.keyword = keyword; }
}
