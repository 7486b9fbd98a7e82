// Stand-in for Tencent place search: reverse geocoding request.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {
    public LatLng location;
    public boolean poi;
    public PoiOptions poiOptions = new PoiOptions();

    public Geo2AddressParam() {}

    public Geo2AddressParam(LatLng location) {
        this.location = location;
    }

    public void location(LatLng location) {
        this.location = location;
    }

    public void getPoi(boolean poi) {
        this.poi = poi;
    }

    public void setPoiOptions(PoiOptions poiOptions) {
        this.poiOptions = poiOptions;
    }

    public static class PoiOptions {
        public int pageIndex = 1, pageSize = 10;

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
