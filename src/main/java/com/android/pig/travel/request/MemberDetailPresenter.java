/*
 * Loads one team member's detail by member number on Cmd.MemberDetail and delivers it as a Guide
 * to GuideDetailView callbacks. Only replies that are Guide instances are forwarded. Instances
 * come from the public constructor.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.GuideDetailView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.TeamMemberDetailRequest;
import com.squareup.wire.Message;

public class MemberDetailPresenter extends BaseRequestListener<GuideDetailView> {
    public MemberDetailPresenter() {
    }

    public void loadMemberDetail(long memberNo) {
        TeamMemberDetailRequest request = new TeamMemberDetailRequest(memberNo);
        send(Cmd.MemberDetail, request);
    }

    @Override
    public void onReply(int cmd, String body, Message request, Message reply) {
        if (reply != null && reply instanceof Guide) {
            // reply is not final in this signature, so the cast goes into a final local for the
            // invoker.
            final Guide detail = (Guide) reply;
            dispatch(new WeakCallbackList.CallbackInvoker<GuideDetailView>() {
                @Override
                public void invoke(GuideDetailView baseView) {
                    baseView.onLoaded(detail);
                }
            });
        }
    }
}
