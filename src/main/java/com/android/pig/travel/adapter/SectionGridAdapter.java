/*
 * Shows one section's destinations as square image tiles with names. The tile size comes from the
 * screen width once, in the constructor, and is used both for layout and for the requested image
 * size. Tapping a tile opens the destination detail, records a tracking event with source, section
 * name and position, and adds the destination to the recent list.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.manager.destination.DestinationManager;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Destination;

import java.util.List;

public class SectionGridAdapter extends BaseAdapter {

    private Context context;
    private List<Destination> destinations;
    private int itemWidth;
    private int itemHeight;
    private String source;
    private String sectionName;

    public SectionGridAdapter(Context context, List<Destination> destinations, String sectionName, String source) {
        this.destinations = destinations;
        this.context = context;
        this.sectionName = sectionName;
        this.source = source;

        // The screen width minus 128dp is split into three equal tiles. For example, a 1080px
        // screen at 3x density loses 384px, giving (1080 - 384) / 3 = 232px per tile.
        itemWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(128.0F);
        itemWidth /= 3;
        // Equal height makes the image square.
        itemHeight = itemWidth;
    }

    @Override
    public int getCount() {
        return destinations != null ? destinations.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return destinations != null ? destinations.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionItemViewHolder holder = null;
        if (convertView == null) {
            holder = new SectionItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.search_section_item_view, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.search_section_item_image);
            holder.name = (TextView) convertView.findViewById(R.id.search_section_item_name);

            // The image's layout params are edited in place only when the row is inflated. This
            // holds for recycled rows because the size is fixed for the adapter's lifetime.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            // The root gets AbsListView params as a grid cell: fixed tile width, and a height that
            // wraps the image plus the name.
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.WRAP_CONTENT));
            convertView.setTag(holder);
        } else {
            holder = (SectionItemViewHolder) convertView.getTag();
        }
        Destination item = destinations.get(position);
        // Asks for an image scaled to the tile's pixel size.
        String url = ImageUtils.buildImageUrl(item.imgUrl, itemWidth, itemHeight);
        ImageUtils.loadImage(holder.image, url);
        holder.name.setText(item.nameCn);

        final Destination destination = item;
        // Final copies let the click handler use this row's destination and index. pos is the
        // index within this section, sent as a string.
        final int pos = position;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation runs first, then tracking, then the recent-destination update.
                Navigator.openDestinationDetail(BaseActivity.getCurrentActivity(), destination);
                EventTracker.trackDestinationItemClick(context, source, sectionName, String.valueOf(pos), destination.nameCn);
                DestinationManager.getInstance().addRecentDestination(destination);
            }
        });
        return convertView;
    }

    private static class SectionItemViewHolder {
        ImageView image;
        TextView name;
    }
}
