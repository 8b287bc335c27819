package com.android.pig.travel.manager;

import com.android.pig.travel.db.SettingTable;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide key/value settings. All rows are read into memory once, and every later read is
 * served from that map.
 */
public final class KeyValueCache {

    private ConcurrentHashMap<String, String> cache = null;

    private SettingTable store;

    private static volatile KeyValueCache instance = null;
    private static Object lock = new Object();

    private KeyValueCache() {
        this.cache = new ConcurrentHashMap<>();

        this.store = new SettingTable();
        this.store.loadAll(this.cache);
    }

    /**
     * This is double-checked creation under a lock. The first call does the full table load on the
     * calling thread.
     */
    public static KeyValueCache getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new KeyValueCache();
                }
            }
        }

        return instance;
    }

    /***
     * inner lookup
     *
     * @param key key
     * @param defaultValue defaultValue
     * @return cached value, or defaultValue as a string
     */
    private String lookup(String key, Object defaultValue) {
        // Hits return the stored string. Misses return String.valueOf(defaultValue), so a null
        // String default comes back as "null", and a boolean or long default round-trips through
        // its text.
        if (cache.containsKey(key)) {
            return cache.get(key);
        } else {
            return String.valueOf(defaultValue);
        }
    }

    /***
     * get boolean type of section
     *
     * @param section section
     * @param key key
     * @param defaultValue defaultValue
     * @return true or false
     */
    public boolean getBoolean(String section, String key, boolean defaultValue) {
        // Keys are stored as section + "_" + key. The section-less overloads pass "", so
        // getBoolean("x", false) reads "_x".
        return Boolean.parseBoolean(lookup(section + "_" + key, defaultValue));
    }


    /**
     * get boolean type value
     *
     * @param key key
     * @param defaultValue defaultValue
     * @return value
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return this.getBoolean("", key, defaultValue);
    }


    /***
     * get long type of section
     *
     * @param section section
     * @param key key
     * @param defaultValue defaultValue
     * @return value
     */
    public long getLong(String section, String key, long defaultValue) {
        // A stored value that is not a number makes Long.valueOf throw NumberFormatException.
        return Long.valueOf(lookup(section + "_" + key, defaultValue));
    }

    /**
     * get long type value
     *
     * @param key key
     * @param defaultValue defaultValue
     * @return value
     */
    public long getLong(String key, long defaultValue) {
        return this.getLong("", key, defaultValue);
    }


    /***
     * get string value of section
     *
     * @param section section
     * @param key key
     * @param defaultValue defaultValue
     * @return value
     */
    public String getString(String section, String key, String defaultValue) {
        return lookup(section + "_" + key, defaultValue);
    }

    /**
     * get string value
     *
     * @param key key
     * @param defaultValue defaultValue
     * @return value
     */
    public String getString(String key, String defaultValue) {
        return this.getString("", key, defaultValue);
    }


    /**
     * The in-memory map is updated before the table. An insert is tried only when the update
     * returns false, and the result is true when the update or that insert reports success.
     */
    public boolean putValue(String section, String key, Object value) {
        this.cache.put(section + "_" + key, String.valueOf(value));
        if (!this.store.update(section + "_" + key, String.valueOf(value))) {
            return this.store.insert(section + "_" + key, String.valueOf(value));
        } else {
            return true;
        }
    }

    /**
     * put key value
     *
     * @param key key
     * @param value value
     * @return true or false
     */
    public boolean putValue(String key, Object value) {
        return this.putValue("", key, value);
    }


}
