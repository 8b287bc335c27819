/*
 * Sets the badge on Apex launchers with one counter-changed broadcast carrying the package name,
 * the count and the launcher activity; getLauncherPackages limits this to the single Apex package.
 */
package com.android.pig.travel.badge.launcher;

import android.content.Context;
import android.content.Intent;

import com.android.pig.travel.badge.Badger;

import java.util.Arrays;
import java.util.List;

/**
 * Apex launcher: a counter-changed broadcast.
 */
public final class SecondLauncherBadger extends Badger {

    @Override
    protected void sendBadge(Context context, int badgeCount) {
        Intent intent = new Intent("com.anddoes.launcher.COUNTER_CHANGED");
        intent.putExtra("package", getPackageName());
        intent.putExtra("count", badgeCount);
        // The activity goes under the "class" key as a plain class name, not as a flattened
        // component.
        intent.putExtra("class", getLauncherActivity());
        context.sendBroadcast(intent);
    }

    @Override
    protected List<String> getLauncherPackages() {
        return Arrays.asList("com.anddoes.launcher");
    }
}
