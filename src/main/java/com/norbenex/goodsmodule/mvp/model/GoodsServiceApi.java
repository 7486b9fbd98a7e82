/*
 * Retrofit endpoints of the goods module, each answered as a BaseVo observable on paths relative
 * to the configured base URL. Query, body and form-field parameters go into the request as
 * annotated.
 */
package com.norbenex.goodsmodule.mvp.model;

import com.norbenex.basemodule.basevo.BaseVo;
import com.norbenex.goodsmodule.mvp.model.vo.requestvo.AddCartRequestVo;
import com.norbenex.goodsmodule.mvp.model.vo.responsevo.GoodsInfoResponseVo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoodsServiceApi {
    /**
     * productId goes into the query string, e.g. goods/info?productId=42.
     */
    @GET("goods/info")
    Observable<BaseVo<GoodsInfoResponseVo>> goodsInfo(@Query("productId") int productId);

    /** 加入购物车, answers the new cart total */
    @POST("cart/v1/add")
    Observable<BaseVo<Integer>> addCart(@Body AddCartRequestVo vo);

    @GET("cart/v1/cartCount")
    Observable<BaseVo<Integer>> cartNum();

    /** type "1" 收藏, "0" 取消收藏 */
    @FormUrlEncoded
    @POST("goods/collect")
    Observable<BaseVo<Object>> collection(@Field("productId") int productId, @Field("type") String type);

    /**
     * Reuses the shop part of GoodsInfoResponseVo as its data type.
     */
    @GET("shop/info")
    Observable<BaseVo<GoodsInfoResponseVo.ShopDTOBean>> shopInfo(@Query("shopId") String shopId);
}
