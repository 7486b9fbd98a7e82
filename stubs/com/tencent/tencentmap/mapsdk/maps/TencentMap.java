// Stand-in for Tencent map SDK: keeps camera target and live markers.
package com.tencent.tencentmap.mapsdk.maps;

import android.view.View;
import com.tencent.tencentmap.mapsdk.maps.model.*;
import java.util.*;

public class TencentMap {
    public LatLng target;
    public final List<Marker> markers = new ArrayList<>();
    private final View view;

    TencentMap(View v) { view = v; }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    // Runs after the view is laid out.
    public void addOnMapLoadedCallback(OnMapLoadedCallback cb) { view.post(cb::onMapLoaded); }
    public void moveCamera(CameraUpdate u) { target = u.position.target; }

    public Marker addMarker(MarkerOptions o) { return new Marker(markers, o.position); }
}
