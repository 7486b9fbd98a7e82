/*
 * Sends the home-screen requests (jg by type, recommend by page, tags, goods of a tag) and returns
 * each payload in message.obj to the view that obtained the message.
 */
package com.norbenex.goodsmodule.mvp.present;

import com.norbenex.basemodule.basevo.BaseVo;
import com.norbenex.basemodule.error.BaseResponseObserver;
import com.norbenex.goodsmodule.mvp.model.HomeModel;

import io.reactivex.Observable;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;

public class HomePresent extends BasePresenter<HomeModel> {

    public HomePresent(AppComponent component) {
        super(component.repositoryManager().createRepository(HomeModel.class));
    }

    public void homeJg(Message message, String type) {
        send(mModel.api().homeJg(type), message);
    }

    public void homeRecommend(Message message, int page) {
        // Recommend answers go out with what = 2; the other calls keep whatever what the caller
        // obtained the message with.
        message.what = 2;
        send(mModel.api().homeRecommend(page), message);
    }

    public void homeTag(Message message) {
        send(mModel.api().homeTag(), message);
    }

    public void tagGoods(Message message, String cateId) {
        send(mModel.api().tagGoods(cateId), message);
    }

    /**
     * Generic over the payload type, so the receiving view must cast obj to the type its own
     * request returns.
     */
    private <T> void send(Observable<BaseVo<T>> observable, Message message) {
        BaseResponseObserver.request(this, observable, bean -> {
            message.obj = bean.getData();
            message.handleMessageToTarget();
        });
    }
}
