/*
 * Shows a list of photo paths as a four-column grid with an add tile after the photos, and reports
 * taps to a SelectListener. PhotoAdapter holds the paths. It is wrapped by a LoadMoreAdapter with
 * load-more switched off, so the wrapper only carries the add tile as a footer. setPhotos replaces
 * the paths and then shows or hides the footer against maxCount. Tapping the add tile passes the
 * current paths to onSelected. Tapping a photo passes the paths, that photo's path and its
 * position to onPhotoClicked.
 */
package com.android.pig.travel.view.custom;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.ItemSpacingDecoration;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreAdapter;

import java.util.List;

/**
 * Description : 上传照片样式
 */
public class UploadPhotoLayout extends FrameLayout {
    private PhotoAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private View addItemView;

    private SelectListener listener;

    /**
     * Photo count at which the add tile is hidden; the default is nine.
     */
    private int maxCount = 9;

    public UploadPhotoLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public UploadPhotoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UploadPhotoLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Four photos per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new ItemSpacingDecoration());

        adapter = new PhotoAdapter(getContext());
        loadMoreAdapter = new LoadMoreAdapter(adapter);
        loadMoreAdapter.setLoadMoreEnabled(false);

        // The RecyclerView is passed as parent only to resolve layout params; attachToRoot is
        // false because the view is attached as a footer instead.
        addItemView = LayoutInflater.from(getContext()).inflate(R.layout.album_recycler_view_add_item_layout, recyclerView, false);
        addItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping the add tile does nothing.
                if (listener != null) {
                    listener.onSelected(getSelectedPhotos());
                }
            }
        });
        // The footer starts attached, which matches an empty photo list whenever maxCount is
        // positive.
        loadMoreAdapter.addFooterView(addItemView);
        recyclerView.setAdapter(loadMoreAdapter);
        addView(recyclerView);
    }

    public List<String> getSelectedPhotos() {
        return adapter.getItems();
    }

    public void setPhotos(List<String> photos) {
        adapter.replaceAll(photos);
        refreshAddItem();
    }

    // 达到上限时隐藏添加按钮，未达到时显示
    private void refreshAddItem() {
        if (adapter.getItemCount() >= maxCount) {
            // A wrapper count above the photo count means the footer is present, so it is removed
            // only once. For example, with maxCount 9 and 9 photos it is removed, and a later call
            // finds the counts equal and skips.
            if (loadMoreAdapter.getItemCount() > adapter.getItemCount()) {
                loadMoreAdapter.removeFooterView(addItemView);
            }
        } else {
            // Equal counts mean no footer, so it is added back only then; with 8 photos and a
            // limit of 9 the tile returns.
            if (loadMoreAdapter.getItemCount() == adapter.getItemCount()) {
                loadMoreAdapter.addFooterView(addItemView);
            }
        }
    }

    public void setOnSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * The new limit applies at the next setPhotos call, because refreshAddItem runs only from
     * there.
     */
    public void setMaxCount(int count) {
        maxCount = count;
    }

    private class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        int imageSize;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            // Square size in pixels, read once per holder and used for both the width and the
            // height of the requested image URL.
            imageSize = getContext().getResources().getDimensionPixelSize(R.dimen.upload_photo_view_size);
        }

        void bindImage(String path) {
            String url = ImageUtils.buildImageUrl(path, imageSize, imageSize);
            ImageUtils.loadImageInContext(getContext(), imageView, url);
        }
    }

    private class PhotoAdapter extends BaseListAdapter<String> {

        public PhotoAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.album_photo, parent, false);
            return new PhotoViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder != null) {
                PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
                String path = getItem(position);
                viewHolder.bindImage(path);
                // Path and position are captured at bind time, so the reported position is the one
                // the holder was last bound at.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPhotoClicked(getItems(), path, position);
                        }
                    }
                });
            }
        }
    }

    /**
     * onSelected comes from the add tile and onPhotoClicked from a photo, where fileName is the
     * tapped path.
     */
    public interface SelectListener {
        void onSelected(List<String> photos);

        void onPhotoClicked(List<String> photos, String fileName, int position);
    }
}
