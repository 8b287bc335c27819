/*
 * Sends a guide-registration request carrying the chosen GuideRegisterType, and fires
 * DismissCallback.onAction on any reply.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideRegisterType;
import com.squareup.wire.Message;

/**
 * 成为行者
 */
public class BecomeGuideHandler extends BaseRequestListener<DismissCallback> {


    /**
     * 成为导游
     */
    public void requestBecomeGuide(GuideRegisterType registerType) {
        // The register type is passed straight to send, with no wrapping request object around it.
        this.send(Cmd.BecomeGuide, registerType);
    }

    @Override
    public void onReply(int code, String message, Message request, Message reply) {
        dispatch(new CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
