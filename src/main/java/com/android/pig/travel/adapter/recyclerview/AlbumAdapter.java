/*
 * Binds PhotoItem lists using the ordinal of each item's type as the view type. onCreateViewHolder
 * turns the ADD ordinal into an add tile and any other ordinal into a photo cell. onBindViewHolder
 * fills photo cells only, because the add tile has no data to bind.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.pig.travel.module.PhotoItem;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.view.RoundImageView;
import com.asdid.pdfig.tfdgel.R;

/**
 * Grid of local photos, each showing a marker when selected, and an ADD tile for an item of type
 * ADD.
 */
public class AlbumAdapter extends BaseListAdapter<PhotoItem> {

    public AlbumAdapter(Context context) {
        super(context);
    }


    @Override
    public int getItemViewType(int position) {
        // Both this method and onCreateViewHolder go through ordinal(), so the int maps back to
        // the same ItemType even if the constants are reordered.
        return getItem(position).getType().ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == PhotoItem.ItemType.ADD.ordinal()) {
            return new AddItemHolder(LayoutInflater.from(context)
                    .inflate(R.layout.album_recycler_view_add_item_layout, parent, false));
        }
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.album_recycler_view_item_layout, parent, false);

        return new AlbumViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Add tiles fail the instanceof check and stay exactly as inflated.
        if (holder != null && holder instanceof AlbumViewHolder) {
            PhotoItem item = getItem(position);

            ((AlbumViewHolder) holder).selectView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

            // Images are requested as squares a quarter of the screen width wide, so a 1080 px
            // screen asks for 270 x 270 px.
            int dimen = DisplayUtils.getScreenWidth() / 4;

            String url = ImageUtils.buildImageUrl(item.getPath(), dimen, dimen);
            ImageUtils.loadImage(((AlbumViewHolder) (holder)).imageView, url);
        }
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {

        RoundImageView imageView;
        ImageView selectView;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.album_item_image_view);
            selectView = itemView.findViewById(R.id.album_item_image_select);
        }

        /**
         * Toggles the marker directly, apart from the bind path, which reads the selection from
         * the item.
         */
        public void setSelected(boolean selected) {
            selectView.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    public static class AddItemHolder extends RecyclerView.ViewHolder {

        public AddItemHolder(View itemView) {
            super(itemView);
        }
    }

}
