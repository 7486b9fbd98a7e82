/*
 * Draws one dot per page of a ViewPager2 in a horizontal row centred in this view, painting the
 * current page's dot in the highlight colour and n times as wide as the others. setViewPager2 must
 * run before the view is first drawn, because onDraw reads the pager and its adapter; the
 * page-change callback it registers calls invalidate, so each scroll redraws the row.
 */
package com.stone.persistent.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ViewPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Six density-independent pixels in screen pixels; this is an ordinary dot's diameter and half
     * the distance between neighbouring dot centres.
     */
    private final float dot = 6 * getResources().getDisplayMetrics().density;
    private ViewPager2 pager;
    private int n;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** n: the highlighted dot's size in dots (1: only its colour differs). */
    public void setViewPager2(ViewPager2 viewPager2, int n) {
        pager = viewPager2;
        this.n = n;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pager.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            boolean current = i == pager.getCurrentItem();
            paint.setColor(current ? 0xFFEA172D : Color.LTGRAY);
            // Dot i sits (2i - count + 1) dot widths from the centre. With count 2, dot 0 is at
            // centre - dot and dot 1 at centre + dot, so dots are spaced 2 * dot apart.
            canvas.drawCircle(getWidth() / 2f + (2 * i - count + 1) * dot, getHeight() / 2f, current ? n * dot / 2 : dot / 2, paint);
        }
    }
}
