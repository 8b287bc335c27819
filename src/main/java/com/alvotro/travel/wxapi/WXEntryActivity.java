/*
 * Receives callbacks from the WeChat SDK and routes each result to the manager waiting for it.
 * onCreate builds an IWXAPI handle, registers the app id and hands the launching intent to the
 * SDK. onNewIntent does the same for intents delivered to an already running instance. Auth
 * responses go to the login or bind manager according to their state string, and share responses
 * go to the share manager. The activity finishes after each response, and onDestroy unregisters
 * the app.
 */
package com.alvotro.travel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.pig.travel.manager.ShareManager;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.wxapi.WechatBindManager;
import com.android.pig.travel.wxapi.WechatLoginManager;
import com.asdid.pdfig.tfdgel.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String TAG = "WXEntryActivity";
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(TAG, "onCreate");

        wxApi = WXAPIFactory.createWXAPI(this, APP_ID, false);        // 将该app注册到微信
        wxApi.registerApp(APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log(TAG, "onNewIntent");
        // Replaces the stored intent so a later getIntent() returns this one instead of the intent
        // that first launched the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Logger.log(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        if(resp != null) {
            if (resp instanceof SendAuth.Resp) {    // 微信授权请求的返回
                SendAuth.Resp newResp = (SendAuth.Resp) resp;
                // The state string picks the receiver: only "login_state" and "bind_state" are
                // routed, and any other non-null state is dropped without feedback.
                if(newResp.state != null) {
                    if (newResp.state.equals("login_state")) {
                        WechatLoginManager.getInstance().handleAuthResp(newResp);
                    } else if (newResp.state.equals("bind_state")) {
                        WechatBindManager.getInstance().handleAuthResp(newResp);
                    }
                } else {
                    // A null state cannot be matched to either flow, so the user gets a generic
                    // error toast.
                    ToastUtil.showToastOnUi(getResources().getString(R.string.unknow_error));
                }
            } else if (resp instanceof SendMessageToWX.Resp) {  // 微信分享
                ShareManager.getInstance().onShareResult(resp.errCode, resp.errStr);
            }
        }
        // Runs for every response, including null or unmatched ones, so this screen closes after
        // each callback.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //将该app从微信中反注册
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
    }
}
