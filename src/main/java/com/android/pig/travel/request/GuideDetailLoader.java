/*
 * Requests one guide's details by id and passes a Guide reply to the views. Replies that are null
 * or of another type are dropped without any view call.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.GuideView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.GuideDetailRequest;
import com.squareup.wire.Message;

public class GuideDetailLoader extends BaseRequestListener<GuideView> {

    public void loadGuideDetail(long guideId) {
        Message request = new GuideDetailRequest(guideId);
        send(Cmd.GetGuideInfo, request);
    }

    @Override
    public void onReply(int errorCode, String errorText, Message request, final Message response) {
        // errorCode and errorText are not read; only the response type decides whether the views
        // hear of the reply.
        if (response != null && response instanceof Guide){
            dispatch(new WeakCallbackList.CallbackInvoker<GuideView>() {
                @Override
                public void invoke(GuideView view) {
                    view.onLoaded((Guide) response);
                }
            });
        }
    }
}
