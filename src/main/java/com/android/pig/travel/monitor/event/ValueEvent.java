/*
 * Read-only event carrying one int value, sent through EventPublisher.postValue.
 */
package com.android.pig.travel.monitor.event;

public class ValueEvent {
    private int value;

    public ValueEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
