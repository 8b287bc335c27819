/*
 * Shares content either as a custom card message in the app's own conversations or as a webpage
 * link through the WeChat API, and reports WeChat share results to registered listeners. The two
 * card methods require a logged-in session and otherwise open the login page. They build the card
 * text with MessageUtil and then either open conversation selection or send directly through
 * ImManager. The webpage methods fill a WeChat request and hand it to the shared api.
 * onShareResult turns a result code into success or a localized error and dispatches it to the
 * listeners.
 */
package com.android.pig.travel.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.AppConfig;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.MessageUtil;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public final class ShareManager {
    private String TAG = "ShareManager";
    private static Object lock = new Object();
    private static volatile ShareManager instance = null;
    private Context context;
    private WeakCallbackList<ShareListener> listeners = new WeakCallbackList<>();

    // 微信接口 api
    IWXAPI api;

    private ShareManager() {
        context = AppHelper.getApplication();
        // The WeChat API object is created once, from the context returned by
        // AppHelper.getApplication(), and reused for every share.
        api = WXAPIFactory.createWXAPI(context, AppConfig.getWeChatAppId(), false);
    }

    public void addListener(ShareListener listener) {
        listeners.register(listener);
    }

    public void removeListener(ShareListener listener) {
        listeners.unregister(listener);
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * 发送自定义卡片消息到会话
     */
    public void sendCustomMessage(String image, String title, String subTitle, String route) {
        // 判断是否登陆
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            UriRouter.openUri(BaseActivity.getCurrentActivity(), UriRouter.buildInnerUrl("login"));
            return;
        }
        // 构造消息体
        String content = MessageUtil.buildTextCard(image, title, subTitle, route);
        Logger.debug(TAG, content);
        // 发送
        UriRouter.startSelectConversation(image, TIMElemType.Custom.ordinal(), content);
    }

    /**
     * 发送消息到指定会话
     */
    public void sendCustomMessageToConversation(String id, TIMConversationType type,
                                                 String image, String title, String subTitle, String route) {
        // 判断是否登陆
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            UriRouter.openUri(BaseActivity.getCurrentActivity(), UriRouter.buildInnerUrl("login"));
            return;
        }
        // 构造消息体
        String content = MessageUtil.buildTextCard(image, title, subTitle, route);
        Logger.debug(TAG, content);
        // 发送
        ImManager.getInstance().sendMessageByType(id, type, image, TIMElemType.Custom.ordinal(), content);
    }

    /**
     * 发送地址到微信
     */
    public void shareWebpage(String title, String description, String url, Bitmap bitmap, int scene) {
        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = title;
        // The description is trimmed before sending, while the thumbnail bitmap is passed on as
        // given.
        msg.description = trimDescription(description);
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id of the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // scene picks the target; the two wrappers below pass the session and timeline constants.
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 发送到会话
     */
    public void shareWebpageToSession(String title, String description, String url, Bitmap bitmap) {
        shareWebpage(title, description, url, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 发送到朋友圈
     */
    public void shareWebpageToTimeline(String title, String description, String url, Bitmap bitmap) {
        shareWebpage(title, description, url, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 这是微信回调
     */
    public void onShareResult(int resultCode, String data) {
        // Only 0 counts as success; every other code dispatches onError with that code and a
        // message.
        if (resultCode == 0) {
            listeners.dispatch(new WeakCallbackList.CallbackInvoker<ShareListener>() {
                @Override
                public void invoke(ShareListener listener) {
                    listener.onSuccess();
                }
            });

        } else {
            // 错误消息
            String msg;
            // Only -2 and -4 get specific strings; any other non-zero code falls back to the
            // generic share failure text.
            if (resultCode == -2) {
                // 用户取消
                msg = context.getString(R.string.user_cancel);
            } else if (resultCode == -4) {
                // 授权失败
                msg = context.getString(R.string.wxchat_auth_error);
            } else {
                msg = context.getString(R.string.share_failed);
            }

            // Copied into a final local so the anonymous invoker can capture it.
            final String text = msg;
            listeners.dispatch(new WeakCallbackList.CallbackInvoker<ShareListener>() {
                @Override
                public void invoke(ShareListener listener) {
                    listener.onError(resultCode, text);
                }
            });
        }
    }

    /**
     * 描述最多保留100个字符
     */
    private String trimDescription(String description) {
        // Null or empty descriptions are returned unchanged. Example: a 150-character string
        // becomes its first 100 characters, and a string of exactly 100 goes through substring but
        // comes out the same.
        if (!TextUtils.isEmpty(description)) {
            int length = description.length();
            final int max = 100;
            if (length >= max) {
                description = description.substring(0, max);
            }
        }
        return description;
    }

    /**
     * onError(int, String), which onShareResult calls on failure, comes from CmdCallback, since
     * this interface declares only onSuccess.
     */
    public interface ShareListener extends CmdCallback {
        void onSuccess();
    }
}
