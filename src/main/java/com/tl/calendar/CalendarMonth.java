/*
 * Builds the title and grid cells for the month of the given Calendar, with Sunday-first weeks.
 * Blank cells pad the grid before the first day and after the last, so each row holds seven cells.
 * The constructor moves the Calendar it receives forward one day at a time, so
 * CalendarMonthAdapter passes a clone set to the first of the month at midnight.
 */
package com.tl.calendar;

import com.android.pig.travel.util.AppHelper;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarMonth
{
    private String title;
    private List<CalendarDay> days;

    /**
     * Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7, so week positions run 1 to 7 as DAY_OF_WEEK
     * does.
     */
    private final int weekStart = Calendar.SUNDAY;
    private final int daysInWeek = Calendar.SATURDAY;

    public CalendarMonth(Calendar calendar)
    {
        // A null Calendar leaves title and days null.
        if (calendar != null)
        {
            // Today at midnight, so a cell for the current date is not before it and stays
            // enabled.
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);

            int year = calendar.get(Calendar.YEAR);
            // MONTH is zero-based, so one is added for the title.
            int month = calendar.get(Calendar.MONTH) + 1;
            title = AppHelper.getFormattedString(R.string.calendar_chooser_month_title, year, month);
            days = new ArrayList<>();

            // Determine first day in month
            int firstWeekday = calendar.get(Calendar.DAY_OF_WEEK);
            int firstDay = calendar.get(Calendar.DAY_OF_MONTH);

            // Determine last day of month.
            Calendar endCal = Calendar.getInstance();
            endCal.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
            endCal.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
            endCal.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            endCal.set(Calendar.HOUR_OF_DAY, 0);
            endCal.set(Calendar.MINUTE, 0);
            endCal.set(Calendar.SECOND, 0);
            endCal.set(Calendar.MILLISECOND, 0);
            int end = endCal.get(Calendar.DAY_OF_WEEK);
            int lastDay = endCal.get(Calendar.DAY_OF_MONTH);

            // Define all days in month.
            for (int i = weekStart; i < firstWeekday; i++)
            {
                days.add(new CalendarDay(null, 1, false));
            }
            // Each day gets its own clone because calendar keeps moving; a day's index in days is
            // the number of leading blanks plus the days since firstDay.
            for (int i = firstDay; i <= lastDay; i++)
            {
                Calendar cl = (Calendar) calendar.clone();
                CalendarDay day = new CalendarDay(cl, 0, false);
                day.setEnabled(!cl.before(today));
                days.add(day);

                // The weekday of the last day replaces end, and the trailing blanks are counted
                // from it.
                if (i == lastDay)
                {
                    end = calendar.get(Calendar.DAY_OF_WEEK);
                }

                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // Fills the last row out to Saturday: a month ending on a Friday (6) gets one blank.
            for (int i = end + 1; i <= daysInWeek; i++)
            {
                days.add(new CalendarDay(null, 1, false));
            }
        }
    }

    public String getTitle()
    {
        return title;
    }

    public List<CalendarDay> getDays()
    {
        return days;
    }
}
