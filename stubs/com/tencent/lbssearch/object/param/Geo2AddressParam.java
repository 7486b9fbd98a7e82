// Stand-in for Tencent search SDK.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {
    public LatLng location;
    public boolean poi;
    public PoiOptions poiOptions = new PoiOptions();

    public Geo2AddressParam() {}
    public Geo2AddressParam(LatLng l) { location = l; }
    public void location(LatLng l) { location = l; }
    public void getPoi(boolean b) { poi = b; }
    public void setPoiOptions(PoiOptions o) { poiOptions = o; }

    public static class PoiOptions {
        public int pageIndex = 1, pageSize = 10;

        public void setPageIndex(int i) { pageIndex = i; }
        public void setPageSize(int n) { pageSize = n; }
    }
}
