// Stand-in for Tencent map SDK.
package com.tencent.tencentmap.mapsdk.maps.model;

public class LatLng {
    public double latitude, longitude;

    public LatLng(double lat, double lng) { latitude = lat; longitude = lng; }
}
