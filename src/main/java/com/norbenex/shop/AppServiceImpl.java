package com.norbenex.shop;

import android.content.Context;

import com.norbenex.routermodule.AppService;

/**
 * App module's AppService implementation; each call returns without any effect.
 */
public class AppServiceImpl implements AppService {

    @Override
    public void showHome() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void initContext(Context context) {

    }
}
