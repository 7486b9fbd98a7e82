/*
 * Serializable throughout, the nested goods class included, so a whole order and its list can
 * travel in an Intent extra; count and totalAmount sit beside each line's own count and price.
 */
package com.norbenex.basemodule.model;

import java.io.Serializable;
import java.util.List;

/** An order handed to the confirm-order screen. */
public class ConfirmOrderModel implements Serializable {
    public int count;
    public double totalAmount;
    public List<GoodsModel> list;

    public static class GoodsModel implements Serializable {
        public int productId;
        public String goodsSku;
        public int skuId;
        public double price;
        public int count;
        public String goodsIcon;
        public String goodsName;
    }
}
