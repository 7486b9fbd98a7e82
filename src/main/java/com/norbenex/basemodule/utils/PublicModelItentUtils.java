package com.norbenex.basemodule.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norbenex.basemodule.basevo.PublicIntentVo;

/**
 * Opens what a home entry points at: its product page, or else its web page.
 */
public class PublicModelItentUtils {

    public static void publicIntent(Context context, PublicIntentVo vo) {
        if (vo.detail.productId > 0) {
            ARouter.getInstance().build("/goods/goodsInfoActivity")
                    .withInt("id", vo.detail.productId)
                    .navigation(context);
        } else {
            WebUtils.open(context, vo.detail.url);
        }
    }
}
