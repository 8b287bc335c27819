/*
 * Shows one page of a paged grid of destination names, backed by a list shared by all pages. The
 * instance for page p covers list indexes p*8 through p*8+7, and every local position is shifted
 * into that range before use. Tapping a cell opens the inner "destination" uri with the
 * destination's id and name plus a pull-header flag.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Destination;

import java.util.List;

public class JourneyCategoryGridAdapter extends BaseAdapter {

    private List<Destination> destinations;
    private Context context;
    private int page;

    public JourneyCategoryGridAdapter(Context context, List<Destination> destinations, int page) {
        this.context = context;
        this.destinations = destinations;
        this.page = page;
    }

    // Each page shows at most 8 destinations.
    @Override
    public int getCount() {
        if (destinations == null) {
            return 0;
        } else if (destinations.size() > (page + 1) * 8) {
            return 8;
        } else {
            return destinations.size() - page * 8;
        }
    }

    @Override
    public Object getItem(int position) {
        if (destinations != null) {
            // Converts the cell position into an index of the whole list.
            return destinations.get(toGlobalPosition(position));
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the global index, so ids stay distinct across pages.
        return toGlobalPosition(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_journey_list_hot_city_item_view, parent, false);
            holder = new HotCityViewHolder();
            // The inflated layout's root is itself the TextView used as the label.
            holder.label = (TextView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }
        final Destination destination = destinations.get(toGlobalPosition(position));
        holder.label.setText(destination.nameCn);
        // A new listener is set on every bind, so a recycled cell opens the destination it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("destination", new Pair<>("destinationId", destination.id), new Pair<>("destinationName", destination.nameCn), new Pair<>("key_destination_pull_header", Boolean.valueOf(true))));
            }
        });
        return convertView;
    }

    private int toGlobalPosition(int position) {
        // For example, page 2 at position 3 maps to index 19.
        return page * 8 + position;
    }

    private class HotCityViewHolder {
        TextView label;
    }
}
