/*
 * Switches the app between debug and normal environments by storing the choice in the key-value
 * cache, resetting timestamps and ending any logged-in session.
 */
package com.android.pig.travel.util;

import com.android.pig.travel.manager.KeyValueCache;
import com.android.pig.travel.manager.ThreadPoolManager;
import com.android.pig.travel.manager.UserSessionManager;

/**
 * Helper class for debug environment
 */
public class DebugEnvironment {

    public static void setDebugEnvironment(boolean isDebugEnv) {
        KeyValueCache.getInstance().putValue("key_is_debug_environment", isDebugEnv);
        TimeIntervalUtil.resetTimestamps();
        if (UserSessionManager.getInstance().isLoggedIn()) {
            UserSessionManager.getInstance().logout();
        }
        // The exit is scheduled with a delay of 1000 instead of being done at once, so this call
        // returns first.
        ThreadPoolManager.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                AppHelper.exitApp();
            }
        }, 1000);
    }

    /**
     * Clears guide mode and logs out, but leaves the stored flag alone and does not exit.
     */
    public static void resetDebugEnvironment() {
        CommonUtils.setGuideMode(false);
        if (UserSessionManager.getInstance().isLoggedIn()) {
            UserSessionManager.getInstance().logout();
        }
    }
}
