/*
 * Shows ScheduleReceiver entries as single text rows and hands row taps to an optional listener.
 * Each row shows the receiver name and phone number joined by one space; for example, name "Guest"
 * and number "12345" give "Guest 12345". The listener can be set or replaced at any time, because
 * the click handler reads the field when the row is tapped, not when it is bound.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.ScheduleReceiver;

public class ScheduleReceiverAdapter extends BaseListAdapter<ScheduleReceiver> {

    /**
     * Stays null until setListener is called, and a tap with no listener does nothing.
     */
    private OnItemClickListener listener;

    public ScheduleReceiverAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_schedule_receiver, parent, false);
        return new ScheduleReceiverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ScheduleReceiverViewHolder scheduleHolder = (ScheduleReceiverViewHolder) holder;
        final ScheduleReceiver item = getItem(position);
        scheduleHolder.titleView.setText(item.receiverName + " " + item.phoneNumber);
        // The handler is replaced on each bind so that the captured item and position match what
        // the row shows now.
        scheduleHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });

    }

    private class ScheduleReceiverViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public ScheduleReceiverViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(ScheduleReceiver item, int position);
    }
}
