/*
 * Displays the signed-in guide's comments for one query filter as a paged list, fetched through a
 * CommentPresenter. loadIfNeeded or refresh clears the adapter, resets paging and requests the
 * first page. The presenter then calls back here: onResponse shows the loading view,
 * onCommentListLoaded appends a page and marks the view loaded, and onError shows the error view.
 * Scrolling to the end of the list requests the next page. The EmptyStateProvider passed in
 * chooses the filter and the tip shown when nothing comes back.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.CommentManagerListAdapter;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.callback.CommentCallback;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.request.CommentPresenter;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Comment;
import com.obririx.api.business.protobuf.CommentListQueryState;
import com.obririx.api.business.protobuf.CommentListResponse;
import com.obririx.api.business.protobuf.CommentResponse;
import com.obririx.api.business.protobuf.CommentType;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own presenter listener and as the list's pull/scroll listener, so every load result
 * and scroll event is handled by the methods below.
 */
public class CommentListView extends RelativeLayout implements CommentCallback, PullToRefreshable {
    private MultiTypeAdapter adapter;
    private CommentPresenter presenter;
    /**
     * True only after a page has loaded successfully; refresh and onError set it back to false. It
     * decides whether loadIfNeeded fetches and whether onResponse shows the loading view.
     */
    private boolean hasLoaded = false;
    private TextView tipsView;
    private TXGetMoreListView listView;
    private ErrorView errorView;
    private LoadingView loadingView;
    /**
     * Chosen at construction and used for every request and for the empty tip, so one instance
     * always shows a single filter.
     */
    private EmptyStateProvider emptyState;

    /**
     * Pairs the server-side query filter with the tip text shown when that filter yields no
     * comments.
     */
    public static abstract class EmptyStateProvider {
        public abstract CommentListQueryState getQueryState();

        public abstract String getEmptyTip();
    }

    /**
     * Shared provider for the ALL filter, with its matching empty-list tip.
     */
    public static EmptyStateProvider allQueryState = new EmptyStateProvider() {
        @Override
        public CommentListQueryState getQueryState() {
            return CommentListQueryState.ALL;
        }

        @Override
        public String getEmptyTip() {
            return "您还没有需要管理的评价，游客评价完后会显示在这里";
        }
    };

    /**
     * Shared provider for the NOT_REPLY filter, with its matching empty-list tip.
     */
    public static EmptyStateProvider notReplyQueryState = new EmptyStateProvider() {
        @Override
        public CommentListQueryState getQueryState() {
            return CommentListQueryState.NOT_REPLY;
        }

        @Override
        public String getEmptyTip() {
            return "您没有新接收到的评价，游客评价完后会显示在这里";
        }
    };

    /**
     * Shared provider for the REPLYED filter, with its matching empty-list tip.
     */
    public static EmptyStateProvider repliedQueryState = new EmptyStateProvider() {
        @Override
        public CommentListQueryState getQueryState() {
            return CommentListQueryState.REPLYED;
        }

        @Override
        public String getEmptyTip() {
            return "您还没有已回复的评价，您回复游客评价完后会显示在这里";
        }
    };

    /**
     * Takes no AttributeSet, so this view is only built in code, with the provider fixed for its
     * lifetime.
     */
    public CommentListView(Context context,
                           EmptyStateProvider emptyState) {
        super(context);
        this.emptyState = emptyState;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.comment_list_view, this);
        listView = (TXGetMoreListView) view.findViewById(R.id.comment_manager_list_view);
        errorView = (ErrorView) view.findViewById(R.id.error_view);
        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        tipsView = (TextView) view.findViewById(R.id.tips_view);
        listView.setRefreshListener(this);
        adapter = new MultiTypeAdapter(getContext());
        listView.setAdapter(adapter);
        presenter = new CommentPresenter();
        // Registers as a listener already during construction; register() below adds it again
        // after an unregister.
        presenter.addListener(this);
    }

    /**
     * Fetches the first page only if no load has succeeded yet. Clearing the items and resetting
     * the page first makes the result replace the list instead of being added after old rows.
     */
    public void loadIfNeeded() {
        if (!hasLoaded) {
            adapter.clearItems();
            presenter.resetPage();
            presenter.loadCommentList(CommentType.C_GUIDER,
                    String.valueOf(UserSessionManager.getInstance().getUserId()),
                    emptyState.getQueryState());
        }
    }

    /**
     * Unlike loadIfNeeded it always fetches. Resetting hasLoaded makes the next onResponse show
     * the loading view again.
     */
    public void refresh() {
        hasLoaded = false;
        adapter.clearItems();
        presenter.resetPage();
        presenter.loadCommentList(CommentType.C_GUIDER,
                String.valueOf(UserSessionManager.getInstance().getUserId()),
                emptyState.getQueryState());
    }

    /**
     * Marks the view loaded, hides the loading view and appends the page. It then passes hasNext
     * to the list, which decides whether more pages can be requested.
     */
    @Override
    public void onCommentListLoaded(CommentListResponse response) {
        hasLoaded = true;
        loadingView.setVisibility(GONE);
        showComments(response.commentList);
        listView.onLoadFinished(response.hasNext.booleanValue());
    }

    /**
     * Re-attaches this view to presenter callbacks; meant to pair with unregister.
     */
    public void register() {
        presenter.addListener(this);
    }

    /**
     * Detaches this view so presenter results no longer update it.
     */
    public void unregister() {
        presenter.removeListener(this);
    }

    /**
     * Wraps each comment in its own CommentManagerListAdapter. Its image-click listener opens the
     * images of that same comment at the tapped position.
     */
    protected void showComments(List<Comment> comments) {
        List<BaseViewCreator> adapters = new ArrayList<>();
        for (final Comment comment : comments) {
            CommentManagerListAdapter adapter = new CommentManagerListAdapter(comment);
            adapter.setListener(new CommentManagerListAdapter.ImageClickListener() {
                @Override
                public void onImageClick(int position) {
                    UriRouter.showCommentImages(comment, position);
                }
            });
            adapters.add(adapter);
        }
        // The empty tip appears only when this page is empty and nothing is already shown. For
        // example, an empty second page with ten rows on screen keeps the list visible and appends
        // nothing.
        if (comments.size() == 0 && this.adapter.getCount() == 0) {
            tipsView.setText(emptyState.getEmptyTip());
            tipsView.setVisibility(VISIBLE);
            listView.setVisibility(GONE);
        } else {
            listView.setVisibility(VISIBLE);
            this.adapter.appendItems(adapters);
            this.adapter.notifyDataSetChanged();
            tipsView.setVisibility(GONE);
        }
    }

    /**
     * Intentionally empty: an empty result is handled by showComments through the adapter count.
     */
    @Override
    public void onNoComments() {

    }

    /**
     * Single-comment responses are not used by this list view.
     */
    @Override
    public void onCommentLoaded(CommentResponse response) {

    }


    /**
     * Runs for each response. The loading view appears only before the first successful load, so
     * paging loads don't show it again; any earlier error view is hidden.
     */
    @Override
    public void onResponse(Cmd cmd, Message msg) {
        if (!hasLoaded) {
            loadingView.setVisibility(VISIBLE);
        }
        errorView.setVisibility(GONE);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Clearing hasLoaded lets a later loadIfNeeded retry the request.
        hasLoaded = false;
        loadingView.setVisibility(GONE);
        ErrorInfo errorInfo = ErrorView.buildErrorInfo(errorCode, errorMsg);
        errorView.render(errorInfo);
        errorView.setVisibility(VISIBLE);
    }

    @Override
    public void onRefresh(TXScrollViewBase.ScrollState scrollState) {
        // Scrolled to the end: load the next page
        if (TXScrollViewBase.ScrollState.ScrollState_FromEnd == scrollState) {
            // Does not reset the page, so the presenter continues to the next page and
            // onCommentListLoaded appends it. Other scroll states are ignored.
            presenter.loadCommentList(CommentType.C_GUIDER,
                    String.valueOf(UserSessionManager.getInstance().getUserId()),
                    emptyState.getQueryState());
        }
    }
}
