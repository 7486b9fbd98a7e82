/*
 * Receives WeChat SDK responses through the Umeng WeChat callback activity. A successful SendAuth
 * response is copied field by field into a WechatLoginEvent and posted sticky on the app's event
 * bus. Every branch of onResp finishes the activity, so it never stays on screen.
 */
package com.norbenex.shop.wxapi;

import com.norbenex.basemodule.event.WechatLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import me.jessyan.art.integration.EventBusManager;

import timber.log.Timber;

/**
 * 微信登陆等相关返回事件，必须保留，sdk需要的回调
 */
public class WXEntryActivity extends WXCallbackActivity {
    private static final String TAG = WXEntryActivity.class.getName();

    /**
     * Requests sent from WeChat to the app are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // The parent callback activity handles the response first, before this class adds its own
        // login handling.
        super.onResp(resp);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // A successful response that is not an auth response only closes the screen.
                if (!(resp instanceof SendAuth.Resp)) {
                    finish();
                    break;
                }
                final SendAuth.Resp authResp = (SendAuth.Resp) resp;
                WechatLoginEvent e = new WechatLoginEvent()
                        .setCode(authResp.code)
                        .setAuthResult(authResp.authResult)
                        .setCountry(authResp.country)
                        .setLang(authResp.lang)
                        .setState(authResp.state)
                        .setUrl(authResp.url);
                // Posting sticky keeps the event on the bus, so a subscriber that registers after
                // this activity has closed still receives the code.
                EventBusManager.getInstance().postSticky(e);
                Timber.d("wechat login event posted");
                finish();
                break;
            // Cancel, denial and any other error code all just close the screen, with no event
            // posted.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
