/*
 * Splits each backend answer on its code. 200 goes to the subclass's onSuccess, and any other code
 * toasts the answer's message. An Rx error toasts "网络错误：" (network error) followed by the
 * exception message. request wires one call for a presenter: it runs on an io thread, its
 * subscription is handed to the presenter to dispose, and results arrive on the main thread.
 */
package com.norbenex.basemodule.error;

import com.norbenex.basemodule.basevo.BaseVo;
import com.norbenex.basemodule.utils.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.mvp.BasePresenter;

/**
 * Hands a success answer to onSuccess; a failure code or a network error shows its message.
 */
public abstract class BaseResponseObserver<T> implements Observer<BaseVo<T>> {

    public abstract void onSuccess(BaseVo<T> bean);

    /** MainPresent's chain: io, the presenter's addDispose, the main thread, then this observer. */
    public static <T> void request(BasePresenter<?> presenter, Observable<BaseVo<T>> observable,
                                   Consumer<BaseVo<T>> success) {
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(presenter::addDispose)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<T>() {
                    @Override
                    public void onSuccess(BaseVo<T> bean) {
                        // Consumer.accept declares Exception, which onSuccess cannot throw, so the
                        // exception is wrapped in an unchecked IllegalStateException.
                        try {
                            success.accept(bean);
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
    }

    @Override
    public void onNext(BaseVo<T> bean) {
        // Only exactly 200 counts as success; e.g. 201 shows its message like any failure.
        if (bean.code == BaseVo.SUCCESS) {
            onSuccess(bean);
        } else {
            ToastUtils.show(bean.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("网络错误：" + e.getMessage());
    }

    /**
     * The Disposable is not kept here; in request the presenter holds it via doOnSubscribe.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
