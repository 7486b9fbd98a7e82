// Stand-in for Tencent map SDK.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
    public final LatLng position;

    public MarkerOptions(LatLng p) { position = p; }
}
