/*
 * Sets the app icon's badge on the launchers whose package names are listed below. It sends one
 * broadcast with the package, the launcher activity, the count and a show flag.
 */
package com.android.pig.travel.badge.launcher;

import android.content.Context;
import android.content.Intent;

import com.android.pig.travel.badge.Badger;

import java.util.Arrays;
import java.util.List;

/**
 * Sony launcher: an update-badge broadcast; a count of 0 hides the badge.
 */
public final class FifthLauncherBadger extends Badger {

    @Override
    protected void sendBadge(Context context, int badgeCount) {
        Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", getPackageName());
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", getLauncherActivity());
        // The count travels as a string in the message extra, while SHOW_MESSAGE controls
        // visibility. For example, a count of 0 sends "0" with false.
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(badgeCount));
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", badgeCount > 0);
        context.sendBroadcast(intent);
    }

    @Override
    protected List<String> getLauncherPackages() {
        // Both home package names are served by the same broadcast.
        return Arrays.asList("com.sonyericsson.home", "com.sonymobile.home");
    }
}
