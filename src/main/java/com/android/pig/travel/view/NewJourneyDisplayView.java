/*
 * Shows a paged recycler list of circle items that GuideCircleListLoader loads, with
 * pull-to-refresh and load-more. It also applies like toggles and comment-count increases to
 * single items in place. The loader and like-service listeners are added in onWindowAttached and
 * removed in onWindowDetached, and the EventPublisher subscription follows attach and detach. A
 * like click stores the target position and the wanted state in fields and sends the request. When
 * the request completes, likeCallback rewrites that item from those fields. Loaded pages replace
 * the list while the loader is refreshing and are appended otherwise.
 */
package com.android.pig.travel.view;

import android.content.Context;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.GuideCircleAdapter;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.monitor.event.CounterEvent;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.request.CommentLikeService;
import com.android.pig.travel.request.GuideCircleListLoader;
import com.android.pig.travel.callback.CircleInfoListView;
import com.android.pig.travel.callback.CompleteCallback;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.obririx.api.business.protobuf.CircleInfoItem;
import com.obririx.api.business.protobuf.CircleInfoListResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Link;
import com.squareup.wire.Message;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewJourneyDisplayView extends BaseRecyclerView {

    /**
     * The loader holds the paging state. Its refreshing flag decides whether a loaded page
     * replaces or appends, and its page index decides how errors are shown and whether onShow
     * refreshes.
     */
    private GuideCircleListLoader journeyPresenter = new GuideCircleListLoader();

    private GuideCircleAdapter journeyAdapter;

    private CommentLikeService likeController = new CommentLikeService();

    /**
     * pendingPosition and pendingLike are written by onLikeClick and read when likeCallback
     * completes. They hold only the most recent like request, and each click overwrites them.
     */
    private int pendingPosition;

    private boolean pendingLike;

    private CompleteCallback likeCallback = new CompleteCallback() {

        @Override
        public void onComplete() {
            // Applies the stored request. updateLikeState ignores it if the item already has that
            // state or the position is no longer in the list.
            updateLikeState(pendingPosition, pendingLike);
        }

        @Override
        public void onResponse(Cmd cmd, Message data) {

        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // On failure only a toast appears, and the item's like state and count stay unchanged.
            ToastUtil.showToast(getContext(), errorMsg);
        }
    };

    // adapter的点击事件监听
    private GuideCircleAdapter.Listener itemListener = new GuideCircleAdapter.Listener() {

        @Override
        public void onCommentClick(CircleInfoItem entity, int position) {
            Logger.debug("NewJourneyDisplayView", "onCommentClick");
            Navigator.openCircleComment(getContext(), entity.id, position, "new_journey");
            EventTracker.trackDiscoverItemClick(getContext(), "\u4e0a\u65b0\u73a9\u6cd5", String.valueOf(position),
                    String.valueOf(entity.id), "\u8bc4\u8bba");
        }

        @Override
        public void onLikeClick(CircleInfoItem entity, int position) {
            // When requireLogin returns false, nothing is stored, sent or tracked.
            if (Navigator.requireLogin()) {
                pendingPosition = position;
                // The requested state is the inverse of the current one. For example, an item with
                // isLike false sends true and stores pendingLike = true.
                pendingLike = !entity.isLike;
                likeController.thumbUpComment(entity.id, !entity.isLike);
                EventTracker.trackDiscoverItemClick(getContext(), "\u4e0a\u65b0\u73a9\u6cd5", String.valueOf(position),
                        String.valueOf(entity.id), "\u70b9\u8d5e");
            }
        }

        @Override
        public void onAvatarClick(CircleInfoItem entity, int position) {
            EventTracker.trackDiscoverItemClick(getContext(), "\u4e0a\u65b0\u73a9\u6cd5", String.valueOf(position),
                    String.valueOf(entity.id), String.valueOf(entity.user.id));
        }

        @Override
        public void onLinkClick(CircleInfoItem entity, Link item, int position) {
            EventTracker.trackUriItemClick(getContext(), "\u4e0a\u65b0\u73a9\u6cd5", String.valueOf(position),
                    String.valueOf(entity.id), item.actionUlr);
        }

        @Override
        public void onItemClick(CircleInfoItem entity, int position) {
            EventTracker.trackDiscoverItemClick(getContext(), "\u4e0a\u65b0\u73a9\u6cd5", String.valueOf(position),
                    String.valueOf(entity.id), entity.actionUrl);
        }
    };

    public NewJourneyDisplayView(Context context) {
        super(context);
        // journeyAdapter has no field initializer, so the value that createAdapter assigns during
        // super(context) is not reset afterwards. This line depends on createAdapter having run by
        // then, or the adapter is still null.
        journeyAdapter.setListener(itemListener);
    }

    private CircleInfoListView listCallback = new CircleInfoListView() {

        @Override
        public void onLoaded(CircleInfoListResponse response) {
            Logger.debug("NewJourneyDisplayView", "onResponse");
            hideLoading();
            hideError();

            boolean hasNext = response.hasNext;
            // The load-more footer is told whether this page was empty and whether the server
            // reports more pages.
            getLoadMoreContainer().loadMoreFinish(ListUtils.isEmpty(response.circleInfoItems), hasNext);
            // During a refresh, an empty response keeps the old items instead of clearing the
            // list. Outside a refresh, items are always appended.
            if (journeyPresenter.isNewJourneyRefreshing()) {
                stopRefresh();
                if (!ListUtils.isEmpty(response.circleInfoItems)) {
                    journeyAdapter.replaceAll(response.circleInfoItems);
                }
            } else {
                journeyAdapter.addAll(response.circleInfoItems);
            }
            refreshAdapter();
        }

        @Override
        public void onResponse(Cmd cmd, Message data) {
            Logger.debug("NewJourneyDisplayView", "onPreRequest");
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            Logger.debug("NewJourneyDisplayView", "onRequestFailed " + "returnCode=" + errorCode);
            hideLoading();
            // A page index above 1 means a load-more page failed, so the error goes to the footer.
            // Otherwise it was the first page or a refresh, so the spinner stops and a toast shows
            // the message.
            if (journeyPresenter.getPageIndex() > 1) {
                getLoadMoreContainer().loadMoreError();
            } else {
                stopRefresh();
                ToastUtil.showToastOnUi(errorMsg);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister on detach, so events stop once the view leaves the window.
        EventPublisher.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventPublisher.getInstance().unregister(this);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        journeyAdapter = new GuideCircleAdapter(getContext());
        return journeyAdapter;
    }

    @Override
    public void onLoadMore() {
        // 加载更多
        journeyPresenter.loadNewJourneyList();
    }

    @Override
    protected void onRefresh() {
        journeyPresenter.refreshNewJourneyList();
    }

    @Override
    protected void onWindowAttached() {
        Logger.debug("NewJourneyDisplayView", "registerCallback");
        // Adding here and removing in onWindowDetached keeps loader and like results from reaching
        // this view while it is detached.
        journeyPresenter.addListener(listCallback);
        likeController.addListener(likeCallback);
    }

    @Override
    protected void onWindowDetached() {
        journeyPresenter.removeListener(listCallback);
        likeController.removeListener(likeCallback);
    }

    @Override
    public void onShow() {
        // Only the loader's page index of 1 triggers autoRefresh. Any other index leaves the
        // current list as it is.
        if (journeyPresenter.getPageIndex() == 1)             {
            autoRefresh();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateData(CounterEvent event) {
        Logger.debug("NewJourneyDisplayView", "onEventUpdateData");
        List<CircleInfoItem> infoItemList = journeyAdapter.getItems();
        int position = event.getPosition();

        if (position < 0 || position >= infoItemList.size()) {
            return;
        }
        CircleInfoItem originalItem = infoItemList.get(position);
        CircleInfoItem.Builder newsInfoItemModule = originalItem.newBuilder();

        newsInfoItemModule.commentCount(originalItem.commentCount + 1);
        CircleInfoItem infoItem = newsInfoItemModule.build();
        // Removing and then inserting at the same index keeps the list order, and the adapter's
        // list must be mutable for this to work.
        journeyAdapter.getItems().remove(position);
        journeyAdapter.getItems().add(position, infoItem);
        journeyAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retry(SearchEvent event) {
        onShow();
    }

    private void updateLikeState(int position, boolean pendingLike) {
        List<CircleInfoItem> infoItemList = journeyAdapter.getItems();
        if (position < 0 || position >= infoItemList.size()) {
            return;
        }
        CircleInfoItem originalItem = infoItemList.get(position);
        CircleInfoItem.Builder newsInfoItemModule = originalItem.newBuilder();
        // Returning when the state already matches stops a repeated completion from changing the
        // count twice.
        if (pendingLike == originalItem.isLike) {
            return;
        }
        newsInfoItemModule.isLike(pendingLike);
        // Liking adds one and unliking subtracts one. For example, likeCount 10 becomes 11 when
        // pendingLike is true.
        if (pendingLike) {
            newsInfoItemModule.likeCount(originalItem.likeCount + 1);
        } else {
            newsInfoItemModule.likeCount(originalItem.likeCount - 1);
        }

        CircleInfoItem infoItem = newsInfoItemModule.build();
        journeyAdapter.getItems().remove(position);
        journeyAdapter.getItems().add(position, infoItem);
        journeyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataReady() {
        // Scrolls to the top only when the adapter exists and has at least one item.
        if (journeyAdapter != null && journeyAdapter.getItemCount() > 0) {
            getRecyclerView().smoothScrollToPosition(0);
        }
    }
}
