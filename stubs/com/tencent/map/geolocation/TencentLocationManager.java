// Stand-in for Tencent location SDK (needs a device): Android's last known fix.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.*;
import android.os.*;

public class TencentLocationManager {
    private final LocationManager lm;

    private TencentLocationManager(Context c) { lm = c.getSystemService(LocationManager.class); }
    public static TencentLocationManager getInstance(Context c) { return new TencentLocationManager(c); }

    public void requestSingleFreshLocation(Object request, TencentLocationListener listener, Looper looper) {
        // Gps fix first, then network; no fresh reading is ever requested.
        Location gps = lm.getLastKnownLocation("gps"), l = gps != null ? gps : lm.getLastKnownLocation("network");
        new Handler(looper).post(() -> listener.onLocationChanged(l == null ? null : new TencentLocation(l),
                l == null ? 404 : 0, l == null ? "no fix" : ""));
    }
}
