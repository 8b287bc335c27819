/*
 * Deletes one scheduling entry by id through a DeleteSchedulingRequest sent as DeleteScheduling,
 * and reports completion to DismissCallback listeners with onAction.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.DismissCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.DeleteSchedulingRequest;
import com.squareup.wire.Message;

public class DeleteSchedulingRequester extends BaseRequestListener<DismissCallback> {
    public void requestDeleteScheduling(int schedulingId) {
        DeleteSchedulingRequest request = new DeleteSchedulingRequest(schedulingId);
        send(Cmd.DeleteScheduling, request);
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, Message response) {
        // onAction is raised for any reply, including a null one, because neither the response nor
        // cmdId is examined.
        dispatch(new CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
