/*
 * Home page banner carousel. It builds one page per HomeItem inside a HorizonScrollLayout and
 * shows a row of dots marking the current page. setItems decodes each item by its type into an
 * image or video page and wires a click that opens a route. When there are two or more items, it
 * turns on looping and a four-second auto-advance driven by a Handler message. Auto-advance is
 * started on attach, stopped on detach, and paused or resumed as the layout reports scroll state
 * changes.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.HomeDestination;
import com.obririx.api.business.protobuf.HomeGuide;
import com.obririx.api.business.protobuf.HomeItem;
import com.obririx.api.business.protobuf.HomeItemType;
import com.obririx.api.business.protobuf.HomeOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页横向循环滚动Banner控件
 */
public class HomeBannerHeaderView extends FrameLayout {

    private HorizonScrollLayout scrollLayout;
    private LinearLayout indicatorLayout;

    /**
     * Pages actually created. Items that fail to decode or have an unhandled type are left out, so
     * this list can be shorter than the input; the dot count follows this list.
     */
    private List<View> bannerViews = new ArrayList<>();
    private boolean autoPlaying = false;//是否自动滚动
    /**
     * Set true by setItems once more than one item arrives. Until then startAutoPlay does nothing,
     * so attaching before setItems queues no message.
     */
    private boolean canAutoPlay = false;//是否可以自动滚动

    public HomeBannerHeaderView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 开始自动滚动
     */
    private void startAutoPlay() {
        // Any pending 888 message is removed first, so at most one is queued. Repeated calls
        // restart the 4000 ms delay instead of adding extra advances.
        if (autoPlayHandler != null && canAutoPlay) {
            autoPlaying = true;
            autoPlayHandler.removeMessages(888);
            autoPlayHandler.sendEmptyMessageDelayed(888, 4000);
        }
    }

    /**
     * 停止自动滚动
     */
    private void stopAutoPlay() {
        // Clearing the flag alone would leave a queued message that reposts itself; removing the
        // message is what ends the cycle.
        autoPlaying = false;
        if (autoPlayHandler != null) {
            autoPlayHandler.removeMessages(888);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer before detaching so no advance messages keep firing for a view that is
        // off screen.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void initView(Context context) {
        View rootView = inflate(context, R.layout.layout_home_banner_view, this);
        scrollLayout = (HorizonScrollLayout) rootView.findViewById(R.id.home_banner_horizon_scroll_layout);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.home_banner_indicator);

        // The carousel area is 4:3 of screen width, e.g. a 1080 px screen gives 1080 * 3 / 4 = 810
        // px high.
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = screenWidth * 3 / 4;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth,screenHeight);
        scrollLayout.setLayoutParams(params);
    }

    /**
     * items must be non-null. Each call clears the old pages before building the new ones.
     */
    public void setItems(List<HomeItem> items) {
        scrollLayout.removeAllViews();
        bannerViews.clear();
        for (int i = 0; i < items.size(); i++) {
            View bannerView = createItemView(items.get(i),i);
            if (bannerView != null) {
                bannerViews.add(bannerView);
                scrollLayout.addView(bannerView);
            }
        }

        // After a rebuild, returns to the first page and marks the first dot.
        scrollLayout.scrollToFirstPage();
        updateIndicator(0);
        // The count tested here is the input list, not the pages actually built.
        if (items.size() > 1) {
            canAutoPlay = true;
            scrollLayout.setLoop(true);
            startAutoPlay();
            scrollLayout.setOverscrollEnabled(false);
            scrollLayout.setSlopRatio(1.75f);
            scrollLayout.setPageListener(new HorizonScrollLayout.PageChangeListener() {
                @Override
                public void onScrollStateChanged(int oldState, int newState) {
                    // When the previous state is 1 the timer stops; when it is 0 the timer
                    // restarts. Other values change nothing.
                    if (1 == oldState) {
                        stopAutoPlay();
                    } else if (oldState == 0) {
                        startAutoPlay();
                    }
                }

                @Override
                public void onScroll(View view, float direction, float offset) {

                }

                @Override
                public void onPageSelected(int index) {
                    updateIndicator(index);
                }
            });
        }
    }

    /**
     * Returns null for item types other than the three handled, or when decoding itemData throws;
     * setItems skips nulls. Operation items inflate their own view, so the view inflated here is
     * only used for destination and guide items.
     */
    private View createItemView(HomeItem item, int i) {
        View contentView = null;
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_banner_item_view, scrollLayout, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.home_banner_image);
        try {
            if (item.homeItemType == HomeItemType.ITEM_TYPE_OPERATION) {
                contentView = createOperationView(item,i);
            } else if (item.homeItemType == HomeItemType.ITEM_TYPE_DESTINATION) {
                HomeDestination destination = HomeDestination.ADAPTER.decode(item.itemData);
                // A non-empty actionUrl wins; otherwise the route is built from the destination
                // id, with an empty string as the first argument.
                String url = !TextUtils.isEmpty(destination.actionUrl)
                        ? destination.actionUrl : UriRouter.buildDestinationUrl("",destination.destinationId.longValue());
                loadBanner(imageView, destination.imgUrl, url, i);
                contentView = itemView;
            } else if (item.homeItemType == HomeItemType.ITEM_TYPE_GUIDE) {
                HomeGuide guide = HomeGuide.ADAPTER.decode(item.itemData);
                // Same rule for guides: a non-empty actionUrl wins, otherwise the route is built
                // from guideId.
                String url = !TextUtils.isEmpty(guide.actionUrl)
                        ? guide.actionUrl : UriRouter.buildGuideUrl(guide.guideId.longValue());
                loadBanner(imageView, guide.imgUrl, url, i);
                contentView = itemView;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contentView;
    }

    /**
     * Returns null if decoding or inflating throws. If a later step fails, the partly set up view
     * is still returned.
     */
    private View createOperationView(HomeItem item, int i) {
        View contentView = null;
        try {
            HomeOperation operation = HomeOperation.ADAPTER.decode(item.itemData);
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_banner_item_view, scrollLayout, false);
            TlVideoView videoView = (TlVideoView) contentView.findViewById(R.id.home_banner_video);
            ImageView imageView = (ImageView) contentView.findViewById(R.id.home_banner_image);
            // A present video hides the image. Only the image branch gets a click route in this
            // method.
            if (operation.video != null) {
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideo(operation.video);
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                loadBanner(imageView, operation.imgUrl, operation.actionUrl, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contentView;
    }

    private void loadBanner(final ImageView imageView, final String imageUrl, final String targetUrl, final int position) {
        int screenWidth = DisplayUtils.getScreenWidth();
        // The image is requested at 16:9 of screen width, e.g. 9 * 1080 / 16 = 607 px after
        // integer division, even though the page area is 4:3.
        int screenHeight = 9 * screenWidth /16;
        ImageUtils.loadImage(imageView, ImageUtils.buildImageUrl(imageUrl, screenWidth, screenHeight));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //解析urlRouter
                UriRouter.openUri(getContext(), targetUrl);
                // Tracks the page position and target after the route has been opened.
                EventTracker.trackBannerClick(getContext(), position, targetUrl);
            }
        });
    }


    /**
     * Created with the thread's Looper when the view is constructed. Each 888 message advances one
     * page if autoPlaying is set, then always queues the next one 4000 ms later. The cycle runs
     * until stopAutoPlay removes the message.
     */
    private Handler autoPlayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 888:
                    if (autoPlaying) {
                        scrollLayout.scrollToNextPage();
                    }
                    // loop
                    if (autoPlayHandler != null) {
                        autoPlayHandler.sendEmptyMessageDelayed(888, 4000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void updateIndicator(int index) {
        // Zero or one built page hides the dots entirely.
        if (bannerViews.size() <= 1) {
            indicatorLayout.setVisibility(GONE);
        } else {
            indicatorLayout.setVisibility(VISIBLE);
            indicatorLayout.removeAllViews();
            // All dots share one 8dp square LayoutParams with 2dp side margins. The whole row is
            // rebuilt on every page change.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = DisplayUtils.dpToPx(2.0F);
            lp.rightMargin = DisplayUtils.dpToPx(2.0F);
            lp.height = DisplayUtils.dpToPx(8.0F);
            lp.width = DisplayUtils.dpToPx(8.0F);
            for (int i = 0; i < bannerViews.size(); i++) {
                ImageView item = new ImageView(getContext());
                item.setLayoutParams(lp);
                // Only the dot whose position equals index gets the selected drawable.
                if (index == i) {
                    item.setImageResource(R.drawable.dot_selected);
                } else {
                    item.setImageResource(R.drawable.dot_normal);
                }
                indicatorLayout.addView(item);
            }
        }
    }
}
