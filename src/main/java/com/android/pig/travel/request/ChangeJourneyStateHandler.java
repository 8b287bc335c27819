/*
 * Updates the state of a journey day. The input is either a GuideJourney built by the caller, or
 * an id, state and day index. Any reply fires DismissCallback.onAction.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideJourney;
import com.obririx.api.business.protobuf.JourneyState;
import com.squareup.wire.Message;

/**
 * 改变 行程状态
 */

public class ChangeJourneyStateHandler extends BaseRequestListener<DismissCallback> {
    public void changeJourneyState(GuideJourney guideJourney) {
        // The given object is sent as it is, so every field the caller set goes out with it.
        this.send(Cmd.ChangeJourneyState, guideJourney);
    }

    /**
     * 改变 行程状态
     *
     * @param journeyId    行程行程id
     * @param journeyState 行程行程状态
     * @param index        行程哪天
     */
    public void changeJourneyStateById(long journeyId, JourneyState journeyState, int index) {
        // The three string fields are left empty, so the request's only real values are the id,
        // the state and the day index.
        GuideJourney guideJourney = new GuideJourney(journeyId, "", "", "", journeyState, index);
        this.send(Cmd.ChangeJourneyState, guideJourney);

    }


    @Override
    public void onReply(int code, String message, Message request, Message reply) {
        dispatch(new CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
