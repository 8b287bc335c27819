/*
 * Adapts a list of Album objects for a list view, showing each album's name, photo count and a
 * cover image loaded from the album's cover file path. Rows are inflated once and then reused
 * through a ViewHolder kept in each row's tag. The list is held by reference, so a caller that
 * changes it must notify the adapter afterwards.
 */
package com.android.pig.travel.photopicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;

import java.util.List;

public class FolderAdapter extends BaseAdapter {

    List<Album> folders;
    Context context;
    /**
     * 90 dp converted to pixels for the current display density, computed once in the constructor.
     */
    int coverSize;

    public FolderAdapter(Context context, List<Album> list) {
        this.folders = list;
        this.context = context;
        coverSize = DisplayUtils.dpToPx(context, 90.0F);
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int i) {
        return folders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so an id matches an album only while the list
        // order stays the same.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // The child views found here are cached in the holder, so recycled rows skip the
            // findViewById lookups.
            view = LayoutInflater.from(context).inflate(R.layout.photo_picker_folder_item_layout, null);
            holder.coverView = (ImageView) view.findViewById(R.id.folder_cover);
            holder.nameView = (TextView) view.findViewById(R.id.folder_name);
            holder.countView = (TextView) view.findViewById(R.id.photo_num);
            holder.selectView = (ImageView) view.findViewById(R.id.folder_select);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Reset on every bind, including recycled rows, so no folder row shows a selection mark.
        holder.selectView.setVisibility(View.GONE);
        Album album = folders.get(i);
        holder.nameView.setText(album.getName());
        // The count is followed by a fixed unit suffix, so an album with 12 photos shows 12
        // followed by that suffix.
        holder.countView.setText(album.getPhotoCount() + "张");
        ImageUtils.loadImage(holder.coverView, ImageUtils.toFileUri(album.getCoverPath()));
        return view;
    }

    public Album getFolder(int index) {
        return folders.get(index);
    }

    private class ViewHolder {
        private ImageView coverView;
        private TextView nameView;
        private TextView countView;
        private ImageView selectView;
    }
}
