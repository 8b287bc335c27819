/*
 * Process-wide singleton that fetches the auto-reply setting by sending Cmd.GetAutoReply with no
 * body. It hands the reply to each registered AutoReplySettingView without first checking the
 * reply's type.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.AutoReplySettingView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.AutoReplySetting;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public class AutoReplyRequester extends BaseRequestListener<AutoReplySettingView> {

    private static volatile AutoReplyRequester instance = null;

    private AutoReplyRequester() {}

    /**
     * Double-checked locking: the unsynchronized first check skips the lock once the instance
     * exists. Declaring the field volatile makes the constructed object visible to other threads
     * before they can see a non-null reference.
     */
    public static AutoReplyRequester getInstance() {
        if (instance == null) {
            synchronized (AutoReplyRequester.class) {
                if (instance == null) {
                    instance = new AutoReplyRequester();
                }
            }
        }
        return  instance;
    }

    public void requestAutoReply() {
        send(Cmd.GetAutoReply);
    }

    @Override
    public void onReply(final int seq, String text, final Message request, final Message response) {
        dispatch(new WeakCallbackList.CallbackInvoker<AutoReplySettingView>() {
            @Override
            public void invoke(AutoReplySettingView callback) {
                // The cast assumes an AutoReplySetting. A null reply reaches onLoaded as null.
                callback.onLoaded((AutoReplySetting) response);
            }
        });
    }
}
