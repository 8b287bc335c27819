/*
 * Empty marker event; callers supply the instance to EventPublisher.postShare.
 */
package com.android.pig.travel.monitor.event;

public class ShareEvent {
}
