/*
 * Fetches one order by order number on Cmd.GetOrder and passes the reply, as an Order, to
 * OrderSubmitView callbacks. Instances come from the public constructor, so each caller can hold
 * its own.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.OrderSubmitView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderDetailRequest;
import com.squareup.wire.Message;

public final class OrderDetailPresenter extends BaseRequestListener<OrderSubmitView> {
    public OrderDetailPresenter() {
    }

    public void loadOrderDetail(String orderNo) {
        OrderDetailRequest reqMsg = new OrderDetailRequest(orderNo);
        send(Cmd.GetOrder, reqMsg);
    }

    @Override
    public void onReply(int cmd, String body, Message request, final Message reply) {
        // No null or type check: a null reply casts to null and reaches onLoaded as null.
        dispatch(new WeakCallbackList.CallbackInvoker<OrderSubmitView>() {
            @Override
            public void invoke(OrderSubmitView baseView) {
                baseView.onLoaded((Order) reply);
            }
        });
    }
}
