/*
 * Serves group info from GroupInfoCache and refreshes it in the background through the shared
 * GroupInfoRequester. getGroupInfo returns what is cached at once and asks for a new copy when the
 * entry is missing or stale. The listener stamps each reply with the current time, saves it, and
 * then has ImManager reload that group's members and refresh conversations, so callers see the new
 * data only on a later read.
 */
package com.android.pig.travel.manager;

import android.text.TextUtils;

import com.android.pig.travel.callback.GroupInfoView;
import com.android.pig.travel.db.GroupInfoCache;
import com.android.pig.travel.request.GroupInfoRequester;
import com.android.pig.travel.util.DateUtil;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GroupInfo;
import com.squareup.wire.Message;

public class GroupInfoManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built manager.
     */
    private static volatile GroupInfoManager instance;
    private GroupInfoRequester groupService;

    private GroupInfoView groupListener = new GroupInfoView() {
        @Override
        public void onResponse(Cmd cmd, Message msg) {
        }

        @Override
        public void onLoaded(GroupInfo group) {
            GroupInfo.Builder builder = group.newBuilder();
            // The time is set on receipt, so isExpired measures age from when this client fetched
            // the group.
            builder.updateTime(DateUtil.currentSeconds());
            saveGroup(builder.build());
            ImManager.getInstance().loadGroupMembers(group.groupId);
            ImManager.getInstance().refreshConversations();
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
        }
    };

    private GroupInfoManager() {
        groupService = GroupInfoRequester.getInstance();
        groupService.addListener(groupListener);
    }

    public static GroupInfoManager getInstance() {
        if (instance == null) {
            synchronized (GroupInfoManager.class) {
                if (instance == null) {
                    instance = new GroupInfoManager();
                }
            }
        }
        return instance;
    }

    public GroupInfo getGroupInfo(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            GroupInfo group = GroupInfoCache.load(groupId);
            if (group != null) {
                // An expired entry is still returned while the refresh is in flight.
                if (isExpired(group)) {
                    requestGroup(groupId);
                }
                return group;
            }
            requestGroup(groupId);
        }
        // An empty id gives null with no request; a cache miss gives null after the fetch has been
        // started.
        return null;
    }

    private void requestGroup(String groupId) {
        groupService.requestGroupInfo(groupId);
    }

    private void saveGroup(GroupInfo group) {
        if (group != null) {
            GroupInfoCache.save(group);
        }
    }

    public GroupInfo loadGroup(String groupId) {
        return GroupInfoCache.load(groupId);
    }

    public boolean isExpired(GroupInfo group) {
        // Example: updateTime 1000 and now 90000 differ by 89000, over 86400 (a day in seconds),
        // so the entry is expired. Math.abs also expires a stamp more than a day ahead of the
        // clock, and a missing stamp always counts as expired.
        return group.updateTime == null || Math.abs(DateUtil.currentSeconds() - group.updateTime) > 24 * 60 * 60;
    }
}
