package com.android.pig.travel.monitor.event;

/**
 * Comments added to the circle post at an item position within a section.
 */
public class CircleDetailEvent {
    private int position;
    private int sectionPosition;
    private int count;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSectionIndex() {
        return sectionPosition;
    }

    public int getItemIndex() {
        return position;
    }
}
