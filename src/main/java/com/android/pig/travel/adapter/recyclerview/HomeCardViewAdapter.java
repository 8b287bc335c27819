/*
 * Renders a home screen of mixed cards in a RecyclerView, one card per HomeItem, where each item's
 * homeItemType picks both the inflated layout and the binding routine. getItemViewType exposes the
 * type's integer value, onCreateViewHolder turns it back into a HomeItemType to inflate the
 * matching layout, and HomeItemViewHolder.bind sends each item to the bindX method for its type.
 * Each bindX sizes the card from screen-derived widths computed once at class load, then its fillX
 * partner decodes the item's itemData bytes into a type-specific protobuf message, loads a scaled
 * image, fills text and sets click listeners that open a URI and log a tracking event. The
 * sourcePage given to setSourcePage is read only when a card is clicked.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.TlVideoView;
import com.android.pig.travel.view.ratingbar.ProperRatingBar;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.HomeChannel;
import com.obririx.api.business.protobuf.HomeDestination;
import com.obririx.api.business.protobuf.HomeGuide;
import com.obririx.api.business.protobuf.HomeItem;
import com.obririx.api.business.protobuf.HomeItemType;
import com.obririx.api.business.protobuf.HomeJournal;
import com.obririx.api.business.protobuf.HomeJourney;
import com.obririx.api.business.protobuf.HomeOperation;
import com.obririx.api.business.protobuf.HomeOrderShare;
import com.obririx.api.business.protobuf.HomeTopic;

import java.io.IOException;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class HomeCardViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These sizes are static finals, so they are computed once, when the class is first loaded,
     * from the screen width at that moment. As a worked example, with a 1080 px screen where 1 dp
     * is 3 px, marginLarge is 63 px and marginSmall is 27 px.
     */
    static final int screenWidth = DisplayUtils.getScreenWidth();
    static final int marginLarge = DisplayUtils.dpToPx(21.0F);
    static final int marginSmall = DisplayUtils.dpToPx(9.0F);
    /**
     * Width of a card when several cards share the row: the screen minus one large margin, one
     * small gap and a further 45 dp. With the example figures that is 1080 - 63 - 27 - 135 = 855
     * px.
     */
    static final int compactWidth = screenWidth - marginLarge - marginSmall - DisplayUtils.dpToPx(45.0F);
    /**
     * Width of a card that stands alone, with a large margin on each side: 1080 - 2 * 63 = 954 px
     * in the example.
     */
    static final int fullWidth = screenWidth - marginLarge * 2;
    /**
     * Two of these cards plus one small gap fill fullWidth. Integer division drops the half pixel:
     * (954 - 27) / 2 = 463 px in the example.
     */
    static final int halfWidth = (fullWidth - marginSmall) / 2;

    /**
     * Positions in this list are the adapter positions, and every item's homeItemType is read
     * directly. When the list is null, the adapter reports zero items.
     */
    private List<HomeItem> items;
    private Context context;

    /**
     * Passed to every tracking call as the page the click came from. It stays null until
     * setSourcePage is called.
     */
    private String sourcePage;

    public HomeCardViewAdapter(Context context, List<HomeItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses getItemViewType, so the integer that the RecyclerView hands back maps to the
        // same HomeItemType that produced it.
        HomeItemType type = HomeItemType.fromValue(viewType);
        View view = createItemView(type, parent);
        return new HomeItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The single flag is true only when the whole list holds exactly one item. The size
        // methods use it to let that card span fullWidth instead of compactWidth.
        if (holder != null && holder instanceof HomeItemViewHolder) {
            ((HomeItemViewHolder) holder).bind(items.get(position).homeItemType,
                    items.get(position),
                    getItemCount() == 1,
                    position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView never asks for positions or view types
        // in that case.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the enum's integer value so that views are recycled only between items of the
        // same type. The bindX method for that type can therefore rely on the view IDs of its own
        // layout.
        return items != null ? items.get(position).homeItemType.getValue() : -1;
    }

    /**
     * Each known type gets its own layout, inflated with attachToRoot false because the
     * RecyclerView attaches the view itself. The view IDs that each bindX and fillX looks up come
     * from these layouts.
     */
    public View createItemView(HomeItemType type, ViewGroup parent) {
        if (type == HomeItemType.ITEM_TYPE_DESTINATION) {
            return LayoutInflater.from(context).inflate(R.layout.layout_home_hot_destination_item,
                    parent, false);
        } else if (type == HomeItemType.ITEM_TYPE_GUIDE) {
            return LayoutInflater.from(context).inflate(R.layout.layout_home_guide_item,
                    parent, false);
        } else if (type == HomeItemType.ITEM_TYPE_JOURNAL) {
            return LayoutInflater.from(context).inflate(R.layout.home_journal_item,
                    parent, false);
        } else if (type == HomeItemType.ITEM_TYPE_JOURNEY) {
            return LayoutInflater.from(context).inflate(R.layout.layout_home_journey_item,
                    parent, false);
        } else if (type == HomeItemType.ITEM_TYPE_SPECIAL_TOPIC) {
            return LayoutInflater.from(context).inflate(R.layout.layout_home_special_item,
                    parent, false);
        } else if (type == HomeItemType.ITEM_TYPE_OPERATION) {
            return LayoutInflater.from(context).inflate(R.layout.layout_home_operation_item,
                    parent, false);
        } else if (type == HomeItemType.ITEM_TYPE_CHANNEL) {
            return LayoutInflater.from(context).inflate(R.layout.layout_home_channel_item,
                    parent, false);
        } else if (type == HomeItemType.ITEM_TYPE_ORDER_SHARE) {
            return LayoutInflater.from(context).inflate(R.layout.layout_home_order_share_item,
                    parent, false);
        }
        // An unrecognised type gets a plain empty View. HomeItemViewHolder.bind has no branch for
        // such a type, so the card shows nothing.
        return new View(context);
    }

    /**
     * Destination cards are halfWidth wide with an image at a 4:3 ratio. In the example, the
     * height is 463 * 3 / 4 = 347 px. The card height wraps its content, and only the image height
     * is fixed.
     */
    private void bindDestination(View view, boolean single, HomeItem homeItem, int index) {
        ImageView imageView = view.findViewById(R.id.home_hot_destination_image);
        int itemWidth = halfWidth;
        int itemHeight = itemWidth * 3 / 4;
        view.setLayoutParams(createLayoutParams(itemWidth, WRAP_CONTENT, 0, 0));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        lp.height = itemHeight;
        fillDestination(homeItem, view, itemWidth, itemHeight, index);
    }

    /**
     * The image URL is requested at the card's pixel size. If decoding or any later step throws,
     * the exception is only printed, and views not yet set keep whatever the recycled view showed
     * before.
     */
    private void fillDestination(HomeItem homeItem, View view, int itemWidth, int itemHeight, int index) {
        try {
            TextView name = view.findViewById(R.id.home_hot_destination_name);
            TextView description = view.findViewById(R.id.home_hot_destination_description);
            ImageView image = view.findViewById(R.id.home_hot_destination_image);
            // Every fillX method turns the item's raw itemData bytes into the message type that
            // matches homeItemType. A mismatch between the type and the payload surfaces here as
            // an exception.
            HomeDestination destination = HomeDestination.ADAPTER.decode(homeItem.itemData);
            String scaledUrl = ImageUtils.buildImageUrl(destination.imgUrl, itemWidth, itemHeight);
            ImageUtils.loadImageInContext(context, image, scaledUrl);
            name.setText(destination.name);
            description.setText(destination.guideCountStr);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click target is chosen in this order. An explicit actionUrl wins. Next,
                    // a destination flagged hasDetail opens the in-app detail screen with a
                    // Destination built from only its id and name. Otherwise, a URL is built from
                    // the name and id.
                    if (!TextUtils.isEmpty(destination.actionUrl)) {
                        UriRouter.openUri(context, destination.actionUrl);
                    } else if (destination.hasDetail != null && destination.hasDetail){
                        Destination d = new Destination.Builder()
                                .id(destination.destinationId)
                                .nameCn(destination.name)
                                .build();
                        // The screen is opened on whichever activity is current at click time, not
                        // on the adapter's context.
                        Navigator.openDestinationDetail(BaseActivity.getCurrentActivity(), d);
                    } else {
                        String tempUrl = UriRouter.buildDestinationUrl(destination.name, destination.destinationId);
                        UriRouter.openUri(context, tempUrl);
                    }
                    // The click is tracked whichever branch was taken. The label is the
                    // destination name, and the position is the bind-time index.
                    EventTracker.trackHomeItemClick(context, HomeItemType.ITEM_TYPE_DESTINATION, sourcePage, String.valueOf(index), destination.name);

                }
            });
        } catch (Exception ex) {
            // Any failure is printed and swallowed, so one bad item does not stop the rest of the
            // list from binding.
            ex.printStackTrace();
        }
    }

    private void bindGuide(View view, boolean signle, HomeItem homeItem, final int index) {
        int pictureContainerHeight;

        // Guide cards ignore the single flag and are always halfWidth wide. The picture container
        // is made square, 463 x 463 px in the example.
        int pictureContainerWidth = halfWidth;
        int picturePlusTitleContainerHeight = halfWidth;
        RelativeLayout pictureContainer = view.findViewById(R.id.home_item_guide_header_layout);
        view.setLayoutParams(createLayoutParams(pictureContainerWidth, WRAP_CONTENT, 0, 0));
        ViewGroup.LayoutParams pictureContainerParams = pictureContainer.getLayoutParams();
        pictureContainerHeight = picturePlusTitleContainerHeight;
        pictureContainerParams.height = pictureContainerHeight;

        fillGuide(homeItem, view, pictureContainerWidth, pictureContainerHeight, index);
    }

    private void fillGuide(HomeItem homeItem, View view, int pictureContainerWidth, int pictureContainerHeight, final int index) {
        try {
            // The guide is decoded before any view lookup. A decode failure therefore leaves every
            // field of a recycled view untouched, including its old click listener.
            HomeGuide guide = HomeGuide.ADAPTER.decode(homeItem.itemData);
            ImageView guideCover = view.findViewById(R.id.home_item_guide_cover);
            TextView guideName = view.findViewById(R.id.home_item_guide_name);
            TextView guideAddr = view.findViewById(R.id.home_item_guide_address);
            TextView guideDesc = view.findViewById(R.id.home_item_guide_description);
            ImageView flagView = view.findViewById(R.id.flag_view);

            String scaledUrl = ImageUtils.buildImageUrl(guide.imgUrl, pictureContainerWidth,
                    pictureContainerHeight);
            ImageUtils.loadImageInContext(context, guideCover, scaledUrl);
            guideName.setText(guide.name);
            guideAddr.setText(guide.address);
            guideDesc.setText(guide.intro);
            // The corner-mark badge is shown or hidden on every bind. A recycled view could
            // otherwise keep a badge from an earlier guide.
            final String cornerMarkUrl = guide.cornerMarkUrl;
            if (!TextUtils.isEmpty(cornerMarkUrl)){
                flagView.setVisibility(View.VISIBLE);
                ImageUtils.loadImageInContext(context, flagView, cornerMarkUrl);
            } else {
                flagView.setVisibility(View.GONE);
            }
            // The target is fixed at bind time: the guide's own actionUrl if it is non-empty, else
            // an inner "guide" route with guide_no set to guideId.
            final String targetUrl = !TextUtils.isEmpty(guide.actionUrl) ? guide.actionUrl :
                    UriRouter.buildInnerUrlWithParams("guide", new Pair[]{new Pair<>("guide_no", guide.guideId)});
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(context, targetUrl);
                    EventTracker.trackHomeItemClick(context, HomeItemType.ITEM_TYPE_GUIDE, sourcePage, String.valueOf(index), guide.name);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindJournal(View view, boolean single, HomeItem homeItem, int index) {
        ImageView imageView = view.findViewById(R.id.home_item_journal_cover);
        int itemWidth = halfWidth;
        // Journal covers are portrait, 4:3 the other way up. In the example, 463 * 4 / 3 = 617 px
        // tall.
        int itemHeight = itemWidth * 4 / 3;
        view.setLayoutParams(createLayoutParams(itemWidth, WRAP_CONTENT, 0, 0));
        imageView.getLayoutParams().height = itemHeight;
        fillJournal(homeItem, view, itemWidth, itemHeight, index);
    }

    private void fillJournal(HomeItem homeItem, View view, int itemWidth, int itemHeight, final int index) {
        try {
            final HomeJournal homeJournal = HomeJournal.ADAPTER.decode(homeItem.itemData);
            ImageView journalCover = view.findViewById(R.id.home_item_journal_cover);
            TextView journalTitle = view.findViewById(R.id.home_item_journal_title);
            String scaledUrl = ImageUtils.buildImageUrl(homeJournal.imgUrl, itemWidth, itemHeight);
            ImageUtils.loadImageInContext(context, journalCover, scaledUrl);
            journalTitle.setText(homeJournal.name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(context, homeJournal.actionUrl);
                    // The tracking label joins the name and the actionUrl with a dash, for example
                    // "name-url". A null part appears as "null" through string concatenation.
                    EventTracker.trackHomeItemClick(context, HomeItemType.ITEM_TYPE_JOURNAL, sourcePage, String.valueOf(index), homeJournal.name + "-" + homeJournal.actionUrl);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindJourney(View view, boolean signle, HomeItem homeItem, final int index) {

        // A journey card spans fullWidth when it is the only item, and compactWidth otherwise. Its
        // picture is 3:4 of that width: 954 * 3 / 4 = 715 px when alone, or 855 * 3 / 4 = 641 px
        // in a row.
        int pictureContainerWidth = cardWidthFor(signle);
        final int pictureContainerHeight = pictureContainerWidth * 3 / 4;
        int picturePlusTitleContainerWidth;


        ImageView pictureView;


        picturePlusTitleContainerWidth = pictureContainerWidth;
        pictureView = view.findViewById(R.id.home_journey_item_cover_view);

        // The card gets this width with wrapped height. Both the cover container and the image
        // inside it are then set to the same picture height.
        view.setLayoutParams(new RecyclerView.LayoutParams(picturePlusTitleContainerWidth, WRAP_CONTENT));
        RelativeLayout containerView = view.findViewById(R.id.home_journey_item_cover_layout);
        RelativeLayout.LayoutParams containerlp = (RelativeLayout.LayoutParams) containerView.getLayoutParams();
        containerlp.height = pictureContainerHeight;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pictureView.getLayoutParams();
        lp.height = pictureContainerHeight;
        fillJourney(homeItem, view, picturePlusTitleContainerWidth, pictureContainerHeight, index);
    }

    private void fillJourney(HomeItem homeItem, View view, int pictureContainerWidth, int pictureContainerHeight, final int index) {
        try {
            final HomeJourney journey = HomeJourney.ADAPTER.decode(homeItem.itemData);
            ImageView pictureView = view.findViewById(R.id.home_journey_item_cover_view);
            ImageView avatarView = view.findViewById(R.id.home_journey_avatar);
            TextView priceView = view.findViewById(R.id.home_journey_item_price_info_view);
            TextView titleView = view.findViewById(R.id.home_journey_item_name_info_view);
            TextView typeView = view.findViewById(R.id.home_journey_item_type);
            TextView addressView = view.findViewById(R.id.home_journey_item_address);
            TextView commentCountView = view.findViewById(R.id.home_journey_item_comment);
            ProperRatingBar ratingBar = view.findViewById(R.id.home_journey_item_start_view);
            ImageView flagView = view.findViewById(R.id.flag_view);

            String scaledUrl = ImageUtils.buildImageUrl(journey.imgUrl, pictureContainerWidth,
                    pictureContainerHeight);
            ImageUtils.loadImageInContext(context, pictureView, scaledUrl);
            // The guide avatar is loaded rounded, with a fallback drawable passed to the loader.
            ImageUtils.loadRoundedImage(context, avatarView, journey.guideAvatar, R.drawable.default_user_bg);
            priceView.setText(journey.priceStr);
            titleView.setText(journey.name);
            typeView.setText(journey.typeName);
            addressView.setText(journey.address);
            // The comment count is hidden when the string is empty. Visibility is set in both
            // branches because the view may be recycled.
            if (!TextUtils.isEmpty(journey.commentCountStr)){
                commentCountView.setVisibility(View.VISIBLE);
                commentCountView.setText(journey.commentCountStr);
            } else {
                commentCountView.setVisibility(View.GONE);
            }
            // The rating bar shows only for a positive star value; null or zero hides it. The
            // value is rounded to the nearest whole star, so 4.5 becomes 5 and 4.4 becomes 4.
            if (journey.commentStar != null && journey.commentStar > 0){
                ratingBar.setRating(Math.round(journey.commentStar));
                ratingBar.setVisibility(View.VISIBLE);
            } else {
                ratingBar.setVisibility(View.GONE);
            }
            final String cornerMarkUrl = journey.cornerMarkUrl;
            if (!TextUtils.isEmpty(cornerMarkUrl)){
                flagView.setVisibility(View.VISIBLE);
                ImageUtils.loadImageInContext(context, flagView, cornerMarkUrl);
            } else {
                flagView.setVisibility(View.GONE);
            }
            // The avatar has its own listener, which opens the guide's inner page. A tap on the
            // avatar goes to that page, and a tap elsewhere on the card reaches the card listener
            // set below.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("guide", new Pair[]{new Pair<>("guide_no", journey.guideId)}));
                    // Both journey listeners log a sub-click with the journey id. The last
                    // argument tells them apart: the guide id for an avatar tap, the journey id
                    // for a card tap.
                    EventTracker.trackHomeItemSubClick(context, HomeItemType.ITEM_TYPE_JOURNEY, sourcePage, String.valueOf(index), String.valueOf(journey.journeyId), String.valueOf(journey.guideId));
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card tap opens an inner "journey" route with journey_no set to
                    // journeyId.
                    UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("journey", new Pair[]{new Pair<>("journey_no", journey.journeyId)}));
                    EventTracker.trackHomeItemSubClick(context, HomeItemType.ITEM_TYPE_JOURNEY, sourcePage, String.valueOf(index), String.valueOf(journey.journeyId), String.valueOf(journey.journeyId));
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindTopic(View view, boolean single, HomeItem homeItem, int index) {
        int itemWidth = cardWidthFor(single);
        // Topic cards use a fixed 16:9 height, so the layout params set both dimensions. In the
        // example: 954 * 9 / 16 = 536 px alone, or 855 * 9 / 16 = 480 px in a row.
        int itemHeight = itemWidth * 9 / 16;
        view.setLayoutParams(createLayoutParams(itemWidth, itemHeight, 0, 0));
        fillTopic(homeItem, view, itemWidth, itemHeight, index);
    }

    private void fillTopic(HomeItem homeItem, View view, int itemWidth, int itemHeight, final int index) {
        try {
            final HomeTopic topic = HomeTopic.ADAPTER.decode(homeItem.itemData);
            ImageView imageView = view.findViewById(R.id.home_item_special_image);
            String scaledUrl = ImageUtils.buildImageUrl(topic.imgUrl, itemWidth, itemHeight);
            ImageUtils.loadImageInContext(context, imageView, scaledUrl);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(context, topic.actionUrl);
                    EventTracker.trackHomeItemClick(context, HomeItemType.ITEM_TYPE_SPECIAL_TOPIC, sourcePage, String.valueOf(index), topic.name + "-" + topic.actionUrl);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindOperation(View view, boolean single, HomeItem homeItem, int index) {
        int itemWidth = cardWidthFor(single);
        // Operation cards use the same 16:9 sizing as topics, based on the single flag.
        int itemHeight = itemWidth * 9 / 16;
        view.setLayoutParams(createLayoutParams(itemWidth, itemHeight, 0, 0));
        fillOperation(homeItem, view, itemWidth, itemHeight, index);
    }

    private void fillOperation(HomeItem homeItem, View view, int itemWidth, int itemHeight, final int index) {
        try {
            final HomeOperation operation = HomeOperation.ADAPTER.decode(homeItem.itemData);
            TlVideoView videoView = view.findViewById(R.id.home_operation_video);
            ImageView imageView = view.findViewById(R.id.home_operation_image);
            // A message with a video shows the video view and hides the image. A message without
            // one shows the image and hides the video. Both views are toggled on every bind
            // because a recycled view may have held the other kind.
            if (operation.video != null) {
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideo(operation.video);
                imageView.setVisibility(View.GONE);
                // The listener is cleared so that a recycled view cannot keep a click handler left
                // over from an earlier image binding.
                view.setOnClickListener(null);
            } else {
                imageView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                // Only the image branch loads a scaled image and makes the card clickable.
                String scaledUrl = ImageUtils.buildImageUrl(operation.imgUrl, itemWidth, itemHeight);
                ImageUtils.loadImageInContext(context, imageView, scaledUrl);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UriRouter.openUri(context, operation.actionUrl);
                        EventTracker.trackHomeItemClick(context, HomeItemType.ITEM_TYPE_OPERATION, sourcePage, String.valueOf(index), operation.actionUrl);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindChannel(View view, boolean single, HomeItem homeItem, int index) {
        int itemWidth = cardWidthFor(single);
        // Channel cards also use 16:9 sizing based on the single flag.
        int itemHeight = itemWidth * 9 / 16;
        view.setLayoutParams(createLayoutParams(itemWidth, itemHeight, 0, 0));
        fillChannel(homeItem, view, itemWidth, itemHeight, index);
    }

    private void fillChannel(HomeItem homeItem, View view, int itemWidth, int itemHeight, final int index) {
        try {
            // Only IOException is caught in this method. Any other exception thrown while filling
            // a channel card propagates out of onBindViewHolder.
            final HomeChannel channel = HomeChannel.ADAPTER.decode(homeItem.itemData);
            ImageView coverView = view.findViewById(R.id.home_channel_image);
            TextView channelName = view.findViewById(R.id.home_channel_name);
            String scaledUrl = ImageUtils.buildImageUrl(channel.imgUrl, itemWidth, itemHeight);
            ImageUtils.loadImageInContext(context, coverView, scaledUrl);
            channelName.setText(channel.name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(context, channel.actionUrl);
                    EventTracker.trackHomeItemClick(context, HomeItemType.ITEM_TYPE_CHANNEL, sourcePage, String.valueOf(index), channel.actionUrl);
                }
            });
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds RecyclerView layout params with explicit side margins. Every call in this class
     * passes zero for both margins.
     */
    private RecyclerView.LayoutParams createLayoutParams(int width,
                                                         int height,
                                                         int leftMargin,
                                                         int rightMargin) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, height);
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;
        return params;
    }

    // A lone card spans the full width; otherwise it leaves room to hint at the next one.
    private int cardWidthFor(boolean signle) {
        // Picks fullWidth when true and compactWidth when false.
        return signle ? fullWidth : compactWidth;
    }

    /**
     * Order-share cards take no single flag and are always halfWidth wide. Both the image and its
     * cover container are set to a square halfWidth height.
     */
    private void bindOrderShare(View view, HomeItem homeItem, int index) {
        ImageView ivOrderShare = view.findViewById(R.id.iv_home_order_share);
        int itemWidth = halfWidth;
        int itemHeight = halfWidth;
        view.setLayoutParams(createLayoutParams(itemWidth, WRAP_CONTENT, 0, 0));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivOrderShare.getLayoutParams();
        lp.height = itemHeight;
        View orderShareContainer = view.findViewById(R.id.cover_layout);
        orderShareContainer.getLayoutParams().height = itemHeight;
        fillOrderShare(homeItem, view, itemWidth, itemHeight, index);
    }

    private void fillOrderShare(HomeItem homeItem, View view, int itemWidth, int itemHeight, final int index) {
        try {
            TextView tvTitle = view.findViewById(R.id.tv_home_order_share_title);
            TextView tvDescription = view.findViewById(R.id.tv_home_order_share_description);
            ImageView ivOrderShare = view.findViewById(R.id.iv_home_order_share);
            TextView tvOrderSharePrice = view.findViewById(R.id.tv_home_order_share_price);
            TextView tvAddress = view.findViewById(R.id.tv_home_order_share_address);

            HomeOrderShare orderShare = HomeOrderShare.ADAPTER.decode(homeItem.itemData);
            String scaledUrl = ImageUtils.buildImageUrl(orderShare.imgUrl, itemWidth, itemHeight);
            ImageUtils.loadImageInContext(context, ivOrderShare, scaledUrl);
            tvTitle.setText(orderShare.name);
            tvDescription.setText(orderShare.orderShareInfo);
            tvOrderSharePrice.setText(orderShare.priceStr);
            tvAddress.setText(orderShare.address);
            // The target is resolved once at bind time: the message's actionUrl if it is
            // non-empty, else an inner "shareOrder" route with order_no set to orderNo.
            final String targetUrl = !TextUtils.isEmpty(orderShare.actionUrl) ? orderShare.actionUrl :
                    UriRouter.buildInnerUrlWithParams("shareOrder",
                            new Pair[]{new Pair<>("order_no", orderShare.orderNo)});
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(context, targetUrl);
                    // The click is logged under the order-share type, with the share's name as the
                    // label.
                    EventTracker.trackHomeItemClick(context, HomeItemType.ITEM_TYPE_ORDER_SHARE, sourcePage,
                            String.valueOf(index), orderShare.name);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A holder with no cached views. Every bind finds its views afresh through itemView, using the
     * layout chosen for its type.
     */
    private class HomeItemViewHolder extends RecyclerView.ViewHolder {
        public HomeItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The type passed in is the item's own homeItemType, which matches the layout inflated for
         * this holder. A type with no branch leaves the view unbound.
         */
        public void bind(HomeItemType homeItemType, HomeItem homeItem, boolean single, int index) {
            if (homeItemType == HomeItemType.ITEM_TYPE_DESTINATION) {
                bindDestination(itemView, single, homeItem, index);
            } else if (homeItemType == HomeItemType.ITEM_TYPE_GUIDE) {
                bindGuide(itemView, single, homeItem, index);
            } else if (homeItemType == HomeItemType.ITEM_TYPE_JOURNAL) {
                bindJournal(itemView, single, homeItem, index);
            } else if (homeItemType == HomeItemType.ITEM_TYPE_JOURNEY) {
                bindJourney(itemView, single, homeItem, index);
            } else if (homeItemType == HomeItemType.ITEM_TYPE_SPECIAL_TOPIC) {
                bindTopic(itemView, single, homeItem, index);
            } else if (homeItemType == HomeItemType.ITEM_TYPE_OPERATION) {
                bindOperation(itemView, single, homeItem, index);
            } else if (homeItemType == HomeItemType.ITEM_TYPE_CHANNEL) {
                bindChannel(itemView, single, homeItem, index);
            } else if (homeItemType == HomeItemType.ITEM_TYPE_ORDER_SHARE) {
                bindOrderShare(itemView, homeItem, index);
            }
        }
    }

    /**
     * This can be called after cards are bound. The click listeners read the field when they fire,
     * so later clicks report the new value.
     */
    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }
}
