/*
 * Builds the guide detail header: a background image and a round avatar both loaded from the
 * guide's avatar, the guide's name, and a strip of background pictures when there are any.
 * createView records the screen width and a 166 dp height, which bindView then uses to size the
 * background image request, so createView must run before bindView. Avatar taps open the guide's
 * base info screen, and the picture listener's callbacks report taps to EventTracker.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.view.GuidePicView;
import com.android.pig.travel.view.RoundImageView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Guide;

public final class GuideBgAdapter extends BaseViewCreator {
    /**
     * Context from construction; bindView uses it for the background load, while the avatar click
     * uses the bind context.
     */
    private Context context;
    private Guide guide;

    /**
     * Both hold the views from the latest bind.
     */
    private ImageView bgView;
    private RoundImageView avatarView;

    private int screenWidth, bgHeight;

    private Bitmap bgBitmap;

    public GuideBgAdapter(Context context, Guide guide) {
        this.context = context;
        this.guide = guide;
    }

    /**
     * Shrinks the stored bitmap to 72 dp wide with its aspect ratio kept, only when it is wider
     * than that; e.g. if 72 dp is 216 px, a 1080 x 720 bitmap becomes 216 x 144. The scaled copy
     * replaces the field, so later calls see a width equal to the limit and return it unchanged; a
     * null bitmap is returned as null.
     */
    public Bitmap getScaledBitmap() {
        if (bgBitmap != null && bgBitmap.getWidth() > DisplayUtils.dpToPx(72)) {
            int width = DisplayUtils.dpToPx(72);
            int height = (int)(1.0f * width / bgBitmap.getWidth() * bgBitmap.getHeight());
            bgBitmap = Bitmap.createScaledBitmap(bgBitmap, width, height, false);
        }

        return bgBitmap;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.view_guide_background, container, false);
        this.screenWidth = DisplayUtils.getScreenWidth();
        this.bgHeight = DisplayUtils.dpToPx(166);
        return view;
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        SparseArray<View> views = new SparseArray<>();
        views.put(R.id.bg_img, convertView.findViewById(R.id.bg_img));
        views.put(R.id.guide_detail_avatar, convertView.findViewById(R.id.guide_detail_avatar));
        views.put(R.id.guide_detail_name, convertView.findViewById(R.id.guide_detail_name));
        views.put(R.id.pic_view, convertView.findViewById(R.id.pic_view));
        return views;
    }

    @Override
    public void bindView(final Context context, View convertView, SparseArray<View> views) {
        bgView = (ImageView) views.get(R.id.bg_img);
        String url = ImageUtils.buildImageUrl(guide.avatar, screenWidth, bgHeight);
        ImageUtils.loadCircleImage(this.context, bgView, url);

        avatarView = (RoundImageView) views.get(R.id.guide_detail_avatar);
        int imageSize = DisplayUtils.dpToPx(75);
        String avatarUrl = ImageUtils.buildImageUrl(guide.avatar, imageSize, imageSize);
        ImageUtils.loadImageWithPlaceholder(avatarView, avatarUrl, R.drawable.default_user_bg);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openBaseInfo(context, guide.id, guide.name);
            }
        });

        TextView name = (TextView) views.get(R.id.guide_detail_name);
        name.setText(guide.name);

        GuidePicView picView = (GuidePicView) views.get(R.id.pic_view);

        // With no background pictures the strip is hidden.
        if (ListUtils.size(guide.bgImgs) > 0) {
            picView.setImages(guide.bgImgs);
            picView.setOnPicClickListener(new GuidePicView.OnPicClickListener() {
                @Override
                public void onPicClick(int index) {
                    // Guide id and tap index are sent as strings; the more callback sends a fixed
                    // label in place of the index.
                    EventTracker.trackGuideImageClick(context, String.valueOf(guide.id),
                            String.valueOf(index), "图片");
                }

                @Override
                public void onMoreClick() {
                    EventTracker.trackGuideImageClick(context, String.valueOf(guide.id),
                            "全部图片", "图片");
                }
            });

        } else {
            picView.setVisibility(View.GONE);
        }
    }

    /**
     * Overrides the base class to return true for this header item.
     */
    @Override
    public boolean isSticky() {
        return true;
    }
}
