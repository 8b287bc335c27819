/*
 * Base toolbar screen with a RecyclerView inside a LoadMoreRecyclerViewContainer. onInitView wraps
 * the subclass's BaseListAdapter in a LoadMoreAdapter, sets a LinearLayoutManager and an optional
 * divider, and forwards load-more events to onLoadMore. It also pairs the request manager with its
 * callback and, by default, loads the first page. A click listener set through
 * setLeftClickListener scrolls to the top. Subclasses call refreshAdapter after changing data, and
 * onDestroy undoes the manager pairing.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.BottomDividerDecoration;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreAdapter;
import com.colin.library.loadmore.LoadMoreContainer;
import com.colin.library.loadmore.LoadMoreRecyclerViewContainer;
import com.colin.library.loadmore.OnLoadMoreListener;

public abstract class BaseRecyclerActivity extends ToolbarActivity {

    /**
     * Wrapper set on the RecyclerView; it holds dataAdapter, and refreshAdapter notifies this one
     * rather than dataAdapter.
     */
    private LoadMoreAdapter adapter;

    protected RecyclerView recyclerView;

    private LoadMoreRecyclerViewContainer loadMoreContainer;

    /**
     * The subclass's own adapter; scrollToTop reads its item count rather than the wrapper's.
     */
    private BaseListAdapter dataAdapter;

    private BaseRequestListener manager;

    private CmdCallback listener;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        recyclerView = findViewById(R.id.base_list_recycler_view);
        loadMoreContainer = findViewById(R.id.base_list_load_more_container);

        // If createAdapter returns null, the wrapper, layout manager, decoration, scroll listener and
        // load-more are all skipped, and getAdapter stays null.
        dataAdapter = createAdapter();

        if (dataAdapter != null) {
            adapter = new LoadMoreAdapter(dataAdapter);
            recyclerView.setAdapter(adapter);
            // LinearLayoutManager(this) lays items out vertically, top to bottom.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
            if (itemDecoration != null) {
                recyclerView.addItemDecoration(itemDecoration);
            }

            if (isScrollListenerEnabled()) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Image loading resumes once scrolling settles, and pauses during drag or
                        // fling.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            ImageUtils.resumeImageRequests();
                        } else {
                            ImageUtils.pauseImageRequests();
                        }
                    }
                });
            }

            // Load-more is enabled only in this branch, so a screen without an adapter never fires
            // onLoadMore from scrolling.
            loadMoreContainer.enableLoadMore();

            //启动上啦加载支持
            loadMoreContainer.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                    BaseRecyclerActivity.this.onLoadMore();
                }
            });
        }

        // Here createManager supplies the request manager. The callback is attached only when both
        // are non-null and is removed in onDestroy.
        manager = createManager();
        listener = createListener();
        if (manager != null && listener != null) {
            manager.addListener(listener);
        }

        if (shouldLoadOnStart()) {
            // Issued after the callback is registered with the manager.
            onLoadMore();
        }

        // A click through setLeftClickListener jumps the list back to its first item.
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToTop();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recycler_list;
    }

    protected abstract BaseListAdapter createAdapter();

    protected abstract void onLoadMore();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (manager != null && listener != null) {
            manager.removeListener(listener);
        }
    }

    protected abstract BaseRequestListener createManager();

    /**
     * Notifies the LoadMoreAdapter wrapper. Does nothing when createAdapter returned null.
     */
    protected void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the wrapper, not the BaseListAdapter from createAdapter.
     */
    public LoadMoreAdapter getAdapter() {
        return adapter;
    }

    /**
     * Exposed so subclasses can drive the container, which is found by id even when no adapter was
     * made.
     */
    public LoadMoreContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Off by default; subclasses return true to tie image loading to scroll state.
     */
    protected boolean isScrollListenerEnabled() {
        return false;
    }

    /**
     * 是否在初始化时调用onLoadMore()
     */
    public boolean shouldLoadOnStart() {
        return true;
    }


    /**
     * 列表分割线, 返回null时不添加
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new BottomDividerDecoration();
    }

    protected abstract CmdCallback createListener();


    protected void scrollToTop() {
        // Skips the scroll when there is no adapter or it is empty: with 0 items nothing happens,
        // with 5 items the list moves to position 0.
        if (dataAdapter != null && dataAdapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }
}
