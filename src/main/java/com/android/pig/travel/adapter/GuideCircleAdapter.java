/*
 * Adapter that shows a guide's image URLs as small cells. Each cell loads its image resized to
 * 48dp square through the adapter's context. A null list counts as empty, and the list is held by
 * reference.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;

import java.util.List;

public class GuideCircleAdapter extends BaseAdapter {

    private Context context;
    private List<String> urls;

    public GuideCircleAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls == null ? null : urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        GuideImageHolder holder = null;

        // The ImageView is looked up and stored in a tag-held holder only for a newly inflated
        // cell; recycled cells reuse it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.guide_detail_circle_item_view,
                    viewGroup, false);
            holder = new GuideImageHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            convertView.setTag(holder);
        } else {
            holder = (GuideImageHolder) convertView.getTag();
        }
        // Recomputed on every bind. The pixel value of 48dp is requested for both sides; e.g. at a
        // density where 48dp is 96px, a 96 by 96 image is requested.
        int imageSize = DisplayUtils.dipToPx(context, 48);
        String imgUrl = ImageUtils.buildImageUrl(urls.get(position), imageSize, imageSize);
        // The load goes through the context given to the adapter, unlike the other adapters here,
        // which pass only the view.
        ImageUtils.loadImageInContext(context, holder.imageView, imgUrl);
        return convertView;
    }

    private class GuideImageHolder {
        ImageView imageView;
    }
}
