/*
 * Shows a paged list of map address search results for one destination and place type.
 * MapAddressSearchRequester runs the search, and callback is registered on it from construction
 * and on window attach, then removed on detach. The first page clears the old rows and stops the
 * refresh indicator, and each page appends its addresses. Each response's next-page token is
 * handed back to the requester, and an empty or missing token ends paging. setDestination changes
 * the destination and resets paging without loading, so new results appear only after the next
 * refresh or onShow.
 */
package com.android.pig.travel.view.custom;

import android.content.Context;
import android.text.TextUtils;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.PoiResultAdapter;
import com.android.pig.travel.callback.MapAddressListView;
import com.android.pig.travel.request.MapAddressSearchRequester;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.BaseRecyclerView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.MapAddressItem;
import com.obririx.api.business.protobuf.MapAddressListResponse;
import com.obririx.api.business.protobuf.PoiPlaceType;
import com.squareup.wire.Message;

public class PoiListView extends BaseRecyclerView{

    private PoiResultAdapter adapter;
    private MapAddressSearchRequester pageLoader = new MapAddressSearchRequester();
    private MapAddressListView callback = new MapAddressListView() {
        @Override
        public void onResponse(Cmd cmd, Message request) {

        }

        @Override
        public void onLoaded(MapAddressListResponse response) {
            hideError();
            // Old rows are cleared only when a first page arrives, so a new search replaces the
            // list while later pages add to it.
            if(pageLoader.isFirstPage()) {
                stopRefresh();
                adapter.clear();
            }

            // A null response shows the "no results" toast and turns off further loading. Rows
            // already cleared above stay empty.
            if(response == null){
                ToastUtil.showToastOnUi("没有找到相关结果");
                getLoadMoreContainer().loadMoreFinish(false, false);
                return;
            }

            // The token is stored before the next onLoadMore, so the following request can
            // continue from this page.
            pageLoader.setKeyword(response.nextPageToken);

            // Paging continues only for a non-empty token. A null or "" token disables loading
            // more.
            boolean hasNext = !TextUtils.isEmpty(response.nextPageToken);
            getLoadMoreContainer().loadMoreFinish(false, hasNext);
            adapter.addAll(response.addressList);
        }

        @Override
        public void onError(int errorCode, String msg) {
            hideError();
            // A failure on the first page stops refresh, disables load-more and shows the message.
            // On later pages only the load-more footer enters its error state, so the rows already
            // loaded stay visible.
            if(pageLoader.isFirstPage()){
                stopRefresh();
                getLoadMoreContainer().loadMoreFinish(false, false);
                ToastUtil.showToastOnUi(msg);
            }else{
                getLoadMoreContainer().loadMoreError();
            }
        }
    };

    private Destination destination;
    private PoiPlaceType placeType;

    public PoiListView(Context context, Destination destination, PoiPlaceType placeType) {
        super(context);
        // Registering here lets results arrive even before the view is attached to a window.
        onWindowAttached();
        this.destination = destination;
        this.placeType = placeType;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        adapter = new PoiResultAdapter(getContext());
        // This listener does nothing; setAdapterListener replaces it with the caller's.
        adapter.setListener(new PoiResultAdapter.PoiClickListener() {
            @Override
            public void onPoiClick(MapAddressItem address, int position) {

            }
        });
        return adapter;
    }

    @Override
    protected void onLoadMore() {
        // destination must be set and non-null here. Its id and the place type are sent with an
        // empty string as the first argument.
        pageLoader.searchAddresses("", destination.id, placeType);
    }

    @Override
    protected void onRefresh() {
        // Resetting first makes the request fetch the first page, so onLoaded clears the old rows.
        pageLoader.reset();
        onLoadMore();
    }

    @Override
    public void onShow() {
        if(pageLoader.isFirstPage()){
            autoRefresh();
        }
    }

    public void setAdapterListener(PoiResultAdapter.PoiClickListener listener){
        // Before createAdapter has run the adapter is null and the listener is ignored.
        if(adapter != null){
            adapter.setListener(listener);
        }
    }

    public void setDestination(Destination destination){
        this.destination = destination;
        // Paging is reset, but nothing is reloaded here.
        pageLoader.reset();
    }

    @Override
    protected void onWindowAttached() {
        pageLoader.addListener(callback);
    }

    @Override
    protected void onWindowDetached() {
        pageLoader.removeListener(callback);
    }
}
