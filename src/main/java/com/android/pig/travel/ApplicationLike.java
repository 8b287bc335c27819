package com.android.pig.travel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * The application's state behind AppHelper: the Application itself, the app config, whether the
 * app is in front, the main-thread Handler and whether the login-expired dialog is showing.
 * The Application calls init(this) in its onCreate, before anything reads getInstance().
 */
public final class ApplicationLike {

    private static ApplicationLike instance;

    private final Application application;
    private final AppConfig appConfig = new AppConfig();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean appFront;
    private volatile boolean expiredDialogShow;

    private ApplicationLike(Application application) {
        this.application = application;
    }

    public static ApplicationLike init(Application application) {
        instance = new ApplicationLike(application);
        return instance;
    }

    public static ApplicationLike getInstance() {
        return instance;
    }

    public static Handler getMainHandler() {
        return instance.mainHandler;
    }

    public Application getApplication() {
        return application;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public boolean isAppFront() {
        return appFront;
    }

    public void setAppFront(boolean appFront) {
        this.appFront = appFront;
    }

    public boolean isExpiredDialogShow() {
        return expiredDialogShow;
    }

    public void setExpiredDialog(boolean showing) {
        this.expiredDialogShow = showing;
    }
}
