/*
 * Sends an AccountList command with no request body, then casts the reply to AccountListResponse
 * and hands it to AccountListView callbacks through dispatch.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.AccountListView;
import com.obririx.api.business.protobuf.AccountListResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public class AccountListRequester extends BaseRequestListener<AccountListView> {
    public void requestAccountList() {
        send(Cmd.AccountList);
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, Message response) {
        // The cast has no type check; a null response reaches onLoaded as null, since casting null
        // succeeds.
        final AccountListResponse accountList = (AccountListResponse) response;
        dispatch(new CallbackInvoker<AccountListView>() {
            @Override
            public void invoke(AccountListView callback) {
                callback.onLoaded(accountList);
            }
        });
    }
}
