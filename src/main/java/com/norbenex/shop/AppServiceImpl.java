package com.norbenex.shop;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norbenex.routermodule.AppService;
import com.norbenex.shop.activity.MainActivity;

import me.jessyan.art.integration.AppManager;

/**
 * App module's AppService implementation, an ARouter provider: showHome brings the main screen to
 * the front, finish closes every activity.
 */
@Route(path = "/app/appService")
public class AppServiceImpl implements AppService {
    private Context mContext;

    @Override
    public void showHome() {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public void finish() {
        AppManager.getAppManager().killAll();
    }

    @Override
    public void initContext(Context context) {
        mContext = context;
    }
}
