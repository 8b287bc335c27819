/*
 * Fetches journeys by airport, destination and status, ten at a time, and keeps its own page
 * counter. Each request sends the current pageIndex. A JourneyListResponse reply goes to
 * JourneyListView.onLoaded and then moves the counter forward, so the next request asks for the
 * following page. resetPage returns to page one for a fresh search. isFirstPage reports whether
 * the counter is still at one, meaning no reply has advanced it since the last reset.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.JourneyListView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.JourneyListResponse;
import com.obririx.api.business.protobuf.Sort;
import com.obririx.api.business.protobuf.TrafficJourneyListRequest;
import com.squareup.wire.Message;

/**
 * 根据搜索条件查询旅程列表
 */

public class AirportJourneyHandler extends BaseRequestListener<JourneyListView> {
    /**
     * 分页页码
     */
    private int pageIndex = 1;

    /**
     * 根据搜索条件查询导游旅程
     *
     * @param airportId       机场id
     * @param destinationId   目的地id
     * @param journeyStatus   旅程状态
     */
    public void requestAirportJourney(long airportId,
                                      long destinationId,
                                      int journeyStatus,
                                      Sort sort) {
        TrafficJourneyListRequest request = new TrafficJourneyListRequest(
                airportId,
                destinationId,
                journeyStatus,
                this.pageIndex,
                10,
                sort);
        this.send(Cmd.AirportJourney, request);

    }

    @Override
    public void onReply(int code, String message, Message request, final Message reply) {
        // Null and other reply types are dropped and the counter stays put, so the next request
        // asks for the same page again.
        if (reply == null || !(reply instanceof JourneyListResponse)) {
            return;
        }
        // invoke may run more than once per dispatch. The one-element array lets the anonymous
        // class flip a flag, so pageIndex rises by one per reply and not once per run. If invoke
        // never runs, the page does not advance.
        final boolean[] advanced = {false};
        dispatch(new CallbackInvoker<JourneyListView>() {
            @Override
            public void invoke(JourneyListView callback) {
                callback.onLoaded((JourneyListResponse) reply);
                if (!advanced[0]) {
                    advanced[0] = true;
                    pageIndex++;
                }
            }
        });
    }

    public boolean isFirstPage() {
        return this.pageIndex == 1;
    }

    public void resetPage() {
        this.pageIndex = 1;
    }
}
