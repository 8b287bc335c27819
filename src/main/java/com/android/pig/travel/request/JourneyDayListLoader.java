/*
 * Fetches the list of scheduled days for a journey id and forwards a
 * JourneyScheduleDayListResponse reply to the views. The loader keeps no state, and the views
 * receive only the response, not the journey id that was asked for.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.JourneyScheduleDayListView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.JourneyScheduleDayListRequest;
import com.obririx.api.business.protobuf.JourneyScheduleDayListResponse;
import com.squareup.wire.Message;

public class JourneyDayListLoader extends BaseRequestListener<JourneyScheduleDayListView> {

    public void loadJourneyDayList(long journeyId) {
        Message request = new JourneyScheduleDayListRequest(journeyId);
        send(Cmd.JourneyDayList, request);
    }

    @Override
    public void onReply(int errorCode, String errorText, Message request, final Message response) {
        // Null and other-typed replies are dropped, and the error code plays no part.
        if (response != null && response instanceof JourneyScheduleDayListResponse) {
            final JourneyScheduleDayListResponse dayListResponse = (JourneyScheduleDayListResponse) response;
            dispatch(new WeakCallbackList.CallbackInvoker<JourneyScheduleDayListView>() {

                @Override
                public void invoke(JourneyScheduleDayListView view) {
                    view.onLoaded(dayListResponse);
                }
            });
        }
    }
}
