/*
 * Empty marker event, posted as a new instance by EventPublisher.postExit.
 */
package com.android.pig.travel.monitor.event;

public final class ExitEvent {
}
