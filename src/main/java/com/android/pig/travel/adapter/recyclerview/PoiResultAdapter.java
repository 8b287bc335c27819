/*
 * Lists map search results as rows of name and detail address, and reports taps through an
 * optional PoiClickListener. Each bind attaches a click handler that captures the row's item and
 * position, and the handler looks up the listener only at tap time.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.MapAddressItem;

public class PoiResultAdapter extends BaseListAdapter<MapAddressItem> {

    /**
     * Receives the tapped result along with the position it had when it was bound.
     */
    public interface PoiClickListener {
        void onPoiClick(MapAddressItem item, int position);
    }

    private PoiClickListener listener;

    public PoiResultAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_poi_result, parent, false);
        return new PoiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // No null checks here: the holder must be a PoiViewHolder and getItem must return a result
        // for every position.
        PoiViewHolder viewHolder = (PoiViewHolder) holder;
        final MapAddressItem item = getItem(position);
        viewHolder.nameView.setText(item.name);
        viewHolder.addressView.setText(item.detailAddress);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read when the row is tapped, so setListener can be called after binding. With no
                // listener, taps do nothing.
                if (listener != null) {
                    listener.onPoiClick(item, position);
                }
            }
        });
    }

    public void setListener(PoiClickListener listener) {
        this.listener = listener;
    }

    private class PoiViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView addressView;

        public PoiViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_name);
            addressView = itemView.findViewById(R.id.tv_desc);
        }
    }
}
