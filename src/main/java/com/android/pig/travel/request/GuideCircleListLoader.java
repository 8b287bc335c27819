/*
 * Pages through two lists, guide circles and new journeys, ten items per request, and forwards
 * each list reply to the views. One pageIndex is shared by every load method and by both commands:
 * onReply advances it after each list response, and the refresh methods reset it to 1 before
 * sending. The two refreshing flags let views tell a refresh reply from a next-page one. Each flag
 * is set by its refresh method and cleared by the matching load calls, never by onReply.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.CircleInfoListView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.CircleInfoListRequest;
import com.obririx.api.business.protobuf.CircleInfoListResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public class GuideCircleListLoader extends BaseRequestListener<CircleInfoListView> {

    /**
     * Page sent by the next request. It starts at 1, the load methods never change it, and only a
     * refresh puts it back to 1.
     */
    private int pageIndex = 1;
    private boolean guideCircleRefreshing = false;
    private boolean newJourneyRefreshing = false;

    /**
     * Differs from loadGuideCircleList only in sending the given id where that method sends 0L.
     */
    public void loadCircleListById(long id) {
        guideCircleRefreshing = false;
        Message request = new CircleInfoListRequest(id, pageIndex, 10);
        send(Cmd.GuideCircleList, request);
    }

    public void loadGuideCircleList() {
        guideCircleRefreshing = false;
        Message request = new CircleInfoListRequest(0L, pageIndex, 10);
        send(Cmd.GuideCircleList, request);
    }

    public void loadNewJourneyList() {
        newJourneyRefreshing = false;
        Message request = new CircleInfoListRequest(0L, pageIndex, 10);
        send(Cmd.NewJourneyList, request);
    }

    @Override
    public void onReply(final int errorCode, String errorText, Message request, Message response) {
        if (response != null) {
            if (response instanceof CircleInfoListResponse) {
                // Advanced before dispatch, so a view calling getPageIndex in onLoaded sees the
                // next page to ask for. For example, after the page 1 reply it reads 2. Null or
                // other-typed replies leave it unchanged.
                pageIndex++;

                final CircleInfoListResponse listResponse = (CircleInfoListResponse) response;
                dispatch(new WeakCallbackList.CallbackInvoker<CircleInfoListView>() {

                    @Override
                    public void invoke(CircleInfoListView callback) {
                        callback.onLoaded(listResponse);
                    }
                });
            }
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void refreshGuideCircleList() {
        pageIndex = 1;
        guideCircleRefreshing = true;
        Message request = new CircleInfoListRequest(0L, pageIndex, 10);
        send(Cmd.GuideCircleList, request);
    }

    public boolean isGuideCircleRefreshing() {
        return guideCircleRefreshing;
    }

    public void refreshNewJourneyList() {
        pageIndex = 1;
        newJourneyRefreshing = true;
        Message request = new CircleInfoListRequest(0L, pageIndex, 10);
        send(Cmd.NewJourneyList, request);
    }

    public boolean isNewJourneyRefreshing() {
        return newJourneyRefreshing;
    }
}
