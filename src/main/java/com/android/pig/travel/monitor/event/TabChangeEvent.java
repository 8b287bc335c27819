/*
 * Empty marker event posted fresh by EventPublisher.postTabChange.
 */
package com.android.pig.travel.monitor.event;

public class TabChangeEvent {
}
