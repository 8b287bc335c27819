/*
 * A recycler list of live video sections, loaded through LiveVideoPresenter and displayed by
 * LiveVideoSectionAdapter. Refresh and load-more issue the same full load, and each response
 * replaces every section and marks load-more as finished. The presenter callback is registered
 * while the view is attached to a window and removed on detach, so responses arriving after detach
 * do not reach it. onShow starts an automatic refresh until the first successful load, and a
 * SearchEvent re-runs that check on the main thread.
 */
package com.android.pig.travel.view;

import android.content.Context;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.LiveVideoSectionAdapter;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.request.LiveVideoPresenter;
import com.android.pig.travel.callback.LiveVideoListView2;
import com.android.pig.travel.util.ToastUtil;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.LiveVideoListResponse;
import com.squareup.wire.Message;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveVideoListView extends BaseRecyclerView {

    private LiveVideoSectionAdapter sectionAdapter;

    public LiveVideoListView(Context context) {
        super(context);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // Kept in a field so the request callback can fill the same adapter the base class
        // displays.
        sectionAdapter = new LiveVideoSectionAdapter(getContext());
        return sectionAdapter;
    }

    @Override
    public void onLoadMore() {
        // There is no paging, so load-more reloads the whole list.
        requestHelper.loadLiveVideo();
    }

    @Override
    protected void onRefresh() {
        requestHelper.loadLiveVideo();
    }

    @Override
    protected void onWindowAttached() {
        requestHelper.addListener(requestCallback);
    }

    @Override
    protected void onWindowDetached() {
        requestHelper.removeListener(requestCallback);
    }

    @Override
    public void onShow() {
        if (!loaded) {
            autoRefresh();
        }
    }

    /**
     * Set only on a successful load; onError leaves it false, so the next onShow refreshes again.
     */
    private boolean loaded = false;
    private LiveVideoPresenter requestHelper = new LiveVideoPresenter();
    private LiveVideoListView2 requestCallback = new LiveVideoListView2() {
        @Override
        public void onResponse(Cmd cmd, Message msg) {

        }

        @Override
        public void onLoaded(LiveVideoListResponse response) {
            loaded = true;
            hideLoading();
            hideError();
            stopRefresh();
            // replaceAll discards the sections shown before.
            sectionAdapter.replaceAll(response.sections);
            getLoadMoreContainer().loadMoreFinish(false, false);
        }

        @Override
        public void onError(int flag, String text) {
            // Stops the loading and refresh indicators and shows the error text as a toast,
            // leaving the current items in place.
            hideLoading();
            stopRefresh();
            ToastUtil.showToastOnUi(text);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retry(SearchEvent event){
        onShow();
    }

    @Override
    protected boolean shouldAddItemDecoration() {
        return false;
    }

    @Override
    public void onDataReady() {
        // Scrolls back to the top only when there is at least one item.
        if (sectionAdapter != null && sectionAdapter.getItemCount() > 0) {
            getRecyclerView().smoothScrollToPosition(0);
        }
    }

}
