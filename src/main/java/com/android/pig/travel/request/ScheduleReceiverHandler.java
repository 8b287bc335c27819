/*
 * Adds a receiver to a schedule. The given ScheduleReceiver is sent as the request, and the
 * ScheduleReceiver the server returns is passed to listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.ScheduleReceiverCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ScheduleReceiver;
import com.squareup.wire.Message;

/**
 * 添加行程接收人
 *
 */
public class ScheduleReceiverHandler extends BaseRequestListener<ScheduleReceiverCallback> {
    /**
     *
     * @param receiver 请求类
     */
    public void addScheduleReceiver(ScheduleReceiver receiver) {
        // The caller's object becomes the request body as it is.
        this.send(Cmd.AddScheduleReceiver, receiver);
    }

    @Override
    public void onReply(int code, String message, Message request, Message reply) {
        // The cast is unchecked. A null reply is passed on as null, and a reply of another type
        // throws here.
        final ScheduleReceiver response = (ScheduleReceiver) reply;
        dispatch(new CallbackInvoker<ScheduleReceiverCallback>() {
            @Override
            public void invoke(ScheduleReceiverCallback callback) {
                callback.onResponse(response);
            }
        });
    }
}
