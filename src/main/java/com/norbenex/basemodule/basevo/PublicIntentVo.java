package com.norbenex.basemodule.basevo;

import java.io.Serializable;

/**
 * A home entry (carousel page, menu item, popup ad): its picture, its colour and what a tap opens,
 * a product (productId above 0) or else a web page (url).
 */
public class PublicIntentVo implements Serializable {
    public String bannerColor;
    public Detail detail;

    public static class Detail implements Serializable {
        public String image;
        public String title;
        public int productId;
        public String url;
    }
}
