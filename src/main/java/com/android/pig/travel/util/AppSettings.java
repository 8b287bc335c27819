/*
 * Static helpers that read and write single typed values in one private SharedPreferences file
 * named app_setting_prefs, taken from the application context. Every accessor reopens the file by
 * name. Every writer commits with apply, so the in-memory value is visible at once while the disk
 * write finishes in the background. All methods but templateKey are synchronized on the class, so
 * those calls run one at a time across threads.
 */
package com.android.pig.travel.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class AppSettings {
    public synchronized static void saveString(String key, String value) {
        SharedPreferences settings = AppHelper.getApplication()
                .getSharedPreferences("app_setting_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static synchronized String getString(String key,
                                                 String defaultValue) {
        SharedPreferences settings = AppHelper.getApplication()
                .getSharedPreferences("app_setting_prefs", Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    public static synchronized void saveBoolean(String key, Boolean value) {
        SharedPreferences settings = AppHelper.getApplication()
                .getSharedPreferences("app_setting_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static synchronized Boolean getBoolean(String key,
                                                   Boolean defaultValue) {
        SharedPreferences settings = AppHelper.getApplication()
                .getSharedPreferences("app_setting_prefs", Context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }

    public static synchronized void saveInt(String key, int value) {
        SharedPreferences settings = AppHelper.getApplication()
                .getSharedPreferences("app_setting_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * As with getBoolean, a null default cannot be unboxed and throws.
     */
    public static synchronized Integer getInt(String key, Integer defaultValue) {
        SharedPreferences settings = AppHelper.getApplication()
                .getSharedPreferences("app_setting_prefs", Context.MODE_PRIVATE);
        return settings.getInt(key, defaultValue);
    }

    public static synchronized void saveLong(String key, long value) {
        SharedPreferences settings = AppHelper.getApplication()
                .getSharedPreferences("app_setting_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Prefixes the page name, so "home" gives "template_home"; a null name gives "template_null"
     * through string concatenation.
     */
    public static String templateKey(String pageName) {
        String key = "template_";
        key += pageName;
        return key;
    }

    /**
     * Throws ClassCastException if the key was saved by a different typed writer such as saveInt,
     * because stored types are kept distinct.
     */
    public static synchronized long getLong(String key, long defaultValue) {
        SharedPreferences settings = AppHelper.getApplication()
                .getSharedPreferences("app_setting_prefs", Context.MODE_PRIVATE);
        return settings.getLong(key, defaultValue);
    }

    /**
     * Removing a key that is absent leaves the file unchanged.
     */
    public static synchronized void remove(String key) {
        SharedPreferences settings = AppHelper.getApplication()
                .getSharedPreferences("app_setting_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Writes every entry through one editor and one apply, so readers see the whole map at once;
     * an empty map applies no change.
     */
    public static synchronized void saveLongMap(Map<String, Long> pair) {
        SharedPreferences settings = AppHelper.getApplication()
                .getSharedPreferences("app_setting_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        for (String key :pair.keySet()) {
            // A null map value is unboxed here and throws before apply runs, so none of the map's
            // entries are saved.
            editor.putLong(key, pair.get(key));
        }
        editor.apply();
    }
}
