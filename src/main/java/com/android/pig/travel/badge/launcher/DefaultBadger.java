package com.android.pig.travel.badge.launcher;

import android.content.Context;
import android.content.Intent;

import com.android.pig.travel.badge.Badger;

import java.util.Collections;
import java.util.List;

/**
 * Used when no other badger knows the home launcher: sends the generic badge broadcast that many
 * launchers listen for.
 */
public class DefaultBadger extends Badger {

    @Override
    protected void sendBadge(Context context, int badgeCount) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", getPackageName());
        intent.putExtra("badge_count_class_name", getLauncherActivity());
        context.sendBroadcast(intent);
    }

    @Override
    protected List<String> getLauncherPackages() {
        return Collections.emptyList();
    }
}
