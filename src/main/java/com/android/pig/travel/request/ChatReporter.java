/*
 * Sends key/value Report messages under Cmd.Report about chat login, message sending, voice
 * download and certification outcomes, through one shared instance. Each report method builds a
 * brace-wrapped text value that holds the current user id from UserSessionManager and the outcome,
 * then passes it to sendReport. When a reply arrives for a Report request, DismissView.onDismiss
 * is dispatched; command, errMsg and response are not read.
 */
package com.android.pig.travel.request;

import android.text.TextUtils;

import com.android.pig.travel.callback.DismissView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.manager.UserSessionManager;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Report;
import com.squareup.wire.Message;

/**
 * 汇报用户是否登陆成功等结果
 */
public class ChatReporter extends BaseRequestListener<DismissView> {

    /**
     * Volatile so that a thread reading the field in the unlocked first check sees the instance
     * fully built inside the synchronized block.
     */
    private static volatile ChatReporter instance;

    private ChatReporter() {}

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each making an instance.
     */
    public static ChatReporter getInstance() {
        if (instance == null) {
            synchronized (ChatReporter.class) {
                if (instance == null) {
                    instance = new ChatReporter();
                }
            }
        }

        return instance;
    }

    public void sendReport(String key, String value) {
        Report report = new Report(key, value);
        send(Cmd.Report, report);
    }

    public void reportLoginResult(String result) {
        sendReport("chat_login_result", result);
    }

    /**
     * Builds a value such as {uid:42,result:fail,msg:timeout,code:6014}, with no quoting. The msg
     * part is left out when msg is null or empty, giving for example
     * {uid:42,result:fail,code:6014}.
     */
    public void reportLoginFailure(String msg, int code) {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("uid:" + UserSessionManager.getInstance().getUserId());
        sb.append(",result:" + "fail");
        if (!TextUtils.isEmpty(msg)) {
            sb.append(",msg:" + msg);
        }
        sb.append(",code:" + code);
        sb.append("}");

        reportLoginResult(sb.toString());
    }

    public void reportLoginSuccess() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("uid:" + UserSessionManager.getInstance().getUserId());
        sb.append(",result:" + "success");
        sb.append("}");

        reportLoginResult(sb.toString());
    }

    /**
     * Takes code before msg, the reverse of reportLoginFailure's order; the value has the same
     * layout but goes under the send_message_failed key instead of chat_login_result.
     */
    public void reportSendMessageFailure(int code, String msg) {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("uid:" + UserSessionManager.getInstance().getUserId());
        sb.append(",result:" + "fail");
        if (!TextUtils.isEmpty(msg)) {
            sb.append(",msg:" + msg);
        }
        sb.append(",code:" + code);
        sb.append("}");

        sendReport("send_message_failed", sb.toString());
    }

    public void reportVoiceDownloadFailure(int code, String msg) {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("uid:" + UserSessionManager.getInstance().getUserId());
        sb.append(",result:" + "fail");
        if (!TextUtils.isEmpty(msg)) {
            sb.append(",msg:" + msg);
        }
        sb.append(",code:" + code);
        sb.append("}");

        sendReport("download_voice_failed", sb.toString());
    }

    /**
     * Unlike the other reports, it carries no result or msg part and names the code errorCode, for
     * example {uid:42,errorCode:3}.
     */
    public void reportZhimaFailure(int code) {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("uid:" + UserSessionManager.getInstance().getUserId());
        sb.append(",errorCode:" + code);
        sb.append("}");

        sendReport("zhima_certification_failed", sb.toString());
    }

    /**
     * 回包处理逻辑。
     */
    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // instanceof is false for null, so only replies to a Report request reach the dismiss
        // callback; errMsg is not checked, so a failed report dismisses the same way as a
        // successful one.
        if (request != null && request instanceof Report) {
            dispatch(new WeakCallbackList.CallbackInvoker<DismissView>() {
                @Override
                public void invoke(DismissView logoutView) {
                    logoutView.onDismiss();
                }
            });
        }
    }
}
