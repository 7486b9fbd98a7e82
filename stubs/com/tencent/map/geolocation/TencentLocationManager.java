// Stand-in for Tencent's location SDK (needs a device): answers from Android's last known GPS/network fix.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class TencentLocationManager {
    private final LocationManager lm;

    private TencentLocationManager(Context context) {
        lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context);
    }

    public void requestSingleFreshLocation(Object request, TencentLocationListener listener, Looper looper) {
        Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location l = gps != null ? gps : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        new Handler(looper).post(() -> {
            if (l == null) {
                listener.onLocationChanged(null, 404, "no location");
                return;
            }
            listener.onLocationChanged(new TencentLocation() {
                public double getLatitude() { return l.getLatitude(); }
                public double getLongitude() { return l.getLongitude(); }
            }, 0, "");
        });
    }
}
