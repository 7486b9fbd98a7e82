// Stand-in for Tencent's MarkerOptions.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
    public final LatLng position;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }
}
