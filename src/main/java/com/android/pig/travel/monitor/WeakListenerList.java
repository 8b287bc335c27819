/*
 * Holds listeners through weak references so that being registered does not keep them alive.
 * Collected listeners' references are enqueued on the shared ReferenceQueue and purged at the next
 * register. The concurrent queue lets subclasses iterate while other threads register or
 * unregister.
 */
package com.android.pig.travel.monitor;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WeakListenerList<T> {
    protected ConcurrentLinkedQueue<WeakReference<T>> references;
    protected ReferenceQueue<T> queue;

    public WeakListenerList() {
        this.queue = new ReferenceQueue<T>();
        this.references = new ConcurrentLinkedQueue<WeakReference<T>>();
    }

    public void register(T l) {
        if (l == null) {
            return;
        }

        // drop references whose listeners have been collected
        while (true) {
            Reference<? extends T> ref = queue.poll();
            if (ref == null) {
                break;
            }
            references.remove(ref);
        }

        for (WeakReference<T> listener : references) {
            // Compares by identity, so registering the same object twice keeps a single entry,
            // while an equal but distinct object gets its own.
            if (listener.get() == l) {
                return;
            }
        }

        WeakReference<T> ref = new WeakReference<T>(l, queue);
        references.add(ref);
    }

    public void unregister(T l) {
        if (l == null) {
            return;
        }

        // Removes only the first match and leaves the reference queue undrained, so cleared
        // entries stay until the next register.
        for (WeakReference<T> listener : references) {
            if (listener.get() == l) {
                references.remove(listener);
                break;
            }
        }
    }
}
