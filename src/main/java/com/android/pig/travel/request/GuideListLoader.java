/*
 * Requests a page of guides for a topic, an ordering and a filter list, using the page index and
 * page size kept by PagedRequestHandler, and passes each reply to the views. The flag in onReply
 * moves each reply on to the next page exactly once.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.GuideListView;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.FilterItem;
import com.obririx.api.business.protobuf.GuideListRequest;
import com.obririx.api.business.protobuf.GuideListResponse;
import com.squareup.wire.Message;

import java.util.List;

public class GuideListLoader extends PagedRequestHandler<GuideListView> {

    public void loadGuideList(long topicId,int orderby,List<FilterItem> filterItems) {
        Message request = new GuideListRequest(topicId,orderby,filterItems,getPageIndex(),getPageSize());
        send(Cmd.GuideList, request);
    }

    @Override
    public void onReply(final int errorCode, String errorText, Message request, final Message response) {
        // The cast has no check: a null reply reaches the views as null, and another type throws
        // ClassCastException before any view runs. If any view is invoked, even a null reply
        // advances the page.
        final GuideListResponse listResponse = (GuideListResponse) response;
        // An array, so the anonymous invoker can change the flag from inside invoke.
        final boolean[] advanced = {false};
        dispatch(new WeakCallbackList.CallbackInvoker<GuideListView>() {
            @Override
            public void invoke(GuideListView view) {
                view.onLoaded(listResponse);
                // Advanced once per reply, after the first view's onLoaded, so that view still
                // sees the index of the page just answered.
                if (!advanced[0]) {
                    advanced[0] = true;
                    nextPage();
                }
            }
        });
    }
}
