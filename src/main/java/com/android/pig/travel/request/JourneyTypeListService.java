/*
 * Asks the server for the list of journey template types, a command with no request body. A
 * TemplateJourneyTypeList reply is handed to the registered listeners. Any other reply, null
 * included, is dropped without telling them.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.TemplateJourneyTypeListCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.TemplateJourneyTypeList;
import com.squareup.wire.Message;

/**
 * 获取模板列表
 */

public class JourneyTypeListService extends BaseRequestListener<TemplateJourneyTypeListCallback> {

    public void requestJourneyTypeList() {
        // send is called with only the command, so the request carries no payload.
        send(Cmd.JourneyTypeList);
    }

    @Override
    public void onReply(int ret, String msg, Message request, Message response) {
        if (response != null && response instanceof TemplateJourneyTypeList) {
            // Final so the anonymous invoker can capture it, and every listener gets the same
            // object.
            final TemplateJourneyTypeList templateJourneyTypeList = (TemplateJourneyTypeList) response;
            dispatch(new WeakCallbackList.CallbackInvoker<TemplateJourneyTypeListCallback>() {
                @Override
                public void invoke(TemplateJourneyTypeListCallback templateJourneyTypeListCallback) {
                    templateJourneyTypeListCallback.onResponse(templateJourneyTypeList);
                }
            });
        }
    }
}
