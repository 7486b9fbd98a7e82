// Stand-in for Tencent place search: reverse geocoding result.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.Poi;
import java.util.List;

public class Geo2AddressResultObject extends BaseObject {
    public Result result = new Result();

    public static class Result {
        public AddressComponent address_component;
        public List<Poi> pois;
    }
}
