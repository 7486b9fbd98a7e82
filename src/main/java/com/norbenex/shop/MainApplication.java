/*
 * Sets up the application at start-up. After the base module setup, onCreate configures screen
 * adaptation, the deep-link and push SDKs, routing, toasts, the cached user info and analytics, in
 * that order.
 */
package com.norbenex.shop;

import android.text.TextUtils;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norbenex.basemodule.ModuleApplication;
import com.norbenex.basemodule.utils.UserInfoUtils;
import com.norbenex.basemodule.utils.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import me.jessyan.art.utils.DataHelper;
import me.jessyan.autosize.AutoSizeConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class MainApplication extends ModuleApplication {

    @Override
    public void onCreate() {
        // Base setup runs first. The AutoSize chain after it scales dp and sp so that a design 375
        // units wide fills the screen width, ignoring the system font scale.
        super.onCreate();
        //初始化AutoSize
        AutoSizeConfig.getInstance()
                .setExcludeFontScale(true)
                .getUnitsManager()
                .setDesignWidth(375)//设计尺寸
                .setSupportSP(true)//字体大小也采用
                .setSupportDP(true);

        JMLinkAPI.getInstance().init(this);
        JMLinkAPI.getInstance().registerWithAnnotation();

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        ARouter.init(this);
        ToastUtils.init(this);
        initUserInfo();
        initUM();
    }

    /**
     * Analytics setup turns off SDK logging and has MobclickAgent catch uncaught exceptions.
     */
    private void initUM() {
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setCatchUncaughtExceptions(true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

    }

    public void initUserInfo() {
        // Restores the user profile saved as a JSON string under "user_info"; a null or empty
        // value means no profile is cached.
        String userInfo = DataHelper.getStringSF(this, "user_info");

        if (TextUtils.isEmpty(userInfo)) {
            return;
        }
        try {
            UserInfoUtils.getInstance().initInfo(new JSONObject(userInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
