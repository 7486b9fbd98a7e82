/*
 * startMe puts a ShareModel into the Intent under "model"; onCreate reads it back, shows its title
 * and link, and wires the button to share. share builds a WeChat web-page message from the model's
 * link, title and description. After checking that WeChat is installed, it sends the message to a
 * chat through the open SDK.
 */
package com.norbenex.basemodule.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbenex.basemodule.R;
import com.norbenex.basemodule.utils.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Shows what is shared and sends the link to a WeChat friend. */
public class ShareActivity extends AppCompatActivity {

    public static void startMe(Context context, ShareModel model) {
        context.startActivity(new Intent(context, ShareActivity.class).putExtra("model", model));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The key must match the "model" that startMe uses; without that extra, model is null and
        // the next line throws.
        ShareModel model = (ShareModel) getIntent().getSerializableExtra("model");
        ((TextView) findViewById(R.id.tv_share_title)).setText(model.title);
        ((TextView) findViewById(R.id.tv_share_link)).setText(model.weixintUrl);
        findViewById(R.id.bt_share).setOnClickListener(v -> share(model));
    }

    private void share(ShareModel model) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Without WeChat, the user sees "未安装微信" (WeChat not installed) and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("未安装微信");
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = model.weixintUrl;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = model.title;
        msg.description = model.description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag gets a time-based suffix so that the SDK's answer can be matched to
        // this request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the page to a chat; other scene values target other destinations.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
