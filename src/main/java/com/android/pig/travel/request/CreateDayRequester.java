/*
 * Adds a day to a journey: requestCreateDay sends CreateDay with the journey id, and onReply hands
 * the created JourneyScheduleDay to JourneyScheduleDayCallback listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.JourneyScheduleDayCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CreateDayRequest;
import com.obririx.api.business.protobuf.JourneyScheduleDay;
import com.squareup.wire.Message;

public class CreateDayRequester extends BaseRequestListener<JourneyScheduleDayCallback> {
    public void requestCreateDay(long journeyId) {
        CreateDayRequest request = new CreateDayRequest(journeyId);
        send(Cmd.CreateDay, request);
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, Message response) {
        // Only a JourneyScheduleDay reply is forwarded. A null or differently typed reply triggers
        // no callback at all, so listeners waiting for it get no failure signal from here.
        if (response != null && response instanceof JourneyScheduleDay) {
            final JourneyScheduleDay day = (JourneyScheduleDay) response;
            dispatch(new CallbackInvoker<JourneyScheduleDayCallback>() {
                @Override
                public void invoke(JourneyScheduleDayCallback callback) {
                    callback.onResponse(day);
                }
            });
        }
    }
}
