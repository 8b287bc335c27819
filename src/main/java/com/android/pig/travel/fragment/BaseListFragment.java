/*
 * Template for list screens: onCreate builds a data source and an observer from subclass hooks and
 * connects them, onCreateView inflates a fixed layout, and onViewCreated finds the recycler,
 * load-more container, loading and error views. The subclass adapter is wrapped in a load-more
 * adapter, and reaching the end of the list calls the abstract onLoadMore. The loading and error
 * views are handed to BaseFragment, so its show and hide methods work once the view exists.
 */
package com.android.pig.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.BottomDividerDecoration;
import com.android.pig.travel.callback.CommentCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.view.ErrorView;
import com.android.pig.travel.view.LoadingView;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreRecyclerViewContainer;

public abstract class BaseListFragment extends BaseFragment implements CommentCallback {


    private RecyclerView recyclerView;
    private LoadMoreRecyclerViewContainer loadMoreContainer;
    private com.colin.library.loadmore.LoadMoreAdapter loadMoreAdapter;
    private BaseListAdapter adapter;
    private BaseRequestListener dataSource;
    private CmdCallback observer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the hooks can use context and activity. The observer is
        // attached only when both hooks return non-null, and this class never detaches it.
        dataSource = createDataSource();
        observer = createObserver();
        if (dataSource != null && observer != null) {
            dataSource.addListener(observer);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews reads getView(), which returns the view from onCreateView only once
        // onCreateView has returned, so it must run here and not earlier.
        initViews();
    }

    private void initViews() {
        View view = getView();
        recyclerView = (RecyclerView) view.findViewById(R.id.base_list_recycler_view);
        loadMoreContainer = (LoadMoreRecyclerViewContainer) view.findViewById(R.id.base_list_load_more_container);
        adapter = createAdapter();
        // With a null adapter the recycler gets no adapter and load-more is never wired, but the
        // loading and error views are still registered.
        if (adapter != null) {
            // The recycler sees the wrapper, not the subclass adapter.
            loadMoreAdapter = new com.colin.library.loadmore.LoadMoreAdapter(adapter);
            recyclerView.setAdapter(loadMoreAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new BottomDividerDecoration());
            loadMoreContainer.useDefaultFooter();
            // Forwards the container's load-more request to this fragment's abstract onLoadMore.
            loadMoreContainer.setLoadMoreHandler(new com.colin.library.loadmore.LoadMoreHandler() {
                @Override
                public void onLoadMore(com.colin.library.loadmore.LoadMoreContainer loadMoreContainer) {
                    BaseListFragment.this.onLoadMore();
                }
            });
        }
        // Before this point BaseFragment's show and hide calls reach null views and have no
        // effect.
        setLoadingView((LoadingView) view.findViewById(R.id.loading_view));
        setErrorView((ErrorView) view.findViewById(R.id.error_view));
    }

    protected abstract BaseListAdapter createAdapter();

    protected abstract void onLoadMore();

    protected abstract BaseRequestListener createDataSource();

    protected abstract CmdCallback createObserver();

}
