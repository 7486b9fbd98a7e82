/*
 * Robolectric tests of the product page GoodsInfoActivity, run against the backend that AppHost
 * starts. Each test opens a product by id, lets the looper and network run, and then checks
 * several results: the page's texts, toasts, the backend's state read through api(), and the
 * activities or intents the page started. Cart checks compare against a count read first rather
 * than a fixed number. tearDown clears the static ARouter, EventBus and user state so the next
 * test starts fresh.
 */
package com.norbenex.goodsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norbenex.basemodule.event.CartNumEvent;
import com.norbenex.basemodule.model.ConfirmOrderModel;
import com.norbenex.basemodule.share.ShareActivity;
import com.norbenex.basemodule.widget.PhotoViewActivity;
import com.norbenex.goodsmodule.mvp.model.GoodsServiceApi;
import com.norbenex.goodsmodule.mvp.model.vo.responsevo.GoodsInfoResponseVo;
import com.norbenex.goodsmodule.mvp.ui.activity.GoodsInfoActivity;
import com.norbenex.goodsmodule.mvp.ui.activity.ShopActivity;
import com.norbenex.shop.AppHost;

import java.lang.reflect.Field;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The product page and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own host and list of
     * started intents.
     */
    private final AppHost host = new AppHost();
    /**
     * Counts CartNumEvent deliveries; it only grows after the test registers this instance on the
     * default EventBus.
     */
    private int cartEvents;

    @After
    public void tearDown() throws Exception {
        AppHost.reset();
    }

    @Subscribe
    public void onCartNum(CartNumEvent event) {
        cartEvents++;
    }

    /**
     * Builds the service from the same repository manager the app uses, so blocking calls here
     * read the backend the page talks to.
     */
    private static GoodsServiceApi api() {
        return ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager()
                .createRetrofitService(GoodsServiceApi.class);
    }

    /**
     * The product id travels as the "id" extra. The 500 ms run lets the page's load request
     * finish, and AppHost.run keeps going until no call is in flight.
     */
    private GoodsInfoActivity open(int id) {
        GoodsInfoActivity page = host.launch(GoodsInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class).putExtra("id", id));
        host.run(500);
        return page;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * The 300 ms run lets the click's requests, toasts and started activities be processed before
     * the caller asserts.
     */
    private void tap(GoodsInfoActivity page, int id) {
        page.findViewById(id).performClick();
        host.run(300);
    }

    @Test
    public void productPageShowsDetailsAndSkuChoiceDrivesBuyButton() {
        View page = open(1).getWindow().getDecorView();
        assertEquals("诺本X1智能手机", text(page, R.id.tv_goodsDesc));
        assertEquals("¥1999.00", text(page, R.id.tv_price));
        assertTrue((((TextView) page.findViewById(R.id.tv_price_old)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("立即购买", text(page, R.id.tv_buy));
        // Picks the second option of the second row inside the SKU area; the test expects that
        // choice to report zero stock, which disables the buy button.
        ViewGroup skus = (ViewGroup) ((ViewGroup) page.findViewById(R.id.rl_goods_info_2)).getChildAt(0);
        ((RadioButton) ((ViewGroup) skus.getChildAt(1)).getChildAt(1)).setChecked(true);
        assertEquals("无货", text(page, R.id.tv_buy));
        assertFalse(page.findViewById(R.id.tv_buy).isClickable());
        assertEquals("库存：0", text(page, R.id.tv_goodsDes5));
    }

    @Test
    public void preSaleProductCountsDownAndHidesBuying() {
        GoodsInfoActivity page = open(3);
        assertEquals(View.GONE, page.findViewById(R.id.tv_buy).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_add_cart).getVisibility());
        // Only the hours and minutes of the countdown are fixed, because seconds tick while the
        // looper runs in real time.
        assertTrue(text(page.getWindow().getDecorView(), R.id.tv_sysj).startsWith("距开始 01:59:"));
        assertEquals("即将开抢", text(page.getWindow().getDecorView(), R.id.tv_panic_buying));
        page.onRefresh();
        host.run(300);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_ys).getVisibility());
    }

    @Test
    public void limitReachedRefusesCartAndBuy() {
        // Read before opening the page so the final check shows that neither refused tap reached
        // the cart.
        int before = api().cartNum().blockingFirst().getData();
        GoodsInfoActivity page = open(4);
        tap(page, R.id.tv_add_cart);
        assertEquals("该商品已购买达到限购件数", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(page, R.id.tv_buy);
        assertEquals("该商品已购买达到限购件数", ShadowToast.getTextOfLatestToast());
        assertEquals(before, (int) api().cartNum().blockingFirst().getData());
    }

    @Test
    public void addToCartGrowsBackendCartAndBuyNowTotalsTheOrder() throws Exception {
        // Registered before the add so the posted CartNumEvent is counted; reset() afterwards
        // drops the default bus with this registration.
        EventBus.getDefault().register(this);
        int before = api().cartNum().blockingFirst().getData();
        GoodsInfoActivity page = open(2);
        tap(page, R.id.tv_add_cart);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, (int) api().cartNum().blockingFirst().getData());
        assertEquals(String.valueOf(before + 1), text(page.getWindow().getDecorView(), R.id.tv_cart_num));
        assertEquals(1, cartEvents);
        tap(page, R.id.tv_buy);
        // The buy-now order is held in the private field "model", so reflection is the only way to
        // inspect it.
        Field field = GoodsInfoActivity.class.getDeclaredField("model");
        field.setAccessible(true);
        ConfirmOrderModel order = (ConfirmOrderModel) field.get(page);
        assertEquals(1, order.count);
        // With count 1, the total must equal the first SKU's sale price; 0.001 allows for
        // floating-point rounding.
        assertEquals(api().goodsInfo(2).blockingFirst().getData().skuList.get(0).salePrice, order.totalAmount, 0.001);
    }

    @Test
    public void productWithoutBannersOrSkusShowsAndBuysNothing() {
        GoodsInfoActivity page = open(99);
        // Feeds the page product 2's data with banners and SKUs set to null, as if its load had
        // answered. The taps that follow must not throw, and the price still comes from the data.
        Message loaded = Message.obtain(page);
        GoodsInfoResponseVo vo = api().goodsInfo(2).blockingFirst().getData();
        vo.bannerList = null;
        vo.skuList = null;
        loaded.obj = vo;
        page.handleMessage(loaded);
        tap(page, R.id.tv_add_cart);
        tap(page, R.id.tv_buy);
        assertEquals("¥4599.50", text(page.getWindow().getDecorView(), R.id.tv_price));
    }

    @Test
    public void collectAndUncollectReachTheBackend() {
        GoodsInfoActivity page = open(5);
        // Each tap flips the collect flag on the backend, first to 1 and then back to 0.
        tap(page, R.id.cb_collection);
        assertEquals(1, api().goodsInfo(5).blockingFirst().getData().collect);
        tap(page, R.id.cb_collection);
        assertEquals(0, api().goodsInfo(5).blockingFirst().getData().collect);
    }

    @Test
    public void shopShareServiceBannerAndCartOpenTheirPages() {
        GoodsInfoActivity page = open(6);
        tap(page, R.id.rl_shop);
        assertEquals("优品生活馆", text(host.top().getWindow().getDecorView(), R.id.tv_shop_name));
        tap(page, R.id.tv_shop);
        assertTrue(host.top() instanceof ShopActivity);
        tap(page, R.id.cd_share);
        assertTrue(text(host.top().getWindow().getDecorView(), R.id.tv_share_link).endsWith("id=6"));
        host.top().findViewById(R.id.bt_share).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // Marks where the next intents land in started, so the service and banner intents are
        // found by offset from here.
        int started = host.started.size();
        tap(page, R.id.tv_service);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.url_customer_service),
                host.started.get(started).getDataString());
        tap(page, R.id.tv_cart);
        assertEquals(started + 1, host.started.size());
        // The banner's first child is its ViewPager2, and that pager's first child holds the
        // pages, so child 0 is the first banner page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        host.run(300);
        assertTrue(host.top() instanceof PhotoViewActivity);
        // The intent at started + 1 follows the cart's intent and is the photo viewer's; position
        // 0 matches the clicked page.
        assertEquals(0, host.started.get(started + 1).getIntExtra("position", -1));
    }
}
