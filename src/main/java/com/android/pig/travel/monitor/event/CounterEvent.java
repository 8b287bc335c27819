/*
 * Mutable event carrying a position and a count that starts at zero and only grows through
 * incrementCount.
 */
package com.android.pig.travel.monitor.event;

public class CounterEvent {
    private int position;
    private int count;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCount() {

        return count;
    }

    public void incrementCount() {
        this.count++;
    }
}
