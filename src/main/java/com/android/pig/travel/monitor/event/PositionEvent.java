/*
 * Read-only event carrying a single int position for subscribers.
 */
package com.android.pig.travel.monitor.event;

public class PositionEvent {
    private int position;

    public PositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
