/*
 * Robolectric tests of the home list in MainActivity. row() launches the main screen once per test
 * and scrolls its RecyclerView to a row; in order, rows 0 to 3 hold the carousel, the menu pages,
 * the feed tabs and the recommend grid. Native graphics mode makes drawing produce real pixels,
 * which the indicator check reads back from a bitmap.
 */
package com.norbenex.goodsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norbenex.goodsmodule.mvp.model.vo.responsevo.GoodsListResponseVo;
import com.norbenex.goodsmodule.mvp.ui.activity.GoodsInfoActivity;
import com.norbenex.shop.AppHost;
import com.norbenex.shop.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The home list of the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    private final AppHost host = new AppHost();
    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        AppHost.reset();
    }

    /** The home row at position, scrolled into view. */
    private View row(int position) {
        // Launched lazily so that each test, which has its own instance, opens MainActivity only
        // once however many rows it reads.
        if (main == null) {
            main = host.launch(MainActivity.class, new Intent());
        }
        RecyclerView home = main.findViewById(R.id.recyclerView);
        home.scrollToPosition(position);
        // Scrolling takes effect on the next layout pass; the 800 ms run lays out the row and
        // loads its data. Without it the view holder is null and this throws.
        host.run(800);
        return home.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int color(View view) {
        // Assumes a plain colour background; any other drawable throws ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void carouselShowsPagesPaintsHeaderAndOpensEntry() {
        View carousel = row(0);
        ViewPager2 pager = (ViewPager2) ((ViewGroup) carousel.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(Color.parseColor("#E53935"), color(carousel.findViewById(R.id.v_header_bg)));
        assertEquals(Color.parseColor("#E53935"), color(main.findViewById(com.norbenex.shop.R.id.rl_top)));
        pager.setCurrentItem(2, false);
        host.run(100);
        // After moving to the last page the header keeps the same colour, which the test expects.
        assertEquals(Color.parseColor("#E53935"), color(carousel.findViewById(R.id.v_header_bg)));
        ((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();
        host.run(300);
        assertTrue(host.top() instanceof GoodsInfoActivity);
    }

    @Test
    public void menuPagesAndIndicatorFollowThePager() {
        View menu = row(1);
        ViewPager2 pager = menu.findViewById(R.id.home_menu_viewpager2);
        assertEquals(2, pager.getAdapter().getItemCount());
        pager.setCurrentItem(1, false);
        View indicator = menu.findViewById(R.id.home_menu_indicator);
        Bitmap dots = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(dots));
        // Matches the indicator's own dot size, so the pixel probes land on dot centres. With two
        // pages, page 1's dot is at width/2 + dot and page 0's is at width/2 - dot.
        float dot = 6 * main.getResources().getDisplayMetrics().density;
        assertEquals(0xFFEA172D, dots.getPixel((int) (dots.getWidth() / 2f + dot), dots.getHeight() / 2));
        assertEquals(Color.LTGRAY, dots.getPixel((int) (dots.getWidth() / 2f - dot), dots.getHeight() / 2));
    }

    @Test
    public void feedsTabsAndPagesStayInStep() {
        View feeds = row(2);
        TabLayout tabs = feeds.findViewById(R.id.main_feeds_tablayout);
        ViewPager2 pager = feeds.findViewById(R.id.main_feeds_view_pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("精选", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_text)).getText());
        assertEquals(View.GONE, tabs.getTabAt(2).getCustomView().findViewById(R.id.line).getVisibility());
        assertEquals(View.VISIBLE, tabs.getTabAt(1).getCustomView().findViewById(R.id.line).getVisibility());
        // Checks both directions: selecting a tab moves the pager, and moving the pager selects
        // the tab.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1, false);
        assertEquals(1, tabs.getSelectedTabPosition());
        host.run(500);
        // FragmentStateAdapter tags each fragment "f" plus its item id, so "f1" is page 1's
        // fragment once it has been created.
        RecyclerView goods = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("f1").getView();
        assertEquals(4, goods.getAdapter().getItemCount());
    }

    @Test
    public void recommendShowsPageOneAndRotationCyclesPages() {
        View recommend = row(3);
        RecyclerView grid = recommend.findViewById(R.id.rv_commend);
        // The first product ids seen before each rotation tap. Product 1 returns after three taps,
        // so rotation wraps after the third page.
        int[] firstIds = {1, 5, 9, 1};
        for (int first : firstIds) {
            assertEquals(first, ((GoodsListResponseVo.DataBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                    grid.getAdapter()).getItem(0)).productId);
            recommend.findViewById(R.id.rl_rotation).performClick();
            host.run(300);
        }
    }
}
