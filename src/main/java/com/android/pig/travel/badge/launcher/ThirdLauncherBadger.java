/*
 * Sets the badge on HTC launchers with two broadcasts sent one after the other, both carrying the
 * same count. The first targets the launcher activity as a flattened component, and the second
 * targets the whole package.
 */
package com.android.pig.travel.badge.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.pig.travel.badge.Badger;

import java.util.Arrays;
import java.util.List;

/**
 * HTC launcher: one broadcast for the notification count of the launcher activity and one for the
 * shortcut count of the package.
 */
public final class ThirdLauncherBadger extends Badger {

    @Override
    protected void sendBadge(Context context, int badgeCount) {
        Intent notification = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
        // flattenToShortString shortens the class name when it starts with the package: "a.b" and
        // "a.b.Main" give "a.b/.Main".
        notification.putExtra("com.htc.launcher.extra.COMPONENT",
                new ComponentName(getPackageName(), getLauncherActivity()).flattenToShortString());
        notification.putExtra("com.htc.launcher.extra.COUNT", badgeCount);
        context.sendBroadcast(notification);

        // The shortcut update names only the package, with no activity, so it is built from
        // getPackageName alone.
        Intent shortcut = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
        shortcut.putExtra("packagename", getPackageName());
        shortcut.putExtra("count", badgeCount);
        context.sendBroadcast(shortcut);
    }

    @Override
    protected List<String> getLauncherPackages() {
        return Arrays.asList("com.htc.launcher");
    }
}
