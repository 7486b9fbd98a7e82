// Stand-in for Tencent search SDK.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.*;
import java.util.*;

public class SuggestionResultObject extends BaseObject {
    public List<SuggestionData> data = new ArrayList<>();

    public static class SuggestionData extends Poi {}
}
