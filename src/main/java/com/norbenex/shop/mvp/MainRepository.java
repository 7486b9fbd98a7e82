/*
 * Model for the main screen. Each method builds the MainServiceApi Retrofit service through the
 * repository manager and returns that call's Observable unchanged. Threading, subscribing and
 * result handling are left to MainPresent.
 */
package com.norbenex.shop.mvp;

import com.norbenex.basemodule.basevo.BaseVo;
import com.norbenex.basemodule.basevo.PublicIntentVo;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class MainRepository implements IModel {
    private IRepositoryManager mManager;


    public MainRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    /**
     * Only the manager reference is held, so there is nothing here to release.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * 升级请求
     */
    public Observable<BaseVo<UpgradeRequestVo>> getUpgrade() {
        // The service is requested from the manager on each call rather than kept in a field.
        return mManager.createRetrofitService(MainServiceApi.class)
                .getUpgrade();
    }

    /**
     * 请求购物车数量
     */
    public Observable<BaseVo<Integer>> cartNum() {
        return mManager.createRetrofitService(MainServiceApi.class)
                .cartNum();
    }

    public Observable<BaseVo<List<PublicIntentVo>>> homeJg(String request) {
        return mManager.createRetrofitService(MainServiceApi.class)
                .homeJg(request);
    }
}
