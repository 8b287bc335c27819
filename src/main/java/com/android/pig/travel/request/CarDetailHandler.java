/*
 * Fetches one car by id and passes a reply of type Car to CarCallback listeners.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.CarCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.Car;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GetCarRequest;
import com.squareup.wire.Message;

/**
 * 获取车辆详情
 */
public class CarDetailHandler extends BaseRequestListener<CarCallback> {

    /**
     * 根据车辆id查询 车辆详情
     *
     * @param carId 车辆类型id
     */
    public void requestCarDetail(int carId) {
        GetCarRequest request = new GetCarRequest(carId);
        send(Cmd.CarDetail, request);
    }

    @Override
    public void onReply(int code, String message, Message request, final Message reply) {
        // A null or non-Car reply is dropped, so listeners hear nothing when the reply is missing
        // or of another type.
        if (reply == null || !(reply instanceof Car)) {
            return;
        }
        dispatch(new CallbackInvoker<CarCallback>() {
            @Override
            public void invoke(CarCallback callback) {
                callback.onResponse((Car) reply);
            }
        });
    }
}
