// Stand-in for youth Banner (not served here).
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;
import androidx.viewpager.widget.*;
import com.bumptech.glide.Glide;
import com.youth.banner.listener.OnBannerListener;
import java.util.List;

public class Banner extends FrameLayout {
    final ViewPager pager;
    List<String> urls;
    OnBannerListener listener;
    public Banner(Context c, AttributeSet a) { super(c, a); addView(pager = new ViewPager(c), -1, -1); }
    public Banner setImages(List<String> u) { urls = u; return this; }
    public Banner setOnBannerListener(OnBannerListener l) { listener = l; return this; }

    /**
     * Only sets an adapter here: no auto-play, looping or indicator, which the library's start()
     * sets up.
     */
    public Banner start() {
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return urls.size(); }
            public boolean isViewFromObject(View v, Object o) { return v == o; }
            public void destroyItem(ViewGroup g, int i, Object o) { g.removeView((View) o); }
            public Object instantiateItem(ViewGroup g, int i) {
                ImageView v = new ImageView(getContext());
                v.setOnClickListener(x -> listener.OnBannerClick(i));
                g.addView(v);
                Glide.with(v).load(urls.get(i)).into(v);
                return v;
            }
        });
        return this;
    }
}
