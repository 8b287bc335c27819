package com.android.pig.travel.monitor.event;

/**
 * Comments added to the circle post at a list position.
 */
public class CircleUpdateEvent {
    private int position;
    private int count;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
