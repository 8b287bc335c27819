/*
 * Shows order itineraries as RecyclerView rows with a name, a description and a sized icon, and
 * passes row taps to an optional listener. setListener stores the listener, and the click handler
 * reads the field only when a tap happens. A listener set after binding therefore still gets
 * clicks. Only the row at position 0 shows the section title view.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.OrderItinerary;

public class ItineraryListAdapter extends BaseListAdapter<OrderItinerary> {

    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItineraryClickListener listener;

    public ItineraryListAdapter(Context context) {
        super(context);
    }

    public void setListener(OnItineraryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.item_itinerary_list, parent, false);
        return new ItineraryListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder == null) {
            return;
        }
        final OrderItinerary item = getItem(position);
        ItineraryListViewHolder vh = (ItineraryListViewHolder) viewHolder;

        vh.nameView.setText(item.name);
        vh.descView.setText(item.description);

        // The same pixel size is used for width and height, so the requested image is square and
        // sized by the dimension resource.
        int imageSize = getContext().getResources().getDimensionPixelSize(R.dimen.item_order_share_image_size);
        String imageUrl = ImageUtils.buildImageUrl(item.icon, imageSize, imageSize);
        ImageUtils.loadImageInContext(getContext(), vh.iconView, imageUrl);

        // Only the first item shows the section title
        vh.titleView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // A new click listener replaces the old one on each bind, so a recycled row reports its
        // current position and item.
        vh.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
    }

    /**
     * Receives the bound position and the OrderItinerary shown in the tapped row.
     */
    public interface OnItineraryClickListener {
        void onItemClick(int position, OrderItinerary item);
    }

    private class ItineraryListViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView iconView;
        private TextView nameView;
        private TextView descView;
        private View itemLayout;

        public ItineraryListViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_item_itinerary_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_itinerary_name);
            descView = (TextView) itemView.findViewById(R.id.tv_item_itinerary_desc);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            // The whole-row layout is the tap target, not just the text or icon.
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
