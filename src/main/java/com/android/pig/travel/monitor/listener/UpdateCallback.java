/*
 * Declares a single callback method that takes no arguments and returns nothing, used as a plain
 * notification.
 */
package com.android.pig.travel.monitor.listener;

public interface UpdateCallback {

    void onUpdate();
}
