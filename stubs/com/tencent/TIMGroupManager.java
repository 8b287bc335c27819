// Stand-in for the Tencent IM SDK (not served by any registry): a small in-memory IM.
package com.tencent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Group members as the logged-in user's copy of the group conversation shows them: everyone who
 * wrote in it, plus those its tips let join, less those they let quit or kicked.
 */
public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callback) {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            TIMManager.postError(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Set<String> users = new LinkedHashSet<>();
        for (TIMMessage message : TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).history()) {
            for (int i = 0; i < message.getElementCount(); i++) {
                TIMElem elem = message.getElement(i);
                if (elem instanceof TIMGroupTipsElem) {
                    TIMGroupTipsElem tips = (TIMGroupTipsElem) elem;
                    if (tips.getTipsType() == TIMGroupTipsType.Join) {
                        users.addAll(tips.getUserList());
                    } else {
                        users.removeAll(tips.getUserList());
                    }
                } else {
                    users.add(message.getSender());
                }
            }
        }
        List<TIMGroupMemberInfo> members = new ArrayList<>();
        for (String user : users) {
            members.add(new TIMGroupMemberInfo(user));
        }
        TIMManager.postValue(callback, members);
    }
}
