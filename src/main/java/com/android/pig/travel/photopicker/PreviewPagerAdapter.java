/*
 * Feeds a ViewPager with one zoomable photo page per file path and reports single taps on a page
 * to an optional listener. setPaths copies the given list and triggers a refresh; instantiateItem
 * inflates and adds each page on demand, and destroyItem removes it from the container.
 */
package com.android.pig.travel.photopicker;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.view.ProgressPhotoView;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;

/**
 * Description : 预览图片的ViewPager对应的Adapter
 */
public class PreviewPagerAdapter extends PagerAdapter {
    public interface OnPageTapListener {
        void onPageTap(int position);
    }

    private LayoutInflater inflater;
    private ArrayList<String> paths = new ArrayList<>();
    private OnPageTapListener listener;

    public PreviewPagerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so
        // pages show the new paths after setPaths instead of stale ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.image_preview_viewpager_item_layout, container, false);
        container.addView(view);
        ProgressPhotoView photoView = (ProgressPhotoView) view.findViewById(R.id.image_preview_photo_view);
        photoView.setImageUrl(ImageUtils.toFileUri(paths.get(position)));
        photoView.setPhotoTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                if (listener != null) {
                    // Reports the position captured when the page was built; because pages are
                    // rebuilt on each data change, it stays matched to the current list.
                    listener.onPageTap(position);
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setPaths(ArrayList<String> paths) {
        // Copies into the adapter's own list, so later edits to the caller's list do not reach the
        // pager until setPaths is called again.
        this.paths.clear();
        for (String path : paths) {
            this.paths.add(path);
        }
        notifyDataSetChanged();
    }
}
