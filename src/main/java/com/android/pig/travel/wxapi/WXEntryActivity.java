/*
 * Receives the results the WeChat app sends back and routes them to the rest of the app. Both
 * onCreate and onNewIntent hand the launching intent to the SDK, which calls back onReq or onResp
 * on this activity. Authorization replies go to the login or bind manager, and share replies go to
 * ShareManager. The activity then closes itself. The API object is registered when it is created
 * and unregistered in onDestroy.
 */
package com.android.pig.travel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.pig.travel.manager.ShareManager;
import com.android.pig.travel.AppConfig;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = WXEntryActivity.class.getSimpleName();

    private IWXAPI wxApi;
    public String appId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        appId = AppConfig.getWeChatAppId();
        wxApi = WXAPIFactory.createWXAPI(this, appId, false);
        wxApi.registerApp(appId);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(TAG, "onNewIntent");
        // Updating the stored intent keeps getIntent() in step with the callback that relaunched
        // this existing instance.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.debug(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.debug(TAG, "onResp");
        if (baseResp != null) {
            if (baseResp instanceof SendAuth.Resp) {
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;

                // These two state strings must stay equal to the ones set in
                // WechatLoginManager.afterLoginRequest and WechatBindManager.startBind. Any other
                // non-null state is ignored, and a null state shows a generic error toast.
                if (resp.state != null) {
                    if (resp.state.equals("login_state")) {
                        WechatLoginManager mgr = WechatLoginManager.getInstance();
                        mgr.handleAuthResp(resp);
                    } else if (resp.state.equals("bind_state")) {
                        WechatBindManager mgr = WechatBindManager.getInstance();
                        mgr.handleAuthResp(resp);
                    }
                } else {
                    ToastUtil.showToastOnUi(getResources().getString(R.string.unknow_error));
                }
            } else if (baseResp instanceof SendMessageToWX.Resp) {
                ShareManager.getInstance().onShareResult(baseResp.errCode, baseResp.errStr);
            }
        }
        // This runs for every outcome, including a null or unmatched response, so the activity
        // closes after each onResp call.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
    }
}
