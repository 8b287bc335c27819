/*
 * Sets the app icon's badge number on the launcher listed below. It broadcasts the count together
 * with the app's package name and launcher activity name.
 */
package com.android.pig.travel.badge.launcher;

import android.content.Context;
import android.content.Intent;

import com.android.pig.travel.badge.Badger;

import java.util.Arrays;
import java.util.List;

/**
 * vivo launcher: a notification-number broadcast for the launcher activity.
 */
public final class EighthLauncherBadger extends Badger {

    @Override
    protected void sendBadge(Context context, int badgeCount) {
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", getPackageName());
        intent.putExtra("className", getLauncherActivity());
        // The raw count goes as an int; this broadcast has no separate flag for showing or hiding.
        intent.putExtra("notificationNum", badgeCount);
        context.sendBroadcast(intent);
    }

    @Override
    protected List<String> getLauncherPackages() {
        return Arrays.asList("com.bbk.launcher2");
    }
}
