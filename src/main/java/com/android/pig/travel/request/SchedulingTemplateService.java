/*
 * Sends a template id with a description and passes the SchedulingTemplateResponse to the
 * registered SchedulingTemplateView listeners through onLoaded. Every reply is dispatched, with no
 * null or type check.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.SchedulingTemplateView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.SchedulingTemplateRequest;
import com.obririx.api.business.protobuf.SchedulingTemplateResponse;
import com.squareup.wire.Message;

public class SchedulingTemplateService extends BaseRequestListener<SchedulingTemplateView> {
    /**
     * Both arguments are sent as given. Nothing is kept on the instance, so onReply cannot tell
     * which call a reply belongs to.
     */
    public void requestSchedulingTemplate(final int templateId, final String description) {
        SchedulingTemplateRequest schedulingTemplateRequest = new SchedulingTemplateRequest(templateId, description);
        send(Cmd.SchedulingTemplate, schedulingTemplateRequest);
    }

    @Override
    public void onReply(int ret, String msg, Message request, final Message response) {
        // A null response reaches listeners as onLoaded(null). A reply of another type throws
        // ClassCastException at this cast, before dispatch.
        final SchedulingTemplateResponse schedulingTemplateResponse = (SchedulingTemplateResponse) response;
        dispatch(new WeakCallbackList.CallbackInvoker<SchedulingTemplateView>() {
            @Override
            public void invoke(SchedulingTemplateView schedulingTemplateView) {
                schedulingTemplateView.onLoaded(schedulingTemplateResponse);
            }
        });
    }
}
