/*
 * Requests the team member list on Cmd.MemberList without a body, and passes a
 * TeamMemberListResponse reply to TeamMemberListView callbacks. Null replies and other reply types
 * are ignored. Each caller creates its own instance.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.TeamMemberListView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.TeamMemberListResponse;
import com.squareup.wire.Message;

public class MemberListPresenter extends BaseRequestListener<TeamMemberListView> {
    public MemberListPresenter() {
    }

    public void loadMemberList() {
        send(Cmd.MemberList);
    }

    @Override
    public void onReply(int cmd, String body, Message request, Message reply) {
        if (reply != null && reply instanceof TeamMemberListResponse) {
            // Cast into a final local that the anonymous invoker can capture.
            final TeamMemberListResponse list = (TeamMemberListResponse) reply;
            dispatch(new WeakCallbackList.CallbackInvoker<TeamMemberListView>() {
                @Override
                public void invoke(TeamMemberListView baseView) {
                    baseView.onLoaded(list);
                }
            });
        }
    }
}
