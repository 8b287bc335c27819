/*
 * Fetches user profiles by uid and keeps a set of uids whose request is still in flight. Repeated
 * calls for the same uid therefore send only one request until it settles. A uid leaves the set
 * when a User reply arrives or when onEvent reports on its request, and only then can it be
 * requested again.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.UserCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GetUserInfoRequest;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;

import java.util.HashSet;
import java.util.Set;

/**
 * 获取用户信息
 */
public final class UserInfoService extends BaseRequestListener<UserCallback> {

    /**
     * A HashSet with no locking. Uids are boxed to Long, so equal values match whatever their
     * identity.
     */
    private Set<Long> requestedUids = new HashSet<>();

    public void requestUserInfo(long uid) {
        // Built before the check, so a duplicate call creates a request object that is then never
        // sent.
        GetUserInfoRequest getBotInfoRequest = new GetUserInfoRequest(uid);
        if (!requestedUids.contains(uid)) {
            requestedUids.add(uid);
            send(Cmd.GetUserInfo, getBotInfoRequest);
        }
    }

    @Override
    public void onEvent(int ret, int event, String msg, Message request) {
        // The parent's handling runs first. The uid is freed afterwards, so a later call can try
        // again.
        super.onEvent(ret, event, msg, request);

        long uid = ((GetUserInfoRequest) request).uid.longValue();
        requestedUids.remove(uid);
    }

    @Override
    public void onReply(int ret, String msg, Message request, final Message response) {
        // A null or non-User reply keeps the uid in the set. requestUserInfo for that uid then
        // sends nothing until onEvent clears it.
        if (response != null && response instanceof User) {
            long uid = ((GetUserInfoRequest) request).uid;
            requestedUids.remove(uid);
            dispatch(new WeakCallbackList.CallbackInvoker<UserCallback>() {
                @Override
                public void invoke(UserCallback userCallback) {
                    userCallback.onResponse((User) response);
                }
            });
        }
    }
}
