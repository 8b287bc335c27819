/*
 * Grid adapter for a comment's images. Each cell is a square sized so three fit across the screen
 * width, and it loads an image URL sized to that square. A tap opens a preview of every image in
 * the list, starting at the tapped one. The list is held by reference, not copied, and a null list
 * counts as empty.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Image;

import java.util.ArrayList;
import java.util.List;

public class CommentImageAdapter2 extends BaseAdapter {

    private Context context;
    private List<Image> images;
    private int itemSize;

    public CommentImageAdapter2(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
        // The width minus 48dp of spacing is split in three; e.g. on a 1080px-wide screen where
        // dipToPx gives 144 for 48dp, (1080 - 144) / 3 = 312px per cell.
        this.itemSize = (DisplayUtils.getScreenWidth() - DisplayUtils.dipToPx(context, 48)) / 3;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images == null ? null : images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        CommentImageHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_comment_image,
                    viewGroup, false);
            holder = new CommentImageHolder();
            // The square size is applied only when the cell is first inflated; recycled cells
            // already carry it.
            applyItemLayout(convertView);
            holder.imageView = (ImageView) convertView.findViewById(R.id.comment_item_image_view);
            convertView.setTag(holder);
        } else {
            holder = (CommentImageHolder) convertView.getTag();
        }
        // Unlike getCount, this reads images directly, so it depends on getCount having reported
        // items from a non-null list.
        Image image = images.get(position);


        // Requests an image scaled to the cell's pixel size on both sides.
        String imgUrl = ImageUtils.buildImageUrl(image.url, itemSize, itemSize);
        ImageUtils.loadImage(holder.imageView, imgUrl);

        // A new listener is set on each bind and replaces the one from the cell's previous
        // position, so a tap previews the position currently shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPreview(position);
            }
        });
        return convertView;
    }

    private class CommentImageHolder {
        ImageView imageView;
    }

    private void openPreview(int position) {
        // The URL list is built fresh at tap time from the current images, and position is passed
        // as the starting index.
        List<String> urls = new ArrayList<>();
        for (Image image : images) {
            urls.add(image.url);
        }
        Navigator.previewImages(urls, position);
    }

    private void applyItemLayout(View convertView) {
        // Fixed square size in pixels, using the params type that list and grid parents expect for
        // their children.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemSize, itemSize);
        convertView.setLayoutParams(params);
    }

}
