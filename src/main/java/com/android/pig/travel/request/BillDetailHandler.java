/*
 * Fetches the detail of a bill, chosen by bill type and number, and can repeat the last fetch.
 * requestBillDetail keeps its request in lastRequest so that refreshBillDetail can resend it
 * unchanged. Matching BillDetail replies go to BillDetailCallback listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.BillDetailCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.BillDetail;
import com.obririx.api.business.protobuf.BillDetailRequest;
import com.obririx.api.business.protobuf.BillType;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * 获取订单详情或退款明细
 *
 */
public class BillDetailHandler extends BaseRequestListener<BillDetailCallback> {

    /**
     * Stays null until the first requestBillDetail call; each later call replaces it.
     */
    private BillDetailRequest lastRequest = null;

    public void requestBillDetail(BillType billType, String billNo) {
        this.lastRequest = new BillDetailRequest(billType, billNo);
        this.send(Cmd.BillDetail, this.lastRequest);
    }

    public void refreshBillDetail() {
        // Before any request has been made, a refresh does nothing.
        if (this.lastRequest != null) {
            this.send(Cmd.BillDetail, this.lastRequest);
        }
    }

    @Override
    public void onReply(int code, String message, Message request, final Message reply) {
        // Null or non-BillDetail replies are dropped without telling listeners.
        if (reply == null || !(reply instanceof BillDetail)) {
            return;
        }
        dispatch(new CallbackInvoker<BillDetailCallback>() {
            @Override
            public void invoke(BillDetailCallback callback) {
                callback.onResponse((BillDetail) reply);
            }
        });
    }
}
