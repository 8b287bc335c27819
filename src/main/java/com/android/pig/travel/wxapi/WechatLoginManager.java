/*
 * Runs WeChat sign-in as a UserLoginHandler. afterLoginRequest sends the WeChat app an
 * authorization request tagged with the login state. When WXEntryActivity hands back the reply,
 * handleAuthResp either passes the code to login, which sends a LoginRequest to the server, or
 * reports the failure to the UserView listeners. The login type in that request depends on whether
 * the running package is the main app package. One lazily created instance owns the API object.
 */
package com.android.pig.travel.wxapi;

import android.content.Context;

import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.request.UserLoginHandler;
import com.android.pig.travel.callback.UserView;
import com.android.pig.travel.AppConfig;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.CommonUtils;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.LoginRequest;
import com.obririx.api.business.protobuf.LoginType;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public final class WechatLoginManager extends UserLoginHandler {
    private Context context;
    IWXAPI api;

    /**
     * The field is volatile so the unlocked null check in getInstance never returns a half-built
     * manager.
     */
    private static volatile WechatLoginManager instance = null;
    private static Object lock = new Object();

    private WechatLoginManager() {
        this.context = AppHelper.getApplication();
        api = WXAPIFactory.createWXAPI(context, AppConfig.getWeChatAppId(), false);
    }

    /**
     * Asks the SDK whether the WeChat app is installed on the device.
     */
    public boolean isWxAppInstalled() {
        return api.isWXAppInstalled();
    }

    public static WechatLoginManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new WechatLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * @description 获取用户授权信息
     */
    public void handleAuthResp(final SendAuth.Resp resp) {
        // Success sends the code on to login. Other errCodes are passed to listeners unchanged,
        // with a message chosen per code; user cancel and an unsupported WeChat version each get
        // their own text.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // 用户成功授权微信登录
            login(resp.code);
        } else {
            String tmp;
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                tmp = "用户取消登录";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                tmp = "";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_UNSUPPORT) {
                tmp = "微信版本不支持";
            } else {
                tmp = "";
            }
            final String message = tmp;
            dispatch(new WeakCallbackList.CallbackInvoker<UserView>() {
                @Override
                public void invoke(UserView userView) {
                    userView.onError(resp.errCode, message);
                }
            });
        }
    }

    /**
     * 用户微信登陆
     * 
     * @param authCode 微信授权code
     */
    private void login(String authCode) {
        // Listeners get onResponse with Cmd.UserLogin and a null payload before the request is
        // sent; the server's answer comes back through the inherited request handling.
        dispatch(new WeakCallbackList.CallbackInvoker<UserView>() {
            @Override
            public void invoke(UserView userView) {
                userView.onResponse(Cmd.UserLogin, null);
            }
        });

        // The login type comes from getLoginType, so the request always agrees with the running
        // package.
        LoginRequest request = new LoginRequest(getLoginType(), authCode, "", "");
        send(Cmd.UserLogin, request);
    }

    @Override
    public void afterLoginRequest() {
        final String appId = AppConfig.getWeChatAppId();
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_state";
        api.sendReq(req);
    }

    @Override
    public LoginType getLoginType() {
        LoginType type;
        // The main app package maps to GOOGLE_WECHAT and any other package maps to WECHAT.
        if (CommonUtils.isMainAppPackage()) {
            type = LoginType.GOOGLE_WECHAT;
        } else {
            type = LoginType.WECHAT;
        }

        return type;
    }
}
