/*
 * Two hooks, called when a dialog is shown and when it is dismissed.
 */
package com.android.pig.travel.view;

public interface DialogCallback {
    void onShow();
    void onDismiss();
}
