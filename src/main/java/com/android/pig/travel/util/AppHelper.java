/*
 * Static shortcuts to the application object held by ApplicationLike, covering resources, system
 * services, the private settings preferences file, main-thread posting and app-wide flags. All of
 * them reach the app through ApplicationLike.getInstance() or its main handler, so they depend on
 * that singleton already holding an application. exitApp calls clearCachesAndNotify before killing
 * the process. That way the pool shutdown, the request reset, the card cancellation and the exit
 * broadcast are all issued first.
 */
package com.android.pig.travel.util;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.os.Process;

import com.android.pig.travel.AppConfig;
import com.android.pig.travel.ApplicationLike;
import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.contract.RequestManager;
import com.android.pig.travel.manager.NotificationCardManager;
import com.android.pig.travel.manager.ThreadPoolManager;

public class AppHelper {

  public static int getDimenPixelSize(int id){
    return getApplication().getResources().getDimensionPixelSize(id);
  }

  public static String getFormattedString(int resId, Object... args){
    return getApplication().getString(resId, args);
  }

  public static String getString(int id){
    return getApplication().getString(id);
  }

  public static PowerManager getPowerManager(){
    return (PowerManager) getApplication().getSystemService(Context.POWER_SERVICE);
  }

  public static boolean isKeyguardLocked(){
    // A missing KeyguardManager reads as unlocked. Otherwise the result is true while the lock
    // screen restricts input.
    KeyguardManager keyguard = (KeyguardManager) getApplication().getSystemService(Context.KEYGUARD_SERVICE);
    return keyguard != null && keyguard.inKeyguardRestrictedInputMode();
  }

  public static void copyToClipboard(String text){
    ClipboardManager clipboard = (ClipboardManager) getApplication().getSystemService(
        Context.CLIPBOARD_SERVICE);
    clipboard.setText(text);
  }

  public static AppConfig getAppConfig(){
    return ApplicationLike.getInstance().getAppConfig();
  }

  public static SharedPreferences getSettingsPreferences() {
    // Opens a private file named after the package plus ".setting", so package p.q gives the file
    // p.q.setting. This keeps it apart from the default preferences.
    return getApplication().getSharedPreferences(getPackageName() + ".setting",
        Context.MODE_PRIVATE);
  }

  public static String getPackageName(){
    return getApplication().getPackageName();
  }

  public static void clearCachesAndNotify(){
    // Stops the shared thread pool, resets requests and schedules notification-card cancellation
    // before the exit broadcast goes out.
    ThreadPoolManager.getInstance().shutdown();
    RequestManager.getInstance().reset();
    NotificationCardManager.getInstance().scheduleCancel();
    Intent intent = new Intent(BaseActivity.EXIT_APP_ACTION);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    ApplicationLike.getInstance().getApplication().sendBroadcast(intent);
  }

  public static void exitApp(){
    clearCachesAndNotify();
    // Kills this process right after the broadcast is sent. sendBroadcast is asynchronous, so
    // receivers in this same process may never get to run.
    Process.killProcess(Process.myPid());
  }

  public static Application getApplication(){
    return ApplicationLike.getInstance().getApplication();
  }

  public static void setAppFront(boolean appFront){
    ApplicationLike.getInstance().setAppFront(appFront);
  }

  public static boolean isAppFront(){
    return ApplicationLike.getInstance().isAppFront();
  }

  public static void postToMainThread(Runnable runnable) {
    // Runs on the main looper through the shared handler. Posts run in the order they were made,
    // and a delayed post runs no earlier than delayMillis.
    ApplicationLike.getMainHandler().post(runnable);
  }

  public static void postToMainThreadDelayed(Runnable runnable, long delayMillis) {
    ApplicationLike.getMainHandler().postDelayed(runnable, delayMillis);
  }

public static void setExpiredDialogVisible(boolean showing){
    ApplicationLike.getInstance().setExpiredDialog(showing);
  }

  public static boolean isExpiredDialogShowing(){
    return ApplicationLike.getInstance().isExpiredDialogShow();
  }

}
