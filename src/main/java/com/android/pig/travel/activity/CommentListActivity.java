/*
 * Shows a paged list of comments for one target id and comment type, defaulting to C_ORDER_GUIDER.
 * The shared CommentPresenter singleton acts as both the request manager and the source of
 * CommentCallback results. The base recycler activity calls onLoadMore for each page, and each
 * loaded page is appended to the adapter. Because the presenter keeps its page count across
 * screens, it is reset both when this screen starts and when it is destroyed.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.CommentListAdapter;
import com.android.pig.travel.callback.CommentCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.request.CommentPresenter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Comment;
import com.obririx.api.business.protobuf.CommentListResponse;
import com.obririx.api.business.protobuf.CommentResponse;
import com.obririx.api.business.protobuf.CommentType;
import com.squareup.wire.Message;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentListActivity extends BaseRecyclerActivity implements CommentCallback {
    private CommentListAdapter commentAdapter;
    private String targetId;
    private int commentType;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        commentType = getIntExtraOr("comment_type", CommentType.C_ORDER_GUIDER.getValue());
        targetId = getStringExtra("comment_target");
        // Reset before super.onInitView so any load started during base setup begins from a fresh
        // page count.
        CommentPresenter.getInstance().resetPage();
        super.onInitView(savedInstanceState);
        setTitleRes(R.string.title_activity_comment_list);
    }

    @Override
    public void onCommentListLoaded(CommentListResponse comments) {
        showMainView();
        hideError();

        List<Comment> commentList = comments.commentList;
        boolean hasNext = comments.hasNext;

        // Tells the load-more footer whether this page was empty and whether another page exists.
        // Example: an empty page with hasNext false ends further loading.
        getLoadMoreContainer().loadMoreFinish(commentList.size() == 0, hasNext);
        commentAdapter.addAll(comments.commentList);
        refreshAdapter();
    }

    @Override
    public void onNoComments() {

    }

    @Override
    public void onCommentLoaded(CommentResponse comment) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommentPresenter.getInstance().resetPage();
    }

    @Override
    protected BaseListAdapter createAdapter() {
        commentAdapter = new CommentListAdapter(this);

        return commentAdapter;
    }

    @Override
    protected void onLoadMore() {
        CommentPresenter.getInstance().loadCommentList(CommentType.fromValue(commentType), targetId);
    }

    @Override
    protected BaseRequestListener createManager() {
        return CommentPresenter.getInstance();
    }

    @Override
    protected CmdCallback createListener() {
        return this;
    }

    @Override
    public void onResponse(Cmd cmd, Message data) {
        // Switches to the list view only for the first page. Later pages arrive while it is
        // already visible.
        if (CommentPresenter.getInstance().getPage() == 1) {
            showMainView();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // If items are already listed, only the footer shows the error and the list stays. With
        // nothing loaded, a full-screen data error replaces it.
        if (commentAdapter.getItemCount() > 0) {
            getLoadMoreContainer().loadMoreError();
        } else {
            showError(ErrorInfo.getDataError);
        }
    }

    /**
     * Reloads the same type and target whenever a SearchEvent is posted. It runs on an EventBus
     * background thread rather than the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void retry(SearchEvent searchEvent) {
        CommentPresenter.getInstance().loadCommentList(CommentType.fromValue(commentType), targetId);
    }
}
