package com.norbenex.goodsmodule.mvp.model.vo.requestvo;

/** JSON body of cart/v1/add */
public class AddCartRequestVo {
    public int productId;
    public int skuId;
    public int count;
}
