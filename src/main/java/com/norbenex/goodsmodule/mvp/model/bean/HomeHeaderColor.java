/*
 * Immutable holder of a colour string, set once in the constructor.
 */
package com.norbenex.goodsmodule.mvp.model.bean;

public class HomeHeaderColor {
    public final String bannerColor;

    public HomeHeaderColor(String bannerColor) {
        this.bannerColor = bannerColor;
    }
}
