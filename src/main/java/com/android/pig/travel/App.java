package com.android.pig.travel;

import android.app.Application;

import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.util.DeviceInfo;

/**
 * The Application named by the manifest. It sets up what the rest of the code reads as already
 * there: ApplicationLike (behind AppHelper), the screen metrics, and the IM SDK with its login
 * for a saved session. MainActivity starts the other managers and push.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationLike.init(this);
        DeviceInfo.initScreenMetrics(this);
        ImManager.getInstance().init();
    }
}
