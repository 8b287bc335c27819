/*
 * Requests filter items for either a guide or a journey. Both calls send Cmd.FilterList and differ
 * only in the FilterConditionType and the id carried in the FilterItemListRequest. Every reply
 * goes to each registered FilterItemListView.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.FilterItemListView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.FilterConditionType;
import com.obririx.api.business.protobuf.FilterItemListRequest;
import com.obririx.api.business.protobuf.FilterItemListResponse;
import com.squareup.wire.Message;

public class FilterListRequester extends BaseRequestListener<FilterItemListView> {

    public void requestGuideFilters(long guideId) {
        FilterItemListRequest request = new FilterItemListRequest(
                FilterConditionType.FILTER_CONDITION_TYPE_GUIDE, guideId);
        send(Cmd.FilterList, request);
    }

    public void requestJourneyFilters(long journeyId) {
        FilterItemListRequest request = new FilterItemListRequest(
                FilterConditionType.FILTER_CONDITION_TYPE_JOURNEY, journeyId);
        send(Cmd.FilterList, request);
    }

    @Override
    public void onReply(int seq, String text, Message request, final Message response) {
        // Cast without a type check, and a null reply is passed on as null. Callbacks never
        // receive the request, so with both guide and journey requests in flight they cannot tell
        // which one a reply answers.
        final FilterItemListResponse filters = (FilterItemListResponse) response;
        dispatch(new WeakCallbackList.CallbackInvoker<FilterItemListView>() {
            @Override
            public void invoke(FilterItemListView callback) {
                callback.onLoaded(filters);
            }
        });
    }
}
