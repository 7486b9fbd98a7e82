/*
 * On start it sets up the home list and asks MainPresent for the upgrade info and for the "popup"
 * jg entries; each answer comes back to handleMessage, told apart by message.what. The cart badge
 * is reloaded on every resume and on each CartNumEvent, and a HomeHeaderColor event recolors the
 * top bar.
 */
package com.norbenex.shop.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenex.basemodule.BaseActivity;
import com.norbenex.basemodule.basevo.PublicIntentVo;
import com.norbenex.basemodule.dialog.MessageDialog;
import com.norbenex.basemodule.event.CartNumEvent;
import com.norbenex.basemodule.utils.WebUtils;
import com.norbenex.goodsmodule.mvp.model.bean.HomeHeaderColor;
import com.norbenex.shop.R;
import com.norbenex.shop.mvp.MainPresent;
import com.norbenex.shop.mvp.UpgradeRequestVo;
import com.stone.persistent.recyclerview.adapter.HomeAdapter;

import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: the home list, the cart badge, the upgrade offer and the popup ad.
 */
public class MainActivity extends BaseActivity<MainPresent> implements IView {
    /** what of the upgrade answer (MainPresent sets it) and of the popup ad request */
    private static final int UPGRADE_CODE = 1;
    private static final int AD_CODE = 2;

    private View topBar;
    private TextView tvCartNum;
    private RecyclerView recyclerView;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int getTitleBarId() {
        return 0;
    }

    /**
     * Caches the views that the event handlers and presenter calls later write to.
     */
    @Override
    public void findViewById() {
        topBar = findViewById(R.id.rl_top);
        tvCartNum = findViewById(R.id.tv_cart_num);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(new HomeAdapter(this));
        // Obtained without a what; as the note on UPGRADE_CODE says, MainPresent sets it on the
        // answer.
        mPresenter.getUpgrade(Message.obtain(this));
        mPresenter.homeJg(Message.obtain(this, AD_CODE), "popup");
    }

    @Override
    public MainPresent obtainPresenter() {
        return new MainPresent(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so a count changed while this screen was hidden shows when it
        // returns.
        mPresenter.cartNum(tvCartNum);
    }

    /**
     * ThreadMode.MAIN runs this on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartNumEvent(CartNumEvent event) {
        mPresenter.cartNum(tvCartNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeaderColor(HomeHeaderColor headerColor) {
        // bannerColor must be a string that Color.parseColor accepts, such as #RRGGBB or
        // #AARRGGBB; other strings throw IllegalArgumentException.
        topBar.setBackgroundColor(Color.parseColor(headerColor.bannerColor));
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        if (message.what == UPGRADE_CODE) {
            UpgradeRequestVo vo = (UpgradeRequestVo) message.obj;
            // Offers the upgrade only when the server's versionCode is strictly higher; an equal
            // or lower one shows nothing.
            if (vo.versionCode > versionCode()) {
                new MessageDialog.Builder(this)
                        .setTitle("发现新版本 " + vo.versionName)
                        .setMessage(vo.content)
                        .setConfirm("立即更新")
                        .setCancel("以后再说")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                // Confirm opens downloadUrl through WebUtils; cancel does nothing
                                // more.
                                WebUtils.open(MainActivity.this, vo.downloadUrl);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
            }
        } else if (message.what == AD_CODE) {
            List<PublicIntentVo> ads = (List<PublicIntentVo>) message.obj;
            // Only the first entry is shown; a null or empty list shows no dialog.
            if (ads != null && !ads.isEmpty()) {
                ActivityDialog.startMe(this, ads.get(0));
            }
        }
    }

    /**
     * Reads the installed versionCode from the package manager; if the package lookup fails it
     * returns 0, so any positive offered version counts as newer.
     */
    private int versionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
