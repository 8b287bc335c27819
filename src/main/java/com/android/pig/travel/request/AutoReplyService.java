/*
 * Sends the auto-reply setting, an on/off flag with its message, to the server through one shared
 * instance. When any reply arrives, every registered listener gets onComplete, whatever ret or the
 * response holds, so listeners learn only that the round trip ended.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.EmptyCallback;
import com.obririx.api.business.protobuf.AutoReplySetting;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public class AutoReplyService extends BaseRequestListener<EmptyCallback> {

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AutoReplyService instance = null;
    private AutoReplyService() {
    }

    public static AutoReplyService getInstance() {
        if (instance == null) {
            synchronized (AutoReplyService.class) {
                if (instance == null)
                    instance = new AutoReplyService();
            }
        }
        return instance;
    }

    /**
     * The outcome is not returned here; it reaches listeners later through onReply.
     */
    public void setAutoReply(boolean isOn, String msg) {
        send(Cmd.SetAutoReply, new AutoReplySetting(isOn, msg));
    }

    @Override
    public void onReply(int ret, String msg, Message request, Message response) {
        dispatch(new WeakCallbackList.CallbackInvoker<EmptyCallback>() {
            @Override
            public void invoke(EmptyCallback emptyCallback) {
                emptyCallback.onComplete();
            }
        });
    }
}
