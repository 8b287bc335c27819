package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.OrderShareInfoListCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.OrderShareInfoListRequest;
import com.obririx.api.business.protobuf.OrderShareInfoListResponse;
import com.squareup.wire.Message;

public class OrderShareListService extends BaseRequestListener<OrderShareInfoListCallback> {
    /**
     * The page size is fixed at 10, and pages are counted from 1.
     */
    private final int pageSize = 10;
    private int pageIndex = 1;

    public void requestOrderShareList() {
        // The first field is sent as an empty string on every request.
        OrderShareInfoListRequest orderShareInfoListRequest = new OrderShareInfoListRequest("", pageIndex, pageSize);
        send(Cmd.ShareOrderList, orderShareInfoListRequest);
    }

    @Override
    public void onReply(int ret, String msg, Message request, Message response) {
        if (response != null && response instanceof OrderShareInfoListResponse) {
            final OrderShareInfoListResponse orderShareInfoListResponse = (OrderShareInfoListResponse) response;
            final boolean[] advanced = {false};
            dispatch(new WeakCallbackList.CallbackInvoker<OrderShareInfoListCallback>() {
                @Override
                public void invoke(OrderShareInfoListCallback orderShareInfoListCallback) {
                    orderShareInfoListCallback.onResponse(orderShareInfoListResponse);
                    // The page advances here once per reply of the right type, after the first
                    // listener has read it, and not at all when no listener is invoked. A null or
                    // mistyped reply leaves it alone, so the same page is asked for again.
                    if (!advanced[0]) {
                        advanced[0] = true;
                        pageIndex++;
                    }
                }
            });
        }
    }

    /**
     * Returns the page the next request will ask for, not the last one received.
     */
    public int getPageIndex() {
        return pageIndex;
    }
}
