package com.norbenex.basemodule.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewUtils {
    /** strikes the text through (old prices) */
    public static void setTextFlag(TextView tv) {
        tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
