/*
 * Provides an abstract paged list with pull-to-refresh, made of a RecyclerView inside a load-more
 * container and a pull-to-refresh frame, with loading, error and loading-dialog overlays. The
 * constructor calls initViews, which calls the overridable getLayoutId, createAdapter and
 * shouldAddItemDecoration. These overrides therefore run before any subclass field initializers.
 * The subclass adapter is wrapped in a LoadMoreAdapter. Reaching the end of the list calls
 * onLoadMore, and pulling down at the top calls onRefresh. The subclass must call stopRefresh when
 * its refresh work ends.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.BottomSpaceDecoration;
import com.android.pig.travel.module.ErrorInfo;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreAdapter;
import com.colin.library.loadmore.LoadMoreContainer;
import com.colin.library.loadmore.LoadMoreHandler;
import com.colin.library.loadmore.LoadMoreRecyclerViewContainer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 封装RV的分页和下拉刷新的view
 */
public abstract class BaseRecyclerView extends FrameLayout {
    private RecyclerView recyclerView;

    private LoadMoreRecyclerViewContainer loadMoreContainer;

    private LoadMoreAdapter loadMoreAdapter;

    private BaseListAdapter adapter;

    private LoadingView loadingView;

    private ErrorView errorView;

    private LoadingDialogView loadingDialogView;

    private PtrFrameLayout ptrLayout;

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews runs inside the constructor, so subclass overrides that it calls cannot rely
        // on the subclass's own fields.
        initViews();
    }

    /**
     * A replacement layout must contain every id that initViews looks up; the pull-to-refresh,
     * error, loading and dialog views are used without null checks.
     */
    protected int getLayoutId() {
        return R.layout.layout_base_recycler_view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onWindowAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onWindowDetached();
    }

    /**
     * Hooks that are empty by default; subclasses override them to start or stop work as the view
     * is attached to or detached from a window.
     */
    protected void onWindowAttached() {
    }

    protected void onWindowDetached() {
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // The layout is inflated into this view, so the returned view is this FrameLayout itself.
        View view = inflate(getContext(), getLayoutId(), this);
        recyclerView = (RecyclerView) view.findViewById(R.id.base_list_recycler_view);
        loadMoreContainer = (LoadMoreRecyclerViewContainer) view.findViewById(R.id.base_list_load_more_container);
        adapter = createAdapter();
        // When createAdapter returns null, no adapter, layout manager, footer or load-more handler
        // is set, and loadMoreAdapter stays null.
        if (adapter != null) {
            loadMoreAdapter = new LoadMoreAdapter(adapter);
            recyclerView.setAdapter(loadMoreAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            if (shouldAddItemDecoration()) {
                recyclerView.addItemDecoration(new BottomSpaceDecoration());
            }
            loadMoreContainer.useDefaultFooter();
            loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
                @Override
                public void onLoadMore(LoadMoreContainer loadMoreUIHandler) {
                    BaseRecyclerView.this.onLoadMore();
                }
            });
        }
        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        errorView = (ErrorView) view.findViewById(R.id.error_view);
        loadingDialogView = (LoadingDialogView) findViewById(R.id.loading_dialog_view);
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        ptrLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Direction -1 asks whether the list can scroll up, so refresh is allowed only
                // when the list is already at its top.
                return !ViewCompat.canScrollVertically(recyclerView, -1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                BaseRecyclerView.this.onRefresh();
            }
        });
    }

    /**
     * Notifies the wrapper that the RecyclerView actually holds; this does nothing when there is
     * no adapter.
     */
    protected void refreshAdapter() {
        if (loadMoreAdapter != null) {
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    protected LoadMoreRecyclerViewContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    protected void showError(ErrorInfo errorInfo) {
        errorView.render(errorInfo);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the ErrorInfo from a drawable and a message, then shows it the same way as showError.
     */
    protected void showErrorPage(int drawableResId, String errorMsg) {
        ErrorInfo errorInfo = NormalErrorPage.buildErrorInfo(drawableResId, errorMsg);
        errorView.render(errorInfo);
        errorView.setVisibility(View.VISIBLE);
    }

    protected void hideError() {
        // isShown is true only when this view and all its ancestors are visible, so inside a
        // hidden parent the visibility is left as it is.
        if (errorView.isShown()) {
            errorView.setVisibility(GONE);
        }
    }

    protected void hideLoading() {
        if (loadingView.isShown()) {
            loadingView.setVisibility(GONE);
        }
    }

    protected void showLoadingDialog() {
        if (!loadingDialogView.isShown()) {
            loadingDialogView.setVisibility(VISIBLE);
        }
    }

    protected void showLoadingDialogWithMessage(String message) {
        // The message is set only when the dialog is not already showing; a call made while it is
        // visible keeps the old text.
        if (!loadingDialogView.isShown()) {
            loadingDialogView.setMessage(message);
            loadingDialogView.setVisibility(VISIBLE);
        }
    }

    protected void hideLoadingDialog() {
        if (loadingDialogView.isShown()) {
            loadingDialogView.setVisibility(GONE);
        }
    }

    protected LoadMoreAdapter getLoadMoreAdapter() {
        return loadMoreAdapter;
    }

    /**
     * May return null, which disables the list wiring in initViews.
     */
    protected abstract BaseListAdapter createAdapter();

    protected abstract void onLoadMore();

    protected abstract void onRefresh();

    public void onShow() {
    }

    public void onHide() {
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected boolean shouldAddItemDecoration() {
        return true;
    }

    /**
     * Ends the refresh animation that onRefresh triggered; the subclass calls this when its data
     * has arrived.
     */
    public void stopRefresh() {
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
    }

    /**
     * Starts a refresh from code, which reaches onRefresh through the refresh handler just as a
     * pull does.
     */
    public void autoRefresh() {
        if (ptrLayout != null) {
            ptrLayout.autoRefresh();
        }
    }

    public void onDataReady() {

    }
}
