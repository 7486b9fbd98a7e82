// Stand-in for MVPArt (not served here): strings kept in the app's SharedPreferences.
package me.jessyan.art.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DataHelper {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static String getStringSF(Context context, String key) {
        return sp(context).getString(key, null);
    }

    /** A null value removes the key. */
    public static void setStringSF(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
