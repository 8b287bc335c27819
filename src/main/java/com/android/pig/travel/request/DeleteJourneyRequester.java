/*
 * Deletes a journey by sending the GuideJourney message itself under DeleteJourney. Each reply
 * becomes an onAction call on DismissCallback listeners without being read.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.DismissCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideJourney;
import com.squareup.wire.Message;

public class DeleteJourneyRequester extends BaseRequestListener<DismissCallback> {
    public void requestDeleteJourney(GuideJourney journey) {
        send(Cmd.DeleteJourney, journey);
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, Message response) {
        // onAction fires even when the reply is null, since the response is never examined.
        dispatch(new CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
