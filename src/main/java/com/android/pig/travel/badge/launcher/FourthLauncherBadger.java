/*
 * Sets the badge on Nova launchers by inserting a row into the launcher's unread-count content
 * provider rather than by sending a broadcast; getLauncherPackages limits this to a single
 * launcher package.
 */
package com.android.pig.travel.badge.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.android.pig.travel.badge.Badger;

import java.util.Arrays;
import java.util.List;

/**
 * Nova launcher: the count goes into the launcher's unread-count provider, tagged
 * "package/activity".
 */
public final class FourthLauncherBadger extends Badger {

    @Override
    protected void sendBadge(Context context, int badgeCount) {
        ContentValues values = new ContentValues();
        // The tag joins package and activity with a slash: package "a.b" and activity "a.b.Main"
        // give "a.b/a.b.Main".
        values.put("tag", getPackageName() + "/" + getLauncherActivity());
        values.put("count", badgeCount);
        context.getContentResolver().insert(
                Uri.parse("content://com.teslacoilsw.notifier/unread_count"), values);
    }

    @Override
    protected List<String> getLauncherPackages() {
        return Arrays.asList("com.teslacoilsw.launcher");
    }
}
