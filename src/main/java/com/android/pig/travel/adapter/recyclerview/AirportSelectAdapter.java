/*
 * Shows a city's airports as a selectable list in the shared POI address row layout. Each row
 * shows the Chinese name, with the English name below when there is one. The row's confirm button
 * is hidden because a tap on the row itself reports the airport and its position to the listener.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Airport;

/**
 * Airports of a city, Chinese name over English name. A tap reports the airport to the listener.
 */
public class AirportSelectAdapter extends BaseListAdapter<Airport> {

    public interface OnAirportSelectListener {
        void onAirportSelected(Airport airport, int position);
    }

    /**
     * Optional; with none set, taps do nothing.
     */
    private OnAirportSelectListener listener;

    public AirportSelectAdapter(Context context) {
        super(context);
    }

    public void setListener(OnAirportSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_poi_address_item, parent, false);
        return new AirportViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Airport airport = getItem(position);
        AirportViewHolder airportHolder = (AirportViewHolder) holder;
        airportHolder.titleView.setText(airport.nameCn);
        airportHolder.subTitleView.setText(airport.nameEn);
        // An airport without an English name gets a single-line row; GONE rather than INVISIBLE
        // leaves no blank space.
        airportHolder.subTitleView.setVisibility(TextUtils.isEmpty(airport.nameEn) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAirportSelected(airport, position);
                }
            }
        });
    }

    class AirportViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView subTitleView;

        public AirportViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            subTitleView = itemView.findViewById(R.id.sub_title);
            // Row taps replace the confirm button, so it is hidden once when the holder is created
            // rather than on each bind.
            itemView.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
        }
    }
}
