/*
 * Sends a UserAccount to the server under Cmd.AddAccount and, when any reply arrives, tells each
 * registered RefreshView to refresh. The reply's content is never read, so the views get no
 * account data from it.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.RefreshView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.UserAccount;
import com.squareup.wire.Message;

public class AddAccountRequester extends BaseRequestListener<RefreshView> {
    public void addAccount(UserAccount account) {
        send(Cmd.AddAccount, account);
    }

    @Override
    public void onReply(int seq, String text, Message request, Message response) {
        dispatch(new WeakCallbackList.CallbackInvoker<RefreshView>() {
            @Override
            public void invoke(RefreshView refreshView) {
                refreshView.onRefresh();
            }
        });
    }
}
