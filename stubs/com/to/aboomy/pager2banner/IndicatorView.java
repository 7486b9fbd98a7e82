// Stand-in for pager2banner (not served here).
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.*;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {
    ViewPager2 pager;
    int color = Color.GRAY, selColor = Color.WHITE;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public IndicatorView(Context c) { super(c); }
    public IndicatorView setIndicatorColor(int c) { color = c; invalidate(); return this; }
    public IndicatorView setIndicatorSelectorColor(int c) { selColor = c; invalidate(); return this; }

    protected void onDraw(Canvas c) {
        int n = pager.getAdapter().getItemCount();
        for (int i = 0; i < n; i++) {
            paint.setColor(i == pager.getCurrentItem() ? selColor : color);
            // Fixed 8-pixel dots 30 pixels apart; the library lets both be set.
            c.drawCircle(getWidth() / 2 + 30 * i - 15 * n + 15, 20, 8, paint);
        }
    }
}
