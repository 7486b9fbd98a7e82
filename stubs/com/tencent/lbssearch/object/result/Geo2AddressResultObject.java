// Stand-in for Tencent search SDK.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.*;
import java.util.List;

public class Geo2AddressResultObject extends BaseObject {
    public Result result = new Result();

    public static class Result {
        public AddressComponent address_component;
        public List<Poi> pois;
    }
}
