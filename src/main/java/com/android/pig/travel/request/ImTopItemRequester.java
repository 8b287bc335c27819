/*
 * Sends Cmd.GetIMTopItem with no body and passes the SystemImTopItemResponse reply to each
 * registered SystemImTopItemView.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.SystemImTopItemView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.SystemImTopItemResponse;
import com.squareup.wire.Message;

public class ImTopItemRequester extends BaseRequestListener<SystemImTopItemView> {
    public void requestImTopItem() {
        send(Cmd.GetIMTopItem);
    }

    @Override
    public void onReply(int seq, String text, final Message request, final Message response) {
        // No type check here: a null reply reaches callbacks as null, and the cast assumes the
        // server answers with this response type.
        final SystemImTopItemResponse imTopItem = (SystemImTopItemResponse) response;
        dispatch(new WeakCallbackList.CallbackInvoker<SystemImTopItemView>() {
            @Override
            public void invoke(SystemImTopItemView callback) {
                callback.onLoaded(imTopItem);
            }
        });
    }
}
