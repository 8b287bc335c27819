/*
 * Requests the content for one day of a journey, given a journey id, a day index and an item
 * count, and passes a JourneyContentResponse reply to the views.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.JourneyContentView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GetJourneyContentDataRequest;
import com.obririx.api.business.protobuf.JourneyContentResponse;
import com.squareup.wire.Message;

public class JourneyContentLoader extends BaseRequestListener<JourneyContentView> {

    public void loadJourneyContent(long journeyId, int dayIndex,int itemCount) {
        // The arguments are sent as given; dayIndex and itemCount get no range check here.
        Message request = new GetJourneyContentDataRequest(journeyId, dayIndex, itemCount);
        send(Cmd.JourneyData, request);
    }

    @Override
    public void onReply(int errorCode, String errorText, Message request, final Message response) {
        // Only replies of the expected type reach the views. A null or other reply ends here
        // silently, and the error code is never read.
        if (response != null && response instanceof JourneyContentResponse) {
            final JourneyContentResponse contentResponse = (JourneyContentResponse) response;
            dispatch(new WeakCallbackList.CallbackInvoker<JourneyContentView>() {

                @Override
                public void invoke(JourneyContentView view) {
                    view.onLoaded(contentResponse);
                }
            });
        }
    }
}
