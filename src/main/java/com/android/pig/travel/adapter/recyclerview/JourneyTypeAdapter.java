/*
 * Lists template journey types as title and description rows and reports a tap on a row to an
 * optional OnJourneyTypeClickListener. Only taps are handled, and the callback receives the type
 * alone, without its position.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.TemplateJourneyType;

public class JourneyTypeAdapter extends BaseListAdapter<TemplateJourneyType> {

    private OnJourneyTypeClickListener listener;
    public JourneyTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_journey_type, parent, false);
        return new JourneyTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JourneyTypeViewHolder viewHolder = (JourneyTypeViewHolder) holder;
        // The item must be non-null because its name and info are read immediately.
        final TemplateJourneyType type = getItem(position);

        viewHolder.titleView.setText(type.name);
        viewHolder.descView.setText(type.info);
        // Reattached on every bind so a recycled row reports the type it now shows; the listener
        // is checked at tap time, so it may be set after binding.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onJourneyTypeClick(type);
                }
            }
        });
    }

    public void setListener(OnJourneyTypeClickListener listener) {
        this.listener = listener;
    }

    private class JourneyTypeViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descView;

        public JourneyTypeViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            descView = (TextView) view.findViewById(R.id.tv_desc);
        }
    }

    public interface OnJourneyTypeClickListener {
        void onJourneyTypeClick(TemplateJourneyType type);
    }
}
