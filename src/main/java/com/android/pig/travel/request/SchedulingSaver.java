/*
 * Saves the itinerary items of one day of a journey, given by journeyId and daySeq, under
 * Cmd.SaveScheduling. Each reply calls DismissCallback.onAction.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.SaveSchedulingRequest;
import com.squareup.wire.Message;

import java.util.List;

/**
 * 该类用于保存日程安排
 */
public class SchedulingSaver extends BaseRequestListener<DismissCallback> {
    public void saveScheduling(int journeyId, int daySeq, List<ItineraryDataItem> items) {
        SaveSchedulingRequest request = new SaveSchedulingRequest(journeyId, daySeq, items);
        send(Cmd.SaveScheduling, request);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // Neither response nor errMsg is read, so onAction runs whether or not the save succeeded.
        dispatch(new WeakCallbackList.CallbackInvoker<DismissCallback>() {

            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
