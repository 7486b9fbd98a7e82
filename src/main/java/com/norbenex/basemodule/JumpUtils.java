package com.norbenex.basemodule;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens screens of other modules by their ARouter path.
 */
public class JumpUtils {

    /** The activity class routed at path, or null when no module registers it. */
    public static Class<?> getClass(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        try {
            LogisticsCenter.completion(postcard);
        } catch (NoRouteFoundException e) {
            return null;
        }
        return postcard.getDestination();
    }

    public static void intentActivity(String path) {
        ARouter.getInstance().build(path).navigation();
    }
}
