/*
 * Removes a team member: requestDeleteMember wraps the member id in a DelTeamMemberRequest sent as
 * DeleteMember, and onReply notifies DismissCallback listeners with onAction.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.DismissCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.DelTeamMemberRequest;
import com.squareup.wire.Message;

public class DeleteMemberRequester extends BaseRequestListener<DismissCallback> {
    public void requestDeleteMember(long id) {
        DelTeamMemberRequest request = new DelTeamMemberRequest(id);
        send(Cmd.DeleteMember, request);
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, Message response) {
        // The response body and command id are ignored, so listeners are told of completion for
        // every reply, including a null one.
        dispatch(new CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
