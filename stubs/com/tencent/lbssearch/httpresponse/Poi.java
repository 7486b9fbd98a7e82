// Stand-in for Tencent search SDK.
package com.tencent.lbssearch.httpresponse;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Poi {
    public String title, address;
    public LatLng latLng;
}
