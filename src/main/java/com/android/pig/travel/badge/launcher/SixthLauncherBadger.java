/*
 * Sets the badge on ASUS launchers with the badge-count-update broadcast, which names the package
 * and the launcher activity; getLauncherPackages restricts this to the ASUS launcher package.
 */
package com.android.pig.travel.badge.launcher;

import android.content.Context;
import android.content.Intent;

import com.android.pig.travel.badge.Badger;

import java.util.Arrays;
import java.util.List;

/**
 * ASUS launcher: the generic badge broadcast with its extra VIP count set to 0.
 */
public final class SixthLauncherBadger extends Badger {

    @Override
    protected void sendBadge(Context context, int badgeCount) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", getPackageName());
        intent.putExtra("badge_count_class_name", getLauncherActivity());
        // The VIP count is 0 on every call, whatever badgeCount is, so only "badge_count" carries
        // the real number.
        intent.putExtra("badge_vip_count", 0);
        context.sendBroadcast(intent);
    }

    @Override
    protected List<String> getLauncherPackages() {
        return Arrays.asList("com.asus.launcher");
    }
}
