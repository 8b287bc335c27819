// Stand-in for the Tencent IM SDK (not served by any registry): a small in-memory IM.
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Group members: those registered when the group was opened (the backend replacement does it),
 * plus those the group's tips let join, less those they let quit or kicked.
 */
public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    private final Map<String, Set<String>> members = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /** Registers the users as members of the group, as the IM server does when a group is opened. */
    public synchronized void addMembers(String groupId, List<String> users) {
        members.computeIfAbsent(groupId, id -> new LinkedHashSet<>()).addAll(users);
    }

    synchronized List<String> members(String groupId) {
        Set<String> users = members.get(groupId);
        return users == null ? new ArrayList<>() : new ArrayList<>(users);
    }

    synchronized void follow(String groupId, TIMMessage message) {
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i) instanceof TIMGroupTipsElem) {
                TIMGroupTipsElem tips = (TIMGroupTipsElem) message.getElement(i);
                if (tips.getTipsType() == TIMGroupTipsType.Join) {
                    addMembers(groupId, tips.getUserList());
                } else if (members.containsKey(groupId)) {
                    members.get(groupId).removeAll(tips.getUserList());
                }
            }
        }
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callback) {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            TIMManager.postError(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (String user : members(groupId)) {
            list.add(new TIMGroupMemberInfo(user));
        }
        TIMManager.postValue(callback, list);
    }
}
