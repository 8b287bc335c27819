/*
 * Shows a paged list of circle posts, with an optional header for publishing a new post, on top of
 * BaseRecyclerView. onRefresh and onLoadMore ask GuideCircleListLoader for pages, and listCallback
 * applies the results: it replaces the items on refresh and appends them otherwise. Like taps go
 * through CommentLikeService. The target row and the new state are kept in pendingPosition and
 * pendingLike, and actionCallback's onComplete applies them to the list. Both callbacks are added
 * in onWindowAttached and removed in onWindowDetached, while event bus registration follows the
 * attach and detach of the window. Bus events bump comment counts, insert new posts, and show or
 * remove the publish header.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.GuideCircleAdapter;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.callback.CircleInfoListView;
import com.android.pig.travel.callback.CompleteCallback;
import com.android.pig.travel.request.CommentLikeService;
import com.android.pig.travel.request.GuideCircleListLoader;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.monitor.event.GuideCircleEvent;
import com.android.pig.travel.monitor.event.LoadStateEvent;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Logger;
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

public class GuideCircleView extends BaseRecyclerView {

    private static final String TAG = "GuideCircleView";
    private GuideCircleAdapter adapter;
    /**
     * Its page index drives both onShow, which auto-refreshes only on page 1, and listCallback's
     * error branch.
     */
    private GuideCircleListLoader presenter = new GuideCircleListLoader();

    private CommentLikeService likePresenter = new CommentLikeService();
    /**
     * Shared by onLikeClick and actionCallback, and only one like is tracked at a time: a second
     * tap before the first completes overwrites both values.
     */
    private int pendingPosition;
    private boolean pendingLike;
    private long circleId;

    /**
     * adapter is assigned only in createAdapter, so that must have run inside super(context) for
     * this line to work.
     */
    public GuideCircleView(Context context, long circleId_) {
        super(context);
        this.circleId = circleId_;
        this.adapter.setListener(itemClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_circle_list_view;
    }

    private CompleteCallback actionCallback = new CompleteCallback() {
        @Override
        public void onResponse(Cmd cmd, Message r) {

        }

        @Override
        public void onError(int returnCode, String errorInfo) {
            ToastUtil.showToast(GuideCircleView.this.getContext(), errorInfo);
        }

        @Override
        public void onComplete() {
            // The stored row and state are applied only once the like request reports completion.
            updateLike(pendingPosition, pendingLike);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshPublishGuide();
        // Paired with unregister on detach, so the bus never keeps a detached view alive. The
        // publish header is re-evaluated on every attach.
        EventPublisher.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventPublisher.getInstance().unregister(this);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // Kept in a field as well as returned, so this view can reach the item list directly.
        adapter = new GuideCircleAdapter(getContext());
        return adapter;
    }

    @Override
    public void onLoadMore() {
        presenter.loadGuideCircleList();
    }

    @Override
    protected void onRefresh() {
        presenter.refreshGuideCircleList();
    }

    @Override
    protected void onWindowAttached() {
        Logger.debug(TAG, "registerCallback");
        presenter.addListener(listCallback);
        likePresenter.addListener(actionCallback);
    }

    @Override
    protected void onWindowDetached() {
        Logger.debug(TAG, "unregisterCallback");
        presenter.removeListener(listCallback);
        likePresenter.removeListener(actionCallback);
    }

    @Override
    public void onShow() {
        // Auto-refreshes only while the loader's page index is 1; any other index leaves the
        // current list as it is.
        if (presenter.getPageIndex() == 1) {
            autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateData(GuideCircleEvent event) {
        Logger.debug(TAG, "onEventUpdateData");
        List<CircleInfoItem> itemList = adapter.getItems();
        int position = event.getPosition();

        // The event's position is bounds-checked, and an out-of-range position is ignored.
        if (position >= 0 && position < itemList.size()) {
            CircleInfoItem oldIt = itemList.get(position);
            // Wire messages are immutable, so a copy with commentCount plus one is built instead;
            // for example, 4 becomes 5.
            CircleInfoItem newItem = oldIt.newBuilder()
                    .commentCount(oldIt.commentCount + 1)
                    .build();
            // Removing and then inserting at the same index keeps the row in place while swapping
            // in the new item.
            adapter.getItems().remove(position);
            adapter.getItems().add(position, newItem);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retry(SearchEvent event) {
        // Re-runs onShow, so a SearchEvent only refreshes the list while on page 1.
        this.onShow();
    }

    private CircleInfoListView listCallback = new CircleInfoListView() {
        @Override
        public void onResponse(Cmd cmd, Message response) {

        }

        @Override
        public void onError(int returnCode, String errorInfo) {
            Logger.debug(TAG, "onRequestFailed returnCode=" + returnCode);
            hideLoading();

            // Past page 1 the failure came from a load-more, so only the footer shows an error.
            // Otherwise the refresh is stopped and the message is shown in a toast.
            if (presenter.getPageIndex() > 1) {
                getLoadMoreContainer().loadMoreError();
            } else {
                stopRefresh();
                ToastUtil.showToastOnUi(errorInfo);
            }
        }

        @Override
        public void onLoaded(CircleInfoListResponse response) {
            Logger.debug(TAG, "onResponse");

            hideLoading();
            hideError();

            boolean hasNext = response.hasNext;
            // Passes whether this page was empty and whether more pages exist, so the footer knows
            // whether to keep paging.
            getLoadMoreContainer().loadMoreFinish(ListUtils.isEmpty(response.circleInfoItems),
                    hasNext);

            // An empty refresh result keeps the old items instead of clearing them, while
            // load-more results are appended as given.
            if (presenter.isGuideCircleRefreshing()) {
                stopRefresh();
                if (!ListUtils.isEmpty(response.circleInfoItems)) {
                    adapter.replaceAll(response.circleInfoItems);
                }
            } else {
                adapter.addAll(response.circleInfoItems);
            }
            refreshAdapter();
        }
    };

    private void showPublishGuide() {
        // The null check stops repeated attaches or login events from adding a second header.
        if (getLoadMoreAdapter().getHeaderView() == null) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout
                    .layout_publish_guide_circle, getRecyclerView(), false);
            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps do nothing unless isAllVerified is true. If DataCache reports a first
                    // post, the tap opens the circle rules; otherwise it goes straight to
                    // openPostCircle.
                    if (CommonUtils.isAllVerified()) {
                        EventTracker.trackPublishGuideCircleClick(GuideCircleView.this.getContext());
                        if (DataCache.isFirstPostCircle()) {
                            Navigator.openCircleRule(BaseActivity.getCurrentActivity(), circleId);
                        } else {
                            Navigator.openPostCircle(getContext(), circleId);
                        }
                    }
                }
            });
            getLoadMoreAdapter().addHeaderView(rootView);
        }
    }

    /**
     * Removes the publish header if one is present; refreshPublishGuide calls this for logged-out
     * users.
     */
    public void initViews() {
        if (getLoadMoreAdapter().getHeaderView() != null) {
            getLoadMoreAdapter().removeHeaderView();
        }
    }
    private void updateLike(int position, boolean like) {
        List<CircleInfoItem> itemList = adapter.getItems();
        if (position >= 0 && position < itemList.size()) {
            CircleInfoItem oldItem = itemList.get(position);
            CircleInfoItem.Builder newItemBuilder = oldItem.newBuilder();
            // The item changes only when the state really changes: liking adds one and unliking
            // subtracts one, so likeCount 7 with like true becomes 8. Repeating the current state
            // leaves the list untouched.
            if (like != oldItem.isLike) {
                newItemBuilder.isLike(like);
                if (like) {
                    newItemBuilder.likeCount(oldItem.likeCount + 1);
                } else {
                    newItemBuilder.likeCount(oldItem.likeCount - 1);
                }
                CircleInfoItem newItem = newItemBuilder.build();
                adapter.getItems().remove(position);
                adapter.getItems().add(position, newItem);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCircleItem(CircleInfoItem addItem) {
        Logger.debug(TAG, "onEventUpdateData");
        if (addItem != null) {
            // Inserting at index 0 shifts every row down by one, including any pendingPosition
            // still waiting for its like result.
            adapter.getItems().add(0, addItem);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoadStateEvent event) {
        // circleId is overwritten from the event's getTime value on every event, before the header
        // decision.
        circleId = event.getTime();

        // A loading event adds the header when the user is verified and none exists yet; any other
        // event removes an existing header.
        if (event.isLoading()) {
            if (CommonUtils.isAllVerified() && getLoadMoreAdapter().getHeaderView() == null) {
                showPublishGuide();
            }
        } else {
            if (adapter != null && getLoadMoreAdapter().getHeaderView() != null) {
                getLoadMoreAdapter().removeHeaderView();
            }
        }

    }

    private void refreshPublishGuide() {
        // Logged-in verified users get the header, logged-in unverified users keep the current
        // header state, and logged-out users have it removed.
        if (UserSessionManager.getInstance().isLoggedIn()) {
            if (CommonUtils.isAllVerified()) {
                showPublishGuide();
            }
        } else {
            initViews();
        }
    }

    @Override
    public void onDataReady() {
        // Scrolls back to the top only when there is at least one item.
        if (adapter != null && adapter.getItemCount() > 0) {
            getRecyclerView().smoothScrollToPosition(0);
        }
    }

    private GuideCircleAdapter.Listener itemClickListener
            = new GuideCircleAdapter.Listener() {
        @Override
        public void onItemClick(CircleInfoItem item, int position) {
            // Opens the comments for this post with its list position and a guide_circle source
            // tag, then records the click.
            Navigator.openCircleComment(getContext(), item.id, position, "guide_circle");
            EventTracker.trackDiscoverItemClick(getContext(), "达人圈",
                    String.valueOf(position), String.valueOf(item.id),
                    "评论");
        }

        @Override
        public void onLikeClick(CircleInfoItem item, int position) {
            // Goes ahead only when requireLogin returns true. The requested state is the inverse
            // of the item's current isLike.
            if (Navigator.requireLogin()) {
                pendingPosition = position;
                pendingLike = !item.isLike;
                EventTracker.trackDiscoverItemClick(getContext(), "达人圈",
                        String.valueOf(position), String.valueOf(item.id),
                        "点赞");
                likePresenter.thumbUpComment(item.id, !item.isLike);
            }
        }

        @Override
        public void onAvatarClick(CircleInfoItem item, int position) {
            // Avatar taps are only recorded for tracking; no navigation happens here.
            EventTracker.trackDiscoverItemClick(getContext(), "达人圈",
                    String.valueOf(position), String.valueOf(item.id),
                    String.valueOf(item.user.id));
        }

        @Override
        public void onLinkClick(CircleInfoItem item, Link link, int position) {
            EventTracker.trackUriItemClick(getContext(), "达人圈",
                    String.valueOf(position), String.valueOf(item.id),
                    link.actionUlr);
        }

        @Override
        public void onCommentClick(CircleInfoItem item , int position) {
            EventTracker.trackDiscoverItemClick(getContext(), "达人圈",
                    String.valueOf(position), String.valueOf(item.id),
                    item.actionUrl);
        }
    };
}
