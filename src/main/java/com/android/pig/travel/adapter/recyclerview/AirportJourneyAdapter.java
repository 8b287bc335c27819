/*
 * Lists airport transfer journeys as cards with a cover image, price, name, type and address.
 * onCreateViewHolder inflates the journey item layout. onBindViewHolder fills it through
 * JourneyHolder.bind and attaches a click handler that passes the position and journey to the
 * listener given to setListener.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Journey;

/**
 * Airport transfer journeys, one card each. A tap on a card is handed to the listener, which books
 * it.
 */
public class AirportJourneyAdapter extends BaseListAdapter<Journey> {

    /**
     * Receives the tapped card's position as bound and its Journey.
     */
    public interface OnJourneyClickListener {
        void onJourneyClick(int index, Journey journey);
    }

    /**
     * May stay null; taps are then ignored.
     */
    private OnJourneyClickListener listener;

    public AirportJourneyAdapter(Context context) {
        super(context);
    }

    public void setListener(OnJourneyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_destination_journey_item, parent, false);
        return new JourneyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click handler below captures this journey and position at bind time, so a tap
        // reports what was last bound to this holder.
        final Journey journey = getItem(position);
        ((JourneyHolder) holder).bind(journey);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onJourneyClick(position, journey);
                }
            }
        });
    }

    /**
     * Looks up the card's child views once per inflated layout, so binding does no view lookups.
     */
    private class JourneyHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView priceView;
        TextView nameView;
        TextView typeView;
        TextView addressView;

        public JourneyHolder(View view) {
            super(view);
            coverView = (ImageView) view.findViewById(R.id.home_journey_item_cover_view);
            priceView = (TextView) view.findViewById(R.id.home_journey_item_price_info_view);
            nameView = (TextView) view.findViewById(R.id.home_journey_item_name_info_view);
            typeView = (TextView) view.findViewById(R.id.home_journey_item_type);
            addressView = (TextView) view.findViewById(R.id.home_journey_item_address);
        }

        void bind(Journey journey) {
            // The cover keeps 4:3 across the screen width.
            int width = DisplayUtils.getScreenWidth();
            // Example: on a 1080 px wide screen the cover is requested at 1080 × 810. Integer
            // division drops any remainder, so a 1081 px width also gives 810.
            ImageUtils.loadResizedImage(getContext(), coverView, journey.imgUrl, width, width * 3 / 4);
            priceView.setText(journey.displayPrice);
            nameView.setText(journey.name);
            typeView.setText(journey.typeName);
            addressView.setText(journey.address);
        }
    }
}
