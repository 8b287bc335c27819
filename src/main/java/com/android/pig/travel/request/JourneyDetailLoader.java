/*
 * Loads a journey's detail by id, either full or simple, through two commands that share one
 * request type, and passes the reply, as JourneyDetail, to the views. Both commands end in the
 * same onReply, so the views cannot tell from the call which of the two was answered.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.JourneyDetailView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.JourneyDetail;
import com.obririx.api.business.protobuf.JourneyDetailRequest;
import com.squareup.wire.Message;

public final class JourneyDetailLoader extends BaseRequestListener<JourneyDetailView> {

    private static JourneyDetailLoader instance = null;
    private static Object lock = new Object();

    /**
     * Public, so callers create their own loader instances.
     */
    public JourneyDetailLoader() {
    }

    public void loadJourneyDetail(long journeyId) {
        Message request = new JourneyDetailRequest(journeyId);
        send(Cmd.GetJourneyDetail, request);
    }

    public void loadSimpleJourneyDetail(long journeyId) {
        Message request = new JourneyDetailRequest(journeyId);
        send(Cmd.GetSimpleJourneyDetail, request);
    }

    @Override
    public void onReply(int errorCode, String errorText, Message request, final Message response) {
        if (response != null) {
            // Only null is filtered out; a non-null reply of another type throws
            // ClassCastException here.
            final JourneyDetail journeyDetail = (JourneyDetail) response;
            dispatch(new WeakCallbackList.CallbackInvoker<JourneyDetailView>() {

                @Override
                public void invoke(JourneyDetailView view) {
                    view.onLoaded(journeyDetail);
                }
            });
        }
    }
}
