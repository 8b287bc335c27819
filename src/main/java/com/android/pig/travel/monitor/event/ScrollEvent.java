/*
 * Empty marker event; callers build it and pass it to EventPublisher.postScroll.
 */
package com.android.pig.travel.monitor.event;

public class ScrollEvent {
}
