/*
 * Sends a keyword search under Cmd.GetDestinationByKeyword and passes the single Destination in
 * the reply to each registered DestinationSelectCallback.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DestinationSelectCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.SearchKeywordRequest;
import com.squareup.wire.Message;

public class DestinationSearchRequester extends BaseRequestListener<DestinationSelectCallback> {
    public void requestByKeyword(String keyword) {
        SearchKeywordRequest request = new SearchKeywordRequest(keyword);
        send(Cmd.GetDestinationByKeyword, request);
    }

    @Override
    public void onReply(int seq, String text, final Message request, final Message response) {
        // Cast without a type check: a null reply becomes a null destination for every callback.
        // Since the request is not passed on, a callback cannot tell which keyword a reply
        // answers.
        final Destination destination = (Destination) response;
        dispatch(new WeakCallbackList.CallbackInvoker<DestinationSelectCallback>() {
            @Override
            public void invoke(DestinationSelectCallback callback) {
                callback.onResponse(destination);
            }
        });
    }
}
