/*
 * Presenter for the shop's main screen. Each public method asks MainRepository for one network
 * call, subscribes on the io scheduler and delivers on the main thread. The result goes back
 * either through the caller's Message or straight onto a TextView. Every subscription is handed to
 * addDispose from the base presenter. Only onSuccess is overridden, so failures are left to
 * BaseResponseObserver and nothing reaches the caller.
 */
package com.norbenex.shop.mvp;

import android.view.View;
import android.widget.TextView;

import com.norbenex.basemodule.basevo.BaseVo;
import com.norbenex.basemodule.basevo.PublicIntentVo;
import com.norbenex.basemodule.error.BaseResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MainPresent extends BasePresenter<MainRepository> {

    private RxErrorHandler mErrorHandler;

    public MainPresent(AppComponent component) {
        // The repository manager builds the MainRepository instance that the base class exposes as
        // mModel, which every method below calls.
        super(component.repositoryManager().createRepository(MainRepository.class));
        mErrorHandler = component.rxErrorHandler();
    }

    /**
     * 获取升级信息
     */
    public void getUpgrade(Message message) {
        mModel.getUpgrade()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new BaseResponseObserver<UpgradeRequestVo>() {

                    @Override
                    public void onSuccess(BaseVo<UpgradeRequestVo> bean) {
                        // what = 1 is the tag the message target must switch on to recognise an
                        // upgrade result; obj carries the UpgradeRequestVo payload.
                        message.what = 1;
                        message.obj = bean.getData();
                        message.handleMessageToTarget();
                    }
                });

    }

    /**
     * 请求购物车数量
     *
     * @param tvNum
     */
    public void cartNum(TextView tvNum) {
        mModel.cartNum()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new BaseResponseObserver<Integer>() {

                    @Override
                    public void onSuccess(BaseVo<Integer> bean) {
                        // Example: a count of 3 shows "3"; 0 hides the badge. GONE rather than
                        // INVISIBLE also frees the badge's layout space.
                        if (bean.getData() > 0) {
                            tvNum.setVisibility(View.VISIBLE);
                            tvNum.setText(String.valueOf(bean.getData()));
                        } else {
                            tvNum.setVisibility(View.GONE);
                        }
                    }
                });

    }

    public void homeJg(Message message, String request) {
        mModel.homeJg(request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> addDispose(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new BaseResponseObserver<List<PublicIntentVo>>() {

                    @Override
                    public void onSuccess(BaseVo<List<PublicIntentVo>> bean) {
                        // Unlike getUpgrade, what is left as the caller set it when obtaining the
                        // message, so the caller chooses the code it will receive.
                        message.obj = bean.getData();
                        message.handleMessageToTarget();
                    }
                });
    }
}
