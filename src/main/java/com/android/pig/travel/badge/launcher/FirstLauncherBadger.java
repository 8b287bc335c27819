/*
 * Sends the badge count to ADW launchers as one broadcast that names the app package, the launcher
 * activity and the count; getLauncherPackages gives the two launcher packages this sender serves.
 */
package com.android.pig.travel.badge.launcher;

import android.content.Context;
import android.content.Intent;

import com.android.pig.travel.badge.Badger;

import java.util.Arrays;
import java.util.List;

/**
 * ADW launchers: a counter broadcast naming the package and the launcher activity.
 */
public final class FirstLauncherBadger extends Badger {

    @Override
    protected void sendBadge(Context context, int badgeCount) {
        // The extras use upper-case keys ("PNAME", "CNAME", "COUNT"), so renaming them would break
        // the broadcast's format.
        Intent intent = new Intent("org.adw.launcher.counter.SEND");
        intent.putExtra("PNAME", getPackageName());
        intent.putExtra("CNAME", getLauncherActivity());
        intent.putExtra("COUNT", badgeCount);
        context.sendBroadcast(intent);
    }

    @Override
    protected List<String> getLauncherPackages() {
        return Arrays.asList("org.adw.launcher", "org.adwfreak.launcher");
    }
}
