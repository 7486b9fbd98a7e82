/*
 * Receives WeChat Pay results. The SDK delivers the result intent either at creation or, when the
 * activity is already running, through onNewIntent; both paths pass it to handleIntent, which
 * calls back onResp. onResp shows a toast for the outcome and closes the confirm-order activity.
 * It then opens the pay-success screen on success, or the order list with position 1 on cancel or
 * failure. The activity finishes after every response.
 */
package com.norbenex.shop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norbenex.basemodule.JumpUtils;
import com.norbenex.basemodule.utils.toast.ToastUtils;
import com.norbenex.shop.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.jessyan.art.integration.AppManager;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // The api must exist before handleIntent runs, and onNewIntent reuses this same instance.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest result intent instead of the one
        // the activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq req) {


    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are expected here; any other BaseResp subtype would throw
        // ClassCastException at this cast.
        PayResp payResp = (PayResp) resp;

        Log.d(TAG, "onPayFinish, errCode = " + payResp.errCode);

        switch (payResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.show("支付成功");
                resultSuccess(payResp.extData);
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                resultFail(payResp.extData);
                ToastUtils.show("支付取消");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                resultFail(payResp.extData);
                ToastUtils.show("支付失败");
                break;
            // Other codes show no toast and open no screen; the activity still finishes below.
            default:
                break;
        }
        finish();
    }

    private void resultSuccess(String orderSns) {
        // Removing the confirm-order activity from the stack keeps back navigation from returning
        // to an already paid order.
        AppManager.getAppManager().killActivity(JumpUtils.getClass("/order/ConfirmOrderActivity"));
        JumpUtils.intentActivity("/order/PaySuccessActivity");
    }

    private void resultFail(String orderSns) {
        AppManager.getAppManager().killActivity(JumpUtils.getClass("/order/ConfirmOrderActivity"));
        // Position 1 travels as an int extra, and request code 1 starts the order list for a
        // result from this activity.
        ARouter.getInstance().build("/order/AllordersActivity")
                .withInt("position", 1)
                .navigation(this, 1);
    }
}
