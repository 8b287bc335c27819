/*
 * Map kept in access order that drops its least recently used entry once it grows past maxSize;
 * containsKey, get, put, size and clear share one lock.
 */
package com.android.pig.travel.module;

import java.util.LinkedHashMap;
import java.util.Map;

public class SynchronizedLruMap<K, V> extends LinkedHashMap<K, V> {
    private final Object lock = new Object();
    private int maxSize;

    public SynchronizedLruMap(int initialCapacity, int maxSize) {
        // Passing true as accessOrder makes get move an entry to the end; with maxSize 2, putting
        // a and b, then getting a and putting c, evicts b.
        super(initialCapacity, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Runs inside put while the lock is held; its size() call takes the lock again, which
        // Java's reentrant monitors allow.
        return size() > maxSize;
    }

    @Override
    public boolean containsKey(Object key) {
        synchronized (lock) {
            return super.containsKey(key);
        }
    }

    @Override
    public V get(Object key) {
        synchronized (lock) {
            return super.get(key);
        }
    }

    @Override
    public V put(K key, V value) {
        synchronized (lock) {
            return super.put(key, value);
        }
    }

    @Override
    public int size() {
        synchronized (lock) {
            return super.size();
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            super.clear();
        }
    }
}
