/*
 * Same shape as NamedRangeEvent but an unrelated class, so subscribers of one never receive the
 * other.
 */
package com.android.pig.travel.monitor.event;

public class TextEvent {
    public String text;
    public int start;
    public int end;

    public TextEvent(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }
}
