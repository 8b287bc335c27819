/*
 * Saves who receives on a given day, by receiver id and name, under Cmd.SaveScheduleReception;
 * each reply calls DismissCallback.onAction through dispatch.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.SaveScheduleReceptionRequest;
import com.squareup.wire.Message;

/**
 * 该类用于保存日程接待信息
 */
public class ScheduleReceptionSaver extends BaseRequestListener<DismissCallback> {

    public void saveScheduleReception(int day, long receiverId, String receiverName) {
        SaveScheduleReceptionRequest request = new SaveScheduleReceptionRequest(day, receiverId, receiverName);
        send(Cmd.SaveScheduleReception, request);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // The reply's content and errMsg are ignored, so onAction follows failures as well as
        // successes.
        dispatch(new WeakCallbackList.CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback dismissCallback) {
                dismissCallback.onAction();
            }
        });
    }
}
