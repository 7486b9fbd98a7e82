/*
 * Gives a Banner its image URLs and click listener, then starts it, after both are set.
 */
package com.norbenex.basemodule.utils;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import java.util.List;

public class ViewUtils {
    public static void initBanner(Banner banner, List<String> urls, OnBannerListener listener) {
        banner.setImages(urls).setOnBannerListener(listener).start();
    }
}
