/*
 * Saves a Car with the server: saveCar sends the Car message itself under Cmd.SaveCar, and onReply
 * hands whatever reply arrives, cast to Car, to CarView.onLoaded through dispatch.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.CarView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Car;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * 该类用于保存交通工具信息
 */
public class CarSaver extends BaseRequestListener<CarView> {
    public void saveCar(Car car) {
        send(Cmd.SaveCar, car);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // The cast is unchecked: a null response reaches onLoaded as null, and a reply of any
        // other type throws ClassCastException here before dispatch.
        final Car car = (Car)response;
        dispatch(new WeakCallbackList.CallbackInvoker<CarView>() {
            @Override
            public void invoke(CarView carView) {
                carView.onLoaded(car);
            }
        });
    }
}
