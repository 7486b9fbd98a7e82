/*
 * Holds one page of product rows plus the total page count; GoodsAdapter draws each DataBean and
 * opens its productId on click.
 */
package com.norbenex.goodsmodule.mvp.model.vo.responsevo;

import java.util.List;

public class GoodsListResponseVo {
    public int totalPage;
    public List<DataBean> data;

    public static class DataBean {
        public int productId;
        public String productName;
        public double salePrice;
        public String picUrl;
    }
}
