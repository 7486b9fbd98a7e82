package com.example.jpush.jpush;

import android.app.Activity;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;

import java.util.Map;

/**
 * Reads the custom data of the deep link that opened an activity, as JMLink hands it over.
 */
public class JMLinkUtils {

    public static String getCustomData(Activity activity, String key) {
        Map<?, ?> params = (Map<?, ?>) activity.getIntent().getSerializableExtra(JMLinkAPI.EXTRA_PARAMS);
        return params == null ? null : (String) params.get(key);
    }
}
