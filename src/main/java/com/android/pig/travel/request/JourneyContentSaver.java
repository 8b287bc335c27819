/*
 * Saves one day of a journey's content. saveJourneyContent sends user, journey, day, items, age
 * and type in a SaveJourneyContentRequest under Cmd.SaveJourneyContent. onReply forwards the reply
 * to SaveJourneyContentView.onLoaded only when it is a SaveJourneyContentResponse.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.SaveJourneyContentView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.SaveJourneyContentRequest;
import com.obririx.api.business.protobuf.SaveJourneyContentResponse;
import com.squareup.wire.Message;

import java.util.List;

/**
 * 保存行程内容
 */
public class JourneyContentSaver extends BaseRequestListener<SaveJourneyContentView> {
    public void saveJourneyContent(long userId, int journeyId, int day, List<ItineraryDataItem> content, int age, int type) {
        // Arguments go to the constructor in the same order the method receives them.
        SaveJourneyContentRequest request = new SaveJourneyContentRequest(userId, journeyId, day, content, age, type);
        send(Cmd.SaveJourneyContent, request);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // Any other reply, null included, notifies no view at all, so a view waiting on this save
        // gets no call when the reply is of another kind.
        if (response != null && response instanceof SaveJourneyContentResponse) {
            final SaveJourneyContentResponse saveJourneyContentResponse = (SaveJourneyContentResponse)response;
            dispatch(new WeakCallbackList.CallbackInvoker<SaveJourneyContentView>() {
                @Override
                public void invoke(SaveJourneyContentView saveJourneyContentView) {
                    saveJourneyContentView.onLoaded(saveJourneyContentResponse);
                }
            });
        }
    }
}
