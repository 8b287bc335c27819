// Stand-in for the Tencent IM SDK (not served by any registry): a small in-memory IM.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM session and the process-wide message store. Conversations are kept per logged-in user
 * and by type and peer; the conversation list holds those with at least one message, the most
 * recent first. Callbacks and listeners run on the main thread.
 *
 * It delivers between the users of this device as the IM server would: what one sends reaches
 * the peer's, or each other group member's, own conversation. A message from outside comes in
 * through {@link #deliver}: tests and the backend replacement use it the way the server pushes one.
 */
public class TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6001;
    static final int ERR_INVALID_USER = 6002;
    static final int ERR_IO = 6003;

    private static final TIMManager instance = new TIMManager();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private volatile String loginUser = "";
    private TIMLogListener logListener;
    // Kept for the SDK's form: no other device or push service exists here to call them.
    private TIMUserStatusListener userStatusListener;
    private TIMOfflinePushListener offlinePushListener;

    public static TIMManager getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public void disableCrashReport() {
    }

    public void disableAutoReport() {
    }

    public void setLogListener(TIMLogListener listener) {
        logListener = listener;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        offlinePushListener = listener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Logs in as the user's identifier; the outcome reaches the callback on the main thread.
     */
    public void login(int appId, TIMUser user, String userSig, TIMCallBack callback) {
        String identifier = user != null ? user.getIdentifier() : null;
        if (identifier == null || identifier.isEmpty()) {
            log("login failed: no identifier");
            postError(callback, ERR_INVALID_USER, "invalid user");
            return;
        }
        loginUser = identifier;
        log("login " + identifier);
        postSuccess(callback);
    }

    public void logout() {
        log("logout " + loginUser);
        loginUser = "";
    }

    public String getLoginUser() {
        return loginUser;
    }

    /**
     * The logged-in user's conversation with peer, made when it is first asked for.
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversation(loginUser, type, peer);
    }

    synchronized TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        String key = owner + "|" + type + "|" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(owner, type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public long getConversationCount() {
        return getConversionList().size();
    }

    public TIMConversation getConversationByIndex(long index) {
        List<TIMConversation> list = getConversionList();
        return index >= 0 && index < list.size() ? list.get((int) index) : null;
    }

    public synchronized List<TIMConversation> getConversionList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation conversation : conversations.values()) {
            if (conversation.getOwner().equals(loginUser) && !conversation.isEmpty()) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                return Long.compare(b.lastTime(), a.lastTime());
            }
        });
        return list;
    }

    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        return conversations.remove(loginUser + "|" + type + "|" + peer) != null;
    }

    /**
     * Delivers an incoming message to the logged-in user, as the IM server would: it joins the
     * conversation (type, peer) as sent by sender, counts as unread unless sender is the user
     * himself, and reaches every message listener on the main thread.
     */
    public TIMMessage deliver(TIMConversationType type, String peer, String sender, TIMMessage message) {
        if (loginUser.isEmpty()) {
            throw new IllegalStateException("no user logged in");
        }
        return receive(loginUser, type, peer, sender, message);
    }

    /**
     * The message joins owner's conversation (type, peer) as sent by sender; the message
     * listeners hear of it when owner is the logged-in user.
     */
    TIMMessage receive(String owner, TIMConversationType type, String peer, String sender, TIMMessage message) {
        conversation(owner, type, peer).receive(message, sender);
        if (type == TIMConversationType.Group) {
            TIMGroupManager.getInstance().follow(peer, message);
        }
        if (!owner.equals(loginUser)) {
            return message;
        }
        final List<TIMMessage> list = Collections.singletonList(message);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener listener : messageListeners) {
                    listener.onNewMessages(list);
                }
            }
        });
        return message;
    }

    private void log(String msg) {
        if (logListener != null) {
            logListener.log(4, "TIMManager", msg);
        }
    }

    static void postSuccess(final TIMCallBack callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    static <T> void postValue(final TIMValueCallBack<T> callback, final T value) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(value);
                }
            });
        }
    }

    static void postError(final Object callback, final int code, final String desc) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback instanceof TIMCallBack) {
                        ((TIMCallBack) callback).onError(code, desc);
                    } else {
                        ((TIMValueCallBack<?>) callback).onError(code, desc);
                    }
                }
            });
        }
    }
}
