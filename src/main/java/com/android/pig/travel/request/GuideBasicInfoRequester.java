/*
 * Fetches a guide's basic information by id with Cmd.GetGuideBasicInfo and hands the
 * GuideBasicInfoResponse to each registered GuideBasicInfoListener. That listener type is declared
 * here and extends CmdCallback. The class is not a singleton, so each instance holds its own
 * listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideBasicInfoResponse;
import com.obririx.api.business.protobuf.GuideDetailRequest;
import com.squareup.wire.Message;

public final class GuideBasicInfoRequester extends BaseRequestListener<GuideBasicInfoRequester.GuideBasicInfoListener> {
    public void requestBasicInfo(Long guideId) {
        GuideDetailRequest request = new GuideDetailRequest(guideId);
        send(Cmd.GetGuideBasicInfo, request);
    }

    @Override
    public void onReply(int seq, String text, Message request, final Message response) {
        dispatch(new WeakCallbackList.CallbackInvoker<GuideBasicInfoRequester.GuideBasicInfoListener>() {
            @Override
            public void invoke(GuideBasicInfoRequester.GuideBasicInfoListener listener) {
                // The null check sits inside invoke, so a null reply is still dispatched but calls
                // no listener method. Non-null replies are cast without a type check.
                if (response != null) {
                    listener.onBasicInfo((GuideBasicInfoResponse) response);
                }
            }
        });
    }

    public interface GuideBasicInfoListener extends CmdCallback {
        void onBasicInfo(GuideBasicInfoResponse guideBasicInfoResponse);
    }
}
