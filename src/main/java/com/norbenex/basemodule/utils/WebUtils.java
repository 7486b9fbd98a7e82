/*
 * Each named page reads its address from a string resource and goes through open, which passes the
 * URL to whatever app handles ACTION_VIEW.
 */
package com.norbenex.basemodule.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norbenex.basemodule.R;

/**
 * Web pages of the shop, opened in the browser; their addresses are settings.
 */
public class WebUtils {

    /** 服务协议 */
    public static void goFuxy(Context context) {
        open(context, context.getString(R.string.url_service_agreement));
    }

    /** 隐私说明 */
    public static void goYssm(Context context) {
        open(context, context.getString(R.string.url_privacy));
    }

    /** 客服 */
    public static void goService(Context context) {
        open(context, context.getString(R.string.url_customer_service));
    }

    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity, such as the Application, start the
        // browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
