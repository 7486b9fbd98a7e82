// Stand-in for Tencent map SDK.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public class Marker {
    public final LatLng position;
    private final List<Marker> owner;

    public Marker(List<Marker> owner, LatLng p) { this.owner = owner; position = p; owner.add(this); }

    public void remove() { owner.remove(this); }
}
