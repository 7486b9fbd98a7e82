// Stand-in for Umeng's WeChat callback (not served here).
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.*;
import com.tencent.mm.opensdk.openapi.*;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    IWXAPI api;
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }
    protected void onNewIntent(Intent i) {
        super.onNewIntent(i);
        setIntent(i);
        api.handleIntent(i, this);
    }
    public void onReq(BaseReq r) { }
    /**
     * Ignored here; Umeng's passes replies to its share and login listeners.
     */
    public void onResp(BaseResp r) { }
}
