/*
 * Loads an image URL into a view through Glide, with the request scoped to the given context.
 */
package com.norbenex.basemodule.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    public static void loadNormalImageAndInto(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
