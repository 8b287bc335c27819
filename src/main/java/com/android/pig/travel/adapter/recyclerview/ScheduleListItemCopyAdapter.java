/*
 * Shows a list of Scheduling items as one title per row and reports row taps to an optional
 * listener. Rows are inflated from item_schedule_list_copy, and each holder keeps its title view,
 * so binding only sets text and replaces the click handler. Items come from BaseListAdapter
 * through getItem, keyed by adapter position.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Scheduling;

public class ScheduleListItemCopyAdapter extends BaseListAdapter<Scheduling> {

    /**
     * Null until setListener is called, and until then taps are ignored.
     */
    private OnItemClickListener listener;

    public ScheduleListItemCopyAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_schedule_list_copy, parent, false);
        return new ScheduleListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Scheduling item = getItem(position);

        ScheduleListViewHolder scheduleHolder = (ScheduleListViewHolder) holder;
        scheduleHolder.titleView.setText(item.title);
        // A new handler is set on every bind, so a recycled row reports the item and position from
        // its latest bind.
        scheduleHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });

    }

    private class ScheduleListViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public ScheduleListViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(Scheduling item, int position);
    }
}
