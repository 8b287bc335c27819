/*
 * Caches GroupInfo messages in AppSettings as Base64 of their protobuf encoding, keyed per group
 * and per signed-in user.
 */
package com.android.pig.travel.db;

import android.text.TextUtils;
import android.util.Base64;

import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.util.AppSettings;
import com.obririx.api.business.protobuf.GroupInfo;

/**
 * 缓存群信息
 */
public class GroupInfoCache {
    public static void save(GroupInfo info) {
        if (info != null) {
            AppSettings.saveString(buildKey(info.groupId), Base64.encodeToString(GroupInfo.ADAPTER.encode(info), Base64.DEFAULT));
        }
    }

    private static String buildKey(String groupId) {
        // Appending the user id keeps each user's copy separate, e.g. group "g1" for user 42 uses
        // the key "g1_42".
        return groupId + "_" + UserSessionManager.getInstance().getUserId();
    }

    public static GroupInfo load(String groupId) {
        String value = AppSettings.getString(buildKey(groupId), "");
        GroupInfo info = null;


        // A missing key and bytes that fail to decode both leave info null.
        if (!TextUtils.isEmpty(value)) {
            try {
                byte[] bytes = Base64.decode(value, Base64.DEFAULT);
                info = GroupInfo.ADAPTER.decode(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }
}
