/*
 * Shows a journey's schedule entries as rows of title and description. Taps and long presses on a
 * row go to an optional OnScheduleClickListener, together with the entry and its position. The
 * listener is looked up when the gesture happens, so setListener may be called before or after
 * rows are bound.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.JourneySchedule;

public class JourneyScheduleAdapter extends BaseListAdapter<JourneySchedule> {

    private OnScheduleClickListener listener;

    public JourneyScheduleAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_journey_schedule, parent, false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) holder;
        // The item must be non-null, since its fields are read immediately.
        final JourneySchedule schedule = getItem(position);

        scheduleViewHolder.titleView.setText(schedule.title);
        scheduleViewHolder.descView.setText(schedule.description);

        // Rebound on every bind so a recycled row reports the entry and position it now shows.
        scheduleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onScheduleClick(schedule, position);
                }
            }
        });

        scheduleViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onScheduleLongClick(schedule, position);
                }
                // Returning true consumes the long press, so the click handler does not also
                // fire on release.
                return true;
            }
        });
    }

    public void setListener(OnScheduleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Arguments come entry first, then position, which is the reverse of the order used by the
     * journey manage listener.
     */
    public interface OnScheduleClickListener {
        void onScheduleClick(JourneySchedule schedule, int position);

        void onScheduleLongClick(JourneySchedule schedule, int position);
    }

    private class ScheduleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descView;

        public ScheduleViewHolder(View view) {
            super(view);
            descView = (TextView) view.findViewById(R.id.tv_desc);
            titleView = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
