package com.norbenex.usermodule.addr.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * A place picked on the map screen.
 */
public class AddressModel {
    public boolean isCheck;
    public String addressTitle;
    public String addressDetail;
    public LatLng latLng;
}
