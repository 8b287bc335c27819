/*
 * Sends an edited User under Cmd.EditUserInfo. On reply, it saves that user into the session with
 * the current login type, hands it to each registered UserSelectCallback, and then posts a refresh
 * event through EventPublisher.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.UserSelectCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.monitor.EventPublisher;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;

public final class UserInfoEditRequester extends BaseRequestListener<UserSelectCallback> {
    private User user;

    public void updateUser(User user) {
        this.user = user;
        send(Cmd.EditUserInfo, user);
    }

    @Override
    public void onReply(int seq, String text, Message request, final Message response) {
        // Uses the user kept by the last updateUser call, not the reply. It is saved for any
        // reply, before callbacks run.
        UserSessionManager.getInstance().saveSession(user, UserSessionManager
                .getInstance().getLoginType());
        dispatch(new WeakCallbackList.CallbackInvoker<UserSelectCallback>() {
            @Override
            public void invoke(UserSelectCallback callback) {
                callback.onResponse(user);
            }
        });
        EventPublisher.getInstance().postRefresh();
    }
}
