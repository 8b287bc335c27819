/*
 * Sends the user's answer to a shared-order invitation and notifies listeners when the server
 * replies. acceptShareOrder builds the request and sends it under Cmd.AcceptShareOrder. onReply
 * ignores the code, the message and the payload, and fires DismissCallback.onAction through
 * dispatch.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.ClientType;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.OrderShareInfoState;
import com.obririx.api.business.protobuf.SaveOrderShareInfoRequest;
import com.squareup.wire.Message;

/**
 * 确认分享订单
 *
 */
public class AcceptShareOrderHandler extends BaseRequestListener<DismissCallback> {
    /**
     * 确认信息
     * @param orderShareInfoToken 加密token分享者userId和订单id
     * @param orderId 订单id
     * @param mobile  手机号
     * @param accountName  姓名
     * @param state  确认状态
     */
    public void acceptShareOrder(String orderShareInfoToken, int orderId, String mobile, String accountName, OrderShareInfoState state) {
        // ClientType is fixed to ANDROID. The token, order id, phone, name and chosen state pass
        // through unchanged, with no check for null or empty values.
        SaveOrderShareInfoRequest fr = new SaveOrderShareInfoRequest(orderShareInfoToken, orderId, mobile, accountName, ClientType.ANDROID, state);
        this.send(Cmd.AcceptShareOrder, fr);
    }

    @Override
    public void onReply(int code, String message, Message request, Message reply) {
        // Runs for every reply, whatever its code, so callbacks cannot tell success from failure
        // here.
        dispatch(new CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback callback) {
                callback.onAction();
            }
        });
    }
}
