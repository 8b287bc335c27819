/*
 * Empty final marker event; EventPublisher.postRefresh sends a new one on each call.
 */
package com.android.pig.travel.monitor.event;

public final class RefreshEvent {
}
