/*
 * Shows up to three square thumbnails from a list of image URLs in a centred horizontal row,
 * followed by a "+N" tile when there are more. setImages rebuilds the whole row on each call. It
 * joins every URL with ";" into one string. Tapping any tile opens the inner "image_view" route
 * with that string and a start index, then notifies the optional OnPicClickListener. Tile sizes
 * are set by init in the constructor, so they are ready before setImages runs.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;
import java.util.List;

public final class GuidePicView extends LinearLayout {

    /**
     * Copy of the list last passed to setImages; each call replaces it with a new list.
     */
    private List<String> imageUrls = new ArrayList<>();
    private int itemWidth = 0;
    private int itemHeight = 0;
    private int margin;

    public GuidePicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Tiles are 32dp squares with 4dp on each side, converted to pixels once per view.
        itemWidth = DisplayUtils.dpToPx(getContext(), 32.0F);
        itemHeight = itemWidth;
        margin = DisplayUtils.dpToPx(getContext(), 4.0F);
    }

    /**
     * images must be non-null, because addAll and the later loops read it directly. An empty list
     * leaves the row empty with no "+N" tile.
     */
    public void setImages(List<String> images) {
        imageUrls = new ArrayList<>();
        imageUrls.addAll(images);

        removeAllViews();

        // Builds the joined string, e.g. ["a","b","c"] becomes "a;b;c". A separator goes in front
        // of an item only once the buffer already holds text.
        StringBuffer images_buf = new StringBuffer();
        for (int i = 0; i < imageUrls.size(); i++) {
            String item = imageUrls.get(i);
            if (!TextUtils.isEmpty(images_buf)) {
                images_buf.append(";");
            }
            images_buf.append(item);
        }
        // Final alias so the click listeners below can capture the joined string.
        final StringBuffer images_ss = images_buf;
        // This one LayoutParams instance is shared by every thumbnail and by the "+N" tile.
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        itemLayoutParams.leftMargin = margin;
        itemLayoutParams.rightMargin = margin;
        int realImgCnt = ListUtils.size(images);
        // Only the first three URLs get tiles, however long the list is.
        for (int i = 0; i < realImgCnt && i < 3; i++) {
            View view = inflate(getContext(), R.layout.guide_pic_imageview, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.guide_pic);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Requests the image scaled to the tile's pixel size.
            ImageUtils.loadImage(imageView,ImageUtils.buildImageUrl(images.get(i), itemWidth, itemHeight));
            addView(view, itemLayoutParams);
            // Copied into a final local so each listener reports the index of its own tile.
            final int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer receives the full joined list, not just the three shown, and
                    // starts at the tapped tile.
                    UriRouter.openUri(getContext(), UriRouter.buildInnerUrlWithParams("image_view",
                            new Pair[]{new Pair<String, Object>("key_image_url", images_ss),
                            new Pair<String, Object>("key_current_img_idx", Integer.valueOf(position))}
                    ));
                    if (listener != null) {
                        listener.onPicClick(position);
                    }
                }
            });
        }

        // Example: five images show three tiles and then "+2". Tapping "+2" opens the viewer at
        // index 0 and calls onMoreClick.
        if (images.size() > 3) {
            TextView textView = (TextView) inflate(getContext(), R.layout.guide_more_pic_textview, null);
            textView.setText("+" + (images.size() - 3));
            addView(textView, itemLayoutParams);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriRouter.openUri(getContext(), UriRouter.buildInnerUrlWithParams("image_view",
                            new Pair[]{new Pair<String, Object>("key_image_url", images_ss),
                            new Pair<String, Object>("key_current_img_idx", Integer.valueOf(0))}
                    ));
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                }
            });
        }
    }

    /**
     * Tap callbacks, fired after the viewer route has been opened.
     */
    public interface OnPicClickListener {
        void onPicClick(int index);
        void onMoreClick();
    }

    private OnPicClickListener listener;

    public void setOnPicClickListener(OnPicClickListener listener) {
        this.listener = listener;
    }
}
