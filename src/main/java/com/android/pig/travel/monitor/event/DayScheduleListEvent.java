/*
 * Carries every day's schedule with a day index and a total; its constructor order is index,
 * total, list, unlike DayScheduleEvent.
 */
package com.android.pig.travel.monitor.event;

import com.android.pig.travel.module.json.DayScheduleData;

import java.util.List;

public class DayScheduleListEvent {

    public int total;
    public int dayIndex;

    public List<DayScheduleData> days;

    public DayScheduleListEvent(int dayIndex, int total, List<DayScheduleData> days) {
        this.dayIndex = dayIndex;
        this.total = total;
        this.days = days;
    }

}
