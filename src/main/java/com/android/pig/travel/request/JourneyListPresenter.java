/*
 * Keeps a paging position and search settings for a journey list, and builds a JourneyListRequest
 * from them on each load. The setters only store values. changeDestination resets sort, keyword
 * and page, then loads at once. Each non-null reply goes to JourneyListWithInfoView with the page
 * number that was requested, then advances pageNo, so repeated loadNextPage calls walk pages 1, 2,
 * 3 until resetPage.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.JourneyListWithInfoView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.FilterCondition;
import com.obririx.api.business.protobuf.FilterItem;
import com.obririx.api.business.protobuf.JourneyListRequest;
import com.obririx.api.business.protobuf.JourneyListResponse;
import com.obririx.api.business.protobuf.Sort;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public final class JourneyListPresenter extends BaseRequestListener<JourneyListWithInfoView> {
    /**
     * The page to request next; it starts at 1 and grows by one per non-null reply.
     */
    private int pageNo = 1;
    /**
     * 是否加载完的标志
     */
    private boolean hasNext = true;
    private long destinationId = 0;
    private String keyword;
    private FilterCondition filter = null;
    private Sort sort = Sort.COMPREHENSIVE;
    private boolean flag = false;

    /**
     * Starts empty and setFilterItems ignores null, so every request carries a non-null list.
     */
    private List<FilterItem> filterItems = new ArrayList<>();

    public JourneyListPresenter() {
    }



    public void resetPage() {
        this.pageNo = 1;
    }

    public void loadJourneys(int cityID) {
        // Unlike loadNextPage, this sends cityID and leaves destinationId and keyword null. The
        // argument after pageNo is 1000 here rather than 10. It shares pageNo, so its reply also
        // advances the page.
        JourneyListRequest request = new JourneyListRequest(null, null, null, null,
                pageNo, 1000, cityID, filter, sort, flag, filterItems);
        send(Cmd.GetJourneteList, request);
    }

    public void loadNextPage() {
        JourneyListRequest request = new JourneyListRequest(null, null, destinationId, keyword,
                pageNo, 10, null, filter, sort, flag, filterItems);
        send(Cmd.GetJourneteList, request);
    }

    public void changeDestination(long destinationId) {
        this.destinationId = destinationId;
        // filter, flag and filterItems are kept across a destination change.
        this.sort = Sort.COMPREHENSIVE;
        this.keyword = "";
        resetPage();
        loadNextPage();
    }

    public void setDestinationId(long destinationId) {
        this.destinationId = destinationId;
    }

    public void setFilter(FilterCondition filter) {
        this.filter = filter;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void onReply(int cmd, String body, final Message request, final Message reply) {
        if (reply != null) {
            // Any non-null reply is cast to JourneyListResponse and its request to
            // JourneyListRequest without a type check.
            final JourneyListResponse response = (JourneyListResponse) reply;
            final JourneyListRequest sentRequest = (JourneyListRequest) request;
            hasNext = response.hasNext;
            dispatch(new WeakCallbackList.CallbackInvoker<JourneyListWithInfoView>() {
                @Override
                public void invoke(JourneyListWithInfoView baseView) {
                    baseView.onLoaded(sentRequest.pageNo, response.journeyList, response.hasNext, response.destinationInfo);
                }
            });
            // Runs after dispatch. For example, the view is handed sentRequest.pageNo 1, while
            // pageNo becomes 2 for the next call.
            pageNo++;
        }
    }

    public void setFilterItems(List<FilterItem> filterItems) {
        if (filterItems != null)
            this.filterItems = filterItems;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPageNo() {
        return this.pageNo;
    }
}
