/*
 * Removes one day from a journey: the journey id and day id go out in a
 * DeleteJourneyScheduleDayRequest under DeleteDay, and each reply is reported to DismissCallback
 * listeners through onAction.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.DismissCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.DeleteJourneyScheduleDayRequest;
import com.squareup.wire.Message;

public class DeleteDayRequester extends BaseRequestListener<DismissCallback> {
    public void requestDeleteDay(int journeyId, long id) {
        send(Cmd.DeleteDay, new DeleteJourneyScheduleDayRequest(journeyId, id));
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, Message response) {
        // The response is not checked: onAction is called whatever the reply carries, including
        // null.
        dispatch(new CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
