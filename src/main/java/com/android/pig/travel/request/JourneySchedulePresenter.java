/*
 * Requests the schedule list for a journey number and day count on Cmd.JourneyScheduleList, and
 * passes a JourneyScheduleListResponse reply to JourneyScheduleListView callbacks. A null reply or
 * one of another type is dropped. Instances are created with the public constructor rather than
 * shared through a getInstance method.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.JourneyScheduleListView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.JourneyScheduleListRequest;
import com.obririx.api.business.protobuf.JourneyScheduleListResponse;
import com.squareup.wire.Message;

public class JourneySchedulePresenter extends BaseRequestListener<JourneyScheduleListView> {
    public JourneySchedulePresenter() {
    }

    public void loadSchedules(long journeyNo, int dayCount) {
        JourneyScheduleListRequest request = new JourneyScheduleListRequest(journeyNo, dayCount);
        send(Cmd.JourneyScheduleList, request);
    }

    @Override
    public void onReply(int cmd, String body, Message request, final Message reply) {
        if (reply != null && reply instanceof JourneyScheduleListResponse) {
            // Cast into a final local so the anonymous invoker can capture it.
            final JourneyScheduleListResponse list = (JourneyScheduleListResponse) reply;
            dispatch(new WeakCallbackList.CallbackInvoker<JourneyScheduleListView>() {
                @Override
                public void invoke(JourneyScheduleListView baseView) {
                    baseView.onLoaded(list);
                }
            });
        }
    }
}
