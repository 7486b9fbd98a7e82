// Stand-in for JMLink (not served here). Link: norbenexshop://link?key=goods_info&productId=2
package cn.jiguang.jmlinksdk.api;

import android.content.*;
import android.content.pm.*;
import android.net.Uri;
import android.os.*;
import cn.jiguang.jmlinksdk.api.annotation.JMLinkRouter;
import java.util.HashMap;

public class JMLinkAPI {
    public static final String EXTRA_PARAMS = "jmlink_params";
    static final JMLinkAPI I = new JMLinkAPI();
    final HashMap<String, Class<?>> routes = new HashMap<>();
    Context ctx;
    public static JMLinkAPI getInstance() { return I; }
    public void init(Context c) { ctx = c.getApplicationContext(); }

    public void registerWithAnnotation() {
        try {
            for (ActivityInfo a : ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                Class<?> c = Class.forName(a.name);
                JMLinkRouter r = c.getAnnotation(JMLinkRouter.class);
                if (r != null) for (String k : r.keys()) routes.put(k, c);
            }
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    // "key" picks the activity; other parameters go in EXTRA_PARAMS.
    public void router(Uri uri) {
        Class<?> c = routes.get(uri.getQueryParameter("key"));
        if (c == null) return;
        HashMap<String, String> data = new HashMap<>();
        for (String n : uri.getQueryParameterNames()) data.put(n, uri.getQueryParameter(n));
        data.remove("key");
        ctx.startActivity(new Intent(ctx, c).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(EXTRA_PARAMS, data));
    }

    // No deferred-link server here.
    public void replay(ReplayCallback cb) { new Handler(Looper.getMainLooper()).post(cb::onFailed); }
}
