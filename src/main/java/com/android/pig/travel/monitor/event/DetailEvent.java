package com.android.pig.travel.monitor.event;

/**
 * Removes day dayIndex from the schedule item at sectionIndex, itemIndex.
 */
public class DetailEvent {
    public int sectionIndex;
    public int itemIndex;
    public int dayIndex;

    public DetailEvent(int sectionIndex, int itemIndex, int dayIndex) {
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
        this.dayIndex = dayIndex;
    }
}
