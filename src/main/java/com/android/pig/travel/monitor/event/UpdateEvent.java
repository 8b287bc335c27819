/*
 * Empty final marker event; postUpdate resets the debug environment before posting it.
 */
package com.android.pig.travel.monitor.event;

public final class UpdateEvent {
}
