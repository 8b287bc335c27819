// Stand-in for the JPush SDK (not served by any registry): no push service exists here; the calls are only logged.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void init(Context context) {
        Log.d("JPushInterface", "init");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.d("JPushInterface", "alias " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        Log.d("JPushInterface", "alias deleted");
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Log.d("JPushInterface", "tags " + tags);
    }
}
