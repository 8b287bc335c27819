/*
 * Shows journey images as fixed-size square thumbnails. Each holder owns one click listener
 * created with it, and every bind stores the current item and position in that listener. A tap
 * follows the item's action URL when it has one. Otherwise it opens a preview of every image in
 * the list, starting at the tapped one.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.JourneyImageItem;

import java.util.ArrayList;
import java.util.List;

public class MultiImageAdapter extends BaseListAdapter<JourneyImageItem> {

    public MultiImageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemCheckineView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_multi_image, parent, false);

        return new ImageViewHolder(itemCheckineView, new CustomClickListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            JourneyImageItem holderData = getItem(position);
            if (holderData != null) {
                imageViewHolder.bindItem(holderData, position);
            }
        }

    }

    /**
     * Collects each item's url in list order, so initialPosition indexes the same sequence the
     * adapter shows. A null list opens nothing.
     */
    private void openImagePreview(Context context, List<JourneyImageItem> images, int initialPosition) {
        if (images != null) {
            List<String> imageUrls = new ArrayList<>();

            for (JourneyImageItem item : images) {
                imageUrls.add(item.url);
            }
            Navigator.openImageView(context, imageUrls, initialPosition);
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        int itemWidth;
        int itemHeight;
        CustomClickListener listener;

        public ImageViewHolder(View itemView, CustomClickListener listener) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_image);
            // Three columns with four 16dp gaps. If 16dp is 48 px on a 1080 px screen, each side
            // is (1080 - 192) / 3 = 296 px.
            itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(16) * 4) / 3;
            itemHeight = itemWidth;

            imageView.getLayoutParams().height = itemHeight;
            imageView.getLayoutParams().width = itemWidth;
            // The item view is narrowed to the image width so the cell adds no space beside the
            // picture.
            itemView.getLayoutParams().width = itemWidth;

            this.listener = listener;
            // Attached once here rather than on every bind. bindItem only updates the data the
            // listener reads.
            itemView.setOnClickListener(listener);
        }

        public void bindItem(JourneyImageItem item, int itemPosition) {

            String url = ImageUtils.buildImageUrl(item.url, itemWidth, itemHeight);
            ImageUtils.loadImageInContext(getContext(), imageView, url);
            // Must run on every bind so a recycled holder's listener points at its new item and
            // position.
            listener.setItem(item, itemPosition);
        }
    }

    private class CustomClickListener implements View.OnClickListener {
        JourneyImageItem item;
        int position;

        @Override
        public void onClick(View view) {
            // A holder tapped before its first bind has no item, and the tap is ignored.
            if (item != null) {
                if (!TextUtils.isEmpty(item.actionUrl)) {
                    UriRouter.openUri(getContext(), item.actionUrl);
                } else {
                    openImagePreview(getContext(), getItems(), position);
                }
            }
        }

        public void setItem(JourneyImageItem item, int position) {
            this.item = item;
            this.position = position;
        }
    }
}
