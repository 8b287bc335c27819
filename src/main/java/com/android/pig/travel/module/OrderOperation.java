/*
 * Changes an order's state through ChangeOrderPresenter, optionally after a confirmation dialog.
 * Subclasses must supply the dialog title and may override needsConfirm, the message and
 * getOrderState, whose result is passed along with the order number and the given state.
 */
package com.android.pig.travel.module;

import android.content.DialogInterface;

import com.android.pig.travel.request.ChangeOrderPresenter;
import com.android.pig.travel.util.DialogUtils;
import com.obririx.api.business.protobuf.OrderState;

import java.util.Map;

/**
 * 封装订单状态处理逻辑
 * 
 */
public abstract class OrderOperation {
    /**
     * 获取订单状态
     */
    public OrderState getOrderState() {
        // This default null is forwarded as is to changeOrderState.
        return null;
    }

    public String getDialogMessage(Map<String, String> params) {
        return "";
    }

    public abstract String getDialogTitle(Map<String, String> params);

    /**
     * 是否需要先弹框确认再操作
     */
    public boolean needsConfirm() {
        return false;
    }

    /**
     * Without confirmation the change is sent at once; otherwise nothing is sent until the
     * dialog's listener fires, and getOrderState is called only then, at click time.
     */
    public void performOperation(final String orderNo, final OrderState state, Map<String, String> params) {
        if (!needsConfirm()) {
            ChangeOrderPresenter.getInstance().changeOrderState(orderNo, state, getOrderState());
        } else {
            DialogUtils.showConfirmDialog(getDialogTitle(params), getDialogMessage(params),
                    new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            ChangeOrderPresenter.getInstance().changeOrderState(orderNo, state, getOrderState());
                        }
                    }).show();
        }
    }
}
