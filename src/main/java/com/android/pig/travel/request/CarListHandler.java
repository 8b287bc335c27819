/*
 * Requests the full car list with no parameters and hands a matching CarListResponse to
 * CarListCallback listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.CarListCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.CarListResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * 获取汽车列表
 */
public class CarListHandler extends BaseRequestListener<CarListCallback> {

    /**
     * 汽车列表请求
     */
    public void requestCarList() {
        // Sent with only the command; no request body is built.
        this.send(Cmd.CarList);
    }

    @Override
    public void onReply(int code, String message, Message request, final Message reply) {
        // Null or other reply types stop here without calling listeners.
        if (reply == null || !(reply instanceof CarListResponse)) {
            return;
        }
        dispatch(new CallbackInvoker<CarListCallback>() {
            @Override
            public void invoke(CarListCallback callback) {
                callback.onResponse((CarListResponse) reply);
            }
        });
    }
}
