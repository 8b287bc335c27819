package com.android.pig.travel.monitor.event;

/**
 * Removes place scenicIndex of day dayIndex from the schedule item at sectionIndex, itemIndex.
 */
public class FavoriteChangedEvent {
    public int sectionIndex;
    public int itemIndex;
    public int dayIndex;
    public int scenicIndex;

    public FavoriteChangedEvent(int sectionIndex, int itemIndex, int dayIndex, int scenicIndex) {
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
        this.dayIndex = dayIndex;
        this.scenicIndex = scenicIndex;
    }
}
