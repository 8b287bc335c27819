package com.android.pig.travel.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Page analytics for every BaseActivity: a page view when a screen is resumed, and the time it
 * stayed open when it is destroyed. Events go out through EventTracker, page_name being the
 * activity's class name.
 */
public final class PageTrackUtils {

    private static final Map<Activity, Long> openTimes = new WeakHashMap<>();

    public static void onActivityCreate(Activity activity) {
        openTimes.put(activity, DateUtil.currentMillis());
    }

    public static void onActivityResume(Activity activity) {
        Map<String, String> properties = new HashMap<>();
        properties.put("page_name", activity.getClass().getSimpleName());
        properties.put("area_name", "页面浏览");
        EventTracker.trackCustomEvent(activity, properties);
    }

    public static void onActivityDestroy(Activity activity) {
        Long openTime = openTimes.remove(activity);
        if (openTime != null) {
            Map<String, String> properties = new HashMap<>();
            properties.put("page_name", activity.getClass().getSimpleName());
            properties.put("area_name", "页面停留");
            properties.put("item_name", String.valueOf(DateUtil.currentMillis() - openTime));
            EventTracker.trackCustomEvent(activity, properties);
        }
    }
}
