/*
 * Deletes an account by sending DeleteAccount with only the account's id, then signals completion
 * to DismissCallback listeners via onAction.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.DismissCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.DeleteAccountRequest;
import com.obririx.api.business.protobuf.UserAccount;
import com.squareup.wire.Message;

public class DeleteAccountRequester extends BaseRequestListener<DismissCallback> {
    public void requestDeleteAccount(UserAccount account) {
        // account must be non-null, since its id is read before anything is sent.
        send(Cmd.DeleteAccount, new DeleteAccountRequest(account.id));
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, Message response) {
        // The reply content and command id are ignored; onAction fires for any reply, empty or
        // not.
        dispatch(new CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
