/*
 * Turns a list of protobuf-encoded destination entries into RecyclerView rows, using one holder
 * class per entry type. getItemViewType maps each item's destinationItemType to an int,
 * onCreateViewHolder inflates the matching layout and holder for that int, and onBindViewHolder
 * passes the item to the holder's bind, which decodes item.itemData into the type's own message
 * and fills the views. Row widths come from screen-derived constants and from whether the list
 * holds exactly one item. Click handlers navigate and report to EventTracker with trackPage and
 * trackSource, read when the click happens; guide-circle comment and like taps go to the
 * CircleActionListener along with the outer position given to setPosition.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.CommentImageAdapter;
import com.android.pig.travel.adapter.CommentImageAdapter2;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.DeviceInfo;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.CommentStartView;
import com.android.pig.travel.view.ListGridView;
import com.android.pig.travel.view.PostJourneyView;
import com.android.pig.travel.view.TlVideoView;
import com.android.pig.travel.view.ratingbar.ProperRatingBar;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.flowlayout.FlowLayout;
import com.colin.library.flowlayout.TagFlowLayout;
import com.obririx.api.business.protobuf.CircleContent;
import com.obririx.api.business.protobuf.CircleContentType;
import com.obririx.api.business.protobuf.CircleInfoItem;
import com.obririx.api.business.protobuf.Comment;
import com.obririx.api.business.protobuf.CommentTag;
import com.obririx.api.business.protobuf.DestinationGuide;
import com.obririx.api.business.protobuf.DestinationItem;
import com.obririx.api.business.protobuf.DestinationItemType;
import com.obririx.api.business.protobuf.DestinationJourney;
import com.obririx.api.business.protobuf.DestinationOperation;
import com.obririx.api.business.protobuf.ImageArray;
import com.obririx.api.business.protobuf.Link;
import com.obririx.api.business.protobuf.Role;
import com.obririx.api.business.protobuf.Text;
import com.obririx.api.business.protobuf.Title;
import com.obririx.api.business.protobuf.TravelStory;
import com.obririx.api.business.protobuf.Video;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One adapter serves every destination entry type, so adding a type means a new branch in
 * onCreateViewHolder, a new BaseHolder subclass and a positive enum value that getItemViewType can
 * return.
 */
public class DestinationItemAdapter extends BaseListAdapter<DestinationItem> {

    /**
     * These sizes are static final, so they are computed once when the class is first loaded, from
     * the screen width at that moment. For example, with a 1080 px screen and dp2px giving 63, 27
     * and 135 for 21, 9 and 45 dp: LIST_ITEM_WIDTH = 1080 - 63 - 27 - 135 = 855, FULL_WIDTH = 1080
     * - 126 = 954, HALF_WIDTH = (954 - 27) / 2 = 463 after integer division.
     */
    private static final int SCREEN_WIDTH = com.android.pig.travel.util.DisplayUtils
      .getScreenWidth();
    private static final int EDGE_MARGIN = com.android.pig.travel.util.DisplayUtils
      .dp2px(21);  // 左右的margin长度
    private static final int GAP = com.android.pig.travel.util.DisplayUtils
      .dp2px(9);               // 两个列表之间间距
    /**
     * Used by pickWidth when the list has more than one item, so a row is narrower than FULL_WIDTH
     * by one margin, one gap and a further 45 dp.
     */
    private static final int LIST_ITEM_WIDTH = SCREEN_WIDTH - EDGE_MARGIN - GAP
      - com.android.pig.travel.util.DisplayUtils.dp2px(45);  // 横向滑动的列表单项宽度
    private static final int FULL_WIDTH = SCREEN_WIDTH - EDGE_MARGIN * 2; // 一行显示一个列表的情况
    private static final int HALF_WIDTH = (FULL_WIDTH - GAP) / 2;  // 一行显示两个列表的情况

    /**
     * Position of this whole adapter within an enclosing list, set through setPosition and passed
     * as worldPosition to the listener. bind's own position parameter shadows this name, which is
     * why GuideCircleHolder writes DestinationItemAdapter.this.position.
     */
    private int position = 0;

    private String trackPage;
    private String trackSource;

    private CircleActionListener listener;

    public DestinationItemAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        BaseHolder holder = null;
        if (viewType > 0) {
            // fromValue turns the int returned by getItemViewType back into the enum, so the two
            // methods must use the same numbering.
            DestinationItemType type = DestinationItemType.fromValue(viewType);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            if (type == DestinationItemType.COUNTRY_ITEM_TYPE_JOURNEY) {//首页行程
                View view = inflater.inflate(R.layout.layout_destination_journey_item, parent, false);
                holder = new JourneyHolder(view);
            } else if (type == DestinationItemType.COUNTRY_ITEM_TYPE_OPERATION) {//运营
                View view = inflater.inflate(R.layout.layout_destination_operation_item, parent, false);
                holder = new OperationHolder(view);
            } else if (type == DestinationItemType.COUNTRY_ITEM_TYPE_TRAVEL_STORY) {
                View view = inflater.inflate(R.layout.layout_destination_journal_item, parent, false);
                holder = new StoryHolder(view);
            } else if (type == DestinationItemType.COUNTRY_ITEM_TYPE_GUIDE) {
                View view = inflater.inflate(R.layout.layout_destination_guide_item, parent, false);
                holder = new GuideHolder(view);
            } else if (type == DestinationItemType.COUNTRY_ITEM_TYPE_COMMENT) {
                View view = inflater.inflate(R.layout.layout_destination_comment_item, parent, false);
                holder = new CommentHolder(view);
            } else if (type == DestinationItemType.COUNTRY_ITEM_TYPE_GUIDE_CIRCLE) {
                View view = inflater.inflate(R.layout.layout_destination_guide_circle_item, parent, false);
                holder = new GuideCircleHolder(view);
            }
        } else {
            // view type 为0，说明该条目不是一个有效的目的地条目，不应该显示
            holder = new EmptyHolder(new View(getContext()));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The third argument is true only when the adapter holds a single item; JourneyHolder and
        // OperationHolder then use FULL_WIDTH instead of LIST_ITEM_WIDTH.
        if (holder != null) {
            BaseHolder baseHolder = (BaseHolder) holder;
            DestinationItem item = getItem(position);
            // A decode failure in bind is only printed, so a recycled holder keeps showing
            // whatever it displayed for its previous item.
            try {
                baseHolder.bind(item, position, getItemCount() == 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Half-width card with a portrait cover whose size does not depend on the item, so it is fixed
     * once in the constructor and not recomputed on each bind.
     */
    private class StoryHolder extends BaseHolder {
        ImageView coverView;
        TextView titleView;

        int coverWidth;
        int coverHeight;

        public StoryHolder(View view) {
            super(view);
            coverView = (ImageView) view.findViewById(R.id.home_item_journal_cover);
            titleView = (TextView) view.findViewById(R.id.home_item_journal_title);

            coverWidth = HALF_WIDTH;
            // 3:4 portrait ratio, e.g. a width of 463 gives 463 * 4 / 3 = 617 after integer
            // division.
            coverHeight = coverWidth * 4 / 3;
            view.setLayoutParams(createLayoutParams(coverWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
            coverView.getLayoutParams().height = coverHeight;
        }

        @Override
        public void bind(final DestinationItem item, final int position, boolean isOnlyItem) throws IOException {
            // Decoded on every bind; malformed bytes throw IOException, which onBindViewHolder
            // catches.
            final TravelStory story = TravelStory.ADAPTER.decode(item.itemData);
            ImageUtils.loadResizedImage(getContext(), coverView, story.imgUrl, coverWidth, coverHeight);
            titleView.setText(story.title);
            // The listener is replaced on every bind so it captures the current story and
            // position; the tracked position is the one at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UriRouter.openUri(getContext(), story.actionUrl);
                    EventTracker.trackCountryItemClick(
                      getContext(),
                      trackPage,
                      DestinationItemType.COUNTRY_ITEM_TYPE_TRAVEL_STORY,
                      trackSource,
                      String.valueOf(position),
                      story.actionUrl);
                }
            });

        }
    }

    /**
     * Shows either an inline video or a clickable image, sized per bind because the width depends
     * on isOnlyItem.
     */
    private class OperationHolder extends BaseHolder {
        TlVideoView videoView;
        ImageView imageView;

        public OperationHolder(View view) {
            super(view);
            videoView = (TlVideoView) view.findViewById(R.id.home_operation_video);
            imageView = (ImageView) view.findViewById(R.id.home_operation_image);
        }

        public void bind(final DestinationItem item, final int position, boolean isOnlyItem) throws IOException {
            final int width = pickWidth(isOnlyItem);
            // 16:9 banner, e.g. a full width of 954 gives 954 * 9 / 16 = 536.
            final int height = width * 9 / 16;
            itemView.setLayoutParams(createLayoutParams(width, height, 0, 0));

            final DestinationOperation operation = DestinationOperation.ADAPTER.decode(item.itemData);
            if (operation.video != null) {
                // Clearing the listener matters because holders are recycled: without it a video
                // row could keep the click handler left by an earlier image item.
                itemView.setOnClickListener(null);
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideo(operation.video);
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                // The image is requested at exactly the row's width and height computed above.
                ImageUtils.loadResizedImage(context, imageView, operation.imgUrl, width, height);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UriRouter.openUri(context, operation.actionUrl);
                        EventTracker.trackCountryItemClick(
                          getContext(),
                          trackPage,
                          DestinationItemType.COUNTRY_ITEM_TYPE_OPERATION,
                          trackSource,
                          String.valueOf(position),
                          operation.actionUrl);
                    }
                });
            }
        }
    }

    /**
     * Journey card with a 4:3 cover, price, guide avatar, name, type, address, optional rating and
     * comment count; the row and the avatar each get their own click target.
     */
    private class JourneyHolder extends BaseHolder {
        ImageView coverView;
        TextView priceView;
        ImageView avatarView;
        TextView guideNameView;
        TextView nameView;
        TextView typeView;
        TextView addressView;
        ProperRatingBar ratingBar;
        TextView commentView;

        // 首页行程列表，整体大小和图片集合限制大小
        RelativeLayout coverLayout;
        int avatarSize;

        public JourneyHolder(View view) {
            super(view);
            coverView = (ImageView) view.findViewById(R.id.home_journey_item_cover_view);
            priceView = (TextView) view.findViewById(R.id.home_journey_item_price_info_view);
            avatarView = (ImageView) view.findViewById(R.id.home_journey_avatar);
            guideNameView = (TextView) view.findViewById(R.id.guide_name);
            nameView = (TextView) view.findViewById(R.id.home_journey_item_name_info_view);
            typeView = (TextView) view.findViewById(R.id.home_journey_item_type);
            addressView = (TextView) view.findViewById(R.id.home_journey_item_address);
            ratingBar = (ProperRatingBar) view.findViewById(R.id.home_journey_item_start_view);
            commentView = (TextView) view.findViewById(R.id.home_journey_item_comment);
            coverLayout = (RelativeLayout) view.findViewById(R.id.home_journey_item_cover_layout);

            avatarSize = DisplayUtils.dp2px(45);
        }

        public void bind(final DestinationItem item, final int position, boolean isOnlyItem) throws IOException {
            // Recomputed on each bind rather than in the constructor, since isOnlyItem can differ
            // between binds of the same holder.
            int width = pickWidth(isOnlyItem);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);

            // 4:3 cover, e.g. 855 wide gives 855 * 3 / 4 = 641; both the cover container and the
            // image get this height.
            int height = width * 3 / 4;
            ((RelativeLayout.LayoutParams) coverLayout.getLayoutParams()).height = height;
            ((RelativeLayout.LayoutParams) coverView.getLayoutParams()).height = height;

            final DestinationJourney journey = DestinationJourney.ADAPTER.decode(item.itemData);

            ImageUtils.loadResizedImage(getContext(), coverView, journey.imgUrl, width, height);
            priceView.setText(journey.displayPrice);
            // The avatar URL is built for a 45 dp square, matching avatarSize from the
            // constructor.
            String avatarUrl = ImageUtils.buildImageUrl(journey.guideAvatar, avatarSize, avatarSize);
            ImageUtils.loadRoundedImage(getContext(), avatarView, avatarUrl, R.drawable.default_user_bg);
            guideNameView.setText("");
            nameView.setText(journey.name);
            typeView.setText(journey.typeName);
            addressView.setText(journey.address);
            // commentStar is nullable, so a missing rating hides the bar; otherwise it is rounded
            // to whole stars, e.g. 4.5 becomes 5 and 4.4 becomes 4.
            if (journey.commentStar != null) {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(Math.round(journey.commentStar.floatValue()));
            } else {
                ratingBar.setVisibility(View.GONE);
            }
            // Hidden when the count text is null or empty, so a recycled row never keeps an
            // earlier journey's count.
            if (!TextUtils.isEmpty(journey.commentCountStr)) {
                commentView.setVisibility(View.VISIBLE);
                commentView.setText(journey.commentCountStr);
            } else {
                commentView.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openJourney(getContext(), journey.id);
                    // For a row click the journey id is sent as both trailing values; the avatar
                    // click below sends guideId as the last value instead.
                    EventTracker.trackCountryItemSubClick(
                      getContext(),
                      trackPage,
                      DestinationItemType.COUNTRY_ITEM_TYPE_JOURNEY,
                      trackSource,
                      String.valueOf(position),
                      String.valueOf(journey.id),
                      String.valueOf(journey.id));
                }
            });
            // Tapping the avatar opens the guide rather than the journey.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openGuide(getContext(), journey.guideId);
                    EventTracker.trackCountryItemSubClick(
                      getContext(),
                      trackPage,
                      DestinationItemType.COUNTRY_ITEM_TYPE_JOURNEY,
                      trackSource,
                      String.valueOf(position),
                      String.valueOf(journey.id),
                      String.valueOf(journey.guideId));
                }
            });
        }
    }

    /**
     * Review card: author, score, time, text, journey name, plus optional tag and image sections
     * that are hidden when empty.
     */
    private class CommentHolder extends BaseHolder {
        ImageView avatarView;
        CommentStartView starView;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        TextView journeyNameView;
        GridView imageGrid;
        TagFlowLayout tagLayout;

        int avatarSize;

        public CommentHolder(View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
            starView = (CommentStartView) view.findViewById(R.id.comment_start_view);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            journeyNameView = (TextView) view.findViewById(R.id.tv_journey_name);
            imageGrid = (GridView) view.findViewById(R.id.image_container);
            tagLayout = (TagFlowLayout) view.findViewById(R.id.tag_container);
            // Pixel size of the avatar, used to request a matching square image in bind.
            avatarSize = getContext().getResources().getDimensionPixelSize(R.dimen.avatar_size_small);

            // 评分标题置空
            starView.setTitle("");
        }

        @Override
        public void bind(final DestinationItem item, final int position, boolean isOnlyItem) throws IOException {
            final Comment comment = Comment.ADAPTER.decode(item.itemData);
            // user can be null; the default avatar and an empty name are set explicitly so a
            // recycled row does not show the previous author.
            if (comment.user != null) {
                String imageUrl = ImageUtils.buildImageUrl(comment.user.avatar, avatarSize, avatarSize);
                ImageUtils.loadRoundedImage(getContext(), avatarView, imageUrl, R.drawable.default_user_bg);
                nameView.setText(comment.user.nickname);
            } else {
                avatarView.setImageResource(R.drawable.default_user_bg);
                nameView.setText("");
            }
            timeView.setText(DateUtil.formatMillis(comment.createTime, DateUtil.dateFormat.get()));
            // The star view reads the score from the comment itself.
            starView.setScoreFromComment(comment);
            contentView.setText(comment.content);
            journeyNameView.setText(comment.journeyName);
            // 评价标签展示
            if (comment.tags != null && comment.tags.size() > 0) {
                tagLayout.setVisibility(View.VISIBLE);
                tagLayout.setAdapter(new com.colin.library.flowlayout.TagAdapter<CommentTag>(comment.tags) {
                    @Override
                    public View getView(FlowLayout parent, int position, CommentTag tag) {
                        TextView view = (TextView) LayoutInflater
                          .from(context).inflate(R.layout.tag_text_view, parent, false);
                        view.setText(tag.content);
                        return view;
                    }
                });
            } else {
                tagLayout.setVisibility(View.GONE);
            }

            // 图片展示
            if (comment.images.size() > 0) {
                imageGrid.setVisibility(View.VISIBLE);
                List<BaseViewCreator> views = new ArrayList<>();
                int paddingLeft = imageGrid.getPaddingLeft();
                int paddingRight = imageGrid.getPaddingRight();
                int space = DisplayUtils.dp2px(8);
                // Four thumbnails per row: the screen width minus 96 dp, the grid's own padding
                // and three 8 dp gaps, split four ways. E.g. 1080 px, no padding, 96 dp = 288 and
                // 8 dp = 24 gives (1080 - 288 - 72) / 4 = 180.
                int singleWidth = (DeviceInfo.screenWidth - DisplayUtils.dp2px(96)
                  - paddingLeft - paddingRight - space * 3) / 4;
                for (String url : comment.images) {
                    views.add(new CommentImageAdapter(singleWidth, 1, url));
                }
                // A new adapter is attached on each bind and then filled with replaceItems.
                MultiTypeAdapter adapter = new MultiTypeAdapter(context);
                imageGrid.setAdapter(adapter);
                adapter.replaceItems(views);
                // The position here is the tapped image's index in the grid, not the row position,
                // and it tells showCommentImages which image to open.
                imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        UriRouter.showCommentImages(comment, position);
                    }
                });
            } else {
                imageGrid.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fixed half-width card for a guide: avatar, name, address, optional rating and comment count.
     */
    private class GuideHolder extends BaseHolder {
        ImageView avatarView;
        TextView nameView;
        TextView addressView;
        ProperRatingBar ratingBar;
        TextView commentCountView;

        int cardWidth;
        int avatarSize;

        public GuideHolder(View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            addressView = (TextView) view.findViewById(R.id.tv_address);
            ratingBar = (ProperRatingBar) view.findViewById(R.id.rating_bar);
            commentCountView = (TextView) view.findViewById(R.id.tv_comment_count);
            cardWidth = HALF_WIDTH;
            view.setLayoutParams(createLayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
            avatarSize = getContext().getResources().getDimensionPixelSize(R.dimen.image_small_size);
        }

        @Override
        public void bind(final DestinationItem item, final int position, boolean isOnlyItem) throws IOException {
            final DestinationGuide guide = DestinationGuide.ADAPTER.decode(item.itemData);

            String imageUrl = ImageUtils.buildImageUrl(guide.imgUrl, avatarSize, avatarSize);
            ImageUtils.loadRoundedImage(getContext(), avatarView, imageUrl, R.drawable.default_user_bg);
            nameView.setText(guide.nickname);
            addressView.setText(guide.address);
            // INVISIBLE rather than GONE keeps the bar's space, so a card's height stays the same
            // when a guide has no rating.
            if (guide.commentStar != null) {
                ratingBar.setVisibility(View.VISIBLE);
                // Rounded to whole stars, e.g. 3.5 becomes 4.
                ratingBar.setRating((int) Math.round(guide.commentStar.doubleValue()));
            } else {
                ratingBar.setVisibility(View.INVISIBLE);
            }

            if (guide.commentCount != null) {
                commentCountView.setVisibility(View.VISIBLE);
                // The count is inserted into a format string from resources rather than shown as a
                // bare number.
                String text = getContext().getResources().getString(R.string.comment_count_num, guide.commentCount);
                commentCountView.setText(text);
            } else {
                commentCountView.setVisibility(View.INVISIBLE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openGuide(getContext(), guide.id);
                    EventTracker.trackCountryItemClick(
                      getContext(),
                      trackPage,
                      DestinationItemType.COUNTRY_ITEM_TYPE_GUIDE,
                      trackSource,
                      String.valueOf(position),
                      String.valueOf(guide.id));
                }
            });

        }
    }

    /**
     * Guide-circle post: a header with author, time, optional address and comment/like counters,
     * then a vertical stack of content blocks rebuilt from circleContents on every bind.
     */
    private class GuideCircleHolder extends BaseHolder {
        private ImageView avatarView;
        private TextView guideNameView;
        private TextView timeView;
        private TextView addressView;
        private TextView commentView;
        private TextView agreeView;
        private LinearLayout contentLayout;
        private View infoLayout;

        int avatarSize;

        public GuideCircleHolder(View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(R.id.guide_circle_avatar_view);
            guideNameView = (TextView) view.findViewById(R.id.guide_circle_guide_name_view);
            timeView = (TextView) view.findViewById(R.id.guide_circle_time_view);
            addressView = (TextView) view.findViewById(R.id.guide_circle_journey_address_view);
            commentView = (TextView) view.findViewById(R.id.guide_circle_comment_view);
            agreeView = (TextView) view.findViewById(R.id.guide_circle_agree_view);
            contentLayout = (LinearLayout) view.findViewById(R.id.guide_circle_content_layout);
            infoLayout = view.findViewById(R.id.info_layout);

            // Avatar size in pixels for 56 dp, used to request a square avatar image.
            avatarSize = DisplayUtils.dip2px(context, 56);
        }

        @Override
        public void bind(final DestinationItem item, final int position, boolean isOnlyItem) throws IOException {
            final CircleInfoItem circleInfo = CircleInfoItem.ADAPTER.decode(item.itemData);
            String imageUrl = ImageUtils.buildImageUrl(circleInfo.user.avatar, avatarSize, avatarSize);
            ImageUtils.loadRoundedImage(getContext(), avatarView, imageUrl, R.drawable.default_user_bg);
            // Tapping the header opens the author's guide page only when the author's role is
            // ROLE_GUIDE; for other roles the tap does nothing.
            infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (circleInfo.user.role == Role.ROLE_GUIDE) {
                        Navigator.openGuide(context, circleInfo.user.id);
                    }
                }
            });
            guideNameView.setText(circleInfo.user.nickname);
            timeView.setText(DateUtil.formatRelativeDateWithTime(circleInfo.createTime));
            if (!TextUtils.isEmpty(circleInfo.address)) {
                addressView.setText(circleInfo.address);
                addressView.setVisibility(View.VISIBLE);
            } else {
                addressView.setVisibility(View.GONE);
            }
            commentView.setText(String.valueOf(circleInfo.commentCount));
            agreeView.setText(String.valueOf(circleInfo.likeCount));
            // The selected state mirrors whether the current user has already liked the post.
            agreeView.setSelected(circleInfo.isLike);

            // listener is read when the tap happens, so a listener set after binding is still
            // used. worldPosition is this adapter's outer position and innerPosition is this row's
            // position.
            commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCommentClick(circleInfo, DestinationItemAdapter.this.position, position);
                    }
                }
            });
            agreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onLikeClick(circleInfo, DestinationItemAdapter.this.position, position);
                    }
                }
            });
            // Called last, after the header, because it clears and refills only contentLayout.
            addContents(circleInfo.circleContents);
        }

        /**
         * Clears the stack, then adds one view per content block in list order. Each block's
         * decode error is caught on its own, so one bad block is skipped and the rest are still
         * shown.
         */
        void addContents(List<CircleContent> contents) {
            if (contents != null || contents.size() > 0) {
                contentLayout.removeAllViews();
                for (CircleContent content : contents) {
                    try {
                        addContent(content);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Chooses a layout by contentType and decodes content.content into that type's message; a
         * type matched by no branch adds nothing.
         */
        void addContent(CircleContent content) throws IOException {
            if (content.contentType == CircleContentType.CONTENT_TYPE_TEXT) {
                Text text = Text.ADAPTER.decode(content.content);
                TextView view = (TextView) LayoutInflater.from(context)
                  .inflate(R.layout.layout_guide_circle_content_text, contentLayout, false);
                view.setText(text.content);
                contentLayout.addView(view);
            } else if (content.contentType == CircleContentType.CONTENT_TYPE_IMG) {
                ImageArray array = ImageArray.ADAPTER.decode(content.content);
                ListGridView view = (ListGridView) LayoutInflater.from(context)
                  .inflate(R.layout.layout_guide_circle_item_image_container, contentLayout, false);

                // The image block's grid is filled straight from the decoded image list.
                view.setAdapter(new CommentImageAdapter2(context, array.images));
                contentLayout.addView(view);
            } else if (content.contentType == CircleContentType.CONTENT_TYPE_LINK) {
                final Link link = Link.ADAPTER.decode(content.content);
                PostJourneyView view = (PostJourneyView) LayoutInflater.from(context)
                  .inflate(R.layout.layout_guide_circle_item_link_view, contentLayout, false);
                view.setJourney(link.icon, link.title);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link target is read from the link's actionUlr field when the view is
                        // tapped.
                        UriRouter.openUri(context, link.actionUlr);
                    }
                });
                contentLayout.addView(view);
            } else if (content.contentType == CircleContentType.CONTENT_TYPE_TITLE) {
                Title title = Title.ADAPTER.decode(content.content);
                View view = LayoutInflater.from(context)
                  .inflate(R.layout.layout_guide_circle_item_title, contentLayout, false);
                ImageView iconView = (ImageView) view.findViewById(R.id.icon);
                TextView titleView = (TextView) view.findViewById(R.id.title);
                // The title block needs a non-null icon, since its url is read directly.
                ImageUtils.loadImage(iconView, title.icon.url);
                titleView.setText(title.title);
                contentLayout.addView(view);
            } else if (content.contentType == CircleContentType.CONTENT_TYPE_VIDEO) {
                Video video = Video.ADAPTER.decode(content.content);
                View view = LayoutInflater.from(context)
                  .inflate(R.layout.layout_guide_circle_item_video, contentLayout, false);
                TlVideoView videoView = (TlVideoView) view.findViewById(R.id.video_view);
                // Video width is the screen minus 16 dp on each side, e.g. 1080 - 96 = 984 when 16
                // dp is 48 px.
                int width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(16) * 2;
                int height;
                // The height keeps the video's own aspect ratio when both dimensions are present
                // and positive, otherwise 16:9. E.g. 984 wide with a 720x1280 video gives 984 *
                // 1280 / 720 = 1749; with no size it gives 984 * 9 / 16 = 553.
                if (video.width != null && video.height != null && video.width > 0 && video.height > 0) {
                    height = width * video.height / video.width;
                } else {
                    height = width * 9 / 16;
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                view.setLayoutParams(params);
                params.topMargin = DisplayUtils.dp2px(8);
                videoView.setVideo(video);
                contentLayout.addView(view);
            }
        }

    }

    /**
     * Holder for view type 0: a bare View with no content, and binding changes nothing.
     */
    private class EmptyHolder extends BaseHolder {

        public EmptyHolder(View view) {
            super(view);
        }

        public void bind(final DestinationItem item, final int position, boolean isOnlyItem) {
            // do nothing
        }
    }

    /**
     * Common base so onBindViewHolder can call bind without knowing the entry type. Subclasses
     * decode item.itemData in bind and may throw IOException.
     */
    private abstract class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View view) {
            super(view);
        }

        /**
         * isOnlyItem is true when the adapter holds exactly one item; only width-sensitive holders
         * use it.
         */
        public abstract void bind(final DestinationItem item, final int position, boolean isOnlyItem) throws IOException;
    }

    /**
     * Stored for the listener callbacks only; it does not affect layout or binding.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Full width when the item stands alone, otherwise the narrower list width, e.g. 954 or 855 px
     * with the sizes in the example above.
     */
    private int pickWidth(boolean isOnlyItem) {
        return isOnlyItem ? FULL_WIDTH : LIST_ITEM_WIDTH;
    }

    /**
     * Every call in this class passes zero for both margins.
     */
    private RecyclerView.LayoutParams createLayoutParams(int width,
                                                         int height,
                                                         int leftMargin,
                                                         int rightMargin) {
        RecyclerView.LayoutParams layoutParams =
          new RecyclerView.LayoutParams(width, height);
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        return layoutParams;
    }

    /**
     * A null item or a null destinationItemType gives 0, which onCreateViewHolder turns into an
     * EmptyHolder. Real types are expected to map to positive values.
     */
    @Override
    public int getItemViewType(int position) {
        DestinationItem item = getItem(position);
        int value;
        if (item != null && item.destinationItemType != null) {
            value = item.destinationItemType.getValue();
        } else {
            value = 0;
        }
        return value;
    }

    public void setListener(CircleActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented outside this adapter to handle comment and like taps on guide-circle posts.
     * worldPosition comes from setPosition and innerPosition is the row within this adapter.
     */
    public interface CircleActionListener {
        void onCommentClick(CircleInfoItem circle, int worldPosition, int innerPosition);

        void onLikeClick(CircleInfoItem circle, int worldPosition, int innerPosition);
    }

    /**
     * Page and source values sent with every click event; they stay null until this is called.
     */
    public void setTrackInfo(String page, String source) {
        this.trackPage = page;
        this.trackSource = source;
    }
}
