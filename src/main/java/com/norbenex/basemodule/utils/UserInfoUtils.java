/*
 * One shared instance holds the user's JSON; a non-null object means signed in, and clear signs
 * out locally.
 */
package com.norbenex.basemodule.utils;

import org.json.JSONObject;

/**
 * The signed-in user, restored from the saved "user_info" JSON.
 */
public class UserInfoUtils {
    private static final UserInfoUtils INSTANCE = new UserInfoUtils();
    private JSONObject info;

    public static UserInfoUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Passing null has the same effect as clear.
     */
    public void initInfo(JSONObject object) {
        info = object;
    }

    public boolean isLogged() {
        return info != null;
    }

    public void clear() {
        info = null;
    }
}
