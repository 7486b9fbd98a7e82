/*
 * Window coordinates of the root, start and cart views are turned into rootLayout-relative
 * positions for a temporary image.
 */
package com.norbenex.basemodule.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AnimUtils {
    /** The product picture flies from startView to cartView inside rootLayout, then goes away. */
    public static void AddToShopAnim(View startView, View cartView, Activity activity, ViewGroup rootLayout, String imageUrl) {
        int[] root = new int[2], from = new int[2], to = new int[2];
        rootLayout.getLocationInWindow(root);
        startView.getLocationInWindow(from);
        cartView.getLocationInWindow(to);
        ImageView iv = new ImageView(activity);
        rootLayout.addView(iv, startView.getWidth(), startView.getHeight());
        // E.g. a start at (300, 900) with the root at (0, 200) puts the copy at (300, 700).
        iv.setX(from[0] - root[0]);
        iv.setY(from[1] - root[1]);
        GlideUtils.loadNormalImageAndInto(activity, imageUrl, iv);
        // Over 600 ms the copy shrinks to 30% and is removed at the end, so repeated taps leave no
        // views behind.
        iv.animate().x(to[0] - root[0]).y(to[1] - root[1]).scaleX(0.3f).scaleY(0.3f).setDuration(600)
                .withEndAction(() -> rootLayout.removeView(iv));
    }
}
