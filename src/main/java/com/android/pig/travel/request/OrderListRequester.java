/*
 * Pages through orders of a given OrderStateRequestType for a customer id, ten per request under
 * Cmd.GetOrderList. Each page and its hasNext flag are passed to the registered OrderListView2
 * callbacks. The page counter advances on each reply, and resetPage returns it to 1 before loading
 * from the start again.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.OrderListView2;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.OrderListRequest;
import com.obririx.api.business.protobuf.OrderListResponse;
import com.obririx.api.business.protobuf.OrderStateRequestType;
import com.squareup.wire.Message;

import java.util.ArrayList;

public final class OrderListRequester extends BaseRequestListener<OrderListView2> {
    private int page = 1;
    public boolean hasMore = false;

    public void requestOrders(OrderStateRequestType type, int customerId) {
        ArrayList<Integer> nodeIds = new ArrayList<>();
        // The node id list is always sent empty.
        OrderListRequest request = new OrderListRequest(page, 10, type, customerId, nodeIds);
        send(Cmd.GetOrderList, request);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public void onReply(int seq, String text, final Message request, final Message response) {
        // Advanced before the null check, so a null reply also moves the counter on. For example,
        // after the reply to page 1 arrives, the next requestOrders call asks for page 2.
        page++;
        if (response != null) {
            final OrderListResponse orderListResponse = (OrderListResponse) response;
            // A null reply leaves hasMore at its previous value and notifies no callback.
            hasMore = orderListResponse.hasNext;
            dispatch(new WeakCallbackList.CallbackInvoker<OrderListView2>() {
                @Override
                public void invoke(OrderListView2 callback) {
                    callback.onLoaded(orderListResponse.orderList, orderListResponse.hasNext);
                }
            });
        }
    }

    public void resetPage() {
        page = 1;
    }
}
