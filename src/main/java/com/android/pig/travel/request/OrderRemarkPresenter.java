/*
 * Lazily created shared instance that sends a new remark for an order on Cmd.ModifyOrderRemark,
 * then calls onAction on each DismissCallback it is given. Nothing is sent when the order number
 * or the remark is null or empty, so no callback follows in that case.
 */
package com.android.pig.travel.request;

import android.text.TextUtils;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.DismissCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ModifyOrderRemarkRequest;
import com.squareup.wire.Message;

/**
 * 修改订单备注
 */
public final class OrderRemarkPresenter extends BaseRequestListener<DismissCallback> {
    private OrderRemarkPresenter() {

    }

    private static volatile OrderRemarkPresenter instance = null;
    private static Object lock = new Object();

    public static OrderRemarkPresenter getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new OrderRemarkPresenter();
                }
            }
        }
        return instance;
    }

    public void modifyRemark(String orderNo, String remark) {
        // A remark cannot be cleared through this method, since an empty string stops the send.
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(remark)) {
            return;
        }

        ModifyOrderRemarkRequest reqMsg = new ModifyOrderRemarkRequest(orderNo, remark);
        send(Cmd.ModifyOrderRemark, reqMsg);
    }

    @Override
    public void onReply(int cmd, String body, Message request, Message reply) {
        // Runs for every reply, null included, without inspecting its content.
        dispatch(new WeakCallbackList.CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback baseView) {
                baseView.onAction();
            }
        });
    }
}
