package com.norbenex.basemodule.utils;

import android.app.Activity;
import android.view.ViewGroup;

public class StatusBarUtil {

    /** Whether the content view leaves room for the status bar. */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
        }
    }
}
