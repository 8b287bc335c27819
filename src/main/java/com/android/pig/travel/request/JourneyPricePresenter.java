/*
 * Requests the price list for a journey number over a given day count on Cmd.PriceList, and hands
 * a JourneyPriceListResponse reply to JourneyPriceListView callbacks. Other reply types and null
 * are ignored. The public constructor lets each caller own a separate instance.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.JourneyPriceListView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.JourneyPriceListRequest;
import com.obririx.api.business.protobuf.JourneyPriceListResponse;
import com.squareup.wire.Message;

public class JourneyPricePresenter extends BaseRequestListener<JourneyPriceListView> {
    public JourneyPricePresenter() {
    }

    public void loadPrices(long journeyNo, int dayCount) {
        send(Cmd.PriceList, new JourneyPriceListRequest(journeyNo, dayCount));
    }

    @Override
    public void onReply(int cmd, String body, Message request, final Message reply) {
        if (reply != null && reply instanceof JourneyPriceListResponse) {
            // Cast once into a final local that the anonymous invoker can capture.
            final JourneyPriceListResponse list = (JourneyPriceListResponse) reply;
            dispatch(new WeakCallbackList.CallbackInvoker<JourneyPriceListView>() {
                @Override
                public void invoke(JourneyPriceListView baseView) {
                    baseView.onLoaded(list);
                }
            });
        }
    }
}
