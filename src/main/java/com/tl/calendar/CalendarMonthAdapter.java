/*
 * Backs a ListView with six consecutive months starting at the current one; each row shows a title
 * and a seven-column grid of days from CalendarDayAdapter. Day clicks from every grid funnel into
 * onDayClicked, which keeps the selection as a start and an optional end DateSelection. It flips
 * the selected flags on the affected CalendarDay objects, then calls notifyDataSetChanged so the
 * list rebinds and each grid redraws. The listener then gets one of three callbacks: single date
 * chosen, range end chosen, or new range started after a finished one. In single mode only a start
 * is ever kept.
 */
package com.tl.calendar;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarMonthAdapter extends BaseAdapter
{
    private List<CalendarMonth> months = new ArrayList<>();
    private Context context;
    /**
     * Defaults to range mode; the activity calls setRangeMode before any click can arrive.
     */
    private boolean rangeMode = true;

    private OnDateSelectedListener listener;
    private DateSelection startSelection = null;
    private DateSelection endSelection = null;

    /**
     * Month and year of the first shown month, the base that monthIndexOf counts from.
     */
    private int startMonth;
    private int startYear;

    public CalendarMonthAdapter(Context context)
    {
        this.context = context;
        initMonths();
    }

    private void initMonths()
    {
        Calendar calendar = Calendar.getInstance();
        // Starts on the first of the month at midnight: CalendarMonth begins its cells at the
        // Calendar's day of month and compares each day with today's midnight.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        startMonth = calendar.get(Calendar.MONTH);
        startYear = calendar.get(Calendar.YEAR);

        int count = 6;

        for (int i = 0; i < count; i++)
        {
            // Each month gets a clone because CalendarMonth moves the Calendar it is given.
            Calendar cl = (Calendar) calendar.clone();
            CalendarMonth month = new CalendarMonth(cl);
            months.add(month);

            calendar.add(Calendar.MONTH, 1);
        }
    }

    public void setRangeMode(boolean rangeMode) {
        this.rangeMode = rangeMode;
    }

    @Override
    public int getCount()
    {
        return months.size();
    }

    @Override
    public Object getItem(int i)
    {
        return months.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup)
    {
        MonthViewHolder holder = null;

        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.calendar_chooser_item_month_view, viewGroup, false);
            holder = new MonthViewHolder();
            holder.daysContainer = (RecyclerView) convertView.findViewById(R.id.days_container);
            holder.titleView = (TextView) convertView.findViewById(R.id.month_title);

            // Grid, spacing decoration and day adapter are set up only when a new view is
            // inflated, so a recycled view does not gain a second decoration.
            holder.daysContainer.setLayoutManager(new GridLayoutManager(context, 7));
            holder.daysContainer.addItemDecoration(new DayItemDecoration());
            holder.daysContainer.setNestedScrollingEnabled(false);

            CalendarDayAdapter adapter = new CalendarDayAdapter(context);
            adapter.setOnDayClickListener(new CalendarDayAdapter.OnDayClickListener() {
                @Override
                public void onDayClick(CalendarDay day, int dayPosition) {
                    onDayClicked(dayPosition, day);
                }
            });

            holder.daysContainer.setAdapter(adapter);
            convertView.setTag(holder);
        }
        else
        {
            holder = (MonthViewHolder) convertView.getTag();
        }

        // A recycled view gets the new month's title and days; since the day adapter holds the
        // same CalendarDay objects, this rebind is also how selection changes reach the screen.
        CalendarMonth month = months.get(position);
        holder.titleView.setText(month.getTitle());
        ((CalendarDayAdapter) holder.daysContainer.getAdapter()).setDays(month.getDays());

        return convertView;
    }

    /**
     * With no start, the click becomes the start. In single mode a later click replaces the start.
     * In range mode with no end, a date before the start moves the start, and any other date
     * becomes the end. With both set, the click starts a new range and drops the end.
     */
    private void onDayClicked(int dayIndex, CalendarDay day)
    {
        Calendar date = day.getDate();

        if (startSelection == null)
        {
            startSelection = new DateSelection(date, dayIndex);
            applySingleSelection(startSelection, null);
        }
        else
        {
            if (!rangeMode)
            {
                DateSelection oldStartSelection = startSelection;

                // Select new date.
                startSelection = new DateSelection(date, dayIndex);

                applySingleSelection(startSelection, oldStartSelection);
            }
            else if (endSelection == null)
            {
                // before() is strict, so clicking the start day again makes a one-day range.
                if (date.before(startSelection.getDate()))
                {
                    DateSelection oldStartSelection = startSelection;

                    // Select new date.
                    startSelection = new DateSelection(date, dayIndex);
                    applySingleSelection(startSelection, oldStartSelection);
                }

                else
                {
                    // Set end date.
                    endSelection = new DateSelection(date, dayIndex);
                    applyRangeStart(endSelection, startSelection);

                }

            }
            else
            {
                DateSelection previousStart = startSelection;
                DateSelection previousEnd = endSelection;

                // Select new date.
                startSelection = new DateSelection(date, dayIndex);
                endSelection = null;

                applyRangeCompletion(startSelection, previousStart, previousEnd);
            }
        }
    }

    private void setSelectionState(DateSelection date, boolean selected)
    {
        if (date != null)
        {
            int monthIndex = monthIndexOf(date);
            int dayIndex = date.getIndex();

            setDaySelected(monthIndex, dayIndex, selected);
        }
    }

    /**
     * Indexes outside the month list or the month's days are ignored.
     */
    private void setDaySelected(int monthIndex, int dayIndex, boolean selected)
    {
        if (monthIndex > -1 && monthIndex < months.size() && dayIndex > -1 && dayIndex < months.get(monthIndex).getDays().size())
        {
            months.get(monthIndex).getDays().get(dayIndex).setSelected(selected);
        }
    }

    /**
     * Sets the flag on each selectable day from start to end inclusive, month by month: from the
     * start index in the first month, up to the end index in the last, and months in between in
     * full. E.g. a start at index 10 of month 0 and an end at index 4 of month 1 cover 10 to the
     * last cell of month 0, then 0 to 4 of month 1; blanks and disabled days are skipped.
     */
    private void setRangeSelected(DateSelection rangeStart, DateSelection rangeEnd, boolean selected)
    {
        int startMonthIndex = monthIndexOf(rangeStart);
        int endMonthIndex = monthIndexOf(rangeEnd);
        int startDayIndex = rangeStart.getIndex();
        int endDayIndex = rangeEnd.getIndex();

        for (int i = startMonthIndex; i <= endMonthIndex; i++)
        {
            int lastDayIndex;
            int firstDayIndex;
            if (i == endMonthIndex) {
                lastDayIndex = endDayIndex;
                firstDayIndex = (startMonthIndex == endMonthIndex) ? startDayIndex : 0;
            }

            else
            {
                firstDayIndex = (i == startMonthIndex) ? startDayIndex : 0;
                // Size is one past the last index; the j < size check below keeps the loop in
                // range.
                lastDayIndex = months.get(i).getDays().size();
            }

            for (int j = firstDayIndex; j <= lastDayIndex; j++)
            {
                if (j < months.get(i).getDays().size())
                {
                    CalendarDay day = months.get(i).getDays().get(j);
                    if (day.isSelectable())
                    {
                        day.setSelected(selected);
                    }
                }
            }
        }
    }

    /**
     * Within the start year the index is the month difference, and for a later year twelve is
     * added, e.g. a list starting in November (MONTH 10) puts a January (0) date at 0 + 12 - 10 =
     * 2.
     */
    private int monthIndexOf(DateSelection selection)
    {
        int index;

        if (selection.getDate().get(Calendar.YEAR) > startYear)
        {
            // Next year.
            index = (selection.getDate().get(Calendar.MONTH) + 12) - startMonth;
        }
        else
        {
            index = selection.getDate().get(Calendar.MONTH) - startMonth;
        }

        return index;
    }

    /**
     * The old start is cleared before the new one is set, so a day that is reselected ends up
     * marked.
     */
    private void applySingleSelection(DateSelection selection, DateSelection deselection)
    {
        setSelectionState(deselection, false);
        setSelectionState(selection, true);
        notifyDataSetChanged();

        if (listener != null)
        {
            listener.onSingleSelected(selection.getDate());
        }
    }

    /**
     * The whole previous range is cleared first, then only the new start is marked.
     */
    private void applyRangeCompletion(DateSelection selection, DateSelection rangeStart, DateSelection rangeEnd)
    {
        // Deselect all in range.
        setRangeSelected(rangeStart, rangeEnd, false);

        // Select new first.
        setSelectionState(selection, true);
        notifyDataSetChanged();

        if (listener != null)
        {
            listener.onRangeFinished(selection.getDate());
        }
    }

    /**
     * Called with the end as selection, so onRangeStarted receives the end date.
     */
    private void applyRangeStart(DateSelection selection,DateSelection start) {
        setRangeSelected(start, selection, true);

        notifyDataSetChanged();

        if (listener != null)
        {
            listener.onRangeStarted(selection.getDate());
        }
    }

    /**
     * Unmarks whatever is marked, a range or a lone start, then forgets both; no callback is sent.
     */
    public void clearSelection() {
        if (startSelection != null && endSelection != null) {
            setRangeSelected(startSelection, endSelection, false);
            notifyDataSetChanged();
        }

        else if (startSelection != null) {
            setSelectionState(startSelection, false);
            notifyDataSetChanged();
        }

        startSelection = null;
        endSelection = null;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public class MonthViewHolder
    {
        TextView titleView;
        RecyclerView daysContainer;
    }

    /**
     * Each callback carries one date: onSingleSelected the new start, onRangeStarted the chosen
     * end, onRangeFinished the start of a new range.
     */
    public interface OnDateSelectedListener {
        void onSingleSelected(Calendar singleSelection);
        void onRangeFinished(Calendar rangeStart);
        void onRangeStarted(Calendar rangeStart);
    }
}
