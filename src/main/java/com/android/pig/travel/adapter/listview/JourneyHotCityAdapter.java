/*
 * Shows one page of a flat hot-city list as text rows, with each page covering eight consecutive
 * items. The page number fixed at construction shifts every position through toItemIndex, so
 * getCount, getItem, getItemId and getView all address the same eight-item window. A tap opens the
 * destination screen for that city and tracks the click together with the country set through
 * setDestination.
 */
package com.android.pig.travel.adapter.listview;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.DestinationItem;
import com.obririx.api.business.protobuf.HotDestination;

import java.io.IOException;
import java.util.List;

public class JourneyHotCityAdapter extends BaseAdapter {
    /**
     * Zero-based page index; page 1 covers items 8 to 15.
     */
    private int page;

    private Context context;
    private List<DestinationItem> items;

    private Destination destination;

    public JourneyHotCityAdapter(Context c, List<DestinationItem> items, int page) {
        context = c;
        this.items = items;
        this.page = page;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            // Full pages report 8 and the last page reports the remainder. With 20 items, page 0
            // gives 8 because 20 > 8, and page 2 gives 20 - 16 = 4 because 20 is not greater than
            // 24.
            return items.size() > (page + 1) * 8 ? 8 : (items.size() - page * 8);
        }
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(toItemIndex(position)) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the index into the whole list, not the position within the page.
        return toItemIndex(position);
    }

    private class HotCityViewHolder {
        TextView title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder holder;
        View view = null;
        if (convertView == null) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.layout_journey_list_hot_city_item_view, parent, false);
            holder = new HotCityViewHolder();
            // The root of the inflated layout is the TextView itself, so the holder stores the
            // view directly.
            holder.title = (TextView)view;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HotCityViewHolder)view.getTag();
        }

        try {
            DestinationItem item = items.get(toItemIndex(position));
            // Bytes are decoded on every bind. On an IOException the row keeps whatever text and
            // click handler it already had: those of an earlier item if recycled, or the layout
            // defaults if freshly inflated.
            final HotDestination hotCity = HotDestination.ADAPTER.decode(item.itemData);
            holder.title.setText(hotCity.name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Besides the city's id and name, the URL passes key_destination_pull_header
                    // as false.
                    String url =
                        UriRouter.buildInnerUrlWithParams("destination",
                            new Pair<>("destinationId", hotCity.id),
                            new Pair<>("destinationName", hotCity.name),
                            new Pair<>("key_destination_pull_header", false));
                    UriRouter.openUri(JourneyHotCityAdapter.this.context, url);
                    String countryName = destination != null ? destination.nameCn : "";
                    EventTracker.trackCountryHotCityClick(JourneyHotCityAdapter.this.context,
                        countryName, hotCity.name);
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }

        return view;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    // Each page holds up to 8 cities.
    private int toItemIndex(int position) {
        return page * 8 + position;
    }
}
