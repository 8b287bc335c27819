/*
 * Presents a system account as a conversation row, taking avatar, title, peer and action URL
 * straight from the account record. The IM conversation is optional and attached later through
 * setConversation; until then the unread count is zero. Last time and content are null, the type
 * is always 1 and the row is never pinned.
 */
package com.android.pig.travel.module.conversation;

import com.obririx.api.business.protobuf.SystemAccount;
import com.tencent.TIMConversation;

public class SystemAccountItem implements ConversationItem {
    private TIMConversation conversation;
    private SystemAccount account;

    public SystemAccountItem(SystemAccount account) {
        this.account = account;
    }

    @Override
    public String getAvatar() {
        return account.avatar;
    }

    @Override
    public long getUnreadCount() {
        return conversation != null ? conversation.getUnreadMessageNum() : 0;
    }

    @Override
    public String getTitle() {
        return account.name;
    }

    @Override
    public String getLastMessageTime() {
        return null;
    }

    @Override
    public String getLastMessageContent() {
        return null;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isTop() {
        return false;
    }

    @Override
    public String getPeer() {
        // A missing id gives an empty peer rather than the text "null"; an id of 42 gives "42".
        return account.id != null ? String.valueOf(account.id) : "";
    }

    @Override
    public String getActionUrl() {
        return account.actionUrl;
    }

    public void setConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }
}
