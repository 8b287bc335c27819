/*
 * Shows itinerary detail items as RecyclerView rows, each a title and a content text. The item
 * list comes from BaseListAdapter. onCreateViewHolder inflates a row and onBindViewHolder fills it
 * by position.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.ItineraryDetailItem;

public class ItineraryDetailAdapter extends BaseListAdapter<ItineraryDetailItem> {

    public ItineraryDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params, while the RecyclerView still does the attaching.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_itinerary_detail, parent, false);
        return new ItineraryDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        ItineraryDetailItem item = getItem(position);
        // The cast holds because onCreateViewHolder only creates ItineraryDetailViewHolder
        // instances.
        ItineraryDetailViewHolder vh = (ItineraryDetailViewHolder) viewHolder;
        vh.titleView.setText(item.title);
        vh.contentView.setText(item.content);
    }

    private class ItineraryDetailViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView contentView;

        public ItineraryDetailViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once here, so each bind reuses them instead of searching the
            // view tree.
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
