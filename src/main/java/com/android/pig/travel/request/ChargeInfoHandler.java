/*
 * Asks the server for settlement details for a company and charge type, optionally with coupons.
 * Both the request and the response go back to GetChargeCallback listeners. getInstance lazily
 * creates one shared instance, so every listener registered on it sees every reply. Getting the
 * request back lets a listener match a reply to the coupons it asked for.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.GetChargeCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.ChargeType;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CouponRequest;
import com.obririx.api.business.protobuf.GetChargeRequest;
import com.obririx.api.business.protobuf.GetChargeResponse;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算信息处理类
 */
public final class ChargeInfoHandler extends BaseRequestListener<GetChargeCallback> {
    /**
     * volatile, together with the lock object below, lets the double-checked getInstance build a
     * single instance even when called from several threads.
     */
    private static volatile ChargeInfoHandler instance = null;
    private static Object lock = new Object();

    private ChargeInfoHandler() {

    }

    public static ChargeInfoHandler getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ChargeInfoHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 获取结算信息
     * @param companyId 公司id
     * @param chargeType 结算类型
     * @param optionalCoupons 可选优惠券列表
     */
    public void requestChargeInfo(String companyId, ChargeType chargeType, CouponRequest... optionalCoupons) {
        // Copies the varargs into a list and skips nulls. A null array, or no coupons at all,
        // gives an empty list. For example, (a, null, b) sends [a, b].
        List<CouponRequest> tempList = new ArrayList<>();
        if (optionalCoupons != null) {
            for (CouponRequest c : optionalCoupons) {
                if (c != null) {
                    tempList.add(c);
                }
            }
        }
        GetChargeRequest request = new GetChargeRequest(companyId, chargeType, tempList);
        this.send(Cmd.GetChargeInfo, request);
    }

    @Override
    public void onReply(int code, String message, final Message request, final Message reply) {
        // Only a null reply is filtered out. The casts below assume the request and reply have the
        // expected types.
        if (reply != null) {
            dispatch(new CallbackInvoker<GetChargeCallback>() {
                @Override
                public void invoke(GetChargeCallback callback) {
                    callback.onResponse((GetChargeRequest)request, (GetChargeResponse) reply);
                }
            });
        }

    }
}
