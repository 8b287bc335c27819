/*
 * Carries one day's schedule with its day index and a count; the constructor takes count first,
 * then index, then schedule.
 */
package com.android.pig.travel.monitor.event;

import com.android.pig.travel.module.json.DayScheduleData;

public class DayScheduleEvent {

    public DayScheduleData schedule;
    public int dayIndex;
    public int count;

    public DayScheduleEvent(int count, int dayIndex, DayScheduleData schedule) {
        this.dayIndex = dayIndex;
        this.schedule = schedule;
        this.count = count;
    }

}
