// Stand-in for Tencent location SDK: an Android fix.
package com.tencent.map.geolocation;

import android.location.Location;

public class TencentLocation extends Location {
    TencentLocation(Location l) { super(l); }
}
