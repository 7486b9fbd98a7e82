/*
 * Retrofit declarations for the main screen's three GET calls. Each response body is parsed into a
 * BaseVo and returned as an RxJava Observable. The relative paths resolve against the base URL of
 * whichever Retrofit instance creates the service.
 */
package com.norbenex.shop.mvp;

import com.norbenex.basemodule.basevo.BaseVo;
import com.norbenex.basemodule.basevo.PublicIntentVo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MainServiceApi {
    /**
     * 获取升级信息
     */
    @GET("up/upgrade")
    Observable<BaseVo<UpgradeRequestVo>> getUpgrade();

    /**
     * 获取购物车数量
     */
    @GET("cart/v1/cartCount")
    Observable<BaseVo<Integer>> cartNum();


    /**
     * 首页轮播图
     */
    @GET("index/queryCarousel")
    Observable<BaseVo<List<PublicIntentVo>>> homeJg(@Query("type") String type);
}
