/*
 * Requests reception scheduling for a template id and hands the reply to the registered
 * ScheduleReceptionView listeners through onLoaded. Unlike the services here that check the reply
 * first, onReply dispatches on every reply.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.ScheduleReceptionView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ScheduleReceptionRequest;
import com.obririx.api.business.protobuf.ScheduleReceptionResponse;
import com.squareup.wire.Message;

/**
 * 排班接待
 */

public class ScheduleReceptionService extends BaseRequestListener<ScheduleReceptionView> {

    /**
     * templateId goes into the request unchanged, and the result arrives later through onReply.
     */
    public void requestScheduleReception(final int templateId) {
        final ScheduleReceptionRequest scheduleReceptionRequest = new ScheduleReceptionRequest(templateId);
        send(Cmd.ScheduleReception, scheduleReceptionRequest);
    }

    @Override
    public void onReply(int ret, String msg, Message request, final Message response) {
        // A null response passes the cast, so listeners get onLoaded(null). A reply of another
        // type throws ClassCastException here, before any listener runs.
        final ScheduleReceptionResponse scheduleReceptionResponse = (ScheduleReceptionResponse) response;
        dispatch(new WeakCallbackList.CallbackInvoker<ScheduleReceptionView>() {
            @Override
            public void invoke(ScheduleReceptionView scheduleReceptionView) {
                scheduleReceptionView.onLoaded(scheduleReceptionResponse);
            }
        });
    }
}
