/*
 * Adapts an IM SDK conversation into the ConversationItem row used by the conversation list. The
 * constructor reads the peer once and, by conversation type, fetches either group info or user
 * info from ImManager. Avatar and title then prefer the group data, fall back to the user data,
 * and end at an empty string. Time and content are read from the conversation's single latest
 * message on every call, so they follow the SDK state at call time rather than at construction.
 */
package com.android.pig.travel.module.conversation;

import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.MessageUtil;
import com.obririx.api.business.protobuf.GroupInfo;
import com.obririx.api.business.protobuf.User;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;

import java.util.List;

public class ChatConversationItem implements ConversationItem {
    private TIMConversation conversation;
    private User user;
    private GroupInfo groupInfo;
    private boolean top;
    private String peer;

    public ChatConversationItem(TIMConversation conversation, boolean top) {
        this.conversation = conversation;
        this.peer = conversation.getPeer();
        this.top = top;

        // Only Group and C2C conversations get a lookup; any other type leaves both groupInfo and
        // user null, so avatar and title come back empty.
        if (conversation.getType() == TIMConversationType.Group) {
            groupInfo = ImManager.getInstance().getGroupInfo(peer);
        } else if (conversation.getType() == TIMConversationType.C2C) {
            user = ImManager.getInstance().getUser(peer);
        }
    }

    @Override
    public String getAvatar() {
        if (groupInfo != null) {
            return groupInfo.avatar;
        }
        if (user != null) {
            return user.avatar;
        }
        return "";
    }

    @Override
    public long getUnreadCount() {
        return conversation.getUnreadMessageNum();
    }

    @Override
    public String getTitle() {
        if (groupInfo != null) {
            return groupInfo.name;
        }
        if (user != null) {
            return user.nickname;
        }
        return "";
    }

    @Override
    public String getLastMessageTime() {
        List<TIMMessage> msgList = conversation.getLastMsgs(1L);
        if (msgList != null && msgList.size() > 0) {
            return DateUtil.formatRelativeDate(msgList.get(0).timestamp());
        }
        return "";
    }

    @Override
    public String getLastMessageContent() {
        List<TIMMessage> msgList = conversation.getLastMsgs(1L);
        String desc = "";
        if (msgList != null && msgList.size() > 0) {
            TIMMessage message = msgList.get(0);
            // Picks the last element of the latest message, index count minus one; a message with
            // three elements yields the digest of element 2.
            desc = MessageUtil.getElemDigest(message.getElement((int) message.getElementCount() - 1));
        }
        return desc;
    }

    @Override
    public int getType() {
        // Group maps to 2 and every other type, C2C included, maps to 1.
        return conversation.getType() == TIMConversationType.Group ? 2 : 1;
    }

    @Override
    public boolean isTop() {
        return top;
    }

    @Override
    public String getPeer() {
        return peer;
    }

    @Override
    public String getActionUrl() {
        return null;
    }
}
