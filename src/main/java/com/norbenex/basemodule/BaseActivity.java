/*
 * Gives every screen a fixed startup order and a matching teardown. The EventBus registration is
 * undone in onDestroy only if it is still in place, and the presenter from obtainPresenter is told
 * to destroy itself. The title bar's text view is kept, so later setTitle calls still reach it
 * through onTitleChanged.
 */
package com.norbenex.basemodule;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;

import me.jessyan.art.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: ARouter injection, layout from initView, the findViewById hook, the title
 * bar named by getTitleBarId (0: none), the presenter from obtainPresenter, then initData. Screens
 * with @Subscribe methods are registered on EventBus while alive.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * Simple name of the runtime subclass, not of BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();
    protected P mPresenter;
    private TextView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before initView, so fields filled from the route's extras are ready when
        // the layout and the data are set up.
        ARouter.getInstance().inject(this);
        setContentView(initView(savedInstanceState));
        // Runs after setContentView, so lookups in the subclass find views of the inflated layout.
        findViewById();
        if (getTitleBarId() != 0) {
            View titleBar = findViewById(getTitleBarId());
            // The title bar layout must contain tv_title and tv_back, or findViewById returns null
            // and the calls after it throw.
            titleView = titleBar.findViewById(R.id.tv_title);
            titleView.setText(getTitle());
            titleBar.findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        }
        mPresenter = obtainPresenter();
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
    }

    /**
     * Scans public methods, inherited ones included, so a subscriber declared in a superclass
     * counts; EventBus.register throws for a class that has none.
     */
    private boolean hasSubscriber() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // titleView stays null when getTitleBarId returns 0.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public abstract int getTitleBarId();

    public void findViewById() {
    }

    @Nullable
    public P obtainPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Null by default, because obtainPresenter returns null unless overridden.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
