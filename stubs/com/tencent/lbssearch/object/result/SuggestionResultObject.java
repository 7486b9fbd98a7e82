// Stand-in for Tencent place search: keyword suggestion result.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.Poi;
import java.util.ArrayList;
import java.util.List;

public class SuggestionResultObject extends BaseObject {
    public List<SuggestionData> data = new ArrayList<>();

    // Same fields as Poi (title, address, latLng).
    public static class SuggestionData extends Poi {}
}
