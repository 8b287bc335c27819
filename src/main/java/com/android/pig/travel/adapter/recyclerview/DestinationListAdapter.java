/*
 * Turns a destination's detail sections into a vertically stacked RecyclerView page, one row per
 * section. Each section's view type comes from the item type of its first item. onCreateViewHolder
 * maps that type to a holder, and each holder's bind decodes or lays out the section's items. The
 * section types are a banner header, a journey-type grid, a paged hot-city grid, and horizontal or
 * vertical nested lists. Like clicks and comment events received through EventPublisher rebuild
 * the affected section in the adapter's item list and then redraw the whole list.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pig.travel.adapter.recyclerview.snap.CenterSnapHelper;
import com.android.pig.travel.adapter.listview.DestinationJourneyTypeAdapter;
import com.android.pig.travel.adapter.listview.JourneyHotCityAdapter;
import com.android.pig.travel.adapter.ViewPagerAdapter;
import com.android.pig.travel.callback.CompleteCallback;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.monitor.event.CircleDetailEvent;
import com.android.pig.travel.request.CommentLikeService;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.ListGridView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.CircleInfoItem;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.DestinationBanner;
import com.obririx.api.business.protobuf.DestinationDetailSection;
import com.obririx.api.business.protobuf.DestinationItem;
import com.obririx.api.business.protobuf.DestinationItemType;
import com.squareup.wire.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okio.ByteString;

/**
 * Rows are DestinationDetailSection messages kept by BaseListAdapter, so a row's position in the
 * list is also its section index.
 */
public class DestinationListAdapter extends BaseListAdapter<DestinationDetailSection> {
    /**
     * Used by the nested adapters and by click tracking, which reads its Chinese name. The
     * more-link handler checks it for null, but ListHolder.bind reads it without a check.
     */
    private Destination destination;

    public DestinationListAdapter(Context context, Destination destination) {
        super(context);
        this.destination = destination;
        // Registering here is what lets updateCircleComment receive CircleDetailEvent posts.
        EventPublisher.getInstance().register(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is the int produced by getItemViewType. Wire's generated fromValue returns
        // null for a value it does not know.
        DestinationItemType itemType = DestinationItemType.fromValue(viewType);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Item types without a matching layout get no holder
        BaseHolder holder = null;
        // An unknown type gets a bare placeholder View, so the row takes up no visible content.
        if (itemType == null) {
            holder = new EmptyHolder(new View(getContext()));
        } else if (itemType == DestinationItemType.COUNTRY_ITEM_TYPE_BANNER) {
            View view = inflater.inflate(R.layout.layout_journey_list_image_header_view, parent, false);
            holder = new ImageHeaderHolder(view);
        } else if (itemType == DestinationItemType.COUNTRY_ITEM_TYPE_JOURNEY_TYPE) {
            View view = inflater.inflate(R.layout.layout_journey_list_category_header_view, parent, false);
            holder = new JourneyCategoryHolder(view);
        } else if (itemType == DestinationItemType.COUNTRY_ITEM_TYPE_HOT_DESTINATION) {
            View view = inflater.inflate(R.layout.layout_journey_list_hot_city_header_view, parent, false);
            holder = new HotCityHeaderHolder(view);
        } else if (itemType == DestinationItemType.COUNTRY_ITEM_TYPE_GUIDE ||
                itemType == DestinationItemType.COUNTRY_ITEM_TYPE_TOPIC ||
                itemType == DestinationItemType.COUNTRY_ITEM_TYPE_TRAVEL_STORY ||
                itemType == DestinationItemType.COUNTRY_ITEM_TYPE_OPERATION ||
                itemType == DestinationItemType.COUNTRY_ITEM_TYPE_JOURNEY) {
            View view = inflater.inflate(R.layout.layout_destination_list_view, parent, false);
            holder = new HorizontalListHolder(view);
        } else if (itemType == DestinationItemType.COUNTRY_ITEM_TYPE_COMMENT ||
                itemType == DestinationItemType.COUNTRY_ITEM_TYPE_GUIDE_CIRCLE) {
            View view = inflater.inflate(R.layout.layout_destination_list_view, parent, false);
            holder = new VerticalListHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created here extends BaseHolder, so the cast is safe for any non-null
        // holder.
        if (holder != null) {
            BaseHolder baseHolder = (BaseHolder) holder;
            DestinationDetailSection detail = getItem(position);
            // bind can fail on bad protobuf data (an IOException from decode) or on missing list
            // entries. Catching it here logs the problem and leaves only that row unfilled, and
            // the rest of the list keeps scrolling.
            try {
                baseHolder.bind(detail, position);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A section is typed by its first item only. An empty, null or untyped section gives 0,
        // which then goes through the fromValue branch in onCreateViewHolder.
        DestinationDetailSection detail = getItem(position);
        if (detail != null && detail.destinationItems != null && detail.destinationItems.size() > 0) {
            if (detail.destinationItems.get(0).destinationItemType != null) {
                return detail.destinationItems.get(0).destinationItemType.getValue();
            }
        }
        return 0;
    }

    private class EmptyHolder extends BaseHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(DestinationDetailSection detail, int position) {
        }
    }

    /**
     * Banner row: the first item's payload is a DestinationBanner holding a cover image, the
     * destination name and an intro text.
     */
    private class ImageHeaderHolder extends BaseHolder {
        ImageView coverView;
        TextView countryNameView;
        TextView descriptionView;

        public ImageHeaderHolder(View view) {
            super(view);
            coverView = (ImageView) view.findViewById(R.id.journey_list_image_header_cover);
            countryNameView = (TextView) view.findViewById(R.id.journey_list_image_header_country_name_view);
            descriptionView = (TextView) view.findViewById(R.id.journey_list_image_header_description_view);
        }

        @Override
        void bind(DestinationDetailSection detail, int position) throws IOException {
            // Only the first item is read. Any further items in the section are ignored.
            DestinationBanner banner = DestinationBanner.ADAPTER.decode(detail.destinationItems.get(0).itemData);
            int width = DisplayUtils.screenWidth();
            int height = DisplayUtils.dp(240.0F);
            // The cover is requested at full screen width by 240dp, and only the first banner
            // image is shown.
            ImageUtils.loadResizedImage(getContext(), coverView, banner.images.get(0), width, height);
            countryNameView.setText(banner.destinationName);
            descriptionView.setText(banner.intro);
        }
    }

    /**
     * Grid of journey categories; each cell's content and clicks are handled by
     * DestinationJourneyTypeAdapter.
     */
    private class JourneyCategoryHolder extends BaseHolder {
        ListGridView gridView;

        public JourneyCategoryHolder(View view) {
            super(view);
            gridView = (ListGridView) view.findViewById(R.id.journey_list_category_grid_view);
        }

        @Override
        void bind(DestinationDetailSection detail, int position) {
            if (detail.destinationItems != null) {
                // Fewer than 6 items put every item on one row, so 5 items give 5 columns. Six or
                // more switch to 4 columns, so 7 items fill two rows (4 + 3).
                if (detail.destinationItems.size() < 6) {
                    gridView.setNumColumns(detail.destinationItems.size());
                } else {
                    gridView.setNumColumns(4);
                }
                DestinationJourneyTypeAdapter adapter = new DestinationJourneyTypeAdapter(getContext(), detail.destinationItems);
                adapter.setDestination(destination);
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * Hot-city pager: each page is a 4-column grid built from a page index, with one indicator dot
     * per page when there is more than one page.
     */
    private class HotCityHeaderHolder extends BaseHolder {
        ViewPager viewPager;
        LinearLayout indicatorLayout;
        /**
         * Index of the dot that is currently selected; the page listener moves the selection from
         * this dot to the new one.
         */
        int currentPage = 0;

        public HotCityHeaderHolder(View view) {
            super(view);
            indicatorLayout = (LinearLayout) view.findViewById(R.id.journey_list_hot_city_header_indicator);
            viewPager = (ViewPager) view.findViewById(R.id.journey_list_hot_city_header_view_pager);
        }

        @Override
        void bind(DestinationDetailSection detail, int position) {
            // The page count is size / 9 + 1, because the loop runs from 0 to count inclusive. For
            // example, 20 items give count 2 and pages 0, 1 and 2, and 5 items give a single page.
            // JourneyHotCityAdapter gets the page index and picks that page's cities itself.
            int size = detail.destinationItems.size();
            int count = size / 9;
            List<View> views = new ArrayList<>();
            indicatorLayout.removeAllViews();
            // Old dots are removed first, so a recycled holder does not pile up dots from an
            // earlier bind.
            for (int i = 0; i <= count; i++) {
                JourneyHotCityAdapter adapter = new JourneyHotCityAdapter(getContext(), detail.destinationItems, i);
                adapter.setDestination(destination);
                ListGridView gridView = new ListGridView(getContext());
                gridView.setNumColumns(4);
                gridView.setGravity(Gravity.CENTER);
                gridView.setVerticalSpacing(DisplayUtils.dp(getContext(), 8.0F));
                gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                gridView.setAdapter(adapter);
                views.add(gridView);
                
                // With a single page (count 0) the indicator is hidden and no dots are added.
                // Otherwise each page adds an 8dp dot with 2dp margins on each side.
                if (count < 1) {
                    indicatorLayout.setVisibility(View.GONE);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = DisplayUtils.dpToPx(2.0F);
                    params.rightMargin = DisplayUtils.dpToPx(2.0F);
                    params.height = DisplayUtils.dpToPx(8.0F);
                    params.width = DisplayUtils.dpToPx(8.0F);

                    ImageView imageView = new ImageView(getContext());
                    imageView.setLayoutParams(params);
                    imageView.setImageResource(R.drawable.selector_hot_city_dot);
                    indicatorLayout.addView(imageView);
                    indicatorLayout.setVisibility(View.VISIBLE);
                }
            }
            final ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(views);
            viewPager.setAdapter(pagerAdapter);
            // The first dot is marked only when more than one page exists, and that is also the
            // only case where dots were added.
            if (pagerAdapter.getCount() > 1) {
                currentPage = 0;
                indicatorLayout.getChildAt(currentPage).setSelected(true);
            }
            // Clearing first stops listeners from earlier binds of this recycled ViewPager from
            // acting on dots that no longer exist.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The same more-than-one-page guard keeps getChildAt from being called on an
                    // empty indicator layout.
                    if (pagerAdapter.getCount() > 1) {
                        indicatorLayout.getChildAt(currentPage).setSelected(false);
                        indicatorLayout.getChildAt(position).setSelected(true);
                        currentPage = position;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    /**
     * Carousel-style section: the nested list scrolls sideways, and snapping centres the item
     * nearest the middle.
     */
    private class HorizontalListHolder extends ListHolder {

        public HorizontalListHolder(View view) {
            super(view);
            // The layout manager, decoration and snap helper are set once in the constructor,
            // because the holder is reused. Adding them at bind time would stack a new decoration
            // on every bind.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new HorizontalSpacingDecoration());
            recyclerView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            // CenterSnapHelper is given a 12dp value to use when it aligns items.
            CenterSnapHelper centerSnapHelper = new CenterSnapHelper(DisplayUtils.dp(12.0F));
            centerSnapHelper.attachToRecyclerView(recyclerView);
        }

        @Override
        void bind(DestinationDetailSection detail, int position) {
            super.bind(detail, position);
            // Runs after super.bind so that the horizontal style always hides the divider,
            // whatever the base class did.
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Stacked section used for comment and guide-circle items, listed top to bottom with spacing
     * below each item and the divider shown.
     */
    private class VerticalListHolder extends ListHolder {

        public VerticalListHolder(View view) {
            super(view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new BottomSpaceDecoration());
        }

        @Override
        void bind(DestinationDetailSection detail, int position) {
            super.bind(detail, position);
            // The divider is shown again on every bind, so a recycled holder never keeps an
            // earlier visibility.
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared base for the nested-list rows. It finds the title bar, more link, divider and inner
     * RecyclerView, and it sends like and comment actions from the inner items back to this
     * adapter.
     */
    private class ListHolder extends BaseHolder {
        View titleLayout, divider;
        TextView titleView, moreView;
        RecyclerView recyclerView;
        /**
         * One inner adapter per holder, created once. bind only swaps its data, so scroll setup
         * and listeners survive recycling.
         */
        DestinationItemAdapter adapter;

        public ListHolder(View view) {
            super(view);
            titleLayout = view.findViewById(R.id.item_title_layout);
            titleView = (TextView) view.findViewById(R.id.item_title);
            moreView = (TextView) view.findViewById(R.id.item_more);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            divider = view.findViewById(R.id.divider);
            adapter = new DestinationItemAdapter(getContext());
            recyclerView.setAdapter(adapter);
            adapter.setListener(new DestinationItemAdapter.CircleActionListener() {
                @Override
                public void onCommentClick(CircleInfoItem item, int section, int index) {
                    Navigator.openCircleCommentWithSection(getContext(), item.id, section, index, "destination_detail");
                }

                @Override
                public void onLikeClick(CircleInfoItem item, int section, int index) {
                    if (UserSessionManager.getInstance().isLoggedIn()) {
                        toggleLike(item, section, index);
                    } else {
                        Navigator.requireLogin();
                    }
                }
            });
        }

        @Override
        void bind(final DestinationDetailSection detail, int position) {
            // The row position is handed down as the section index, and the inner listener passes
            // it back as section for toggleLike and comment navigation.
            adapter.setPosition(position);
            adapter.replaceAll(detail.destinationItems);
            adapter.setTrackInfo(destination.nameCn, detail.title);
            // The title bar is shown only when the section has a title. An empty or null title
            // hides the whole bar.
            if (!TextUtils.isEmpty(detail.title)) {
                titleLayout.setVisibility(View.VISIBLE);
                titleView.setText(detail.title);
            } else {
                titleLayout.setVisibility(View.GONE);
            }
            // The more link is visible only when an action URL exists, but its text is set either
            // way.
            if (!TextUtils.isEmpty(detail.moreTipActionUrl)) {
                moreView.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.GONE);
            }
            moreView.setText(detail.moreTip);
            // A new listener is attached on each bind so that it captures the current section.
            // Otherwise a recycled row would open the URL of the section it showed before.
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(detail.moreTipActionUrl)) {
                        UriRouter.openUri(getContext(), detail.moreTipActionUrl);
                        // The click is tracked only when a destination is set and the section has
                        // items, because the tracked item type comes from the first item.
                        if (destination != null && !ListUtils.isEmpty(detail.destinationItems)) {
                            DestinationItemType itemType = detail.destinationItems.get(0).destinationItemType;
                            EventTracker.trackCountryItemClick(getContext(), destination.nameCn, itemType, detail.title, detail.moreTip, detail.moreTip);
                        }
                    }
                }
            });
        }
    }

    /**
     * Common holder type that lets onBindViewHolder call bind without knowing the concrete row
     * class. bind may throw IOException from protobuf decoding.
     */
    private abstract class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }

        abstract void bind(DestinationDetailSection detail, int position) throws IOException;
    }

    // Kept here: the request senders hold their listeners weakly.
    private CompleteCallback likeCallback;
    /**
     * Each pending like callback stays in this list until its request completes or fails, and then
     * removes itself.
     */
    private final List<CompleteCallback> likeCallbacks = new ArrayList<>();

    // Sends the like toggle and, once it succeeds, updates the local like state and count
    private void toggleLike(CircleInfoItem item, final int section, final int index) {
        // The target state is the opposite of the current one: an item that is not liked sends a
        // like, and a liked item sends an unlike.
        final boolean isLike = !item.isLike;
        CommentLikeService thumbsUpService = new CommentLikeService();
        thumbsUpService.addListener(likeCallback = new CompleteCallback()  {
            @Override
            public void onResponse(Cmd cmd, Message response) {

            }

            @Override
            public void onComplete() {
                // Removing itself releases the only strong reference this adapter keeps to the
                // callback.
                likeCallbacks.remove(this);
                // The count is only updated locally after success. For example, 3 likes becomes 4
                // when liking, and becomes 2 when unliking. A count of 0 stays 0 when unliking,
                // and a null count is treated as 0.
                int like = item.likeCount != null ? item.likeCount : 0;
                if (isLike) {
                    like += 1;
                } else {
                    if (like > 0) {
                        like -= 1;
                    }
                }
                // Wire messages are immutable, so a new CircleInfoItem is built with the flipped
                // like flag and the adjusted count.
                CircleInfoItem newItem = item.newBuilder()
                        .isLike(!item.isLike)
                        .likeCount(like)
                        .build();
                updateItem(newItem, section, index);
            }

            @Override
            public void onError(int code, String message) {
                // On failure the callback is only dropped, and the item keeps its previous like
                // state and count.
                likeCallbacks.remove(this);
            }
        });
        likeCallbacks.add(likeCallback);
        thumbsUpService.thumbUpComment(item.id, isLike);
    }

    /**
     * Runs on the main thread because it changes adapter data and calls notifyDataSetChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCircleComment(CircleDetailEvent event) {
        try {
            // The event carries the section and item indices. An index out of range, or an item
            // that does not decode, ends up in the catch and leaves the list unchanged.
            DestinationDetailSection section = getItems().get(event.getSectionIndex());
            DestinationItem item = section.destinationItems.get(event.getItemIndex());
            CircleInfoItem infoItem = CircleInfoItem.ADAPTER.decode(item.itemData);
            // Adds exactly one comment to the count, with a null count read as 0, so the first
            // comment gives 1.
            CircleInfoItem newItem = infoItem.newBuilder()
                    .commentCount((infoItem.commentCount != null ? infoItem.commentCount : 0) + 1)
                    .build();
            updateItem(newItem, event.getSectionIndex(), event.getItemIndex());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Re-encodes the circle item into its destination item and replaces the whole section
    private void updateItem(CircleInfoItem newItem, int section, int index) {
        // The updated circle item is serialized back into the raw itemData bytes that the inner
        // adapters decode.
        ByteString bs = ByteString.of(CircleInfoItem.ADAPTER.encode(newItem));
        DestinationItem destinationItem = getItems().get(section).destinationItems.get(index);
        DestinationItem newDestinationItem = destinationItem.newBuilder()
                .itemData(bs)
                .build();
        DestinationDetailSection detail = getItems().get(section);
        // The section's list is copied instead of edited in place, because Wire message lists
        // cannot be modified. The copy keeps every item and swaps only the one at index.
        List<DestinationItem> items = new ArrayList<>();
        for (int j = 0; j < detail.destinationItems.size(); j++) {
            if (j == index) {
                items.add(newDestinationItem);
            } else {
                items.add(detail.destinationItems.get(j));
            }
        }
        DestinationDetailSection newDetail = detail.newBuilder()
                .destinationItems(items)
                .build();
        // Removing and re-inserting at the same index keeps the section order, so later section
        // indices stay valid.
        getItems().remove(section);
        getItems().add(section, newDetail);
        // A full refresh redraws every section, and that re-runs bind, which pushes the new items
        // into the nested adapter.
        notifyDataSetChanged();
    }
}
