// Stand-in for the Tencent IM SDK (not served by any registry): a small in-memory IM.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One conversation of the logged-in user with a peer (a user or a group): its history, oldest
 * first, and how many incoming messages came after the last read report.
 */
public class TIMConversation {
    private final String owner;
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long unread;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public synchronized long getUnreadMessageNum() {
        return unread;
    }

    public synchronized void setReadMessage() {
        unread = 0;
    }

    /**
     * Stores the message as sent by the logged-in user and delivers a copy to the peer's own
     * conversation with him, or to each other member's copy of the group; the result reaches the
     * callback on the main thread. Sending needs a login under the owner of this conversation.
     */
    public void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
        String loginUser = TIMManager.getInstance().getLoginUser();
        if (loginUser.isEmpty() || !loginUser.equals(owner)) {
            message.stored(this, loginUser, true, TIMMessageStatus.SendFail);
            TIMManager.postError(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (this) {
            messages.remove(message);
            message.stored(this, loginUser, true, TIMMessageStatus.SendSucc);
            messages.add(message);
        }
        boolean group = type == TIMConversationType.Group;
        for (String user : group ? TIMGroupManager.getInstance().members(peer)
                : type == TIMConversationType.C2C ? Collections.singletonList(peer) : Collections.<String>emptyList()) {
            if (!user.equals(owner)) {
                TIMManager.getInstance().receive(user, type, group ? peer : owner, owner, message.copy());
            }
        }
        TIMManager.postValue(callback, message);
    }

    synchronized void receive(TIMMessage message, String sender) {
        message.stored(this, sender, sender.equals(owner), TIMMessageStatus.SendSucc);
        messages.add(message);
        if (!message.isSelf()) {
            unread++;
        }
    }

    /**
     * Gives up to count messages older than last (all when last is null), newest first.
     */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> page = new ArrayList<>();
        synchronized (this) {
            int end = last != null ? messages.indexOf(last) : messages.size();
            if (end < 0) {
                end = messages.size();
            }
            for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                page.add(messages.get(i));
            }
        }
        TIMManager.postValue(callback, page);
    }

    /**
     * The newest count messages, newest first.
     */
    public synchronized List<TIMMessage> getLastMsgs(long count) {
        List<TIMMessage> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && list.size() < count; i--) {
            list.add(messages.get(i));
        }
        return list;
    }

    String getOwner() {
        return owner;
    }

    synchronized boolean isEmpty() {
        return messages.isEmpty();
    }

    synchronized long lastTime() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).timestamp();
    }

    synchronized List<TIMMessage> history() {
        return new ArrayList<>(messages);
    }
}
