package com.android.pig.travel.manager;

import android.text.TextUtils;

import com.android.pig.travel.CachePaths;
import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.message.BaseMessageAdapter;
import com.android.pig.travel.contract.NetworkType;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.manager.callback.LoginCallback;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.monitor.listener.SelectionListener;
import com.android.pig.travel.request.ChatReporter;
import com.android.pig.travel.request.ServiceReadService;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.FileUtil;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.MessageUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.util.VoicePlayer;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.GroupInfo;
import com.obririx.api.business.protobuf.Role;
import com.obririx.api.business.protobuf.User;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMImageElem;
import com.tencent.TIMLogListener;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMUserStatusListener;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Singleton front for the IM SDK (TIMManager) and ConversationManager. It fans results out to the
 * registered ImCallback and ImMessageListener objects.
 */
public final class ImManager implements SelectionListener {

    private static volatile ImManager instance = null;

    private WeakCallbackList<ImMessageListener> stateCallbacks = new WeakCallbackList<>();
    private WeakCallbackList<ImCallback> imCallbacks = new WeakCallbackList<>();
    private ReadWriteLock readWriteLock = null;

    // 消息记录查询结果回调
    private TIMValueCallBack<List<TIMMessage>> queryCallback = new TIMValueCallBack<List<TIMMessage>>() {

        public void onMessagesQueried(final List<TIMMessage> messages) {
            imCallbacks.dispatch(new WeakCallbackList.CallbackInvoker<ImCallback>() {
                @Override
                public void invoke(ImCallback listener) {
                    listener.onSuccess(messages);
                }
            });
        }

        @Override
        public void onSuccess(List<TIMMessage> messages) {
            onMessagesQueried(messages);
        }

        @Override
        public void onError(final int errorCode, final String errorMessage) {
            imCallbacks.dispatch(new WeakCallbackList.CallbackInvoker<ImCallback>() {
                @Override
                public void invoke(ImCallback listener) {
                    listener.onError(errorCode, errorMessage);
                }
            });
        }
    };
    private ConversationManager imService;
    private VoicePlayer soundService;
    private MessageNotifier messageHelper;
    private ServiceReadService readService;

    private ImManager() {
        // Its write lock makes batches of incoming messages run one at a time.
        readWriteLock = new ReentrantReadWriteLock();
        imService = ConversationManager.getInstance();
        soundService = new VoicePlayer();
        messageHelper = new MessageNotifier();
        readService = new ServiceReadService();
    }

    /**
     * Crash and auto reports are disabled before init. Listeners are registered right after init,
     * before any login. With an app session active, an IM session for the same user only
     * refreshes. Otherwise a login is started, except in guide mode.
     */
    public void init() {
        TIMManager.getInstance().disableCrashReport();
        TIMManager.getInstance().disableAutoReport();
        TIMManager.getInstance().init(AppHelper.getApplication().getApplicationContext());
        registerListeners();
        if (CachePaths.isTestMode()) {
            // SDK logs go to the debug log only in test mode.
            TIMManager.getInstance().setLogListener(new TIMLogListener() {
                @Override
                public void log(int i, String s, String s1) {
                    Logger.debug("ImManager", s + "|" + s1);
                }
            });
        }
        NetworkMonitorManager.getInstance().addListener(this);
        if (UserSessionManager.getInstance().isLoggedIn()) {
            if (isLoggedIn()) {
                refreshConversations();
                syncConversations();
            } else {
                if (!CommonUtils.isGuideMode()) {
                    login(LoginCallback.defaultCallback);
                }
            }
        }
    }

    public static ImManager getInstance() {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }

    public void login(final LoginCallback callback) {
        // Runs on the thread pool. With userId 0 nothing happens at all: no onStart and no login
        // result for the callback.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (UserSessionManager.getInstance().getUserId() != 0) {
                    TIMUser user = new TIMUser();
                    user.setAccountType(AppHelper.getAppConfig().getAccountType());
                    user.setAppIdAt3rd(AppHelper.getAppConfig().getAppId());
                    user.setIdentifier(String.valueOf(UserSessionManager.getInstance().getUserId()));
                    if (callback != null) {
                        callback.onStart();
                    }
                    Logger.debug("ImManager", "begin_login");
                    // The app id is parsed with Integer.valueOf. A non-numeric value throws inside
                    // the pool task.
                    TIMManager.getInstance().login(Integer.valueOf(AppHelper.getAppConfig().getAppId()),
                            user, UserSessionManager.getInstance().getTlsSign(), callback);
                }
            }
        });
    }

    /**
     * Unlike init, this logs in regardless of guide mode.
     */
    public void reconnect() {
        getInstance().init();
        getInstance().login(LoginCallback.defaultCallback);
    }

    public void logout() {
        // Exceptions from logout are printed and swallowed.
        try {
            TIMManager.getInstance().logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLoggedIn() {
        String loginUser = TIMManager.getInstance().getLoginUser();
        long userId = UserSessionManager.getInstance().getUserId();
        Logger.debug("ImManager", "loginUser=" + loginUser + "  userId=" + userId);
        // Logged in only when the SDK user equals the current user id as text. For example, userId
        // 42 needs login user "42". An empty login user or id 0 never counts.
        return !TextUtils.isEmpty(loginUser) && userId != 0 && loginUser.equals(String.valueOf(userId));
    }

    public void addTimListener(TIMMessageListener listener) {
        // A null listener is ignored here. Removal passes its argument straight through.
        if (listener != null) {
            TIMManager.getInstance().addMessageListener(listener);
        }
    }

    public void removeTimListener(TIMMessageListener listener) {
        TIMManager.getInstance().removeMessageListener(listener);
    }

    public void addMessageListener(ImMessageListener listener) {
        stateCallbacks.register(listener);
    }

    public void removeMessageListener(ImMessageListener<TIMMessage> listener) {
        stateCallbacks.unregister(listener);
    }

    public void addImCallback(ImCallback listener) {
        imCallbacks.register(listener);
    }

    public void removeImCallback(ImCallback listener) {
        imCallbacks.unregister(listener);
    }

    public void registerUnreadObserver(ConversationManager.UnreadCountListener listener) {
        imService.registerUnreadObserver(listener);
    }

    public void unregisterUnreadObserver(ConversationManager.UnreadCountListener listener) {
        imService.unregisterUnreadObserver(listener);
    }

    public void setConversationListener(ConversationManager.ConversationActionListener listener) {
        imService.setListener(listener);
    }

    @Override
    public void onSelected(NetworkType networkType) {
    }

    @Override
    public void onDeselected(NetworkType networkType) {
    }

    @Override
    public void onSwapped(NetworkType newType, NetworkType oldType) {
    }

    public void registerListeners() {
        addTimListener(timMessageListener);
        setStatusListener();
        setOfflinePushListener();
    }

    public void setStatusListener() {
        TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                EventPublisher.getInstance().postLogin();
            }

            @Override
            public void onUserSigExpired() {
                EventPublisher.getInstance().postUpdate();
            }
        });
    }

    public void setOfflinePushListener() {
        TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
            @Override
            public void handleNotification(TIMOfflinePushNotification notification) {
                showNotification(AppHelper.getString(R.string.you_have_new_msg));
            }
        });
    }

    public void syncConversations() {
        imService.refreshUnreadCount();
    }

    public int getUnreadCount() {
        return imService.getUnreadCount();
    }

    private TIMMessageListener timMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            Logger.debug("ImManager", "onNewMessages");
            Lock lock = readWriteLock.writeLock();
            try {
                lock.lock();
                // The conversation cache is cleared before handling, so titles and unread counts
                // are rebuilt; the count is taken before the notifications, which show it.
                imService.release();
                syncConversations();
                for (TIMMessage msg : list) {
                    handleNewMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                lock.unlock();
            }
            return false;
        }
    };

    private void handleNewMessage(TIMMessage message) {
        // Own messages never notify. In the background or with the keyguard locked, a system
        // notification is shown. Otherwise MessageNotifier shows it inside the app.
        if (!message.isSelf()) {
            if (!AppHelper.isAppFront() || AppHelper.isKeyguardLocked()) {
                notifyMessage(message.getConversation().getPeer(),
                        message.getConversation().getType(), MessageUtil.getMessageDigest(message));
            } else {
                messageHelper.dispatchMessage(message.getConversation().getPeer(),
                        message.getConversation().getType(), MessageUtil.getMessageDigest(message));
            }
        }
    }

    public void notifyMessage(String identifier, TIMConversationType type, String message) {
        try {
            Logger.debug("ImManager", "showNotify");
            String title = getConversationTitle(identifier, type);
            String notification = AppHelper.getString(R.string.you_have_new_msg);
            // A formatted text needs both a title and a digest, and only applies to Group or C2C.
            // Every other case falls back to the generic text.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
                if (type == TIMConversationType.Group) {
                    notification = AppHelper.getFormattedString(R.string.receive_new_group_message, title, message);
                } else if (type == TIMConversationType.C2C) {
                    notification = AppHelper.getFormattedString(R.string.receive_new_message, title, message);
                }
            }
            showNotification(notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotification(String notification) {
        // The notification is titled with the app_name string and opens the inner "chat" route.
        NotificationCardManager.getInstance().showNotification(
                AppHelper.getString(com.megvii.zhimasdk.R.string.app_name),
                notification, DateUtil.currentMillis(), UriRouter.buildInnerUrl("chat"));
    }

    public User getUser(String identifier) {
        return imService.getUser(identifier);
    }

    public GroupInfo getGroupInfo(String identifier) {
        return imService.getGroupInfo(identifier);
    }

    public Role getRole(String identifier) {
        return MessageUtil.getUserRole(identifier);
    }

    public void markConversationRead(String identifier, TIMConversationType type) {
        // Marked read locally first, then reported with code 1 for Group and 2 for C2C. Other
        // types stay local only.
        imService.markConversationRead(identifier, type);
        if (type == TIMConversationType.Group) {
            readService.requestReadChat(identifier, 1);
        } else if (type == TIMConversationType.C2C) {
            readService.requestReadChat(identifier, 2);
        }
    }

    public String getConversationTitle(String identifier, TIMConversationType type) {
        return getConversationTitle(identifier, type, AppHelper.getString(R.string.default_conversation_title));
    }

    public String getConversationTitle(String identifier, TIMConversationType type, String defaultTitle) {
        return imService.getConversationTitle(identifier, type, defaultTitle);
    }

    public void loadMessages(final String identity, int count, TIMConversationType type, TIMMessage message) {
        // onLoading reaches every ImCallback before the query starts. The result arrives through
        // queryCallback.
        imCallbacks.dispatch(new WeakCallbackList.CallbackInvoker<ImCallback>() {
            @Override
            public void invoke(ImCallback mImCallback) {
                mImCallback.onLoading();
            }
        });
        TIMConversation conversation = TIMManager.getInstance().getConversation(type, identity);
        if (conversation != null) {
            conversation.getMessage(count, message, queryCallback);
        } else {
            imCallbacks.dispatch(new WeakCallbackList.CallbackInvoker<ImCallback>() {
                @Override
                public void invoke(ImCallback mImCallback) {
                    // No conversation: all callbacks get this fixed code with an empty message.
                    mImCallback.onError(-111111, "");
                }
            });
        }
    }

    public TIMConversationType getConversationType(int type) {
        return imService.getConversationType(type);
    }

    private void notifyMessageAdded(final String identifier, final TIMMessage message) {
        // Listeners see the message before sending, so it can be shown at once. The outcome
        // arrives later through sendCallback.
        stateCallbacks.dispatch(new WeakCallbackList.CallbackInvoker<ImMessageListener>() {
            @Override
            public void invoke(ImMessageListener mStateCallback) {
                mStateCallback.onMessageAdded(identifier, message);
            }
        });
    }

    public void sendImageMessage(String identifier, TIMConversationType type, String imagePath) {
        // An empty image path sends nothing.
        if (!TextUtils.isEmpty(imagePath)) {
            TIMMessage msg = new TIMMessage();
            TIMImageElem elem = new TIMImageElem();
            elem.setPath(imagePath);
            msg.addElement(elem);
            notifyMessageAdded(identifier, msg);
            TIMManager.getInstance().getConversation(type, identifier).sendMessage(msg, sendCallback);
        }
    }

    public void resendMessage(TIMMessage message) {
        if (message != null) {
            message.getConversation().sendMessage(message, sendCallback);
        }
    }

    public void stopSound() {
        soundService.stop();
    }

    public void playVoice(VoicePlayer.SoundMessage soundMessage) {
        soundService.play(soundMessage);
    }

    public String getSoundFilePath(TIMSoundElem elem) {
        return soundService.resolveKey(elem);
    }

    public void sendVoice(String identifier, TIMConversationType type, File soundFile, long duration) {
        TIMMessage msg = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        // An unreadable file gives null and nothing is sent.
        byte[] data = FileUtil.readBytes(soundFile);
        if (data != null) {
            elem.setData(data);
            // duration is taken as milliseconds. Integer division makes 3500 ms into 3 s.
            elem.setDuration(duration / 1000);
            // Keyed by byte size as text. For example, 12034 bytes gives "12034", mapped to the
            // local file name.
            soundService.putCache(String.valueOf(elem.getDataSize()), soundFile.getName());
            msg.addElement(elem);
            notifyMessageAdded(identifier, msg);
            TIMManager.getInstance().getConversation(type, identifier).sendMessage(msg, sendCallback);
        }
    }

    public void sendMessageByType(String identifier, TIMConversationType type,
                                  String tag, int sendType, String content) {
        // sendType is compared to TIMElemType ordinals. content is the text, the image path or the
        // custom payload. Any other value sends nothing.
        if (sendType == TIMElemType.Text.ordinal()) {
            sendTextMessage(identifier, type, content);
        } else if (sendType == TIMElemType.Image.ordinal()) {
            sendImageMessage(identifier, type, content);
        } else if (sendType == TIMElemType.Custom.ordinal()) {
            sendCustomMessage(identifier, type, tag, content);
        }
    }

    public void sendCustomMessage(String identifier, TIMConversationType type,
                                  String tag, String content) {
        // Empty content sends nothing. tag becomes the element's description.
        if (!TextUtils.isEmpty(content)) {
            TIMMessage msg = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            elem.setDesc(tag);
            // Encoded with the platform default charset, which is UTF-8 on Android.
            elem.setData(content.getBytes());
            msg.addElement(elem);
            notifyMessageAdded(identifier, msg);
            TIMManager.getInstance().getConversation(type, identifier).sendMessage(msg, sendCallback);
        }
    }

    public void sendTextMessage(String identifier, TIMConversationType type, String text) {
        // No empty check here: an empty or null text is still sent.
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        notifyMessageAdded(identifier, msg);
        TIMManager.getInstance().getConversation(type, identifier).sendMessage(msg, sendCallback);
    }

    public void refreshConversations() {
        imService.release();
    }

    public BaseMessageAdapter createAdapter(TIMMessage msg, TIMElem elem) {
        return MessageUtil.createMessageAdapter(msg, elem);
    }

    public void deleteConversation(TIMConversationType type, String identifier) {
        imService.deleteConversation(type, identifier);
    }

    public void loadGroupMembers(String groupId) {
        imService.loadGroupMembers(groupId);
    }

    public List<TIMConversation> getConversations() {
        return imService.getConversations();
    }

    public boolean hasConversation(String identifier) {
        for (TIMConversation conversation : getConversations()) {
            if (conversation.getPeer().equals(identifier)) {
                return true;
            }
        }
        return false;
    }

    public String getTips() {
        return MessageUtil.getFallbackText();
    }

    public boolean isSpecialUser(String tag) {
        return MessageUtil.isTuniuUser(tag);
    }

    public boolean containsKeyword(BaseViewCreator message) {
        return MessageUtil.containsKeyword(message);
    }

    private TIMValueCallBack<TIMMessage> sendCallback = new TIMValueCallBack<TIMMessage>() {

        public void onMessageSent(final TIMMessage message) {
            stateCallbacks.dispatch(new WeakCallbackList.CallbackInvoker<ImMessageListener>() {
                @Override
                public void invoke(ImMessageListener mStateCallback) {
                    // The refresh runs once per registered listener, not once per message.
                    ImManager.getInstance().refreshConversations();
                    mStateCallback.onSuccess(message);
                }
            });
        }

        @Override
        public void onSuccess(TIMMessage tIMMessage) {
            onMessageSent(tIMMessage);
        }

        @Override
        public void onError(final int errorCode, final String errorDesc) {
            // The failure is logged and reported before any listener hears of it.
            Logger.debug("ImManager", "sendMessage failed errorCode=" + errorCode + ";message=" + errorDesc);
            ChatReporter.getInstance().reportSendMessageFailure(errorCode, errorDesc);
            stateCallbacks.dispatch(new WeakCallbackList.CallbackInvoker<ImMessageListener>() {
                @Override
                public void invoke(ImMessageListener mStateCallback) {
                    ImManager.getInstance().refreshConversations();
                    mStateCallback.onError(errorCode, errorDesc);
                }
            });
        }
    };

    /**
     * Loading-aware callback for message queries. onLoading comes before onSuccess or onError.
     */
    public interface ImCallback<T> extends TIMValueCallBack<T> {
        void onLoading();
    }

    /**
     * Send listener. onMessageAdded fires before sending, then onSuccess or onError with the
     * outcome.
     */
    public interface ImMessageListener<T> extends TIMValueCallBack<T> {
        void onMessageAdded(String identifier, TIMMessage msg);
    }
}
