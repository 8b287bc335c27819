/*
 * Lists saved Scheduling records, one row each, showing title, day text, last update time and a
 * finished or unfinished label. Taps and long presses go to an optional ScheduleListener.
 * formatTime turns the update timestamp into text. findPosition finds a record's row index by its
 * schedulingId.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Scheduling;
import com.squareup.wire.Wire;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScheduleListAdapter extends BaseListAdapter<Scheduling> {

    /**
     * Null until setListener is called; both handlers check it, and the long-press handler's
     * return value also depends on it.
     */
    private ScheduleListener listener;

    public ScheduleListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_schedule_list, parent, false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ScheduleViewHolder viewHolder = (ScheduleViewHolder) holder;
        final Scheduling scheduling = getItem(position);

        viewHolder.titleView.setText(scheduling.title);
        viewHolder.dayView.setText(scheduling.schedulingDay);
        // updateTime is taken as seconds and multiplied in long arithmetic into the milliseconds
        // Date expects, so 1500000000 becomes 1500000000000L; a null updateTime throws.
        viewHolder.updateTimeView.setText(getContext().getResources().getString(R.string.label_schedule_update_time, formatTime(scheduling.updateTime.longValue() * 1000L)));
        // Wire.get falls back to false when isFinished is null, so a record with no flag shows the
        // unfinished label.
        viewHolder.stateView.setText(Wire.get(scheduling.isFinished, false) ? "已完成" : "未完成");

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onScheduleLongClick(scheduling, position);
                }
                // The long press is consumed when a listener is set, so releasing afterwards does
                // not also fire onScheduleClick.
                return listener != null;
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onScheduleClick(scheduling, position);
                }
            }
        });
    }

    /**
     * Formats epoch milliseconds as "yyyy.MM.dd HH:mm" using the default locale and time zone; a
     * new formatter is built on each call, so no formatter state is shared between calls.
     */
    private String formatTime(long time) {
        Date date = new Date(time);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return dateFormat.format(date);
    }

    /**
     * Caches the day, state, update-time and title views of an inflated schedule row.
     */
    private class ScheduleViewHolder extends RecyclerView.ViewHolder {
        TextView dayView;
        TextView stateView;
        TextView updateTimeView;
        TextView titleView;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            dayView = (TextView) itemView.findViewById(R.id.tv_schedule_day);
            stateView = (TextView) itemView.findViewById(R.id.tv_schedule_state);
            updateTimeView = (TextView) itemView.findViewById(R.id.tv_update_time);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public interface ScheduleListener {
        void onScheduleClick(Scheduling item, int position);

        void onScheduleLongClick(Scheduling item, int position);
    }

    public void setListener(ScheduleListener listener) {
        this.listener = listener;
    }

    /**
     * Scans the rows in order and returns the index of the first one whose schedulingId equals the
     * given item's, or -1 if none match or the list is empty. equals is called on each stored
     * item's id, so a stored record with a null id throws.
     */
    public int findPosition(@NonNull Scheduling item) {
        for (int i = 0, j = getItemCount(); i < j; i++) {
            Scheduling scheduling = getItem(i);
            if (scheduling.schedulingId.equals(item.schedulingId)) {
                return i;
            }
        }
        return -1;
    }
}
