/*
 * Shows one journey of a guide as a card with cover, price, name, type and address, and opens the
 * journey when tapped. The constructor settles the target URL once. createView fixes the card and
 * cover size and records it, and bindView then requests the cover at that size, so createView must
 * run on this instance first. Each click also sends a tracking event built from the guide id, the
 * position set through setPosition and the journey's name and id. The comment count and avatar
 * views in the shared layout are always hidden here.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.RoundImageView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.Journey;

public final class ChildJourneyViewCreator extends BaseViewCreator {

    private Journey journey;

    private Guide guide;

    private String actionUrl;

    private int coverHeight;

    private int coverWidth;

    /**
     * List index reported in the click tracking event; it stays 0 unless setPosition is called.
     */
    private int position;


    public ChildJourneyViewCreator(Journey journey, Guide guide) {
        this.journey = journey;
        this.actionUrl = journey.actionUrl;
        // When the server sends no action URL, an inner journey link is built from the journey's
        // id and name instead.
        if (TextUtils.isEmpty(actionUrl)) {
            this.actionUrl = UriRouter.buildInnerUrlWithParams("journey",
                    new Pair("journey_no", journey.id),
                    new Pair("journey_name", journey.name));
        }
        this.guide = guide;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_guide_detail_journey_item, parent, false);

        CardView cardView = (CardView) view.findViewById(R.id.home_item_journey_card_view);
        RelativeLayout coverLayout = (RelativeLayout) view.findViewById(R.id.home_journey_item_cover_layout);
        LinearLayout extraLayout = (LinearLayout) view.findViewById(R.id.home_journey_item_extra_layout);
        TextView name = (TextView) view.findViewById(R.id.home_journey_item_name_info_view);
        ImageView cover = (ImageView) view.findViewById(R.id.home_journey_item_cover_view);
        // The card is the screen width less a 16 dp margin on each side, with a 4:3 cover; e.g.
        // 1080 px at 3x density gives 1080 - 96 = 984 wide and 984 * 3 / 4 = 738 high.
        int width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(16f) * 2;
        int height = width * 3 / 4;
        // Stored so bindView can ask for a cover image of exactly this size.
        coverWidth = width;
        coverHeight = height;

        RelativeLayout.LayoutParams cardLayoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardView.setLayoutParams(cardLayoutParams);

        // These params are changed in place without setLayoutParams; the view has just been
        // inflated and not laid out, so the first layout pass reads the new values.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverLayout.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;

        layoutParams = (RelativeLayout.LayoutParams) cover.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;

        // The left margins from the layout are removed, so the name and the extra row start at the
        // card's left edge.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) name.getLayoutParams();
        params.leftMargin = 0;
        params = (RelativeLayout.LayoutParams) extraLayout.getLayoutParams();
        params.leftMargin = 0;
        return view;
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        SparseArray<View> views = new SparseArray<>();
        views.put(R.id.home_journey_item_cover_layout, convertView.findViewById(R.id.home_journey_item_cover_layout));
        views.put(R.id.home_journey_item_cover_view, convertView.findViewById(R.id.home_journey_item_cover_view));
        views.put(R.id.home_journey_avatar, convertView.findViewById(R.id.home_journey_avatar));
        views.put(R.id.home_journey_item_price_info_view, convertView.findViewById(R.id.home_journey_item_price_info_view));
        views.put(R.id.home_journey_item_name_info_view, convertView.findViewById(R.id.home_journey_item_name_info_view));
        views.put(R.id.home_journey_item_type, convertView.findViewById(R.id.home_journey_item_type));
        views.put(R.id.home_journey_item_address, convertView.findViewById(R.id.home_journey_item_address));
        views.put(R.id.home_journey_item_comment, convertView.findViewById(R.id.home_journey_item_comment));
        return views;
    }

    @Override
    public void bindView(final Context context,
                         View convertView, SparseArray<View> holder) {
        ImageView coverImg = (ImageView) holder.get(R.id.home_journey_item_cover_view);
        RoundImageView avaImg = (RoundImageView) holder.get(R.id.home_journey_avatar);
        TextView priceInfoView = (TextView) holder.get(R.id.home_journey_item_price_info_view);
        TextView nameInfoView = (TextView) holder.get(R.id.home_journey_item_name_info_view);
        TextView address = (TextView) holder.get(R.id.home_journey_item_address);
        TextView type = (TextView) holder.get(R.id.home_journey_item_type);
        TextView commentCount = (TextView) holder.get(R.id.home_journey_item_comment);

        // The cover URL is built at the size recorded in createView, which must already have run.
        String cover = ImageUtils.buildImageUrl(journey.imgUrl, coverWidth, coverHeight);
        ImageUtils.loadImage(coverImg, cover);

        priceInfoView.setText(journey.displayPrice);
        nameInfoView.setText(journey.name);
        type.setText(journey.typeName);
        address.setText(journey.address);

        // These two views come from the shared layout but are hidden in every card this creator
        // binds.
        commentCount.setVisibility(View.GONE);
        avaImg.setVisibility(View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UriRouter.openUri(context, actionUrl);
                // The tracking label joins the journey's name and id with a dash, e.g. a journey
                // named "Old town" with id 42 gives "Old town-42".
                EventTracker.trackGuideFeaturesClick(context, String.valueOf(guide.id), String.valueOf(position), journey.name + "-" + journey.id);
            }
        });
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
