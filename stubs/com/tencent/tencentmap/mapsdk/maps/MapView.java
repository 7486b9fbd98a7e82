// Stand-in for Tencent map SDK (native renderer): draws nothing.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final TencentMap map = new TencentMap(this);

    public MapView(Context c, AttributeSet a) { super(c, a); }
    public TencentMap getMap() { return map; }
    /**
     * Empty here; the SDK's versions drive its renderer.
     */
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() {}
}
