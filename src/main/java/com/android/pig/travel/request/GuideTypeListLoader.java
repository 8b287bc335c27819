/*
 * Fetches the list of guide info types with a command that carries no request message, and hands
 * the reply, cast to GuideInfoTypeResponse, to the views.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.GuideInfoTypeView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideInfoTypeResponse;
import com.squareup.wire.Message;

public class GuideTypeListLoader extends BaseRequestListener<GuideInfoTypeView> {

    public void loadGuideTypeList() {
        send(Cmd.GetGuideTypeList);
    }

    @Override
    public void onReply(final int errorCode, String errorText, Message request, final Message response) {
        // The cast is unchecked, so a null reply reaches the views as null. The error code and
        // text are not read.
        final GuideInfoTypeResponse typeResponse = (GuideInfoTypeResponse) response;
        dispatch(new WeakCallbackList.CallbackInvoker<GuideInfoTypeView>() {

            @Override
            public void invoke(GuideInfoTypeView view) {
                view.onLoaded(typeResponse);
            }
        });
    }
}
