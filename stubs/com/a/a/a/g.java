// Stand-in for the APK channel reader com.a.a.a.g (not served by any registry): a(context) gives
// the channel that the app's own manifest names in its "CHANNEL" meta-data, or "" when it names
// none.
package com.a.a.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class g {

    private g() {
    }

    public static String a(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData != null ? info.metaData.get("CHANNEL") : null;
            return channel != null ? String.valueOf(channel) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
