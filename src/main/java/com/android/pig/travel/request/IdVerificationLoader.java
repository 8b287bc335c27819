/*
 * Sends a list of image strings for identity verification and, on any reply, calls onAction on the
 * views. The error code, text and body of the reply are not read, so the views get the same call
 * on failure as on success.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.IdVerificationRequest;
import com.squareup.wire.Message;

import java.util.List;

public class IdVerificationLoader extends BaseRequestListener<DismissCallback> {

    public void verifyIdentity(List<String> images){
        Message request = new IdVerificationRequest(images);
        send(Cmd.IdentifyVerification, request);
    }

    @Override
    public void onReply(int errorCode, String errorText, Message request, Message response) {
        dispatch(new WeakCallbackList.CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
