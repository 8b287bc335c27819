package com.android.pig.travel.monitor.event;

/**
 * Adds a blank place to day dayIndex of the schedule item at sectionIndex, itemIndex.
 */
public class ScheduleItemRemoveEvent {
    public int sectionIndex;
    public int itemIndex;
    public int dayIndex;

    public ScheduleItemRemoveEvent(int sectionIndex, int itemIndex, int dayIndex) {
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
        this.dayIndex = dayIndex;
    }
}
