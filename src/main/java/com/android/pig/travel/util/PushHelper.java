/*
 * Registers the push client and keeps its alias and single tag in step with the login state read
 * from the session manager.
 */
package com.android.pig.travel.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.android.pig.travel.manager.UserSessionManager;

import java.util.HashSet;
import java.util.Set;

public class PushHelper {
    public static void init(Context context) {
        JPushInterface.init(context);
    }

    public static void updateAliasAndTags(Context context) {

        String tag;
        // Logged-in users get their id as alias and a guide or user tag; visitors lose the alias
        // and get the tag visitor.
        if (UserSessionManager.getInstance().isLoggedIn()) {
            JPushInterface.setAlias(context, 0, String.valueOf(UserSessionManager.getInstance().getUserId()));
            tag = UserSessionManager.getInstance().isGuide() ? "guide" : "user";
        } else {
            JPushInterface.deleteAlias(context, 0);
            tag = "visitor";
        }

        final Set<String> tags = new HashSet<>();
        tags.add(tag);

        JPushInterface.setTags(context, 0, tags);
    }
}
