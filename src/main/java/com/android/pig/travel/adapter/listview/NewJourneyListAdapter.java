/*
 * Lists journeys as cover cards, backed by a JourneyList model whose loaded flag and page value
 * decide how rows render. When loaded with no journeys, a single no-data placeholder is shown with
 * its height taken from the page value. When loaded with one journey, that journey is drawn
 * together with a filler view of the same height. Otherwise rows are recycled through a
 * JourneyViewHolder stored in the view tag, which binds images, text, rating and click routing
 * using the cover size that adjustCoverSize computes from the screen width.
 */
package com.android.pig.travel.adapter.listview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.module.JourneyList;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.RoundImageView;
import com.android.pig.travel.view.ratingbar.ProperRatingBar;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Journey;

import java.util.List;

public class NewJourneyListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the journeys plus the loaded flag and page value that getCount and getView consult.
     * Being private, it changes only through this adapter's methods.
     */
    private JourneyList journeyList = new JourneyList();

    /**
     * Cover size in pixels, set by adjustCoverSize and used by loadCover to request an image of
     * matching size.
     */
    private int coverWidth;
    private int coverHeight;
    private int padding;

    public NewJourneyListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored and no refresh is triggered.
     */
    public void replaceJourneys(List<Journey> journeys) {
        if (journeys != null) {
            this.journeyList.appendJourneys(journeys);
            notifyDataSetChanged();
        }
    }

    public void appendJourneys(List<Journey> journeys) {
        if (journeys != null) {
            this.journeyList.setJourneys(journeys);
            notifyDataSetChanged();
        }
    }

    /**
     * The page value stored here is later used as a height in pixels for the placeholder and
     * filler views.
     */
    public void setItemCount(int page) {
        this.journeyList.setPage(page);
    }

    /**
     * Sets the model's loaded flag, which switches getCount and getView into their special modes
     * for zero or one journey.
     */
    public void setHeaderVisible(boolean headerVisible) {
        this.journeyList.setLoaded(headerVisible);
    }

    /**
     * No notifyDataSetChanged is called here, so the list redraws only on a later change
     * notification.
     */
    public void clearJourneys() {
        this.journeyList.clear();
    }

    @Override
    public int getCount() {
        // Loaded with zero or one journey yields exactly one row: either the placeholder or the
        // single journey. Not loaded yields the model's count. Loaded with two or more falls
        // through to 0.
        if (this.journeyList.isLoaded()) {
            if (this.journeyList.getCount() == 0 || this.journeyList.getCount() == 1) {
                return 1;
            }
        } else {
            return this.journeyList.getCount();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JourneyViewHolder holder;
        // The placeholder is inflated fresh each time and sized MATCH_PARENT wide and page-value
        // high.
        if (this.journeyList.isLoaded() && this.journeyList.getCount() == 0) {
            convertView = LayoutInflater.from(context)
                .inflate(R.layout.journey_list_no_data_view, parent, false);
            ViewGroup.LayoutParams lp =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    this.journeyList.getPage());
            convertView.setLayoutParams(lp);
        } else if (this.journeyList.isLoaded() && this.journeyList.getCount() == 1 &&
                   position < this.journeyList.getCount()) {
            // This row is inflated fresh and given no tag, so the recycling branch below never
            // reuses it and inflates anew when it meets it.
            convertView = LayoutInflater.from(context)
                .inflate(R.layout.journey_list_item_layout, parent, false);
            holder = new JourneyViewHolder(convertView);
            adjustCoverSize(holder);

            Journey journey = this.journeyList.getJourney(position);
            holder.loadCover(journey.imgUrl);
            holder.loadAvatar(journey.guide.avatar);
            holder.setPrice(journey.displayPrice);
            holder.setName(journey.name);
            holder.setTypeAndComments(journey.typeName, journey.address, journey.commentCount);
            holder.bindClicks(journey, position);
            // Unlike the recycled branch, this row does not bind the new flag, guide name or
            // rating.
            holder.showNothingView(this.journeyList.getPage());
        } else {
            // Views from the other two branches carry no tag, so a null tag forces a fresh
            // inflation rather than a cast of null.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(context)
                    .inflate(R.layout.journey_list_item_layout, parent, false);
                holder = new JourneyViewHolder(convertView);
                adjustCoverSize(holder);
                convertView.setTag(holder);
            } else {
                holder = (JourneyViewHolder)convertView.getTag();
            }
            Journey journey = this.journeyList.getJourney(position);
            holder.loadCover(journey.imgUrl);
            holder.loadAvatar(journey.guide.avatar);
            holder.setPrice(journey.displayPrice);
            holder.setName(journey.name);
            holder.setTypeAndComments(journey.typeName, journey.address, journey.commentCount);
            holder.loadNewFlag(journey.markIcon);
            holder.bindClicks(journey, position);
            holder.guideName.setText(journey.guide.name);
            if (journey.commentStars != null) {
                holder.ratingBar.setVisibility(View.VISIBLE);
                // Stars are rounded to the nearest whole number, so 3.5 becomes 4 and 3.4 becomes
                // 3.
                holder.ratingBar.setRating(Math.round(journey.commentStars.floatValue()));
            } else {
                holder.ratingBar.setVisibility(View.GONE);
            }
            holder.hideNothingView();
        }
        return convertView;
    }

    private void adjustCoverSize(JourneyViewHolder holder) {
        // The cover spans the screen minus 8dp on each side, with a 4:3 ratio. At 1080px wide with
        // 8dp as 24px, the width is 1080 - 48 = 1032 and the height is 1032 * 3 / 4 = 774.
        int screenWidth = DisplayUtils.getScreenWidth();
        int padding = DisplayUtils.dpToPx(8.0F);
        int width = screenWidth - padding * 2;
        int height = width * 3 / 4;
        RelativeLayout.LayoutParams coverLayoutParam =
                (RelativeLayout.LayoutParams)holder.coverLayout.getLayoutParams();
        coverLayoutParam.height = height;
        coverLayoutParam.width = width;
        // Only the image's height is set here; its width is left to the layout.
        RelativeLayout.LayoutParams coverParam =
                (RelativeLayout.LayoutParams) holder.cover.getLayoutParams();
        coverParam.height = height;
        this.coverWidth = width;
        // These fields are shared by all holders and are overwritten with the same values each
        // time a row is created.
        this.coverHeight = height;
    }

    /**
     * Caches the child views of one journey row and binds data and clicks to them, using the
     * adapter's context and cover size.
     */
    private class JourneyViewHolder {
        private RelativeLayout coverLayout;
        private ImageView cover;
        private RoundImageView avatar;
        private TextView name;
        private TextView price;
        private TextView type;
        private TextView address;
        private TextView comment;
        private ImageView newFlag;
        private View nothingView;
        private TextView guideName;
        private ProperRatingBar ratingBar;

        public JourneyViewHolder(View view) {
            bindViews(view);
        }

        private void bindViews(View view) {
            this.coverLayout =
                (RelativeLayout)view.findViewById(R.id.home_journey_item_cover_layout);
            this.cover = (ImageView)view.findViewById(R.id.journey_cover_view);
            this.avatar = (RoundImageView)view.findViewById(R.id.ava_img);
            this.price = (TextView)view.findViewById(R.id.price_info_view);
            this.name = (TextView)view.findViewById(R.id.name_info_view);
            this.type = (TextView)view.findViewById(R.id.journey_item_type);
            this.address = (TextView)view.findViewById(R.id.journey_item_address);
            this.comment = (TextView)view.findViewById(R.id.journey_item_comment);
            this.newFlag = (ImageView)view.findViewById(R.id.new_flag);
            this.nothingView = view.findViewById(R.id.journey_list_nothing_view);
            this.guideName = (TextView)view.findViewById(R.id.tv_guide_name);
            this.ratingBar = (ProperRatingBar)view.findViewById(R.id.journey_item_start_view);
        }

        public void loadCover(String url) {
            // Relies on adjustCoverSize having run for this adapter, as getView does right after
            // building a holder; otherwise the size is 0 by 0.
            String imageUrl = ImageUtils.buildImageUrl(url, coverWidth, coverHeight);
            ImageUtils.loadImageInContext(context, cover, imageUrl);
        }

        public void loadNewFlag(String url) {
            // An empty or null icon URL hides the flag, so a recycled row does not keep the
            // previous journey's icon.
            if (!TextUtils.isEmpty(url)) {
                this.newFlag.setVisibility(View.VISIBLE);
                ImageUtils.loadImageInContext(context, newFlag, url);
            } else {
                this.newFlag.setVisibility(View.GONE);
            }
        }

        public void loadAvatar(String url) {
            String imageUrl = ImageUtils.buildImageUrl(url, padding, padding);
            ImageUtils.loadImageWithPlaceholderInContext(context, avatar, imageUrl,
                R.drawable.default_user_bg);
        }

        public void setName(String name) {
            this.name.setText(name);
        }

        public void setPrice(String price) {
            this.price.setText(price);
        }

        public void setTypeAndComments(String type, String address, long comments) {
            this.type.setText(type);
            this.address.setText(address);
            // Zero comments hide the count. Otherwise the count shows as the number followed by
            // 条评价, for example 12条评价.
            if (comments > 0) {
                this.comment.setVisibility(View.VISIBLE);
                this.comment.setText(comments + "条评价");
            } else {
                this.comment.setVisibility(View.GONE);
            }
        }

        public void showNothingView(int height) {
            ViewGroup.LayoutParams lp = this.nothingView.getLayoutParams();
            // The height passed in is the model's page value, the same height the no-data
            // placeholder uses.
            lp.height = height;
            this.nothingView.setVisibility(View.VISIBLE);
        }

        public void hideNothingView() {
            // isShown is true only when this view and all its ancestors are visible, so the
            // visibility is changed only in that case.
            if (this.nothingView.isShown()) {
                this.nothingView.setVisibility(View.GONE);
            }
        }

        public void bindClicks(final Journey journey, final int position) {
            // A journey's own actionUrl overrides this default inner journey URL built from its id
            // and name.
            String defaultUrl = UriRouter.buildInnerUrlWithParams("journey",
                new Pair<>("journey_no", journey.id), new Pair<>("journey_name", journey.name));
            final String url = TextUtils.isEmpty(journey.actionUrl) ? defaultUrl :
                               journey.actionUrl;
            this.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(context, url);
                    // The position is the row index in the list. The last argument labels this as
                    // a journey click, while the avatar handler uses a different label and the
                    // guide's id.
                    EventTracker.trackPlayListItemClick(context,
                        journey.name,
                        String.valueOf(position),
                        String.valueOf(journey.id), "玩法");
                }
            });

            // Tapping the avatar opens the guide's page by guide id instead of the journey.
            final String guideUrl =
                UriRouter.buildInnerUrlWithParams("guide",
                    new Pair<>("guide_no", journey.guide.id));
            this.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(context, guideUrl);
                    EventTracker.trackPlayListItemClick(context,
                        journey.name,
                        String.valueOf(position),
                        String.valueOf(journey.guide.id), "达人");
                }
            });

        }
    }
}
