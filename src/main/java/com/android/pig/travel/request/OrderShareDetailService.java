/*
 * Requests the detail of one shared order by its id string. An OrderShareInfoDetail reply is
 * passed to the registered listeners. Requests and replies are not matched, so each listener
 * receives whatever detail arrives. A null or differently typed reply reaches no listener.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.OrderShareInfoDetailCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.OrderShareInfoDetail;
import com.obririx.api.business.protobuf.OrderShareInfoDetailRequest;
import com.squareup.wire.Message;

public class OrderShareDetailService extends BaseRequestListener<OrderShareInfoDetailCallback> {
    /**
     * The id is sent as given, with no check for null or empty here.
     */
    public void requestOrderShareDetail(String orderID) {
        OrderShareInfoDetailRequest orderShareInfoDetailRequest = new OrderShareInfoDetailRequest(orderID);
        send(Cmd.ShareOrderDetail, orderShareInfoDetailRequest);
    }

    @Override
    public void onReply(int ret, String msg, Message request, Message response) {
        if (response != null && response instanceof OrderShareInfoDetail) {
            // Captured as final by the invoker, so every listener sees the same object.
            final OrderShareInfoDetail orderShareInfoDetail = (OrderShareInfoDetail) response;
            dispatch(new WeakCallbackList.CallbackInvoker<OrderShareInfoDetailCallback>() {
                @Override
                public void invoke(OrderShareInfoDetailCallback orderShareInfoDetailCallback) {
                    orderShareInfoDetailCallback.onResponse(orderShareInfoDetail);
                }
            });
        }
    }
}
