/*
 * Shows a destination's journey categories as image-and-title tiles and routes a tap to the
 * matching screen. Each DestinationItem carries its category as encoded protobuf bytes, which
 * getView decodes for every row before binding. openJourneyType then chooses between the
 * category's own action URL, the airport pickup search and a generated destination search URL.
 * setDestination supplies the destination whose name and id feed both the routing and the tracking
 * events. It can be called after construction, because every use checks the destination for null.
 */
package com.android.pig.travel.adapter.listview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.DestinationItem;
import com.obririx.api.business.protobuf.DestinationJourneyType;
import com.obririx.api.business.protobuf.JourneyType;

import java.io.IOException;
import java.util.List;

public class DestinationJourneyTypeAdapter extends BaseAdapter {
    public Context context;
    /**
     * Null is allowed; getCount then reports 0 and getItem returns null.
     */
    private List<DestinationItem> items;

    private Destination destination;

    public DestinationJourneyTypeAdapter(Context c, List<DestinationItem> items) {
        context = c;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class CategoryViewHolder {
        ImageView image;
        TextView  title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        View view = null;
        try {
            DestinationItem item = (DestinationItem)getItem(position);
            // Decoding runs before any view is inflated or recycled, so an IOException jumps
            // straight to the catch block and no view is set up for this row.
            final DestinationJourneyType journeyType = DestinationJourneyType.ADAPTER.decode(
                item.itemData);
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_category_item_view,
                                                            parent, false);
                holder = new CategoryViewHolder();
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (CategoryViewHolder)view.getTag();
            }

            // The child views are looked up again on every call, even for a recycled view whose
            // holder already exists.
            holder.image = (ImageView)view.findViewById(R.id.home_category_image);
            holder.title = (TextView)view.findViewById(R.id.home_category_title);
            ImageUtils.loadImage(holder.image, journeyType.imgUrl);
            holder.title.setText(journeyType.name);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openJourneyType(context, journeyType);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            view = null;
        }
        return view;
    }

    /**
     * A non-empty actionUrl wins over journeyType. If both are absent, nothing is opened or
     * tracked.
     */
    private void openJourneyType(Context context, DestinationJourneyType journeyType) {
        String destinationName = "";
        if (destination != null) {
            destinationName = destination.nameCn;
        }
        if (!TextUtils.isEmpty(journeyType.actionUrl)) {
            UriRouter.openUri(context, journeyType.actionUrl);
            EventTracker.trackCountryLandingPlayClick(context, destinationName, journeyType.name,
                journeyType.actionUrl);
        } else if (journeyType.journeyType != null) {
            // The traffic type opens the airport pickup search only when a destination is set.
            // Without one, it falls through to the generic destination URL.
            if (journeyType.journeyType == JourneyType.JOURNEY_TYPE_TRAFFIC && destination !=
                                                                               null) {
                Navigator.openAirportPickSearchFor(BaseActivity.getCurrentActivity(), destination);
            } else {
                // Without a destination, the URL carries destinationId 0 and an empty
                // destinationName and search keyword. destination_type is the enum's wire value
                // from getValue().
                long destinationId = destination != null ? destination.id : 0;
                String uriString;
                uriString = UriRouter.buildInnerUrlWithParams(
                    "destination", new Pair<>("destinationId", destinationId),
                    new Pair<>("destinationName", destinationName),
                    new Pair<>("destination_type", journeyType.journeyType.getValue()),
                    new Pair<>("key_search_key_word", destinationName));
                UriRouter.openUri(this.context, uriString);
            }
            // In this branch the tracked action is the enum's toString() text rather than a URL.
            EventTracker.trackCountryLandingPlayClick(context, destinationName, journeyType.name,
                journeyType.journeyType.toString());
        }
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }
}
