/*
 * Creates orders from two entry points that fill the same CreateOrderRequest. requestCreateOrder
 * sends CreateOrder with no discount, coupon or article data, while requestCreateGuideOrder sends
 * GuideCreateOrder and carries those extra fields. Replies to both commands arrive in the single
 * onReply, which passes them to OrderCallback listeners as an Order without saying which command
 * produced it.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.OrderCallback;
import com.android.pig.travel.util.DateUtil;
import com.obririx.api.business.protobuf.ClientType;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CreateOrderRequest;
import com.obririx.api.business.protobuf.Order;
import com.squareup.wire.Message;

public final class CreateOrderRequester extends BaseRequestListener<OrderCallback> {

    /**
     * Argument order matters here: the constructor takes the merch id before the address, then the
     * end seconds, an empty slot, the email and the note. Start and end times arrive in
     * milliseconds and leave as whole seconds, because integer division drops the remainder (90999
     * ms becomes 90), along with date strings formatted by DateUtil.
     */
    public void requestCreateOrder(
            long productId,
            long productUserId,
            int productType,
            long startTime,
            String userName,
            String userPhone,
            long endTime,
            String userAddress,
            String userEmail,
            String merchId,
            String note,
            int userCount
    ) {
        // Here the discount is 0F and the coupon slot is null, unlike the guide variant, which
        // passes payDiscount and payCoupon; articleId and disReason are sent as empty strings.
        CreateOrderRequest r = new CreateOrderRequest(
                (int) productId,
                (int) productUserId,
                ClientType.ANDROID,
                productType,
                startTime / 1000,
                userName,
                userPhone,
                merchId,
                userAddress,
                endTime / 1000,
                "", userEmail, note,
                DateUtil.formatMillis(startTime, DateUtil.dateChineseFormat.get()),
                DateUtil.formatMillis(endTime, DateUtil.dateChineseFormat.get()),
                userCount,
                0F,
                null,
                true,
                "",
                ""
                );
        send(Cmd.CreateOrder, r);
    }

    /**
     * Guide variant: it uses the same field layout as requestCreateOrder, but the caller supplies
     * payDiscount, payCoupon, articleId and disReason, and the request goes out as
     * GuideCreateOrder.
     */
    public void requestCreateGuideOrder(long productId,
                                        long productUserId,
                                        int productType,
                                        long startTime,
                                        String userName,
                                        String userPhone,
                                        long endTime,
                                        String userAddress,
                                        String userEmail,
                                        String merchId,
                                        String note,
                                        int userCount,
                                        float payDiscount,
                                        long payCoupon,
                                        String articleId,
                                        String disReason
                                        ) {
        CreateOrderRequest r = new CreateOrderRequest(
                (int) productId,
                (int) productUserId,
                ClientType.ANDROID,
                productType,
                startTime / 1000,
                userName,
                userPhone,
                merchId,
                userAddress,
                endTime / 1000,
                "", userEmail, note,
                DateUtil.formatMillis(startTime, DateUtil.dateChineseFormat.get()),
                DateUtil.formatMillis(endTime, DateUtil.dateChineseFormat.get()),
                userCount,
                payDiscount,
                payCoupon,
                true,
                articleId,
                disReason
        );
        send(Cmd.GuideCreateOrder, r);
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, final Message response) {
        dispatch(new CallbackInvoker<OrderCallback>() {
            @Override
            public void invoke(OrderCallback callback) {
                // The cast has no type check; a null response reaches onResponse as null, since
                // casting null succeeds.
                callback.onResponse((Order) response);
            }
        });
    }
}
