/*
 * Singleton that fetches a group's details with Cmd.GetGroupInfo for a given id and delivers the
 * GroupInfo reply to each registered GroupInfoView. Requests with no id are never sent, and
 * replies that are null or of another type are dropped.
 */
package com.android.pig.travel.request;

import android.text.TextUtils;

import com.android.pig.travel.callback.GroupInfoView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GetGroupInfoRequest;
import com.obririx.api.business.protobuf.GroupInfo;
import com.squareup.wire.Message;

public class GroupInfoRequester extends BaseRequestListener<GroupInfoView> {
    private static volatile GroupInfoRequester instance = null;

    private GroupInfoRequester() {}

    /**
     * Double-checked locking: the outer check avoids the lock after creation, and the inner one
     * stops two threads from both constructing an instance. The volatile field publishes the
     * finished object.
     */
    public static GroupInfoRequester getInstance() {
        if (instance == null) {
            synchronized (GroupInfoRequester.class) {
                if (instance == null) {
                    instance = new GroupInfoRequester();
                }
            }
        }
        return instance;
    }

    public void requestGroupInfo(String groupId) {
        // TextUtils.isEmpty covers both null and zero-length ids. For those ids nothing is sent,
        // so no callback will ever fire.
        if (!TextUtils.isEmpty(groupId)) {
            GetGroupInfoRequest request = new GetGroupInfoRequest(groupId);
            send(Cmd.GetGroupInfo, request);
        }
    }

    @Override
    public void onReply(int seq, String text, final Message request, final Message response) {
        if (response != null && response instanceof GroupInfo) {
            final GroupInfo groupInfo = (GroupInfo) response;
            dispatch(new WeakCallbackList.CallbackInvoker<GroupInfoView>() {
                @Override
                public void invoke(GroupInfoView callback) {
                    callback.onLoaded(groupInfo);
                }
            });
        }
    }
}
