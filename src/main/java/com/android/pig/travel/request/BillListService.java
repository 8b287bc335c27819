/*
 * Requests pages of bills from the server and keeps the filter (type, time range, bill id) and the
 * current page between calls. Each request reads the stored pageIndex. A reply of the right type
 * goes to the listeners and moves pageIndex forward, so repeated calls walk through the pages.
 * resetFilter or resetPage sends the next request back to page 1.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.BillListCallback;
import com.obririx.api.business.protobuf.BillListRequest;
import com.obririx.api.business.protobuf.BillListResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * 获取账单列表
 */
public final class BillListService extends BaseRequestListener<BillListCallback> {
    private int billType = 0;
    /**
     * Pages count from 1, and isFirstPage compares against that value.
     */
    private int pageIndex = 1;
    private long startTime = 0;
    private long endTime = 0L;
    private long billId = 0L;

    @Override
    public void onReply(int ret, String msg, Message request, Message response) {
        if(response != null && response instanceof BillListResponse) {
            final BillListResponse billListResponse = (BillListResponse) response;
            dispatch(new WeakCallbackList.CallbackInvoker<BillListCallback>() {
                @Override
                public void invoke(BillListCallback billListCallback) {
                    billListCallback.onResponse(billListResponse);
                    // The increment sits inside the invoker, so it runs once for each listener
                    // invoked and not at all when none is. With one listener, a reply for page 1
                    // leaves pageIndex at 2.
                    ++pageIndex;
                }
            });
        }
    }

    public void requestBillsOfType(Integer type) {
        // Uses the stored time range and bill id, so an earlier setFilter applies to every
        // type-only request.
        requestBillsFiltered(type, this.startTime, this.endTime, this.billId);
    }

    public void requestBillsFiltered(Integer type, long startTime, long endTime, long billId) {
        // The page comes from pageIndex rather than an argument, followed by a fixed 10. The
        // filter arguments go straight into the request and are not stored.
        BillListRequest billListRequest = new BillListRequest(pageIndex, 10, type, startTime, endTime, billId);
        send(Cmd.BillList, billListRequest);
    }

    public void requestBills() {
        requestBillsOfType(billType);
    }

    /**
     * 恢复账单列表默认设置
     */
    public void resetFilter() {
        this.billType = 0;
        this.startTime = 0;
        this.endTime = 0L;
        this.billId = 0L;
        this.resetPage();
    }

    /**
     * 判断是否是第一页
     */
    public boolean isFirstPage() {
        return pageIndex == 1;
    }

    /**
     * Only stores the filter. pageIndex is left as it is, so call resetPage to start the filtered
     * list from page 1.
     */
    public void setFilter(long startTime, long endTime, long billId) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.billId = billId;
    }

    public void resetPage() {
        pageIndex = 1;
    }
}
