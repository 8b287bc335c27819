/*
 * Static shortcut that reads a long from the shared KeyValueCache instance, passing key and
 * defaultValue straight through.
 */
package com.android.pig.travel;

import com.android.pig.travel.manager.KeyValueCache;

public final class LongPrefs {
    public static long getLong(final String key, final long defaultValue) {
        return KeyValueCache.getInstance().getLong(key, defaultValue);
    }
}
