/*
 * Singleton over the Tencent IM SDK's conversation list: it totals unread messages, filters and
 * titles conversations, deletes conversations and marks them read, and loads group members into
 * the user cache. The unread total is cached in a field and pushed to observers held in a
 * WeakCallbackList each time refreshUnreadCount runs, which markConversationRead also triggers. A
 * single ConversationActionListener gets onReady after a successful delete and onFailed on
 * release.
 */
package com.android.pig.travel.manager;

import android.text.TextUtils;

import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Logger;
import com.obririx.api.business.protobuf.GroupInfo;
import com.obririx.api.business.protobuf.User;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public final class ConversationManager {

    private static volatile ConversationManager instance = null;

    private WeakCallbackList<UnreadCountListener> observers;
    /**
     * Only refreshUnreadCount changes this cached total, so it can be stale until that method
     * runs.
     */
    private int unreadCount = 0;

    private ConversationManager() {
        observers = new WeakCallbackList<>();
    }

    public static ConversationManager getInstance() {
        if(instance == null) {
            synchronized (ConversationManager.class) {
                if(instance == null) {
                    instance = new ConversationManager();
                }
            }
        }
        return instance;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void refreshUnreadCount() {
        long conversationCount = getConversationCount();
        int unreadCount = 0;
        for(long i = 0; i < conversationCount; i++) {
            TIMConversation conversation = TIMManager.getInstance().getConversationByIndex(i);
            // Skips conversations with an empty peer or with the logged-in user's own id: peers
            // with 3 and 2 unread plus a self conversation with 5 give 5.
            if(!TextUtils.isEmpty(conversation.getPeer()) && !conversation.getPeer().equals(String.valueOf(UserSessionManager.getInstance().getUserId()))) {
                Logger.debug("ConversationManager", "refreshUnreadCount id=" + conversation.getPeer() + ",unread num =" + conversation.getUnreadMessageNum());
                unreadCount += conversation.getUnreadMessageNum();
            }
        }
        // Assigned before dispatch, so observers and getUnreadCount see the same value.
        this.unreadCount = unreadCount;
        observers.dispatch(new WeakCallbackList.CallbackInvoker<UnreadCountListener>() {
            @Override
            public void invoke(UnreadCountListener observer) {
                observer.onUnreadCountChanged(ConversationManager.this.unreadCount);
            }
        });
    }

    public void registerUnreadObserver(UnreadCountListener observer) {
        observers.register(observer);
    }

    public void unregisterUnreadObserver(UnreadCountListener observer) {
        observers.unregister(observer);
    }

    public long getConversationCount() {
        return TIMManager.getInstance().getConversationCount();
    }

    /**
     * Maps an ordinal back to C2C, Group or System; any other int yields Invalid.
     */
    public TIMConversationType getConversationType(int index) {
        TIMConversationType type = TIMConversationType.Invalid;
        if(index == TIMConversationType.C2C.ordinal()) {
            type = TIMConversationType.C2C;
        } else if(index == TIMConversationType.Group.ordinal()) {
            type = TIMConversationType.Group;
        } else if(index == TIMConversationType.System.ordinal()) {
            type = TIMConversationType.System;
        }
        return type;
    }

    public void deleteConversation(TIMConversationType type, String identify) {
        boolean d = TIMManager.getInstance().deleteConversation(type, identify);
        // onReady fires only when the SDK reports the delete succeeded; a failed delete notifies
        // nobody.
        if(d && listener != null) {
            listener.onReady();
        }
    }

    /**
     * Holds one listener only; setListener replaces the previous one.
     */
    private ConversationActionListener listener = null;

    public void setListener(ConversationActionListener listener) {
        this.listener = listener;
    }

    public void loadGroupMembers(String groupId) {
        // The result arrives through the SDK callback; onError does nothing, so nothing is cached
        // on failure.
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object o) {
                // TIMValueCallBack is used raw, so the result is cast unchecked to a member list.
                saveMembers((List<TIMGroupMemberInfo>)o);
            }

            @Override
            public void onError(int i, String s) {

            }

            public void saveMembers(List<TIMGroupMemberInfo> members) {
                int count = ListUtils.size(members);
                for(int i = 0; i < count; i++) {
                    TIMGroupMemberInfo member= members.get(i);
                    // Each member is refreshed on its own; an exception for one is printed and the
                    // loop goes on.
                    try {
                        UserManager2.getInstance().refreshUser(member.getUser());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * Reads the caches only and starts no fetch; falls back to defaultValue for other types or
     * when no user or group is cached.
     */
    public String getConversationTitle(String identify, TIMConversationType type, String defaultValue) {
        String result = defaultValue;
        if(type == TIMConversationType.C2C) {
            User user = UserManager.getInstance().getCachedUser(identify);
            if(user != null) {
                result = user.nickname;
            }
        } else if(type == TIMConversationType.Group) {
            GroupInfo groupInfo = GroupInfoManager.getInstance().getGroupInfo(identify);
            if(groupInfo != null) {
                result = groupInfo.name;
            }
        }
        return result;
    }

    public void markConversationRead(String peer, TIMConversationType type) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(type, peer);
        // A full recount follows, so observers see the new total at once.
        conversation.setReadMessage();
        refreshUnreadCount();
    }


    /**
     * Notifies the listener only; the singleton, observers and cached count are left as they are.
     */
    public void release() {
        if(listener != null) {
            listener.onFailed();
        }
    }

    public interface ConversationActionListener {
        void onReady();

        void onFailed();
    }

    public interface UnreadCountListener {
        void onUnreadCountChanged(int count);
    }

    /**
     * Unlike getConversationTitle, this may start a server request when the user is missing or
     * more than a day old.
     */
    public User getUser(String id) {
        return UserManager.getInstance().getUserAndRefresh(id);
    }

    public GroupInfo getGroupInfo(String id) {
        return GroupInfoManager.getInstance().getGroupInfo(id);
    }

    public List<TIMConversation> getConversations() {
        // Keeps conversations whose peer is non-empty and not the current user and whose type is
        // neither Invalid nor System; a null or empty SDK list gives an empty list rather than
        // null.
        List<TIMConversation> conversations = TIMManager.getInstance().getConversionList();
        List<TIMConversation> list = new ArrayList<TIMConversation>();
        if(!ListUtils.isEmpty(conversations)) {
            for(TIMConversation conversation : conversations) {
                String peer = conversation.getPeer();
                if(!TextUtils.isEmpty(peer) && !peer.equals(String.valueOf(UserSessionManager.getInstance().getUserId()))
                        && conversation.getType() != TIMConversationType.Invalid && conversation.getType() != TIMConversationType.System) {
                    list.add(conversation);
                }
            }
        }
        return list;
    }
}
