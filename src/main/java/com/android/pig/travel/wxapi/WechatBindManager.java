/*
 * Links a WeChat account to the signed-in user in two steps. startBind asks the WeChat app for an
 * authorization code tagged with the bind state. WXEntryActivity later passes the answer to
 * handleAuthResp, which either sends the code to the server through bindWechat or reports the
 * error to the registered ReloadCallback listeners. A single lazily created instance holds one API
 * object built from the application context. Server replies reach onReply, which tells every
 * listener the work is complete.
 */
package com.android.pig.travel.wxapi;

import android.content.Context;
import android.util.Log;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.ReloadCallback;
import com.android.pig.travel.AppConfig;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.CommonUtils;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.WechatBindRequest;
import com.squareup.wire.Message;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WechatBindManager extends BaseRequestListener<ReloadCallback> {
    private Context context;
    private IWXAPI api;
    /**
     * The field is volatile and paired with the double-checked lock in getInstance, so a thread
     * that sees a non-null instance also sees its fields fully set.
     */
    private static volatile WechatBindManager instance = null;
    private static Object lock = new Object();

    private WechatBindManager() {
        this.context = AppHelper.getApplication();
        api = WXAPIFactory.createWXAPI(context, AppConfig.getWeChatAppId(), false);
    }

    public static WechatBindManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new WechatBindManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onReply(int errorCode, String errorMessage,
            Message requestData, Message replyData) {
        // Every reply, whatever its errorCode or payload, results only in onComplete on each
        // listener.
        dispatch(new WeakCallbackList.CallbackInvoker<ReloadCallback>() {
            @Override
            public void invoke(ReloadCallback userView) {
                userView.onComplete();
            }
        });
    }

    public void startBind() {
        final String appId = AppConfig.getWeChatAppId();
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WXEntryActivity matches this exact string to send the reply back to handleAuthResp on
        // this manager.
        req.state = "bind_state";
        api.sendReq(req);
    }

    /**
     * 绑定微信
     * 
     * @param code 微信授权code
     */
    public void bindWechat(final String code) {
        // Listeners get onResponse with a null payload before the request goes out; the server's
        // answer arrives later through onReply.
        dispatch(new WeakCallbackList.CallbackInvoker<ReloadCallback>() {
            @Override
            public void invoke(ReloadCallback userView) {
                userView.onResponse(Cmd.BindWechat, null);
            }
        });

        WechatBindRequest request = new WechatBindRequest(code);
        // The command depends on the package. The main app package sends BindWXGoogle and any
        // other package sends BindWechat, both with the same request.
        if (CommonUtils.isMainAppPackage()) {
            send(Cmd.BindWXGoogle, request);
        } else {
            send(Cmd.BindWechat, request);
        }

        Log.e("DEV_TAG", "bind wechat");
    }

    public void handleAuthResp(final SendAuth.Resp resp) {
        // On success the code from the response goes to the server. Every other errCode becomes an
        // onError call on all listeners, carrying the original code.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // 用户成功授权
            bindWechat(resp.code);
        } else {
            String tmp;
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                tmp = "";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                tmp = "";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_UNSUPPORT) {
                tmp = "";
            } else {
                tmp = "";
            }
            final String message = tmp;
            dispatch(new WeakCallbackList.CallbackInvoker<ReloadCallback>() {
                @Override
                public void invoke(ReloadCallback userView) {
                    userView.onError(resp.errCode, message);
                }
            });
        }
    }
}
