/*
 * Sends the badge count to the launcher through a content provider call, for the two launcher
 * packages listed in getLauncherPackages.
 */
package com.android.pig.travel.badge.launcher;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.android.pig.travel.badge.Badger;

import java.util.Arrays;
import java.util.List;

public final class HuaweiBadger extends Badger {

    @Override
    protected void sendBadge(Context context, int count) {
        String launcherClassName = getLauncherActivity();
        if (launcherClassName != null) {
            Bundle localBundle = new Bundle();
            localBundle.putString("package", getPackageName());
            localBundle.putString("class", launcherClassName);
            localBundle.putInt("badgenumber", count);
            // The bundle carries the package, launcher class and count under the keys package,
            // class and badgenumber, passed to the provider's change_badge method.
            context.getContentResolver().call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, localBundle);
        }
    }

    @Override
    protected List<String> getLauncherPackages() {
        return Arrays.asList("com.huawei.launcher", "com.huawei.android.launcher");
    }
}
