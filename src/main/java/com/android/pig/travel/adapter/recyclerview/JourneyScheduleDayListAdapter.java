/*
 * Lists the days of a journey schedule, labelling each row with its day number, title and
 * description. Rows for days with no content show a red placeholder title instead. Taps and long
 * presses go to an optional OnScheduleDayClickListener with the day and its position. The listener
 * is checked at event time, so it can be set after binding.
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
import com.obririx.api.business.protobuf.JourneyScheduleDay;

public class JourneyScheduleDayListAdapter extends BaseListAdapter<JourneyScheduleDay> {

    private OnScheduleDayClickListener listener;
    public JourneyScheduleDayListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_journey_schedule_day, parent, false);
        return new ScheduleDayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ScheduleDayViewHolder scheduleDayHolder = (ScheduleDayViewHolder) holder;

        final JourneyScheduleDay day = getItem(position);
        // Day labels count from one: position 0 formats the schedule_day_index string with 1,
        // position 2 with 3.
        String dayText =  getContext().getResources().getString(R.string.schedule_day_index, position + 1);
        scheduleDayHolder.dayView.setText(dayText);

        // Only when both title and description are empty does the row show the default title in
        // the app's red and hide the description. A day with only a description takes the else
        // branch and shows an empty title.
        if(TextUtils.isEmpty(day.title) && TextUtils.isEmpty(day.description)){
            scheduleDayHolder.titleView.setText(R.string.default_journey_schedule_day_title);
            scheduleDayHolder.descView.setVisibility(View.GONE);
            scheduleDayHolder.titleView.setTextColor(getContext().getResources().getColor(R.color.app_red));
        }else{
            // The else branch resets colour and visibility because a recycled row may still carry
            // the placeholder styling.
            scheduleDayHolder.titleView.setTextColor(getContext().getResources().getColor(R.color.main_text_color));
            scheduleDayHolder.descView.setVisibility(View.VISIBLE);
            scheduleDayHolder.titleView.setText(day.title);
            scheduleDayHolder.descView.setText(day.description);
        }

        // Reattached on every bind so a recycled row reports its current day and position.
        scheduleDayHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onScheduleDayClick(day, position);
                }
            }
        });

        scheduleDayHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onScheduleDayLongClick(day, position);
                }
                // Returning true keeps the click handler from also firing after a long press.
                return true;
            }
        });
    }

    public void setListener(OnScheduleDayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the day first, then its zero-based position.
     */
    public interface OnScheduleDayClickListener {
        void onScheduleDayClick(JourneyScheduleDay day, int position);

        void onScheduleDayLongClick(JourneyScheduleDay day, int position);
    }

    private class ScheduleDayViewHolder extends RecyclerView.ViewHolder{
        TextView dayView;
        TextView titleView;
        TextView descView;

        public ScheduleDayViewHolder(View view) {
            super(view);
            dayView = (TextView) view.findViewById(R.id.tv_day);
            titleView= (TextView) view.findViewById(R.id.tv_title);
            descView = (TextView) view.findViewById(R.id.tv_desc);
        }
    }
}
