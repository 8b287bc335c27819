/*
 * Sends a command with no request body and calls onAction on the registered DismissCallback
 * listeners when any reply arrives. The reply's data is neither read nor passed on, so listeners
 * learn only that the call ended.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.DismissCallback;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * 获取提交指南信息
 */

public class SummitGuideInfoService extends BaseRequestListener<DismissCallback> {

    public void requestSummitGuideInfo() {
        send(Cmd.SummitGuideInfo);
    }

    @Override
    public void onReply(int ret, String msg, Message request, Message response) {
        dispatch(new WeakCallbackList.CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback dismissCallback) {
                dismissCallback.onAction();
            }
        });
    }
}
