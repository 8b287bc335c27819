/*
 * Pages through itinerary templates ten at a time and forwards each list reply to the views.
 * pageIndex starts at 1, is sent with each request and is advanced from inside the view callback.
 * No method here resets it.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.ItineraryListView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryListRequest;
import com.obririx.api.business.protobuf.ItineraryListResponse;
import com.squareup.wire.Message;

public class ItineraryTemplateListLoader extends BaseRequestListener<ItineraryListView> {

    private int pageIndex = 1;

    public void loadItineraryTemplates() {
        Message request = new ItineraryListRequest(pageIndex, 10);
        send(Cmd.TemplateList, request);
    }

    @Override
    public void onReply(final int errorCode, String errorText, Message request, final Message response) {
        if (response != null && response instanceof ItineraryListResponse) {
            final ItineraryListResponse listResponse = (ItineraryListResponse) response;
            dispatch(new WeakCallbackList.CallbackInvoker<ItineraryListView>() {

                @Override
                public void invoke(ItineraryListView view) {
                    view.onLoaded(listResponse);
                    // Runs once for each view invoked. With two views, one reply moves pageIndex
                    // from 1 to 3; with no views it stays where it is.
                    pageIndex++;
                }
            });
        }
    }

    /**
     * Returns the page that the next loadItineraryTemplates call will request.
     */
    public int getPageIndex() {
        return pageIndex;
    }
}
