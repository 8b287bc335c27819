/*
 * Shows a day's schedule as place rows with traffic rows between them, plus an optional header and
 * footer view around the items. getItemViewType uses each item's getIconRes() value as its view
 * type: 1 for place, 2 for traffic and 3 for add-traffic. It uses the reserved values 100000 and
 * 200000 for header and footer, which onCreateViewHolder maps to holders. As an ItemDragListener,
 * onMove swaps items during a drag, and onDragEnd calls regroupSchedule. That method rebuilds the
 * list so that consecutive places are joined by a matching traffic item or a PlaceholderItem.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pig.travel.module.ListItem;
import com.android.pig.travel.module.PlaceholderItem;
import com.android.pig.travel.module.TrafficItem;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Logger;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.MapAddressItem;
import com.obririx.api.business.protobuf.TrafficInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DayScheduleAdapter extends BaseListAdapter<ListItem> implements ItemDragListener {

    /**
     * The header and footer counts are 1 when these views are non-null and 0 otherwise.
     */
    private View headerView;
    private View footerView;

    public DayScheduleAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unrecognised view type leaves the holder null, and onBindViewHolder skips null
        // holders.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (viewType == 1) {
            View placeView = inflater.inflate(R.layout.item_day_schedule_place, parent, false);
            holder = new PlaceHolder(placeView);
        } else if (viewType == 2) {
            View trafficView = inflater.inflate(R.layout.item_schedule_traffic, parent, false);
            holder = new TrafficHolder(trafficView);
        } else if (viewType == 3) {
            View addTrafficView = inflater.inflate(R.layout.item_schedule_add_traffic, parent, false);
            holder = new AddTrafficHolder(addTrafficView);
        } else if (viewType == 100000) {
            holder = new HeaderHolder(headerView);
        } else if (viewType == 200000) {
            holder = new FooterHolder(footerView);
        }
        return holder;
    }

    // 100000 marks the header, 200000 the footer
    @Override
    public int getItemViewType(int position) {
        // Example with a header, three items and a footer: position 0 gives 100000, positions 1–3
        // map to items 0–2, and position 4 gives 200000.
        if (position < getHeaderCount()) {
            return 100000;
        } else if (position >= getHeaderCount() + getItems().size()) {
            return 200000;
        } else {
            return getItem(position - getHeaderCount()).getIconRes();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only place and traffic holders receive text; add-traffic holders fall through both
        // branches below unchanged.
        if (holder == null || holder instanceof HeaderHolder || holder instanceof FooterHolder)
            return;
        // Subtracting the header count turns an adapter position into an index into getItems().
        ListItem item = getItem(position - getHeaderCount());
        if (holder instanceof PlaceHolder) {
            PlaceHolder placeHolder = (PlaceHolder) holder;
            placeHolder.titleView.setText(item.getTitle());
            placeHolder.descView.setText(item.getSubtitle());
        } else if (holder instanceof TrafficHolder) {
            TrafficHolder trafficHolder = (TrafficHolder) holder;
            trafficHolder.trafficView.setText(item.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // The count covers the items plus at most one header row and one footer row.
        return getItems().size() + getHeaderCount() + getFooterCount();
    }

    private class PlaceHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView descView;

        public PlaceHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }

    private class TrafficHolder extends RecyclerView.ViewHolder {

        TextView trafficView;

        public TrafficHolder(View itemView) {
            super(itemView);
            trafficView = (TextView) itemView.findViewById(R.id.tv_traffic);
        }
    }

    private class AddTrafficHolder extends RecyclerView.ViewHolder {

        public AddTrafficHolder(View itemView) {
            super(itemView);
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Moves that reach past the item list are ignored.
        if(fromPosition >= getItems().size() || toPosition >= getItems().size()) {
            return;
        }
        // Swaps the two entries in place and notifies the move so the row animates; regrouping
        // waits until the drag ends.
        Collections.swap(getItems(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        Logger.debug("DayScheduleAdapter", "onItemMove");
    }

    @Override
    public void onDragStart(int start) {

    }

    @Override
    public void onDragEnd(int end) {
        // On drop, the traffic rows and placeholders are rebuilt around the new place order.
        refresh();
    }

    private void refresh() {
        regroupSchedule(getItems());
    }

    // Rebuilds the list so that each pair of adjacent places is joined by its matching traffic item or a placeholder
    public void regroupSchedule(List<ListItem> items) {
        // An empty list is left as it is, and replaceAll is not called.
        if (!ListUtils.isEmpty(items)) {
            // Traffic items (type 2) are collected first so each can be placed between the places
            // it connects. Matched ones are removed, so each is used at most once.
            List<ListItem> trafficItems = new ArrayList<>();
            for (ListItem item : items) {
                if (item.getIconRes() == 2) {
                    trafficItems.add(item);
                }
            }

            List<ListItem> newItems = new ArrayList<>();
            // Only type 1 items drive this loop. Items of other types are not copied directly, and
            // traffic items come back only when matched.
            for (int i = 0, size = items.size(); i < size; i++) {
                ListItem item = items.get(i);
                if(item.getIconRes() == 1) {
                    if(newItems.size() != 0) {
                        // newItems always ends with a place at this point, because each step
                        // appends a place last, so the casts to MapAddressItem hold.
                        ListItem lastItem = newItems.get(newItems.size() -1);
                        MapAddressItem place1 = (MapAddressItem) lastItem.getTag();
                        MapAddressItem place2 = (MapAddressItem) item.getTag();
                        int sameTrafficIndex = -1;
                        // Takes the first remaining traffic whose origin id equals the previous
                        // place and whose destination id equals this place, so direction matters.
                        // Example: places A, B, C with only traffic A→B give A, A→B, B,
                        // placeholder, C.
                        for(int j = 0; j < trafficItems.size(); j++) {
                            ListItem traffic = trafficItems.get(j);
                            TrafficInfo trafficInfo = (TrafficInfo) traffic.getTag();
                            if(trafficInfo != null &&
                                    place1.placeId.equals(trafficInfo.originPlaceId) &&
                                    place2.placeId.equals(trafficInfo.destinationPlaceId)) {
                                sameTrafficIndex = j;
                                break;
                            }
                        }
                        if(sameTrafficIndex != -1) {
                            newItems.add(trafficItems.get(sameTrafficIndex));
                            trafficItems.remove(sameTrafficIndex);
                        }else {
                            newItems.add(new PlaceholderItem());
                        }
                        newItems.add(item);
                    }else { // 第一个
                        newItems.add(item);
                    }
                }
            }
            replaceAll(newItems);
        }
    }

    /**
     * index is a position in getItems(), not an adapter position, so a header would shift it by
     * one. The whole list is redrawn afterwards.
     */
    public void replaceTraffic(int index, TrafficInfo newTraffic) {
        getItems().set(index, new TrafficItem(newTraffic));
        notifyDataSetChanged();
    }

    /**
     * Setting a footer changes the item count, so the whole data set is notified.
     */
    public void setFooterView(View v) {
        this.footerView = v;
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerView != null ? 1 : 0;
    }

    public int getFooterCount() {
        return footerView != null ? 1 : 0;
    }
}
