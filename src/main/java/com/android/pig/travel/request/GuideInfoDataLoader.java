/*
 * Sends a type id and a JSON string in a template request under the guide-info-data command, and
 * forwards the reply, cast to GuideInfo, to the views.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.GuideInfoView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideInfo;
import com.obririx.api.business.protobuf.GuideInfoTemplateRequest;
import com.squareup.wire.Message;

public class GuideInfoDataLoader extends BaseRequestListener<GuideInfoView> {

    public void loadGuideInfoData(int typeId, String jsonResult) {
        Message request = new GuideInfoTemplateRequest(typeId, jsonResult);
        send(Cmd.GetGuideInfoData, request);
    }

    @Override
    public void onReply(int errorCode, String errorText, Message request, final Message response) {
        // The cast runs before any check: a null response reaches the views as null, and any other
        // type throws ClassCastException before any view is called.
        final GuideInfo guideInfo = (GuideInfo) response;
        dispatch(new WeakCallbackList.CallbackInvoker<GuideInfoView>() {
            @Override
            public void invoke(GuideInfoView view) {
                view.onLoaded(guideInfo);
            }
        });
    }
}
