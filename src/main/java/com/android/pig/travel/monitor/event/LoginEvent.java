/*
 * Empty marker event, posted as a fresh instance by EventPublisher.postLogin.
 */
package com.android.pig.travel.monitor.event;

public class LoginEvent {
}
