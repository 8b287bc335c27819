/*
 * Renders a journey detail page as a RecyclerView of mixed rows, one per JourneyContentItem.
 * getItemViewType turns each item's itemType into an int, onCreateViewHolder maps that int back to
 * a layout and holder class, and onBindViewHolder passes the item to the holder's bind, which
 * decodes itemData as the protobuf message for that row kind. Rows that hold related journeys,
 * image strips or price extras each own a nested adapter that is refilled on every bind. User
 * actions go out through the optional OnJourneyActionListener set with setListener. Price rows
 * share expandedPositions, so their open or closed state survives rebinding and recycling.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.view.CommentItemView;
import com.android.pig.travel.view.ratingbar.ProperRatingBar;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Comment;
import com.obririx.api.business.protobuf.CommentTitleItem;
import com.obririx.api.business.protobuf.DividerItem;
import com.obririx.api.business.protobuf.JourneyContentItem;
import com.obririx.api.business.protobuf.JourneyDayItem;
import com.obririx.api.business.protobuf.JourneyDetailItemType;
import com.obririx.api.business.protobuf.JourneyIconTitleItem;
import com.obririx.api.business.protobuf.JourneyImageItem;
import com.obririx.api.business.protobuf.JourneyPriceItem;
import com.obririx.api.business.protobuf.JourneyTextItem;
import com.obririx.api.business.protobuf.JourneyTitleItem;
import com.obririx.api.business.protobuf.MultiJourneyImageItem;
import com.obririx.api.business.protobuf.MultiRelatedJourneyItem;
import com.obririx.api.business.protobuf.RelatedJourneyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Items come from BaseListAdapter; this class adds only the per-type view creation and binding
 * plus the action listener.
 */
public class JourneyDetailAdapter extends BaseListAdapter<JourneyContentItem> {
    public interface OnJourneyActionListener {

        /**
         * 评论也标题点击
         */
        void onCommentTitleClick();

        /**
         * 推荐路线
         */
        void onRelatedJourneyClick(RelatedJourneyItem item);

        /**
         * 报价展开
         */
        void onPriceExpand();
    }
    /**
     * Null until setListener is called; each use of it below checks for null first, so rows work
     * without a listener.
     */
    private OnJourneyActionListener listener;
    // positions of price items whose extra info list is expanded
    private List<String> expandedPositions = new ArrayList<>();

    public JourneyDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Converts the int produced by getItemViewType back into the enum, so the two methods must
        // stay in step for every row kind.
        JourneyDetailItemType type = JourneyDetailItemType.fromValue(viewType);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (type == JourneyDetailItemType.ITEM_TYPE_TITLE) {
            View view = inflater.inflate(R.layout.item_journey_detail_title, parent, false);
            holder = new TitleHolder(view);
        } else if (type == JourneyDetailItemType.ITEM_TYPE_TEXT) {
            View view = inflater.inflate(R.layout.item_journey_detail_text, parent, false);
            holder = new TextHolder(view);
        } else if (type == JourneyDetailItemType.ITEM_TYPE_IMG) {
            View view = inflater.inflate(R.layout.item_journey_detail_image, parent, false);
            holder = new ImageHolder(view);
        } else if (type == JourneyDetailItemType.ITEM_TYPE_COMMENT_TITLE) {
            View view = inflater.inflate(R.layout.item_journey_detail_comment_title, parent, false);
            holder = new CommentTitleHolder(view);
        } else if (type == JourneyDetailItemType.ITEM_TYPE_COMMENT) {
            View view = inflater.inflate(R.layout.item_journey_detail_comment, parent, false);
            holder = new CommentHolder(view);
        } else if (type == JourneyDetailItemType.ITEM_TYPE_RELATED_JOURNEY) {
            View view = inflater.inflate(R.layout.item_journey_detail_related_journey, parent, false);
            holder = new RelatedJourneyHolder(view);
        } else if (type == JourneyDetailItemType.ITEM_TYPE_MULTI_RELATED_JOURNEY) {
            View view = inflater.inflate(R.layout.item_journey_detail_multi_journey, parent, false);
            holder = new MultiRelatedJourneyHolder(view);
        } else if (type == JourneyDetailItemType.ITEM_TYPE_MULTI_IMG) {
            View view = inflater.inflate(R.layout.item_journey_detail_multi_image, parent, false);
            holder = new MultiImageHolder(view);
        } else if (type == JourneyDetailItemType.ITEM_TYPE_DAY) {
            View view = inflater.inflate(R.layout.item_journey_detail_day, parent, false);
            holder = new DayHolder(view);
        } else if (type == JourneyDetailItemType.ITEM_TYPE_JOURNEY_PRICE) {
            View view = inflater.inflate(R.layout.item_journey_detail_price, parent, false);
            holder = new PriceHolder(view);
        } else if (type == JourneyDetailItemType.ITEM_TYPE_DIVIDER) {
            View view = inflater.inflate(R.layout.item_journey_detail_divider, parent, false);
            holder = new DividerHolder(view);
        } else if (type == JourneyDetailItemType.ITEM_TYPE_ICON_TITLE) {
            View view = inflater.inflate(R.layout.item_journey_detail_icon_title, parent, false);
            holder = new IconTitleHolder(view);
        } else {
            // Any type not matched above, including whatever the fallback 0 from getItemViewType
            // maps to, gets a bare placeholder View with no layout.
            holder = new EmptyHolder(new View(getContext()));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            // Only holders derived from JourneyDetailViewHolder are bound; the EmptyHolder fails
            // the instanceof test and stays blank.
            final JourneyContentItem item = getItem(position);
            if (holder instanceof JourneyDetailViewHolder) {
                ((JourneyDetailViewHolder) holder).bind(item, position);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        JourneyContentItem item = getItem(position);
        // A null item or missing itemType yields 0, which onCreateViewHolder sends to the empty
        // placeholder unless 0 matches one of its listed types.
        return item != null && item.itemType != null ? item.itemType.getValue() : 0;
    }

    public void setListener(OnJourneyActionListener listener) {
        this.listener = listener;
    }

    /**
     * Base class for each row kind. bind decodes the row's itemData as the protobuf message for
     * its type. In every subclass a decode or field failure is printed and swallowed; except in
     * PriceHolder, which clears its row, the views keep whatever they showed from their last bind.
     */
    private abstract class JourneyDetailViewHolder extends RecyclerView.ViewHolder {

        public JourneyDetailViewHolder(View view) {
            super(view);
        }

        public abstract void bind(JourneyContentItem item, int position);
    }

    private class TitleHolder extends JourneyDetailViewHolder {
        private TextView title;

        public TitleHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.tv_title);
        }

        @Override
        public void bind(JourneyContentItem item, int position) {
            try {
                JourneyTitleItem data = JourneyTitleItem.ADAPTER.decode(item.itemData);
                title.setText(data.title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class TextHolder extends JourneyDetailViewHolder {
        private TextView content;

        public TextHolder(View v) {
            super(v);
            content = (TextView) v.findViewById(R.id.tv_content);
        }

        @Override
        public void bind(JourneyContentItem item, int position) {
            try {
                JourneyTextItem data = JourneyTextItem.ADAPTER.decode(item.itemData);
                content.setText(data.content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class ImageHolder extends JourneyDetailViewHolder {
        private ImageView imageView;
        private int width;
        private int height;

        public ImageHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.tv_image);
            // Image width is the screen width less 16dp on each side. For example, a 1080px screen
            // at density 3 gives 1080 - 48 * 2 = 984px.
            width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(16.0F) * 2;
            imageView.getLayoutParams().width = width;
        }

        @Override
        public void bind(JourneyContentItem item, int position) {
            try {
                JourneyImageItem data = JourneyImageItem.ADAPTER.decode(item.itemData);
                if (data.width != null && data.width > 0 && data.height != null && data.height > 0) {
                    // Keeps the source aspect ratio; multiplying before dividing limits integer
                    // truncation. With width 984 and an 800x600 image, height is 984 * 600 / 800 =
                    // 738.
                    height = width * data.height / data.width;
                } else {
                    // Missing or non-positive source dimensions fall back to a square box.
                    height = width;
                }
                // The height is set before loading so the view reserves the final box, and the
                // same width and height go into the requested image URL.
                imageView.getLayoutParams().height = height;
                String imgUrl = ImageUtils.buildImageUrl(data.url, width, height);
                ImageUtils.loadImageInContext(getContext(), imageView, imgUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class CommentTitleHolder extends JourneyDetailViewHolder {
        TextView totalComment;
        ProperRatingBar ratingBar;

        public CommentTitleHolder(View v) {
            super(v);
            totalComment = (TextView) v.findViewById(R.id.total_comment);
            ratingBar = (ProperRatingBar) v.findViewById(R.id.comment_item_start_view);
        }

        @Override
        public void bind(JourneyContentItem item, int position) {
            try {
                CommentTitleItem data = CommentTitleItem.ADAPTER.decode(item.itemData);
                // A missing count becomes 0, which also disables the click below.
                int totalCount = data != null && data.commentCount != null ? data.commentCount : 0;
                totalComment.setText(getContext().getResources().getString(R.string.comment_count_num, totalCount));
                float commentStar = data != null && data.commentStar != null ? data.commentStar.floatValue() : 0.0F;
                // Stars are rounded to a whole number, so 4.5 shows as 5 and 4.4 as 4.
                ratingBar.setRating(Math.round(commentStar));
                // Copied into a final local so the anonymous listener can read it; each bind
                // replaces the previous click listener, so the row always uses its current count.
                final int commentTotal = totalCount;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null && commentTotal > 0) {
                            listener.onCommentTitleClick();
                        }
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class CommentHolder extends JourneyDetailViewHolder {
        CommentItemView commentView;

        public CommentHolder(View v) {
            super(v);
            commentView = (CommentItemView) v.findViewById(R.id.comment_view);
        }

        @Override
        public void bind(JourneyContentItem item, int position) {
            try {
                Comment comment = Comment.ADAPTER.decode(item.itemData);
                commentView.bindComment(comment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class RelatedJourneyHolder extends JourneyDetailViewHolder {
        /**
         * Field initializers run after the super call and before the constructor body, so the size
         * is read once per holder; the cover is requested as a square of this many pixels.
         */
        int imageSize = getContext().getResources().getDimensionPixelSize(R.dimen.item_recommend_journey_size);

        ImageView cover;
        TextView name, desc, price, extraInfo;

        public RelatedJourneyHolder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.iv_journey_cover);
            name = (TextView) view.findViewById(R.id.tv_journey_name);
            desc = (TextView) view.findViewById(R.id.tv_journey_desc);
            price = (TextView) view.findViewById(R.id.tv_price);
            extraInfo = (TextView) view.findViewById(R.id.tv_extra_info);
        }

        @Override
        public void bind(JourneyContentItem item, int position) {
            try {
                final RelatedJourneyItem data = RelatedJourneyItem.ADAPTER.decode(item.itemData);
                String imageUrl = ImageUtils.buildImageUrl(data.imgUrl, imageSize, imageSize);
                ImageUtils.loadImageInContext(getContext(), cover, imageUrl);
                name.setText(data.name);
                desc.setText(data.summary);
                price.setText(data.price);
                extraInfo.setText(data.otherInfo);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigator.openJourney(getContext(), data.id.longValue());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class MultiRelatedJourneyHolder extends JourneyDetailViewHolder {
        RecyclerView list;
        RecommendJourneyAdapter adapter;

        public MultiRelatedJourneyHolder(View view) {
            super(view);
            // The inflated layout root itself must be a RecyclerView, or this cast fails when the
            // holder is created.
            list = (RecyclerView) view;
            // Layout manager, spacing decoration and adapter are set up once per holder; later
            // binds only swap the data.
            list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            list.addItemDecoration(new HorizontalSpaceDecoration());
            adapter = new RecommendJourneyAdapter(getContext());
            list.setAdapter(adapter);
        }

        @Override
        public void bind(JourneyContentItem item, int position) {
            try {
                MultiRelatedJourneyItem data = MultiRelatedJourneyItem.ADAPTER.decode(item.itemData);
                // Replaces the whole nested list with this row's journeys, so a recycled holder
                // never shows the previous row's entries.
                adapter.replaceAll(data.journeys);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A non-static inner class, so its holders can read the outer adapter's listener field.
     */
    public class RecommendJourneyAdapter extends BaseListAdapter<RelatedJourneyItem> {

        public RecommendJourneyAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_journey, parent, false);
            return new RecommendJourneyHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder != null) {
                // The cast holds because onCreateViewHolder only ever creates
                // RecommendJourneyHolder.
                RecommendJourneyHolder recommendHolder = (RecommendJourneyHolder) holder;
                RelatedJourneyItem item = getItem(position);
                // A null item is skipped, which leaves the recycled holder showing its previous
                // content.
                if (item != null) {
                    recommendHolder.bind(item, position);
                }
            }
        }

        private class RecommendJourneyHolder extends RecyclerView.ViewHolder {
            ImageView cover;
            TextView name;
            int coverWidth;
            int coverHeight;

            public RecommendJourneyHolder(View view) {
                super(view);
                cover = (ImageView) view.findViewById(R.id.iv_journey_cover);
                name = (TextView) view.findViewById(R.id.tv_journey_name);
                // Two covers fill the screen width after removing two 16dp margins and one 8dp
                // gap. On a 1080px screen at density 3: (1080 - 96 - 24) / 2 = 480px wide.
                coverWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(16.0F) * 2 - DisplayUtils.dpToPx(8.0F)) / 2;
                // Height is three quarters of the width, so 480 becomes 360, and the image URL
                // requests exactly that size.
                coverHeight = coverWidth * 3 / 4;
                cover.getLayoutParams().width = coverWidth;
                cover.getLayoutParams().height = coverHeight;
            }

            public void bind(final RelatedJourneyItem item, int position) {
                name.setText(item.name);
                String imgUrl = ImageUtils.buildImageUrl(item.imgUrl, coverWidth, coverHeight);
                ImageUtils.loadImageInContext(getContext(), cover, imgUrl);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Navigation happens first, then the outer listener, if set, is told which
                        // item was opened.
                        Navigator.openJourney(getContext(), item.id.longValue());
                        if (listener != null) {
                            listener.onRelatedJourneyClick(item);
                        }
                    }
                });
            }
        }
    }

    private class MultiImageHolder extends JourneyDetailViewHolder {
        RecyclerView imageList;
        TextView title;

        MultiImageAdapter imageAdapter;

        public MultiImageHolder(View view) {
            super(view);
            imageList = (RecyclerView) view.findViewById(R.id.image_list);
            title = (TextView) view.findViewById(R.id.tv_title);
            imageAdapter = new MultiImageAdapter(getContext());
            imageList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The strip scrolls horizontally; its adapter is created once per holder and refilled
            // on each bind.
            imageList.addItemDecoration(new LeftSpacingDecoration());
            imageList.setAdapter(imageAdapter);
        }

        @Override
        public void bind(JourneyContentItem item, int position) {
            try {
                MultiJourneyImageItem data = MultiJourneyImageItem.ADAPTER.decode(item.itemData);
                // If replaceAll throws, the title line is not reached, so the old title stays.
                imageAdapter.replaceAll(data.images);
                title.setText(data.title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class DayHolder extends JourneyDetailViewHolder {
        private TextView dayText;

        public DayHolder(View v) {
            super(v);
            dayText = (TextView) v.findViewById(R.id.journey_day_text);
        }

        @Override
        public void bind(JourneyContentItem item, int position) {
            try {
                JourneyDayItem data = JourneyDayItem.ADAPTER.decode(item.itemData);
                dayText.setText(data.day);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class PriceHolder extends JourneyDetailViewHolder {

        View priceLayout;
        TextView nameView;
        TextView priceView;
        ImageView icon;

        RecyclerView extraInfoList;
        PriceExtraInfoAdapter extraInfoAdapter;

        public PriceHolder(View view) {
            super(view);
            priceLayout = view.findViewById(R.id.price_layout);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            icon = (ImageView) view.findViewById(R.id.icon);
            extraInfoList = (RecyclerView) view.findViewById(R.id.price_extra_info_list);
            extraInfoAdapter = new PriceExtraInfoAdapter(getContext());
            extraInfoList.setLayoutManager(new LinearLayoutManager(getContext()));
            extraInfoList.setAdapter(extraInfoAdapter);
        }

        @Override
        public void bind(JourneyContentItem item, final int position) {
            try {
                final JourneyPriceItem itemData = JourneyPriceItem.ADAPTER.decode(item.itemData);
                nameView.setText(itemData.name);
                // The formatted price and the unit are joined into one string, then placed into
                // the price_desc resource format. A null price throws here, and the catch clears
                // the row.
                priceView.setText(getContext().getResources().getString(R.string.price_desc, TextFormatUtil.formatFloat(itemData.price.floatValue()) + itemData.unit));

                // Extras are loaded even while the row is collapsed, so expanding only needs a
                // visibility change.
                extraInfoAdapter.replaceAll(itemData.priceExtraInfos);

                // The expand icon appears only when there is something to expand.
                if (ListUtils.isEmpty(itemData.priceExtraInfos)) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setVisibility(View.VISIBLE);
                }

                // The list shows only when extras exist and this position's string key is in
                // expandedPositions.
                if (ListUtils.isEmpty(itemData.priceExtraInfos) || !expandedPositions.contains(String.valueOf(position))) {
                    extraInfoList.setVisibility(View.GONE);
                } else {
                    extraInfoList.setVisibility(View.VISIBLE);
                }

                // The listener keeps the bind-time position and itemData; it is replaced on every
                // bind, so a recycled holder toggles the row it currently shows.
                priceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ListUtils.isEmpty(itemData.priceExtraInfos)) {
                            // Already expanded, so collapse: hide at once and drop the key.
                            if (expandedPositions.contains(String.valueOf(position))) {
                                extraInfoList.setVisibility(View.GONE);
                                expandedPositions.remove(String.valueOf(position));
                                // Rebinding every row makes each price row re-read
                                // expandedPositions; the direct setVisibility above gives
                                // immediate feedback before that pass.
                                notifyDataSetChanged();
                            } else {
                                extraInfoList.setVisibility(View.VISIBLE);
                                expandedPositions.add(String.valueOf(position));
                                notifyDataSetChanged();
                                if (listener != null) {
                                    // The listener is told only on expansion, never on collapse.
                                    listener.onPriceExpand();
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Unlike the other holders, a failed bind blanks this row and removes its click
                // listener, so a recycled holder cannot show or toggle another item's price.
                nameView.setText(null);
                priceView.setText(null);
                icon.setVisibility(View.GONE);
                extraInfoList.setVisibility(View.GONE);
                priceLayout.setOnClickListener(null);
            }
        }
    }

    private class DividerHolder extends JourneyDetailViewHolder {
        View divider;
        TextView title;

        public DividerHolder(View view) {
            super(view);
            divider = view.findViewById(R.id.divider);
            title = (TextView) view.findViewById(R.id.tv_title);
        }

        @Override
        public void bind(JourneyContentItem item, int position) {
            try {
                final DividerItem itemData = DividerItem.ADAPTER.decode(item.itemData);
                // TextUtils.isEmpty treats null and "" alike: with no title a plain divider line
                // shows, otherwise the title text replaces the line.
                if (TextUtils.isEmpty(itemData.title)) {
                    title.setVisibility(View.GONE);
                    divider.setVisibility(View.VISIBLE);
                } else {
                    title.setText(itemData.title);
                    title.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class IconTitleHolder extends JourneyDetailViewHolder {
        ImageView icon;
        TextView title;

        public IconTitleHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            title = (TextView) view.findViewById(R.id.tv_title);
        }

        @Override
        public void bind(JourneyContentItem item, int position) {
            try {
                final JourneyIconTitleItem itemData = JourneyIconTitleItem.ADAPTER.decode(item.itemData);
                title.setText(itemData.title);
                // The icon is requested as a square of this dimension in pixels.
                int iconSize = getContext().getResources().getDimensionPixelSize(R.dimen.journey_detail_icon_size);
                String imgUrl = ImageUtils.buildImageUrl(itemData.icon, iconSize, iconSize);
                ImageUtils.loadImage(icon, imgUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Placeholder for unrecognised row types; it has no bind, so onBindViewHolder leaves it empty.
     */
    private class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View view) {
            super(view);
        }
    }
}
