/*
 * Deletes a journey image-text entry by sending the JourneyImageTextIntro message itself as the
 * DeleteJourneyImageText request body. Any reply, whatever it holds, triggers onAction on
 * DismissCallback listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.DismissCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.JourneyImageTextIntro;
import com.squareup.wire.Message;

public class DeleteJourneyImageTextRequester extends BaseRequestListener<DismissCallback> {
    public void requestDeleteJourneyImageText(JourneyImageTextIntro imageText) {
        // The whole entry is sent, not just an identifier, so the caller passes the object as it
        // was loaded.
        send(Cmd.DeleteJourneyImageText, imageText);
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, Message response) {
        dispatch(new CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
