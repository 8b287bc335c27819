/*
 * Uploads a new background for the user and notifies DismissCallback listeners once the server
 * answers. getInstance lazily creates one shared instance, so every caller that gets the handler
 * this way registers on, and sends through, the same object.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.AddUserBgRequest;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * 更新用户背景
 */
public final class AddGuideBgHandler extends BaseRequestListener<DismissCallback> {
    /**
     * The field is volatile so that the double-checked lock in getInstance hands other threads a
     * fully built instance.
     */
    private static volatile AddGuideBgHandler instance;

    private AddGuideBgHandler() {
    }


    public static AddGuideBgHandler getInstance() {
        if (instance == null) {
            synchronized (AddGuideBgHandler.class) {
                if (instance == null) {
                    instance = new AddGuideBgHandler();
                }
            }
        }
        return instance;
    }


    public void addGuideBg(String bg) {
        // A null or empty value sends nothing, so no reply and no callback follow.
        if (bg != null && bg.length() != 0) {
            AddUserBgRequest request = new AddUserBgRequest(bg);
            send(Cmd.AddGuideBg, request);
        }
    }

    @Override
    public void onReply(int code, String message, Message request, Message reply) {
        // Fires whatever the reply code or content.
        dispatch(new CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
