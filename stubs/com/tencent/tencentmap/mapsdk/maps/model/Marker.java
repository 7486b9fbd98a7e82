// Stand-in for Tencent's Marker: an entry in its map's marker list.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.List;

public class Marker {
    public final LatLng position;
    private final List<Marker> owner;

    public Marker(List<Marker> owner, LatLng position) {
        this.owner = owner;
        this.position = position;
    }

    public void remove() {
        owner.remove(this);
    }
}
