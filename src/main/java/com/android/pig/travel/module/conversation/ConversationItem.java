/*
 * Common read-only view of one conversation list row, implemented here by ChatConversationItem and
 * SystemAccountItem.
 */
package com.android.pig.travel.module.conversation;

public interface ConversationItem {
    String getAvatar();

    long getUnreadCount();

    String getTitle();

    String getLastMessageTime();

    String getLastMessageContent();

    int getType();

    boolean isTop();

    String getPeer();

    String getActionUrl();
}
