/*
 * Loads destination detail one page at a time. requestDestinationDetail sends the destination id
 * with the page index and size tracked by PagedRequestHandler, and onReply delivers the
 * DestinationDetailResponse to DestinationDetailCallback listeners before moving to the next page.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.DestinationDetailCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.DestinationDetailRequest;
import com.obririx.api.business.protobuf.DestinationDetailResponse;
import com.squareup.wire.Message;

public class DestinationDetailRequester extends PagedRequestHandler<DestinationDetailCallback> {
    public void requestDestinationDetail(long id) {
        DestinationDetailRequest request = new DestinationDetailRequest(id,
                getPageIndex(), getPageSize());
        send(Cmd.DestinationDetailList, request);
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, Message response) {
        // A null reply neither notifies listeners nor calls nextPage, so the page position stays
        // as it was.
        if (response != null) {
            final DestinationDetailResponse detail = (DestinationDetailResponse) response;
            dispatch(new CallbackInvoker<DestinationDetailCallback>() {
                @Override
                public void invoke(DestinationDetailCallback callback) {
                    callback.onResponse(detail);
                }
            });
            // The page advances only after a reply is delivered, once per reply.
            nextPage();
        }
    }
}
