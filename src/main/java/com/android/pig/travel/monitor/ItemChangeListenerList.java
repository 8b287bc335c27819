/*
 * Fans NetworkType selection changes out to every still-live SelectionListener held by
 * WeakListenerList, mapping add, remove and swap to the matching callback in registration order.
 */
package com.android.pig.travel.monitor;

import com.android.pig.travel.contract.NetworkType;
import com.android.pig.travel.monitor.listener.SelectionListener;

import java.lang.ref.WeakReference;

public final class ItemChangeListenerList extends WeakListenerList<SelectionListener> {
    public void notifyAdded(NetworkType item) {
        for (WeakReference<SelectionListener> listener : references) {
            SelectionListener li = listener.get();
            // A cleared reference means the listener was collected; it is skipped here and only
            // dropped from the list during a later register. Exceptions from a callback are not
            // caught, so they stop the remaining listeners.
            if (li == null) {
                continue;
            }
            li.onSelected(item);
        }
    }

    public void notifyRemoved(NetworkType item) {
        for (WeakReference<SelectionListener> listener : references) {
            SelectionListener li = listener.get();
            if (li == null) {
                continue;
            }
            li.onDeselected(item);
        }
    }

    public void notifyChanged(NetworkType oldItem, NetworkType newItem) {
        for (WeakReference<SelectionListener> listener : references) {
            SelectionListener li = listener.get();
            if (li == null) {
                continue;
            }
            li.onSwapped(oldItem, newItem);
        }
    }
}
