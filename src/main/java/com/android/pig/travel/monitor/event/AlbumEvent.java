package com.android.pig.travel.monitor.event;

/**
 * Renames place scenicIndex of day dayIndex in the schedule item at sectionIndex, itemIndex.
 */
public class AlbumEvent {
    public String scenicName;
    public int sectionIndex;
    public int itemIndex;
    public int dayIndex;
    public int scenicIndex;

    public AlbumEvent(String scenicName, int sectionIndex, int itemIndex, int dayIndex, int scenicIndex) {
        this.scenicName = scenicName;
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
        this.dayIndex = dayIndex;
        this.scenicIndex = scenicIndex;
    }
}
