/*
 * Requests the guide info template for a type id and a batch id, and passes the reply, as a
 * template response, to the views. It uses the same request message type as the guide-info-data
 * loader, here carrying a batch id under a different command.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.GuideInfoTemplateView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideInfoTemplateRequest;
import com.obririx.api.business.protobuf.GuideInfoTemplateResponse;
import com.squareup.wire.Message;

public class GuideInfoTemplateLoader extends BaseRequestListener<GuideInfoTemplateView> {

    public void loadGuideInfoTemplate(int typeId, String batchId) {
        Message request = new GuideInfoTemplateRequest(typeId, batchId);
        send(Cmd.GetGuideInfoTemplate, request);
    }

    @Override
    public void onReply(int errorCode, String errorText, Message request, final Message response) {
        // The cast is unchecked: null passes through to the views, another type throws
        // ClassCastException, and the error code is ignored.
        final GuideInfoTemplateResponse templateResponse = (GuideInfoTemplateResponse) response;
        dispatch(new WeakCallbackList.CallbackInvoker<GuideInfoTemplateView>() {
            @Override
            public void invoke(GuideInfoTemplateView view) {
                view.onLoaded(templateResponse);
            }
        });
    }
}
