/*
 * Plain fields filled from the index/tags answer, one object per tag.
 */
package com.norbenex.goodsmodule.mvp.model.bean;

public class HomeTagModel {
    public String cateName;
    public String type;
    public int cateId;
    public String subTag;
}
