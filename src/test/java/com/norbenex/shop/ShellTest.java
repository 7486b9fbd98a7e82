/*
 * Robolectric tests of the app shell. They cover MainApplication restoring the saved user,
 * LacherActivity's consent dialog, storage permission and deep link, and MainActivity's cart
 * badge, upgrade dialog and ad page. They also cover the callback activities for payment and login
 * answers, and the module services reached through ARouter. Each test builds a fresh AppHost, and
 * tearDown clears static state.
 */
package com.norbenex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norbenex.basemodule.basevo.PublicIntentVo;
import com.norbenex.basemodule.event.WechatLoginEvent;
import com.norbenex.basemodule.utils.UserInfoUtils;
import com.norbenex.goodsmodule.mvp.ui.activity.GoodsInfoActivity;
import com.norbenex.routermodule.AppService;
import com.norbenex.routermodule.UserModuleService;
import com.norbenex.shop.activity.ActivityDialog;
import com.norbenex.shop.activity.LacherActivity;
import com.norbenex.shop.activity.MainActivity;
import com.norbenex.shop.wxapi.WXEntryActivity;
import com.norbenex.usermodule.UserActivity;
import com.norbenex.shop.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import me.jessyan.art.utils.DataHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, launch screen, deep link, main screen, ad page, WeChat callbacks, services. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * Robolectric creates the application class named in the manifest, so this cast holds.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @After
    public void tearDown() throws Exception {
        AppHost.reset();
    }

    /**
     * Granting before launch lets the permission check pass without a system dialog.
     */
    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void savedUserInfoLogsInAndMalformedOnlyLogs() {
        // A malformed saved user leaves the app logged out without an exception; valid JSON logs
        // in.
        DataHelper.setStringSF(app, "user_info", "{oops");
        app.initUserInfo();
        assertFalse(UserInfoUtils.getInstance().isLogged());
        DataHelper.setStringSF(app, "user_info", "{\"name\":\"张三\"}");
        app.initUserInfo();
        assertTrue(UserInfoUtils.getInstance().isLogged());
    }

    @Test
    public void consentLinksThenAgreeReachesMainAfterReplayFails() {
        grantStorage();
        Activity lacher = host.launch(LacherActivity.class, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_message)).getText();
        // Each link span opens a page, recorded in started in order: the agreement first, then the
        // privacy page. onClick gets null, so the spans must not use their view.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(null);
        }
        host.run(100);
        assertEquals(app.getString(R.string.url_service_agreement) + app.getString(R.string.url_privacy),
                host.started.get(0).getDataString() + host.started.get(1).getDataString());
        // Confirming stores "first" = "1", so later launches skip the dialog.
        click(dialog, R.id.tv_confirm);
        assertEquals("1", DataHelper.getStringSF(app, "first"));
        host.run(500);
        // MainActivity is not launched within the first 500 ms run, but it is by the end of the
        // 1500 ms run that follows.
        assertFalse(host.launched(MainActivity.class));
        host.run(1500);
        assertTrue(host.launched(MainActivity.class) && lacher.isFinishing());
    }

    @Test
    public void deniedStorageShowsToastAndSettings() {
        // With "first" already stored and no permission granted, no dialog appears, and the denial
        // shows a toast and opens the app's settings page.
        DataHelper.setStringSF(app, "first", "1");
        host.launch(LacherActivity.class, new Intent());
        assertNull(ShadowDialog.getLatestDialog());
        host.run(100);
        assertEquals("未授权权限，部分功能不能使用", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, host.started.get(0).getAction());
    }

    @Test
    public void disagreeThenLookAgainThenStillDisagreeCloses() {
        Activity lacher = host.launch(LacherActivity.class, new Intent());
        click(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("再次查看", ((TextView) second.findViewById(R.id.tv_confirm)).getText());
        click(second, R.id.tv_confirm);
        click(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        click(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        assertTrue(lacher.isFinishing());
        assertNull(DataHelper.getStringSF(app, "first"));
    }

    @Test
    public void deepLinkOpensThatProduct() {
        DataHelper.setStringSF(app, "first", "1");
        grantStorage();
        // The key selects the product page, and productId picks product 2.
        host.launch(LacherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("norbenexshop://link?key=goods_info&productId=2")));
        // 2500 ms covers the launch screen's delay and the product's load.
        host.run(2500);
        Activity top = host.top();
        assertTrue(top instanceof GoodsInfoActivity);
        assertEquals("轻薄笔记本电脑Air14", ((TextView) top.findViewById(com.norbenex.goodsmodule.R.id.tv_goodsDesc)).getText().toString());
    }

    @Test
    public void mainScreenShowsCartCountUpgradeAndAd() {
        // The badge must show the total the backend returns after adding two of product 2's SKU
        // 21.
        int count = AppHost.addToCart(2, 21, 2);
        MainActivity main = host.launch(MainActivity.class, new Intent());
        host.run(1500);
        TextView badge = main.findViewById(R.id.tv_cart_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(count), badge.getText().toString());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString().startsWith("发现新版本"));
        assertTrue(host.top() instanceof ActivityDialog);
    }

    @Test
    public void adPageSizesImageClosesAndOpensProduct() {
        PublicIntentVo vo = new PublicIntentVo();
        vo.detail = new PublicIntentVo.Detail();
        vo.detail.image = "http://127.0.0.1:8765/img/red.png";
        vo.detail.productId = 2;
        Intent intent = new Intent(app, ActivityDialog.class).putExtra("publicIntentVo", vo);
        ActivityDialog ad = host.launch(ActivityDialog.class, intent);
        View image = ad.findViewById(R.id.iv_img);
        // Integer division comes first. For example, 1080 / 4 * 3 = 810, and a width of 1081 also
        // gives 810.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels / 4 * 3, image.getLayoutParams().width);
        image.performClick();
        host.run(200);
        assertTrue(host.top() instanceof GoodsInfoActivity);
        ad.findViewById(R.id.iv_close).performClick();
        assertTrue(ad.isFinishing());
    }

    /** An intent built the way WeChat sends its answer. */
    private Intent wechatIntent(Class<?> cls, BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_appPackage", pkg);
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 1);
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, pkg));
        return new Intent(app, cls).putExtras(extras);
    }

    @Test
    public void payResultToastsEachCodeAndFinishes() {
        // Entries pair by index with codes. The null entry means the last code shows no toast,
        // which is why the toasts are reset on each pass.
        String[] toasts = {"支付成功", "支付取消", "支付失败", null};
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, -1, BaseResp.ErrCode.ERR_SENT_FAILED};
        for (int i = 0; i < codes.length; i++) {
            ShadowToast.reset();
            PayResp resp = new PayResp();
            resp.errCode = codes[i];
            Activity pay = host.launch(WXPayEntryActivity.class, wechatIntent(WXPayEntryActivity.class, resp));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(pay.isFinishing());
        }
    }

    @Test
    public void wechatLoginPostsStickyEventOnlyWhenOk() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(host.launch(WXEntryActivity.class, wechatIntent(WXEntryActivity.class, resp)).isFinishing());
        assertTrue(host.launch(WXEntryActivity.class, wechatIntent(WXEntryActivity.class, new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp())).isFinishing());
        assertNull(EventBus.getDefault().getStickyEvent(WechatLoginEvent.class));
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code";
        assertTrue(host.launch(WXEntryActivity.class, wechatIntent(WXEntryActivity.class, resp)).isFinishing());
        assertEquals("auth-code", EventBus.getDefault().getStickyEvent(WechatLoginEvent.class).getCode());
    }

    @Test
    public void moduleServicesShowHomeExitAndLogOut() {
        Activity user = host.launch(UserActivity.class, new Intent());
        ARouter.getInstance().navigation(AppService.class).showHome();
        host.run(100);
        assertTrue(host.launched(MainActivity.class));
        ARouter.getInstance().navigation(AppService.class).finish();
        assertTrue(user.isFinishing() && host.top() == null);
        DataHelper.setStringSF(app, "user_info", "{}");
        app.initUserInfo();
        ARouter.getInstance().navigation(UserModuleService.class).finish();
        assertFalse(UserInfoUtils.getInstance().isLogged());
        assertNull(DataHelper.getStringSF(app, "user_info"));
    }
}
