/*
 * init must run with the Application before any show, because show uses that stored context for
 * every toast.
 */
package com.norbenex.basemodule.utils.toast;

import android.app.Application;
import android.widget.Toast;

public class ToastUtils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }
}
