/*
 * Shows journeys as cards in a RecyclerView. onCreateViewHolder inflates a card, and the holder
 * sizes it once for the screen width. onBindViewHolder then pushes each Journey's cover, guide
 * avatar, price, name, type, address, comment count and new flag into that holder. Image URLs are
 * built at the pixel sizes the holder computed, so each requested image matches its view.
 * bindJourney attaches click listeners through UriRouter: the cover opens the journey's page and
 * the avatar opens the guide's page.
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

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.RoundImageView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.ActivityType;
import com.obririx.api.business.protobuf.Journey;

public class JourneyAdapter extends BaseListAdapter<Journey> {

    public JourneyAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.guide_journey_item_layout, parent, false);
        return new JourneyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items are read by list index, so position must lie within the adapter's item list.
        Journey journey = getItems().get(position);
        JourneyViewHolder journeyViewHolder = (JourneyViewHolder) holder;
        journeyViewHolder.loadCover(journey.imgUrl);
        // Requires journey.guide to be non-null; the same object is read again for the guide link
        // in bindJourney.
        journeyViewHolder.loadAvatar(journey.guide.avatar);
        journeyViewHolder.setPrice(journey.displayPrice);
        journeyViewHolder.setName(journey.name);
        journeyViewHolder.bindTypeAndAddress(journey.typeName, journey.address, journey.commentCount);
        // The flag shows only when activityType is NEW; a null type or any other type hides it,
        // which also clears a flag left on a recycled card.
        journeyViewHolder.setNewFlagVisible( journey.activityType != null && journey.activityType == ActivityType.NEW );
        journeyViewHolder.bindJourney( journey );
    }

    /**
     * Sizes are computed once per holder at construction and reused by every bind, since they
     * depend only on screen width and resources.
     */
    private class JourneyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout coverLayout;
        private RoundImageView coverView;
        private RoundImageView avatarView;
        private TextView priceView;
        private TextView nameView;
        private TextView typeView;
        private TextView addressView;
        private TextView commentView;
        private ImageView newFlag;

        /**
         * Pixel sizes set by adjustLayout, used both for layout params and for the requested image
         * dimensions.
         */
        private int coverWidth;
        private int coverHeight;
        private int avatarSize;

        public JourneyViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            coverLayout = (RelativeLayout) view.findViewById(R.id.home_journey_item_cover_layout);
            coverView = (RoundImageView) view.findViewById(R.id.journey_cover_view);
            avatarView = (RoundImageView) view.findViewById(R.id.ava_img);
            priceView = (TextView) view.findViewById(R.id.price_info_view);
            nameView = (TextView) view.findViewById(R.id.name_info_view);
            typeView = (TextView) view.findViewById(R.id.journey_item_type);
            addressView = (TextView) view.findViewById(R.id.journey_item_address);
            commentView = (TextView) view.findViewById(R.id.journey_item_comment);
            newFlag = (ImageView) view.findViewById(R.id.new_flag);
            adjustLayout();
        }

        // Cover keeps a 4:3 ratio; the avatar overlaps its bottom edge by half its size
        private void adjustLayout() {
            int coverHorMargin = DisplayUtils.dp2px(8);
            int screenWidth = DisplayUtils.getScreenWidth();

            // Example: a 1080 px screen with an 8 dp margin of 24 px gives coverWidth 1080 - 48 =
            // 1032 and coverHeight 1032 * 3 / 4 = 774; integer division drops any fraction.
            coverWidth = screenWidth - coverHorMargin * 2;
            coverHeight = coverWidth * 3 / 4;

            RelativeLayout.LayoutParams coverLayoutLP = (RelativeLayout.LayoutParams) coverLayout.getLayoutParams();
            coverLayoutLP.height = coverHeight;

            RelativeLayout.LayoutParams coverViewLP = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
            // The image view is made 4 dp taller than the container layout whose height is set
            // just above.
            coverViewLP.height = coverHeight + DisplayUtils.dp2px(4);

            avatarSize = context.getResources().getDimensionPixelSize(R.dimen.ava_width);
            RelativeLayout.LayoutParams avatarViewLP = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
            // With coverHeight 774 and an avatar of 120 px, the top margin is 774 - 60 = 714, so
            // the avatar's centre sits on the cover's bottom edge.
            avatarViewLP.topMargin = coverHeight - avatarSize / 2;
        }

        public void loadCover(String coverUrl) {
            // Requests the image at exactly the cover's pixel size, which relies on adjustLayout
            // having run; the constructor guarantees that order.
            String finalUrl = ImageUtils.buildImageUrl(coverUrl, coverWidth, coverHeight);
            ImageUtils.loadImage(coverView, finalUrl);
        }

        public void setNewFlagVisible(boolean visible) {
            newFlag.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void loadAvatar(String avatarUrl) {
            String finalUrl = ImageUtils.buildImageUrl(avatarUrl, avatarSize, avatarSize);
            // The default user drawable stands in while the avatar loads.
            ImageUtils.loadImageWithPlaceholder(avatarView, finalUrl, R.drawable.default_user_bg);
        }

        public void setName(String name) {
            nameView.setText(name);
        }

        public void setPrice(String price) {
            priceView.setText(price);
        }

        public void bindTypeAndAddress(String type, String address, long commentCount) {
            typeView.setText(type);
            addressView.setText(address);

            // A zero or negative count hides the view. Setting visibility in both branches matters
            // because a recycled holder may still show the previous journey's count. A count of 12
            // shows 12 followed by the fixed suffix.
            if (commentCount > 0) {
                commentView.setVisibility(View.VISIBLE);
                commentView.setText(commentCount + "条评价");
            } else {
                commentView.setVisibility(View.GONE);
            }
        }

        public void bindJourney(Journey journey) {
            // Inner route to the journey page carrying the journey's id and name as parameters.
            String innerActionUrl = UriRouter.buildInnerUrlWithParams("journey",
                    new Pair<String, String>("journey_no", String.valueOf(journey.id)), new Pair<String, String>("journey_name", journey.name));
            // A non-empty actionUrl on the journey takes precedence; an empty or null one falls
            // back to the inner route.
            final String actionUrl = TextUtils.isEmpty(journey.actionUrl) ? innerActionUrl : journey.actionUrl;
            // Listeners are replaced on every bind, so a recycled card opens the journey it now
            // shows, not an earlier one.
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(getContext(), actionUrl);
                }
            });


            // The guide link is always the inner route built from the guide id; no URL from the
            // journey overrides it.
            String innerGuideUrl = UriRouter.buildInnerUrlWithParams("guide", new Pair<String, String>("guide_no", String.valueOf(journey.guide.id)));
            final String guideUrl = innerGuideUrl;
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(getContext(), guideUrl);
                }
            });


        }
    }
}
