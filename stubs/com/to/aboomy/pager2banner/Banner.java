// Stand-in for pager2banner (not served here).
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends FrameLayout {
    ViewPager2 pager;
    IndicatorView dots;
    long time;
    final Runnable turn = () -> { // View.postDelayed: the main looper's Handler
        int n = pager.getAdapter().getItemCount();
        // Jumps from the last page back to page 0, whereas the library scrolls on in an endless
        // loop.
        if (n > 0) pager.setCurrentItem((pager.getCurrentItem() + 1) % n);
        postDelayed(this.turn, time);
    };
    public Banner(Context c, AttributeSet a) { super(c, a); addView(pager = new ViewPager2(c), -1, -1); }

    public Banner setAdapter(RecyclerView.Adapter ad) {
        pager.setAdapter(ad);
        ad.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() { if (dots != null) dots.invalidate(); }
        });
        return this;
    }

    public Banner setIndicator(IndicatorView v) {
        dots = v;
        v.pager = pager;
        addView(v, new LayoutParams(-1, 40, 80)); // 80: BOTTOM
        setOuterPageChangeListener(new ViewPager2.OnPageChangeCallback() {
            public void onPageScrolled(int p, float f, int px) { v.invalidate(); }
        });
        return this;
    }

    public void setOuterPageChangeListener(ViewPager2.OnPageChangeCallback cb) { pager.registerOnPageChangeCallback(cb); }
    public int getCurrentPager() { return pager.getCurrentItem(); }

    public void setAutoTurningTime(long ms) {
        time = ms;
        removeCallbacks(turn);
        if (ms > 0 && isAttachedToWindow()) postDelayed(turn, ms);
    }

    protected void onAttachedToWindow() { super.onAttachedToWindow(); setAutoTurningTime(time); }
    protected void onDetachedFromWindow() { super.onDetachedFromWindow(); removeCallbacks(turn); }
}
