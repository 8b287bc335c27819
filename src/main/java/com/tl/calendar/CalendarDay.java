/*
 * One cell of a month grid: either a real day (type 0) holding its date, or a blank padding cell
 * (type 1) with no date, plus flags for selection and for whether the day may be picked.
 */
package com.tl.calendar;

import java.util.Calendar;

public class CalendarDay
{
    private Calendar date;
    private int type;
    private boolean selected;
    /**
     * Starts true; CalendarMonth clears it for days before today.
     */
    private boolean enabled = true;

    public CalendarDay(Calendar date, int type, boolean selected)
    {
        this.date = date;
        this.type = type;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Gives the day of month for real days, and empty text for padding cells or a missing date.
     */
    public String getLabel()
    {
        return type == 1 ? "" :
                (type == 0 && date != null) ? String.valueOf(date.get(Calendar.DAY_OF_MONTH)):"";
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Only real, enabled days take clicks; padding cells and disabled days do not.
     */
    public boolean isSelectable() {
        return type == 0 && enabled;
    }

    public Calendar getDate() {
        return date;
    }
}
