/*
 * Asks the server to compute a channel fee for an order and passes the answer to registered
 * ChannelFeeCallback listeners. requestChannelFee wraps the order id and total amount in a
 * ComputeChannelFeeRequest and sends it under Cmd.ChannelFeel through the inherited send. onReply
 * then forwards the reply through dispatch, which calls onResponse on each listener.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.ChannelFeeCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ComputeChannelFeeRequest;
import com.obririx.api.business.protobuf.ComputeChannelFeeResponse;
import com.squareup.wire.Message;

public class ChannelFeePresenter extends BaseRequestListener<ChannelFeeCallback> {

    public void requestChannelFee(long orderId,float totalAmount){
        ComputeChannelFeeRequest request = new ComputeChannelFeeRequest(orderId,totalAmount);
        send(Cmd.ChannelFeel,request);
    }

    @Override
    public void onReply(int cmdType, String cmdCallbackId, Message requestMessage, final Message responseMessage) {
        // Only a ComputeChannelFeeResponse is forwarded; a null reply or one of any other type is
        // dropped, so listeners get no failure signal from this method.
        if (responseMessage != null && responseMessage instanceof ComputeChannelFeeResponse) {
            final ComputeChannelFeeResponse channelFeeResponse=(ComputeChannelFeeResponse)responseMessage;
            dispatch(new WeakCallbackList.CallbackInvoker<ChannelFeeCallback>() {
                @Override
                public void invoke(ChannelFeeCallback callback) {
                    callback.onResponse(channelFeeResponse);
                }
            });
        }
    }
}
