package com.norbenex.basemodule;

import android.app.Application;

import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;

/**
 * Base Application of every module: holds the AppComponent (Retrofit on the base_url setting) and
 * tracks the running activities for AppManager.
 */
public class ModuleApplication extends Application implements App {
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = new AppComponent(getString(R.string.base_url));
        registerActivityLifecycleCallbacks(AppManager.getAppManager());
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
