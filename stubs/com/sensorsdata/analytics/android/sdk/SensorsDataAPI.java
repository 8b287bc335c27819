// Stand-in for the SensorsData analytics SDK (not served by any registry): events are only logged.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.UUID;

public class SensorsDataAPI {
    private static SensorsDataAPI instance;

    private final String anonymousId = UUID.randomUUID().toString();
    private String loginId;

    public static synchronized SensorsDataAPI sharedInstance(Context context) {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        return instance;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public void logout() {
        loginId = null;
    }

    /**
     * Only logs the event, while the SDK itself queues events and sends them to its server.
     */
    public void track(String eventName, JSONObject properties) {
        Log.d("SensorsDataAPI", eventName + " by " + (loginId != null ? loginId : anonymousId) + ": " + properties);
    }

    public void showUpX5WebView(Object webView) {
    }
}
