/*
 * Home-screen endpoints, all GETs: carousel entries by type, recommended goods by page, the tag
 * list, and the goods of one tag by cateId.
 */
package com.norbenex.goodsmodule.mvp.model;

import com.norbenex.basemodule.basevo.BaseVo;
import com.norbenex.basemodule.basevo.PublicIntentVo;
import com.norbenex.goodsmodule.mvp.model.bean.HomeTagModel;
import com.norbenex.goodsmodule.mvp.model.vo.responsevo.GoodsListResponseVo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeServiceApi {
    @GET("index/queryCarousel")
    Observable<BaseVo<List<PublicIntentVo>>> homeJg(@Query("type") String type);

    /**
     * page goes into the query string, e.g. index/recommend?page=2.
     */
    @GET("index/recommend")
    Observable<BaseVo<GoodsListResponseVo>> homeRecommend(@Query("page") int page);

    @GET("index/tags")
    Observable<BaseVo<List<HomeTagModel>>> homeTag();

    @GET("index/tagGoods")
    Observable<BaseVo<GoodsListResponseVo>> tagGoods(@Query("cateId") String cateId);
}
