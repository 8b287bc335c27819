/*
 * Broadcasts a badge-count-update intent carrying the count, the app package and the launcher
 * activity class, for the two listed launcher packages.
 */
package com.android.pig.travel.badge.launcher;

import android.content.Context;
import android.content.Intent;

import com.android.pig.travel.badge.Badger;
import com.android.pig.travel.util.AppHelper;

import java.util.Arrays;
import java.util.List;

public class SamsungBadger extends Badger {

    private static final String[] PROJECTION = new String[]{"_id", "class"};

    @Override
    protected void sendBadge(Context context, int badgeCount) {
        Intent localIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        localIntent.putExtra("badge_count", badgeCount);
        localIntent.putExtra("badge_count_package_name", AppHelper.getPackageName());
        localIntent.putExtra("badge_count_class_name", "com.android.pig.travel.activity.MainActivity");
        // Sent through the application from AppHelper rather than the context argument, which this
        // method does not read.
        AppHelper.getApplication().sendBroadcast(localIntent);
    }

    @Override
    public List<String> getLauncherPackages() {
        return Arrays.asList("com.sec.android.app.launcher", "com.sec.android.app.twlauncher");
    }
}
