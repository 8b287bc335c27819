/*
 * Requests the schedule list one page at a time through PagedRequestHandler. requestScheduleList
 * sends the current page index with a page size of 20 under Cmd.ScheduleList. Each reply, cast to
 * SchedulingListResponse, goes to SchedulingListView.onLoaded before the page advances.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.SchedulingListView;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.SchedulingListRequest;
import com.obririx.api.business.protobuf.SchedulingListResponse;
import com.squareup.wire.Message;

/**
 * 该类用于获取计划列表
 */
public class ScheduleListLoader extends PagedRequestHandler<SchedulingListView> {

    public void requestScheduleList() {
        SchedulingListRequest request = new SchedulingListRequest(getPageIndex(), getPageSize());
        send(Cmd.ScheduleList, request);
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        final SchedulingListResponse schedulingListResponse = (SchedulingListResponse)response;
        // A one-element array because the anonymous invoker can only change state it reaches
        // through an effectively final local; it limits nextPage to one call even when several
        // views are invoked. If invoke never runs, the page stays where it was.
        final boolean[] advanced = {false};
        dispatch(new WeakCallbackList.CallbackInvoker<SchedulingListView>() {
            @Override
            public void invoke(SchedulingListView schedulingListView) {
                schedulingListView.onLoaded(schedulingListResponse);
                // The page advances once per reply, after the first view has the result, so the
                // next request asks for the following page.
                if (!advanced[0]) {
                    advanced[0] = true;
                    nextPage();
                }
            }
        });
    }
}
