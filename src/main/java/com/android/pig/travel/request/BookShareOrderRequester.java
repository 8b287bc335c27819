/*
 * Books a shared order: requestBookShareOrder packs the product, traveller count, contact details
 * and remark into an OrderShareSubscribeRequest tagged as an Android client and sends it as
 * BookShareOrder. onReply then passes the resulting Order to OrderSubmitView callbacks.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.OrderSubmitView;
import com.obririx.api.business.protobuf.ClientType;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderShareSubscribeRequest;
import com.squareup.wire.Message;

public class BookShareOrderRequester extends BaseRequestListener<OrderSubmitView> {
    public void requestBookShareOrder(
            String productId,
            int userCount,
            String userName,
            String userPhone,
            String remark) {

        OrderShareSubscribeRequest request = new OrderShareSubscribeRequest(productId,
                userCount, userName, userPhone, ClientType.ANDROID, remark);
        send(Cmd.BookShareOrder, request);
    }

    @Override
    public void onReply(int seq, String msg, Message request, Message response) {
        // A reply that is not an Order is dropped, so callbacks never see a failed cast;
        // instanceof is false for null, so null replies are dropped too.
        if (response != null && response instanceof Order) {
            final Order order = (Order) response;
            dispatch(new CallbackInvoker<OrderSubmitView>() {
                @Override
                public void invoke(OrderSubmitView callback) {
                    callback.onLoaded(order);
                }
            });
        }
    }
}
