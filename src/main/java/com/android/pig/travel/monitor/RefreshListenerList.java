/*
 * Tells every live UpdateCallback to update, one after another in registration order, so that one
 * failing callback does not stop the rest.
 */
package com.android.pig.travel.monitor;

import com.android.pig.travel.monitor.listener.UpdateCallback;

import java.lang.ref.WeakReference;

public class RefreshListenerList extends WeakListenerList<UpdateCallback> {
    public void notifyListeners() {
        for (WeakReference<UpdateCallback> listener : references) {
            UpdateCallback li = listener.get();
            if (li == null) {
                continue;
            }
            // Exceptions and OutOfMemoryError are printed and swallowed per listener, and the loop
            // moves on to the next callback.
            try {
                li.onUpdate();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }
}
