/*
 * Fetches the coupon list through a single shared requester. requestCouponList sends GetCouponList
 * with CouponQueryRequest(true), and onReply forwards only the coupons field of a
 * CouponListResponse to CouponListCallback listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.callback.CouponListCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CouponListResponse;
import com.obririx.api.business.protobuf.CouponQueryRequest;
import com.squareup.wire.Message;

public final class CouponListRequester extends BaseRequestListener<CouponListCallback> {
    private CouponListRequester() {
    }

    private static volatile CouponListRequester instance = null;
    private static Object lock = new Object();

    /**
     * Double-checked locking on a private lock object; the volatile field makes the created
     * instance visible to threads that read it without locking.
     */
    public static CouponListRequester getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CouponListRequester();
                }
            }
        }
        return instance;
    }

    public void requestCouponList() {
        send(Cmd.GetCouponList, new CouponQueryRequest(true));
    }

    @Override
    public void onReply(int cmdId, String msg, Message request, final Message response) {
        final Cmd cmd = getCmd(cmdId);
        if (cmd.equals(Cmd.GetCouponList)) {
            // Replies to other commands, null replies and replies of another type are dropped, so
            // callbacks never see a failed cast.
            if (response instanceof CouponListResponse) {
                dispatch(new CallbackInvoker<CouponListCallback>() {
                    @Override
                    public void invoke(CouponListCallback callback) {
                        ((CouponListCallback) callback).onResponse(((CouponListResponse) response).coupons);
                    }
                });
            }
        }
    }
}
