/*
 * Empty marker event, posted as a fresh instance by EventPublisher.postLogout.
 */
package com.android.pig.travel.monitor.event;

public class LogoutEvent {
}
