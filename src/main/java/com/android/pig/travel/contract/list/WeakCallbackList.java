/*
 * Keeps listeners through weak references, so a registered callback can be garbage-collected
 * without being unregistered. register first purges references the collector has queued, then
 * skips a callback already held (compared by identity), and otherwise adds a weak reference tied
 * to the shared queue. dispatch walks a copy of the list and calls the invoker on each callback
 * still alive.
 */
package com.android.pig.travel.contract.list;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WeakCallbackList<ICallback> {

    public interface CallbackInvoker<T> {
        void invoke(T callback);
    }

    /**
     * Cleared references land here because each one is created with this queue; register drains
     * it.
     */
    protected ReferenceQueue<ICallback> queue = new ReferenceQueue<ICallback>();
    protected ArrayList<WeakReference<ICallback>> listeners = new ArrayList<WeakReference<ICallback>>();

    public void register(ICallback callback) {
        if (callback == null) {
            return;
        }

        // Drain the queued references so dead entries do not pile up in listeners.
        for (;;) {
            Reference<? extends ICallback> ref = this.queue.poll();
            if (ref == null) {
                break;
            }
            this.listeners.remove(ref);
        }

        for(WeakReference<ICallback> ref : listeners) {
            if(ref.get() == callback) {
                return;
            }
        }

        WeakReference<ICallback> ref = new WeakReference<ICallback>(callback, this.queue);
        listeners.add(ref);
    }

    public void unregister(ICallback callback) {
        if (callback == null) {
            return;
        }

        // Matching is by identity and only the first match is removed; returning straight after
        // the removal keeps the for-each from touching the changed list.
        for(WeakReference<ICallback> ref : listeners) {
            ICallback internalCallback = ref.get();
            if(internalCallback == callback) {
                listeners.remove(ref);
                return;
            }
        }
    }

    /**
     * Cleared references are skipped. An exception from one callback is logged and does not stop
     * the others. A callback may register or unregister while the others are being called.
     */
    public void dispatch(CallbackInvoker<ICallback> dispatcher) {
        for(WeakReference<ICallback> ref : new ArrayList<>(listeners)) {
            ICallback callback = ref.get();
           if(callback != null) {
               try {
                   dispatcher.invoke(callback);
               } catch(Exception e) {
                   e.printStackTrace();
               }
           }
        }
    }

}
