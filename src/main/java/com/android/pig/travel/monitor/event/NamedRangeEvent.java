/*
 * Carries a text with start and end ints, all public and set by the constructor.
 */
package com.android.pig.travel.monitor.event;

public class NamedRangeEvent {

    public String text;
    public int start;
    public int end;

    public NamedRangeEvent(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }
}
