/*
 * Sets the badge on ZUK launchers by calling a method on the badge content provider with the count
 * in a Bundle; neither a package nor an activity name is sent.
 */
package com.android.pig.travel.badge.launcher;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.android.pig.travel.badge.Badger;

import java.util.Arrays;
import java.util.List;

/**
 * ZUK launcher: calls the launcher's badge provider with the count.
 */
public final class SeventhLauncherBadger extends Badger {

    @Override
    protected void sendBadge(Context context, int badgeCount) {
        Bundle extra = new Bundle();
        extra.putInt("app_badge_count", badgeCount);
        // The method name selects the provider action, the string argument is null, and the count
        // travels only in the extras Bundle.
        context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"),
                "setAppBadgeCount", null, extra);
    }

    @Override
    protected List<String> getLauncherPackages() {
        return Arrays.asList("com.zui.launcher");
    }
}
