/*
 * Saves a member by sending the Guide message itself under Cmd.SaveMember; when the reply is a
 * Guide, it is handed to GuideDetailView.onLoaded.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.GuideDetailView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Guide;
import com.squareup.wire.Message;

/**
 * 保存成员信息
 */
public class MemberSaver extends BaseRequestListener<GuideDetailView> {
    public void saveMember(Guide member) {
        send(Cmd.SaveMember, member);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // Null or non-Guide replies notify no view, so callers get no signal in that case.
        if (response != null && response instanceof Guide) {
            final Guide guide = (Guide)response;
            dispatch(new WeakCallbackList.CallbackInvoker<GuideDetailView>() {
                @Override
                public void invoke(GuideDetailView guideView) {
                    guideView.onLoaded(guide);
                }
            });
        }
    }

}
