/*
 * Loads guide journeys of one category a page at a time, up to 100 per request, and forwards each
 * list reply to the views. pageIndex is the only state: loadGuideJourneys sends it, onReply
 * advances it after a list reply, and resetPage sets it back to 1, which isFirstPage then reports.
 * A new category is sent with the current page unless resetPage ran first.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.GuideJourneyListView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideJourneyCategory;
import com.obririx.api.business.protobuf.GuideJourneyListRequest;
import com.obririx.api.business.protobuf.GuideJourneyListResponse;
import com.squareup.wire.Message;

public class GuideJourneyListLoader extends BaseRequestListener<GuideJourneyListView> {

    private int pageIndex = 1;

    public void loadGuideJourneys(GuideJourneyCategory category) {
        Message request = new GuideJourneyListRequest(category, pageIndex, 100);
        send(Cmd.GuideJourneyList, request);
    }

    @Override
    public void onReply(final int errorCode, String errorText, Message request, final Message response) {
        // Null or other-typed replies leave the page unchanged and reach no view.
        if (response != null && response instanceof GuideJourneyListResponse) {
            final GuideJourneyListResponse listResponse = (GuideJourneyListResponse) response;
            // A one-element array, because a local captured by the anonymous invoker must be
            // effectively final, yet the flag has to change between invoke calls.
            final boolean[] advanced = {false};
            dispatch(new WeakCallbackList.CallbackInvoker<GuideJourneyListView>() {

                @Override
                public void invoke(GuideJourneyListView view) {
                    view.onLoaded(listResponse);
                    // The page advances inside invoke, after the first view has read the response,
                    // so it moves once per reply and not at all when no view is invoked.
                    if (!advanced[0]) {
                        advanced[0] = true;
                        pageIndex++;
                    }
                }
            });
        }
    }

    public boolean isFirstPage(){
        return pageIndex == 1;
    }

    public void resetPage(){
        pageIndex =  1;
    }
}
