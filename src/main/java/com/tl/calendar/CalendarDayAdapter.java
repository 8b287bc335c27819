/*
 * Shows one month's CalendarDay cells in a RecyclerView and forwards clicks on selectable cells to
 * an OnDayClickListener along with the cell's position. setDays copies references to the month's
 * own CalendarDay objects, so selection flags that the month adapter sets on them show up here on
 * the next bind.
 */
package com.tl.calendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.util.DisplayUtils;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private List<CalendarDay> days = new ArrayList<>();
    private Context context;
    private OnDayClickListener listener;

    public CalendarDayAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.calendar_chooser_item_day_view, viewGroup, false);
        DayViewHolder holder = new DayViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        if (holder != null)
        {
            DayViewHolder dayHolder = (DayViewHolder) holder;
            // The position is the day's index in its month's days list, which the month adapter
            // stores in DateSelection to find the cell again.
            final CalendarDay day = days.get(position);

            dayHolder.dayText.setText(day.getLabel());
            // Past and chosen days are styled through the TextView's enabled and selected states.
            dayHolder.dayText.setEnabled(day.isEnabled());
            dayHolder.dayText.setSelected(day.isSelected());

            dayHolder.dayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Padding cells and disabled days are dropped here, so the listener only gets
                    // real, enabled days.
                    if (day.isSelectable() && listener != null)
                    {
                        listener.onDayClick(day, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public void setDays(List<CalendarDay> newDays)
    {
        // A null list is ignored and the current days stay.
        if (newDays != null)
        {
            days.clear();
            days.addAll(newDays);

            notifyDataSetChanged();
        }
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    private class DayViewHolder extends RecyclerView.ViewHolder
    {
        TextView dayText;

        public DayViewHolder(View itemView) {
            super(itemView);

            dayText = (TextView) itemView.findViewById(R.id.day_of_month);

            // The cast requires the day text's parent in the item layout to be a RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dayText.getLayoutParams();
            // Makes each cell square, a seventh of the screen width left after six 16dp gaps; e.g.
            // a 1080px width with 16dp as 48px gives (1080 - 288) / 7 = 113px, with integer
            // division dropping the remainder.
            lp.width = lp.height = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(16.0F) * 6) / 7;
        }
    }

    public interface OnDayClickListener
    {
        void onDayClick(CalendarDay day, int position);
    }
}
