/*
 * Decides whether enough seconds have passed since a stored timestamp. resetTimestamps writes 0 to
 * a fixed set of AppSettings keys, so every check against those keys becomes due at once.
 */
package com.android.pig.travel.util;

import java.util.HashMap;

public class TimeIntervalUtil {
    /**
     * An elapsed time exactly equal to the interval counts as elapsed.
     */
    public static boolean isIntervalElapsed(long currentTime, long lastTime, long interval) {
        return currentTime - lastTime >= interval;
    }

    public static boolean isElapsedSince(long lastTime, long interval) {
        return isIntervalElapsed(DateUtil.currentSeconds(), lastTime, interval);
    }

    public static boolean isUpdateCheckDue() {
        // A missing key reads as 0, so the first check is due. The interval is one hour in
        // seconds, and the stored time must also be in seconds.
        long lastTime = AppSettings.getLong("last_check_update_ts", 0L);
        return isElapsedSince(lastTime, 1 * 60 * 60);
    }

    public static void resetTimestamps() {
        Logger.debug("TimeIntervalUtil", "clear");

        HashMap<String, Long> timestamps = new HashMap<>();
        timestamps.put("last_request_discover_list_data_ts_v2", 0L);
        timestamps.put("last_request_home_data_ts_v2", 0L);
        timestamps.put("last_request_config_center_data_ts", 0L);
        timestamps.put("last_check_update_ts", 0L);
        timestamps.put("last_request_tags_ts", 0L);
        timestamps.put("last_request_destination_ts", 0L);
        timestamps.put("all_destination_update_time", 0L);

        AppSettings.saveLongMap(timestamps);
    }
}
