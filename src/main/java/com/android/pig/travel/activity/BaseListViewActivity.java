/*
 * Base toolbar screen with a ListView inside a LoadMoreListViewContainer. onInitView finds both
 * views, installs the subclass's adapter and routes the container's load-more events to
 * onLoadMore. It also pairs the subclass's request manager with its callback and, by default,
 * requests the first page. The manager–callback pair is unregistered in onDestroy, and
 * refreshAdapter redraws the list after data changes.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreContainer;
import com.colin.library.loadmore.LoadMoreListViewContainer;
import com.colin.library.loadmore.OnLoadMoreListener;

/**
 * ListView
 * 拓展 上啦加载
 */
public abstract class BaseListViewActivity extends ToolbarActivity {

    private ListView listView;
    private LoadMoreListViewContainer loadMoreContainer;

    private BaseAdapter adapter;

    private BaseRequestListener manager;

    private CmdCallback listener;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        listView = findViewById(R.id.base_list_view);
        loadMoreContainer = findViewById(R.id.base_list_load_more_container);
        adapter = createAdapter();
        // With a null adapter the list stays empty and neither the scroll listener nor load-more
        // is set up, so only the manager pairing and the start load below still run.
        if (adapter != null) {
            listView.setAdapter(adapter);
            //加入滚动支持
            if (isScrollEventEnabled()) {
                loadMoreContainer.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView absListView, int i) {
                        // State 0 is idle, so image loading resumes when scrolling stops and
                        // pauses while it moves.
                        if (i == 0) {
                            ImageUtils.resumeImageRequests();
                        } else {
                            ImageUtils.pauseImageRequests();
                        }
                    }

                    @Override
                    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

                    }
                });
            }

            //开启上啦加载
            loadMoreContainer.enableLoadMore();
            // Each load-more event from the container is forwarded to the subclass's onLoadMore,
            // the same method used for the first load.
            loadMoreContainer.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                    BaseListViewActivity.this.onLoadMore();
                }
            });
        }

        manager = createManager();
        listener = createListener();
        // Registration needs both objects, and onDestroy checks the same condition, so a pair is
        // removed only if it was added.
        if (manager != null && listener != null) {
            manager.addListener(listener);
        }

        //是否加载数据
        if (shouldLoadOnStart()) {
            // Runs after the listener is registered, so the start load takes the same path as
            // later pages.
            onLoadMore();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recycler_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (manager != null && listener != null) {
            manager.removeListener(listener);
        }
    }

    protected void refreshAdapter() {
        // Does nothing when createAdapter returned null.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public LoadMoreListViewContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Off by default; returning true pauses image requests while the list scrolls.
     */
    protected boolean isScrollEventEnabled() {
        return false;
    }

    protected boolean shouldLoadOnStart() {
        return true;
    }

    protected abstract BaseAdapter createAdapter();

    protected abstract void onLoadMore();

    protected abstract BaseRequestListener createManager();

    protected abstract CmdCallback createListener();
}
