/*
 * Keeps the repository manager given at construction and asks it for the Retrofit service on each
 * api call; onDestroy has nothing to release.
 */
package com.norbenex.goodsmodule.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/** Hands out GoodsServiceApi. */
public class GoodsInfoModel implements IModel {
    private IRepositoryManager mManager;

    public GoodsInfoModel(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
    }

    public GoodsServiceApi api() {
        return mManager.createRetrofitService(GoodsServiceApi.class);
    }
}
