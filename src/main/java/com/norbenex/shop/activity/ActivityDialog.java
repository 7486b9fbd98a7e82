/*
 * Shows a full-screen advertising pop-up. startMe passes a PublicIntentVo as a serializable extra,
 * and initData reads it back, sizes the image and loads detail.image into it. A tap on the image
 * hands the same object to PublicModelItentUtils, while the close icon just finishes.
 */
package com.norbenex.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.norbenex.basemodule.BaseActivity;
import com.norbenex.basemodule.basevo.PublicIntentVo;
import com.norbenex.basemodule.utils.GlideUtils;
import com.norbenex.basemodule.utils.PublicModelItentUtils;
import com.norbenex.shop.R;

import me.jessyan.art.utils.ArtUtils;

/**
 * 广告页
 */
public class ActivityDialog extends BaseActivity implements View.OnClickListener {

    private ImageView iv_close;

    private ImageView iv_img;

    /**
     * Read from the launch intent in initData; it also drives the navigation when the image is
     * tapped.
     */
    private PublicIntentVo publicIntentVo;

    @Override
    public int getTitleBarId() {
        return 0;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_dialog;
    }

    @Override
    public void findViewById() {

        // initData later resizes and loads iv_img, so these lookups must already have run by then.
        iv_img = findViewById(R.id.iv_img);
        iv_close = findViewById(R.id.iv_close);


        iv_close.setOnClickListener(this);
        iv_img.setOnClickListener(this);
    }

    public static void startMe(Context mContext, PublicIntentVo publicIntentVo) {
        Intent intent = new Intent(mContext, ActivityDialog.class);
        // The "publicIntentVo" key must match the key read back in initData.
        intent.putExtra("publicIntentVo", publicIntentVo);
        mContext.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        publicIntentVo = (PublicIntentVo) getIntent().getSerializableExtra("publicIntentVo");
        /**
         * 初始化图片的宽高
         */
        ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
        // The width is three quarters of the screen, with the division done first: 1080 px gives
        // 1080/4*3 = 810. The height follows the loaded image.
        layoutParams.width = ArtUtils.getScreenWidth(this) / 4 * 3;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        iv_img.setLayoutParams(layoutParams);
        /**
         * 加载图片
         */
        GlideUtils.loadNormalImageAndInto(this, publicIntentVo.detail.image, iv_img);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_img:
                PublicModelItentUtils.publicIntent(this, publicIntentVo);
                break;
        }
    }
}
