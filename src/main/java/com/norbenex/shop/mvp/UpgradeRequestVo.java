package com.norbenex.shop.mvp;

/**
 * The latest version that the backend offers.
 */
public class UpgradeRequestVo {
    public int versionCode;
    public String versionName;
    public String content;
    public String downloadUrl;
}
