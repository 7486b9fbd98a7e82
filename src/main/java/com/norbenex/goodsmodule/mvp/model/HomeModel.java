/*
 * Same shape as GoodsInfoModel: it stores the manager, returns HomeServiceApi on each api call and
 * has nothing to release.
 */
package com.norbenex.goodsmodule.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class HomeModel implements IModel {
    private final IRepositoryManager mManager;

    public HomeModel(IRepositoryManager manager) {
        mManager = manager;
    }

    public HomeServiceApi api() {
        return mManager.createRetrofitService(HomeServiceApi.class);
    }

    @Override
    public void onDestroy() {
    }
}
