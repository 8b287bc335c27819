/*
 * Shows a paged list of circle posts for one guide, whose number comes from the "guide_no" intent
 * extra. The list loader fetches pages, and its callback appends each page to the adapter and
 * tells the load-more container whether more pages exist. Tapping like saves the row and the
 * target state, then sends the request through the like service; only on completion is that row
 * rewritten with the flipped flag and adjusted count. A main-thread CircleUpdateEvent raises the
 * comment count of the row at the event's position, and both kinds of update swap the item in
 * place and redraw the list.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.GuideCircleAdapter;
import com.android.pig.travel.callback.CircleInfoListView;
import com.android.pig.travel.callback.CompleteCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.monitor.event.CircleUpdateEvent;
import com.android.pig.travel.request.CommentLikeService;
import com.android.pig.travel.request.GuideCircleListLoader;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.CircleInfoItem;
import com.obririx.api.business.protobuf.CircleInfoListResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Link;
import com.squareup.wire.Message;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 达人圈列表页面
 */
public class GuideDetailCircleActivity extends BaseRecyclerActivity {

    /**
     * Defaults to 0 when the extra is absent; onLoadMore requests nothing unless it is positive.
     */
    private long guideNo;
    private GuideCircleAdapter adapter;
    private GuideCircleListLoader circleListPresenter = new GuideCircleListLoader();
    private CommentLikeService likePresenter = new CommentLikeService();

    /**
     * Row index and target like state saved at click time and read back when the like request
     * completes; a second click before completion overwrites both.
     */
    private int clickedPosition;
    private boolean pendingLikeState;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Read before super.onInitView so the id is set before any base-class setup runs.
        guideNo = getLongExtraOr("guide_no", 0);
        super.onInitView(savedInstanceState);
        setTitleRes(R.string.guide_circle);
        // Registered here and removed in onDestroy, tying the like listener to the activity's
        // lifetime.
        likePresenter.addListener(likeCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        likePresenter.removeListener(likeCallback);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        adapter = new GuideCircleAdapter(this);
        // 不可点击
        adapter.setClickable(false);
        adapter.setListener(itemListener);
        return adapter;
    }

    @Override
    protected void onLoadMore() {
        // A non-positive id, such as the 0 default from a missing extra, skips loading entirely.
        if (guideNo > 0) {
            circleListPresenter.loadCircleListById(guideNo);
        }
    }

    @Override
    protected BaseRequestListener createManager() {
        return circleListPresenter;
    }

    @Override
    protected CmdCallback createListener() {
        return circleListCallback;
    }

    private CircleInfoListView circleListCallback = new CircleInfoListView() {
        @Override
        public void onLoaded(CircleInfoListResponse response) {
            showMainView();
            hideError();
            if (response != null) {
                boolean hasNextPage = response.hasNext;
                // The empty flag and hasNext together let the load-more container decide whether
                // paging should stop.
                boolean emptyList = ListUtils.isEmpty(response.circleInfoItems);
                adapter.addAll(response.circleInfoItems);
                getLoadMoreContainer().loadMoreFinish(emptyList, hasNextPage);
                refreshAdapter();
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message response) {
            // Page index 1 is the first page, so the full loading view appears only on the initial
            // load, not during load-more.
            if (circleListPresenter.getPageIndex() == 1) {
                showLoadingView();
            }
        }

        @Override
        public void onError(int status, String msg) {
            showMainView();
            // A first-page failure replaces the screen with an error view; a later-page failure
            // only marks the load-more footer as failed, keeping the rows already loaded.
            if (circleListPresenter.getPageIndex() == 1) {
                showNormalError(status, msg);
            } else {
                getLoadMoreContainer().loadMoreError();
            }
        }
    };

    private GuideCircleAdapter.Listener itemListener = new GuideCircleAdapter.Listener() {
        @Override
        public void onCommentClick(CircleInfoItem item, int pos) {
            Navigator.openCircleComment(GuideDetailCircleActivity.this, item.id, pos, "guide_detail");
            EventTracker.trackDiscoverItemClick(GuideDetailCircleActivity.this, "达人圈页", String.valueOf(pos), String.valueOf(item.id), "评论");
        }

        @Override
        public void onLikeClick(CircleInfoItem item, int pos) {
            clickedPosition = pos;
            // The request asks for the opposite of the row's current state, e.g. a row with isLike
            // true sends false.
            pendingLikeState = !item.isLike;
            likePresenter.thumbUpComment(item.id, !item.isLike);
            EventTracker.trackDiscoverItemClick(GuideDetailCircleActivity.this, "达人圈页", String.valueOf(pos), String.valueOf(item.id), "点赞");
        }

        @Override
        public void onAvatarClick(CircleInfoItem item, int pos) {
            EventTracker.trackDiscoverItemClick(GuideDetailCircleActivity.this, "达人圈页", String.valueOf(pos), String.valueOf(item.id), String.valueOf(item.user.id));
        }

        @Override
        public void onLinkClick(CircleInfoItem item, Link link, int pos) {
            EventTracker.trackUriItemClick(GuideDetailCircleActivity.this, "达人圈页", String.valueOf(pos), String.valueOf(item.id), link.actionUlr);
        }

        @Override
        public void onItemClick(CircleInfoItem item, int pos) {
            EventTracker.trackDiscoverItemClick(GuideDetailCircleActivity.this, "达人圈页", String.valueOf(pos), String.valueOf(item.id), item.actionUrl);
        }
    };

    private CompleteCallback likeCallback = new CompleteCallback() {
        @Override
        public void onResponse(Cmd cmd, Message response) {

        }

        @Override
        public void onComplete() {
            // Applies the state saved at click time rather than anything from the server response,
            // whose body is ignored.
            updateLikeState(clickedPosition, pendingLikeState);
        }

        @Override
        public void onError(int status, String msg) {
            ToastUtil.showToast(GuideDetailCircleActivity.this, msg);
        }
    };

    private void updateLikeState(int clickedPosition, boolean newStatus) {
        List<CircleInfoItem> items = adapter.getItems();
        // Drops the update when the saved index no longer fits the current item list.
        if (clickedPosition < 0 || clickedPosition >= items.size()) {
            return;
        }
        CircleInfoItem clickedItem = items.get(clickedPosition);
        CircleInfoItem.Builder builder = clickedItem.newBuilder();
        // If the row already shows the target state, nothing changes, so the count is never
        // adjusted twice; e.g. isLike false, likeCount 5 and newStatus true give isLike true,
        // likeCount 6.
        if (newStatus != clickedItem.isLike) {
            builder.isLike(newStatus);
            if (newStatus) {
                builder.likeCount(clickedItem.likeCount + 1);
            } else {
                builder.likeCount(clickedItem.likeCount - 1);
            }
            CircleInfoItem item = builder.build();
            // Wire messages are immutable, so the rebuilt copy replaces the old item at the same
            // index before the list is redrawn.
            adapter.getItems().remove(clickedPosition);
            adapter.getItems().add(clickedPosition, item);
            adapter.notifyDataSetChanged();
        }
    }

    //通过EventBus实现动态修改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateData(CircleUpdateEvent event){
        List<CircleInfoItem> items = adapter.getItems();
        int clickedPosition = event.getPosition();
        // Positions outside the adapter's current items are ignored.
        if (clickedPosition < 0 || clickedPosition >= items.size()) {
            return;
        }
        CircleInfoItem clickedItem = items.get(clickedPosition);
        CircleInfoItem.Builder builder = clickedItem.newBuilder();
        // A null commentCount counts as 0, so it becomes 1; otherwise the count rises by one, e.g.
        // 3 becomes 4.
        builder.commentCount((clickedItem.commentCount != null ? clickedItem.commentCount : 0) + 1);
        CircleInfoItem item = builder.build();
        adapter.getItems().remove(clickedPosition);
        adapter.getItems().add(clickedPosition, item);
        adapter.notifyDataSetChanged();
    }
}
