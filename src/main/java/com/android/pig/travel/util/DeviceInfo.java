/*
 * Collects device and app facts into static fields and lazily cached strings, and packs them into
 * one JSON text. initScreenMetrics fills the screen size, density and the two flags. getDeviceInfo
 * builds the JSON once from those fields plus the telephony, Wi-Fi, package and build lookups, and
 * returns the cached text afterwards. Because the JSON is cached on first build, initScreenMetrics
 * must run before the first getDeviceInfo call, or zero screen values stay in the result.
 */
package com.android.pig.travel.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Map;

public class DeviceInfo {

    //屏幕宽、高
    public static int screenWidth;
    public static int screenHeight;
    //屏幕比例
    public static float density;

    /**
     * Starts true and is set false at the end of initScreenMetrics, so false means the screen
     * fields have been filled.
     */
    public static boolean initialized = true;
    /**
     * Stays true unless initScreenMetrics finds a small or low-density screen, and nothing sets it
     * back to true.
     */
    private static boolean isLargeScreen = true;

    public static String model,systemVersion,channel;

    static int cachedVersionCode = 0;

    /**
     * 获取屏幕的宽度与高度
     */
    public static void initScreenMetrics(Context context) {

        // Stores dimensions in portrait terms. In landscape a 1920x1080 display gives screenWidth
        // 1080 and screenHeight 1920, and an undefined orientation takes the smaller side as the
        // width.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenWidth = context.getResources().getDisplayMetrics().heightPixels;
            screenHeight = context.getResources().getDisplayMetrics().widthPixels;
        } else {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;
            screenWidth = Math.min(width, height);
            screenHeight = Math.max(width, height);

        }
        density = context.getResources().getDisplayMetrics().density;
        Logger.debug("deviceUtil", screenHeight + "|" + screenWidth);

        // min holds the larger of the two dimensions. With 1920 at density 3.0 the screen stays
        // large, while 720 at any density, or any size at density 1.0, marks it not large.
        int min = screenWidth > screenHeight ? screenWidth : screenHeight;
        if (min < 800 || density <= 1f) {
            isLargeScreen = false;
        }
        initialized = false;
    }

    /**
     * 获取手机IMEI号
     */
    public static String getImei() {
        TelephonyManager telephonyManager;
        // Without READ_PHONE_STATE granted, returns a fixed string of zeros instead of querying
        // the telephony service; getImsi does the same with a shorter string.
        if (AppHelper.getApplication().checkCallingOrSelfPermission(
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED)
            return "000000000000000";
        telephonyManager = (TelephonyManager) AppHelper
                .getApplication().
                        getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * 获取手机IMSI号
     */
    public static String getImsi() {
        TelephonyManager telephonyManager;
        if (AppHelper.getApplication().checkCallingOrSelfPermission(
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            return "000000";
        telephonyManager = (TelephonyManager) AppHelper.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSubscriberId();
    }

    /**
     * 获取手机MAC地址
     */
    public static String getMacAddress() {
        WifiManager wifi = (WifiManager) AppHelper.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // getConnectionInfo can return null, and then an empty string is returned.
        if(info != null){
            return info.getMacAddress();
        }
        return "";
    }

    public static int getVersionCode(){
        int code;
        // Once a positive code is cached it is returned without another lookup. A failed or zero
        // lookup leaves the cache at 0, so this call returns 0 and the next call tries again.
        if(cachedVersionCode > 0)
            code = cachedVersionCode;
        else {
            try {
                PackageManager manager = AppHelper.getApplication().getPackageManager();

                PackageInfo info = manager.getPackageInfo(AppHelper.getApplication().getPackageName(), 0);

                if (info != null) {
                    cachedVersionCode = info.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            code = cachedVersionCode;
        }
        return code;
    }

    /**
     * Not cached: the package is looked up on every call, and an empty string is returned when the
     * lookup fails.
     */
    public static String getVersionName(){
        try {
            PackageManager manager = AppHelper.getApplication().getPackageManager();

            PackageInfo info = manager.getPackageInfo(AppHelper.getApplication().getPackageName(), 0);

            if (info != null) {
                return info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        if (TextUtils.isEmpty(model))
            model = Build.MODEL;
        return model;
    }

    public static String getSystemVersion() {
        if (TextUtils.isEmpty(systemVersion))
            systemVersion =  Build.VERSION.RELEASE;
        return systemVersion;
    }

    /**
     * Empty until buildDeviceInfo first runs, and getDeviceInfo rebuilds only while it is still
     * empty.
     */
    private static String deviceInfo = "";

    private static void buildDeviceInfo(){
        // The screen fields are turned into strings as they are at this moment, so their values at
        // the first build are the ones kept.
        Map<String, String> map = new ArrayMap<>();
        map.put("deviceWidth", screenWidth + "");
        map.put("deviceHeight", screenHeight + "");
        map.put("density", density + "");
        map.put("model", DeviceInfo.getModel());
        map.put("systemVersion", DeviceInfo.getSystemVersion());
        map.put("imsi", DeviceInfo.getImsi());
        map.put("imei", DeviceInfo.getImei());
        map.put("macAddress", DeviceInfo.getMacAddress());
        map.put("versionName", DeviceInfo.getVersionName());
        map.put("versionCode", DeviceInfo.getVersionCode() + "");
        map.put("channel", DeviceInfo.getChannel());
        deviceInfo = TextFormatUtil.toJsonString(map);
    }

    public static String getDeviceInfo(){
        if(TextUtils.isEmpty(deviceInfo))
            buildDeviceInfo();
        return deviceInfo;
    }


    public static String getChannel() {
        // The result of the external call is kept in channel. If it comes back empty or null, the
        // call is repeated on the next request.
        if (TextUtils.isEmpty(channel))
            channel = com.a.a.a.g.a(AppHelper.getApplication().getApplicationContext());
        return channel;
    }
}
