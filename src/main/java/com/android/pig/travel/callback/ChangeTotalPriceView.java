/*
 * Extends CmdCallback with two hooks: onChangeTotalPrice receives a ChangeTotalPriceRequest
 * together with its ChangeTotalPriceResponse, and onOrderStateChanged receives an order id string
 * and an OrderState.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.ChangeTotalPriceRequest;
import com.obririx.api.business.protobuf.ChangeTotalPriceResponse;
import com.obririx.api.business.protobuf.OrderState;

public interface ChangeTotalPriceView extends CmdCallback {
    void onChangeTotalPrice(ChangeTotalPriceRequest changeTotalPriceRequest, ChangeTotalPriceResponse changeTotalPriceResponse);

    void onOrderStateChanged(String orderId, OrderState orderState);
}
