/*
 * Holds the parsed goods/info answer: product text and prices, the sale window, a purchase limit,
 * the shop, the SKUs and the banner pictures. GoodsInfoLyout2 reads skuList and limit to build its
 * spec choice and its count stepper.
 */
package com.norbenex.goodsmodule.mvp.model.vo.responsevo;

import com.norbenex.basemodule.share.ShareModel;
import java.util.List;

/** goods/info answer; ShopDTOBean is also shop/info. */
public class GoodsInfoResponseVo {
    public String productName;
    public String subTitle;
    public String postageDesc;
    public int saleVolume;
    public String priceTag;
    public double salePrice;
    public double originalPrice;
    public int collect;
    public String detail;
    /** 0 normal, 1 pre-sale */
    public int saleType;
    public long saleStartTimeStamp;
    public long saleEndTimeStamp;
    /**
     * Upper bound on the count that GoodsInfoLyout2 allows, together with the chosen SKU's stock;
     * 0 or less keeps the count at 1.
     */
    public int limit;
    public ShopDTOBean shopDTO;
    public List<SkuDTOBean> skuList;
    public List<BannerListBean> bannerList;
    public ShareModel productShare;

    public static class ShopDTOBean {
        public int shopId;
        public String shopName;
        public String shopLogo;
        public int followNum;
        public int productNum;
        /** only shop/info fills this */
        public List<GoodsListResponseVo.DataBean> goods;
    }

    public static class SkuDTOBean {
        public int skuId;
        public String specParam;
        public int stock;
        public double salePrice;
        public double originalPrice;
        public String priceTag;
    }

    public static class BannerListBean {
        public String picUrl;
    }
}
