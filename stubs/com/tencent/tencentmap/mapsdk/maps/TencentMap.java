// Stand-in for Tencent's TencentMap: keeps the camera target and live markers for tests to read.
package com.tencent.tencentmap.mapsdk.maps;

import android.view.View;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    public LatLng target;
    public final List<Marker> markers = new ArrayList<>();
    private final View view;

    TencentMap(View view) {
        this.view = view;
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    // "Loaded" once the view is attached and laid out.
    public void addOnMapLoadedCallback(OnMapLoadedCallback callback) {
        view.post(callback::onMapLoaded);
    }

    public void moveCamera(CameraUpdate update) {
        target = update.position.target;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(markers, options.position);
        markers.add(m);
        return m;
    }
}
