/*
 * Binds one favourited Journey into a card: cover image, the guide's rounded avatar, title, a
 * description line, display price and a formatted comment count. Views are looked up once in
 * findViews, and bindView reads everything from the Journey passed at construction.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Journey;

public final class FavAdapter extends BaseViewCreator {
    Journey journey;

    /**
     * Pixel sizes passed to the image URL builder for the cover and the avatar requests.
     */
    private int coverWidth, coverHeight, avatarSize;

    public FavAdapter(Journey journey) {
        this.journey = journey;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fav_adapter, container, false);

        return view;
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        SparseArray<View> views = new SparseArray<>();
        views.put(R.id.journey_cover_img, convertView.findViewById(R.id.journey_cover_img));
        views.put(R.id.ava, convertView.findViewById(R.id.ava));
        views.put(R.id.title_name, convertView.findViewById(R.id.title_name));
        views.put(R.id.desc, convertView.findViewById(R.id.desc));
        views.put(R.id.price_info_v, convertView.findViewById(R.id.price_info_v));
        views.put(R.id.other_word, convertView.findViewById(R.id.other_word));
        views.put(R.id.comment_count, convertView.findViewById(R.id.comment_count));
        views.put(R.id.fav_count, convertView.findViewById(R.id.fav_count));
        return views;
    }

    @Override
    public void bindView(Context context, View convertView, SparseArray<View> views) {
        ImageView backgroundView = (ImageView) views.get(R.id.journey_cover_img);
        ImageView avatarView = (ImageView) views.get(R.id.ava);
        TextView titleNameView = (TextView) views.get(R.id.title_name);
        TextView descView = (TextView) views.get(R.id.desc);
        TextView priceView = (TextView) views.get(R.id.price_info_v);
        TextView commentCountView = (TextView) views.get(R.id.comment_count);
        TextView favCountView = (TextView) views.get(R.id.fav_count);

        String backgroundImageUrl = ImageUtils.buildImageUrl(journey.imgUrl, coverWidth, coverHeight);
        ImageUtils.loadImage(backgroundView, backgroundImageUrl);

        // Expects journey.guide to be non-null, since it is dereferenced without a check.
        String avatarUrl = ImageUtils.buildImageUrl(journey.guide.avatar, avatarSize, avatarSize);
        ImageUtils.loadRoundedImage(context, avatarView, avatarUrl, R.drawable.default_user_bg);

        titleNameView.setText(journey.name);
        // The description is the address and type name joined by a bar, or just the type name when
        // the address is null or empty; e.g. address "Osaka" and type "Food" give "Osaka|Food",
        // and an empty address gives "Food".
        StringBuffer desc = new StringBuffer();
        if (!TextUtils.isEmpty(journey.address)) {
            desc.append(journey.address).append("|");
        }

        // The StringBuffer is passed directly as the CharSequence text.
        descView.setText(desc.append(journey.typeName));
        priceView.setText(journey.displayPrice);

        // The count is inserted into the comment_count string resource, so the wording around the
        // number comes from that resource.
        String commentFormat = AppHelper.getFormattedString(R.string.comment_count, journey.commentCount);
        commentCountView.setText(commentFormat);

    }
}
