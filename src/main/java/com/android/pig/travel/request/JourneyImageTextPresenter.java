/*
 * Fetches the image-and-text introduction list for one journey number and passes the
 * GetJourneyImageTextIntroListResponse to JourneyImageTextIntroListView callbacks. Unlike the
 * singleton presenters, its constructor is public, so each caller can hold its own instance. Null
 * replies and replies of another type are dropped without a callback.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.JourneyImageTextIntroListView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GetJourneyImageTextIntroListRequest;
import com.obririx.api.business.protobuf.GetJourneyImageTextIntroListResponse;
import com.squareup.wire.Message;

public class JourneyImageTextPresenter extends BaseRequestListener<JourneyImageTextIntroListView> {
    public JourneyImageTextPresenter() {
    }

    public void loadImageText(long journeyNo) {
        GetJourneyImageTextIntroListRequest request = new GetJourneyImageTextIntroListRequest(journeyNo);
        send(Cmd.JourneyImageTextList, request);
    }

    @Override
    public void onReply(int cmd, String body, final Message request, final Message reply) {
        if (reply != null && reply instanceof GetJourneyImageTextIntroListResponse) {
            // Cast into a final local so the anonymous invoker can capture it.
            final GetJourneyImageTextIntroListResponse response = (GetJourneyImageTextIntroListResponse) reply;
            dispatch(new WeakCallbackList.CallbackInvoker<JourneyImageTextIntroListView>() {
                @Override
                public void invoke(JourneyImageTextIntroListView baseView) {
                    baseView.onLoaded(response);
                }
            });
        }
    }
}
