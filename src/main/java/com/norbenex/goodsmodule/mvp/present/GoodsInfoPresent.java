/*
 * Runs the product-detail and shop requests and returns each result to the calling view through
 * the Message it passed in: what 0 for goods/info and shop/info, what 1 for add-to-cart. The cart
 * badge, the collect toast and the order navigation act directly instead. A single RxJava interval
 * held in timer drives the pre-sale countdown; it keeps ticking until endTime runs or the end
 * stamp passes.
 */
package com.norbenex.goodsmodule.mvp.present;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norbenex.basemodule.error.BaseResponseObserver;
import com.norbenex.basemodule.model.ConfirmOrderModel;
import com.norbenex.basemodule.utils.toast.ToastUtils;
import com.norbenex.goodsmodule.mvp.model.GoodsInfoModel;
import com.norbenex.goodsmodule.mvp.model.vo.requestvo.AddCartRequestVo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;

/** Presenter of the product detail and shop screens. */
public class GoodsInfoPresent extends BasePresenter<GoodsInfoModel> {
    /**
     * The running countdown subscription, or the last one disposed; null until startTime first
     * runs.
     */
    private Disposable timer;

    public GoodsInfoPresent(AppComponent component) {
        super(component.repositoryManager().createRepository(GoodsInfoModel.class));
    }

    /**
     * Fills what and obj, then hands the message to the view it was obtained for, whose
     * handleMessage tells results apart by what.
     */
    private static void send(Message message, int what, Object obj) {
        message.what = what;
        message.obj = obj;
        message.handleMessageToTarget();
    }

    public void goodsInfo(Message message, int productId) {
        BaseResponseObserver.request(this, mModel.api().goodsInfo(productId), bean -> send(message, 0, bean.getData()));
    }

    public void addCart(Message message, AddCartRequestVo vo) {
        BaseResponseObserver.request(this, mModel.api().addCart(vo), bean -> send(message, 1, bean.getData()));
    }

    /**
     * Shows the count in tvNum when it is above 0, and hides the badge (GONE) for 0 or less.
     */
    public void cartNum(TextView tvNum) {
        BaseResponseObserver.request(this, mModel.api().cartNum(), bean -> {
            if (bean.getData() > 0) {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(String.valueOf(bean.getData()));
            } else {
                tvNum.setVisibility(View.GONE);
            }
        });
    }

    /**
     * type "1" gets the success toast; any other value gets the cancelled toast.
     */
    public void collection(int productId, String type) {
        BaseResponseObserver.request(this, mModel.api().collection(productId, type),
                bean -> ToastUtils.show("1".equals(type) ? "收藏成功" : "已取消收藏"));
    }

    /** to the order module (not in this app) */
    public void buyNow(AddCartRequestVo vo, ConfirmOrderModel model) {
        ARouter.getInstance().build("/order/ConfirmOrderActivity").withSerializable("model", model).navigation();
    }

    /** obj: the ShopDTOBean with its goods */
    public void shopInfo(Message message, String shopId) {
        BaseResponseObserver.request(this, mModel.api().shopInfo(shopId), bean -> send(message, 0, bean.getData()));
    }

    /** Pre-sale countdown between two epoch-ms stamps, updated every second until endTime(). */
    public void startTime(Activity activity, TextView tvTime, TextView tvPanicBuying, long startStamp, long endStamp) {
        // Disposes any earlier countdown first, so a reload does not leave two intervals writing
        // the same views.
        endTime();
        // interval(0, 1, SECONDS) fires at once and then every second off the main thread;
        // observeOn moves each tick to the main thread so the TextViews can be set.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(t -> {
            long now = System.currentTimeMillis();
            if (now < startStamp) {
                tvTime.setText("距开始 " + hms(startStamp - now));
                tvPanicBuying.setText("即将开抢");
            } else if (now < endStamp) {
                tvTime.setText("距结束 " + hms(endStamp - now));
                tvPanicBuying.setText("立即抢购");
            } else {
                tvTime.setText("活动已结束");
                tvPanicBuying.setText("已结束");
                // Past the end the timer disposes itself, so the ended texts stay and no further
                // ticks come.
                endTime();
            }
        });
    }

    public void endTime() {
        if (timer != null) {
            timer.dispose();
        }
    }

    /**
     * Formats a millisecond span as HH:MM:SS and drops leftover milliseconds, e.g. 3725999 ms
     * gives s = 3725, so 01:02:05. Hours do not wrap, so 100 hours shows as 100:00:00.
     */
    private static String hms(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
