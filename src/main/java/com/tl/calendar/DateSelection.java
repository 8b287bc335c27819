/*
 * Pairs a chosen date with its cell index in its month's days list, so the adapter can find that
 * cell again.
 */
package com.tl.calendar;

import java.util.Calendar;

public class DateSelection
{
    private Calendar date;
    private int index;

    public DateSelection(Calendar date, int index)
    {
        this.date = date;
        this.index = index;
    }

    public Calendar getDate() {
        return date;
    }

    public int getIndex() {
        return index;
    }
}
