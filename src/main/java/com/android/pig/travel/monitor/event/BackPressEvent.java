/*
 * Empty marker event; EventPublisher.postBackPress creates a new one on each call.
 */
package com.android.pig.travel.monitor.event;

public class BackPressEvent {
}
