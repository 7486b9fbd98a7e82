package com.norbenex.basemodule.error;

import com.norbenex.basemodule.basevo.BaseVo;
import com.norbenex.basemodule.utils.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a success answer to onSuccess; a failure code or a network error shows its message.
 */
public abstract class BaseResponseObserver<T> implements Observer<BaseVo<T>> {

    public abstract void onSuccess(BaseVo<T> bean);

    @Override
    public void onNext(BaseVo<T> bean) {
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

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
