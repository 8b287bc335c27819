/*
 * Supplies the square cells of the comment image grid: one kind shows an attached picture loaded
 * from its URL, and the other shows a fixed add-image drawable. The size given to the constructor
 * sets both the cell's layout width and height and the size requested from the image URL builder.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;

/**
 * plus(添加评论图片)和pic(已添加的图片)之间的适配器
 */

public final class CommentImageAdapter extends BaseViewCreator {

    private int size;
    private int type;
    private String imageUrl;

    /**
     * Leaves imageUrl null, which fits type 2, since binding that type never reads the URL.
     */
    public CommentImageAdapter(int size, int type) {
        this.size = size;
        this.type = type;
    }

    public CommentImageAdapter(int size, int type, String imageUrl) {
        this.size = size;
        this.type = type;
        this.imageUrl = ImageUtils.buildImageUrl(imageUrl, size, size);
    }

    @Override
    public int getViewType() {
        return type;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_comment_image, container, false);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        return view;
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        SparseArray<View> views = new SparseArray<>();
        views.put(R.id.comment_item_image_view,
                convertView.findViewById(R.id.comment_item_image_view));

        return views;
    }

    @Override
    public void bindView(Context context, View convertView, SparseArray<View> views) {
        ImageView image = (ImageView) views.get(R.id.comment_item_image_view);
        // Type 2 shows the add placeholder and type 1 loads the stored URL; any other type leaves
        // the image view as inflated or as last bound.
        if (type == 2) {
            image.setImageResource(R.drawable.comment_add_image_default);
        } else if (type == 1) {
            ImageUtils.loadImage(image, imageUrl);
        }
    }
}
