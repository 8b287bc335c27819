/*
 * Every accessor reads the single in-memory User, so after logout clears it they all fall back to
 * "", null, 0 or false. The setters never change a User in place; they build a copy and pass it to
 * saveSession, which persists it and notifies the listeners. Because the constructor restores the
 * stored user, isLoggedIn can answer right after a restart, before any network call.
 */
package com.android.pig.travel.manager;

import android.text.TextUtils;
import android.util.Base64;

import com.android.pig.travel.callback.UserCallback;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.manager.callback.LoginCallback;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.request.UserInfoService;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.AppSettings;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.PushHelper;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.Role;
import com.obririx.api.business.protobuf.TeamRole;
import com.obririx.api.business.protobuf.User;
import com.obririx.api.business.protobuf.Verification;
import com.obririx.api.business.protobuf.VerifyState;
import com.squareup.wire.Message;

/**
 * The logged-in user and its session. The User of the login reply (with its token and IM sign) is
 * kept Base64-encoded in AppSettings, like DataCache does, so the session survives a restart.
 * login and logout post a RefreshEvent and a LoadStateEvent and log the IM in and out;
 * refreshUserInfo reloads the user through UserInfoService and tells the UserListeners.
 */
public final class UserSessionManager {

    /**
     * Both keys are read back by the constructor and removed by logout.
     */
    private static final String KEY_USER = "session_user";
    private static final String KEY_LOGIN_TYPE = "session_login_type";

    /**
     * Volatile, so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile UserSessionManager instance = null;

    /**
     * Told when the session user changes (onUserUpdated), when a refresh starts (onResponse) and
     * when it fails (onError).
     */
    public interface UserListener extends CmdCallback {
        void onUserUpdated(User user);
    }

    private final WeakCallbackList<UserListener> listeners = new WeakCallbackList<>();
    private final UserInfoService userInfoService = new UserInfoService();
    /**
     * Null when logged out or when the stored value failed to decode; apart from the constructor,
     * only saveSession and logout assign it.
     */
    private User user;
    /**
     * logout does not clear this field, so it keeps its last value until the next saveSession.
     */
    private LoginType loginType;

    /**
     * Bridges UserInfoService replies to the UserListeners: command-level replies and errors are
     * forwarded unchanged, and a decoded User replaces the session user.
     */
    private final UserCallback userInfoCallback = new UserCallback() {
        @Override
        public void onResponse(final Cmd cmd, final Message msg) {
            listeners.dispatch(new WeakCallbackList.CallbackInvoker<UserListener>() {
                @Override
                public void invoke(UserListener listener) {
                    listener.onResponse(cmd, msg);
                }
            });
        }

        @Override
        public void onError(final int code, final String message) {
            listeners.dispatch(new WeakCallbackList.CallbackInvoker<UserListener>() {
                @Override
                public void invoke(UserListener listener) {
                    listener.onError(code, message);
                }
            });
        }

        @Override
        public void onResponse(User response) {
            // The reply is dropped when nobody is logged in, when it has no id, or when it is for
            // a different user, for example a reply for user 42 that arrives after the session
            // switched to user 7.
            if (user == null || response.id == null || response.id.longValue() != getUserId()) {
                return;
            }
            // The profile reply carries no session secrets; the login's ones stay.
            User.Builder builder = response.newBuilder();
            // Only empty fields are filled back in; a non-empty token in the reply replaces the
            // stored one.
            if (TextUtils.isEmpty(response.token)) {
                builder.token(user.token);
            }
            if (TextUtils.isEmpty(response.tlsSign)) {
                builder.tlsSign(user.tlsSign);
            }
            // The current login type is kept. saveSession tells the UserListeners before the
            // refresh event is posted.
            saveSession(builder.build(), loginType);
            EventPublisher.getInstance().postRefresh();
        }
    };

    private UserSessionManager() {
        // The default "" decodes to null, so a first start is logged out; when nothing is stored,
        // the login type falls back to SYSTEM's value.
        user = decodeUser(AppSettings.getString(KEY_USER, ""));
        loginType = LoginType.fromValue(AppSettings.getInt(KEY_LOGIN_TYPE, LoginType.SYSTEM.getValue()));
        // The singleton constructor runs once, so this listener is added once for the whole
        // process.
        userInfoService.addListener(userInfoCallback);
    }

    public static UserSessionManager getInstance() {
        // The first check runs without the lock, so once the instance exists no call ever
        // synchronizes.
        if (instance == null) {
            synchronized (UserSessionManager.class) {
                if (instance == null) {
                    instance = new UserSessionManager();
                }
            }
        }
        return instance;
    }

    private static User decodeUser(String cache) {
        // Empty input, and bytes that fail Base64 or protobuf decoding, both return null, so a
        // damaged value reads as logged out instead of stopping startup.
        if (!TextUtils.isEmpty(cache)) {
            try {
                return User.ADAPTER.decode(Base64.decode(cache, Base64.DEFAULT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void addListener(UserListener listener) {
        listeners.register(listener);
    }

    public void removeListener(UserListener listener) {
        listeners.unregister(listener);
    }

    /**
     * Stores the user as the session user and tells the listeners.
     */
    public synchronized void saveSession(final User user, LoginType loginType) {
        this.user = user;
        this.loginType = loginType;
        // The protobuf bytes are stored as a Base64 string setting; decodeUser reverses this on
        // the next start.
        AppSettings.saveString(KEY_USER, Base64.encodeToString(User.ADAPTER.encode(user), Base64.DEFAULT));
        // A null login type still replaces the field but leaves the stored type untouched, so
        // after a restart the older stored value comes back.
        if (loginType != null) {
            AppSettings.saveInt(KEY_LOGIN_TYPE, loginType.getValue());
        }
        listeners.dispatch(new WeakCallbackList.CallbackInvoker<UserListener>() {
            @Override
            public void invoke(UserListener listener) {
                // Listeners receive the same User object that was just stored in the field.
                listener.onUserUpdated(user);
            }
        });
    }

    /**
     * Called with the reply of a login request.
     */
    public void login(User user, LoginType loginType) {
        // The session is saved first, so getUserId in the tracking call below already returns the
        // new user's id.
        saveSession(user, loginType);
        ImManager.getInstance().login(LoginCallback.defaultCallback);
        EventTracker.loginUser(AppHelper.getApplication(), getUserId());
        PushHelper.updateAliasAndTags(AppHelper.getApplication());
        EventPublisher.getInstance().postLoadState();
        EventPublisher.getInstance().postRefresh();
    }

    public void logout() {
        // Only clearing the field and the settings is locked; the IM logout, tracking and events
        // run outside the lock. Unlike saveSession, this sends no onUserUpdated to UserListeners.
        synchronized (this) {
            user = null;
            AppSettings.remove(KEY_USER);
            AppSettings.remove(KEY_LOGIN_TYPE);
        }
        ImManager.getInstance().logout();
        EventTracker.logoutUser(AppHelper.getApplication());
        PushHelper.updateAliasAndTags(AppHelper.getApplication());
        EventPublisher.getInstance().postLoadCleared();
        EventPublisher.getInstance().postRefresh();
    }

    /**
     * Reloads the session user from the server; nothing is sent when logged out.
     */
    public void refreshUserInfo() {
        // isLoggedIn requires a token, so a restored user without one is never refreshed.
        if (isLoggedIn()) {
            userInfoService.requestUserInfo(getUserId());
        }
    }

    public User getUser() {
        return user;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public boolean isLoggedIn() {
        // A stored user with an empty token counts as logged out.
        return user != null && !TextUtils.isEmpty(user.token);
    }

    /**
     * 0 when logged out.
     */
    public long getUserId() {
        // A user with no id also gives 0, so 0 never identifies a real session here.
        return user != null && user.id != null ? user.id : 0L;
    }

    public String getToken() {
        return user != null ? user.token : null;
    }

    public String getTlsSign() {
        return user != null ? user.tlsSign : null;
    }

    public String getNickname() {
        return user != null ? user.nickname : "";
    }

    public String getAvatar() {
        return user != null ? user.avatar : "";
    }

    public String getIntroduction() {
        return user != null ? user.introduction : "";
    }

    /**
     * The account name, or the user id when there is none.
     */
    public String getDisplayName() {
        if (user == null) {
            return "";
        }
        // With no login name and id 1234, this gives "1234".
        return !TextUtils.isEmpty(user.loginName) ? user.loginName : String.valueOf(getUserId());
    }

    public String getCountry() {
        return user != null && user.address != null && user.address.country != null
                ? user.address.country : "";
    }

    public String getMobileNumber() {
        if (user == null) {
            return "";
        }
        // The top-level mobile number wins; the number in the verification record is the fallback,
        // and "" comes last.
        if (!TextUtils.isEmpty(user.mobile)) {
            return user.mobile;
        }
        return user.verification != null && user.verification.mobile != null
                ? user.verification.mobile : "";
    }

    private Role getRole() {
        return user != null ? user.role : null;
    }

    public boolean isGuide() {
        return getRole() == Role.ROLE_GUIDE;
    }

    public boolean isService() {
        return getRole() == Role.ROLE_SERVICE;
    }

    /**
     * A guide working in guide mode.
     */
    public boolean isGuideAvailable() {
        // Both conditions are needed: the guide role and the guide mode reported by CommonUtils.
        return isGuide() && CommonUtils.isGuideMode();
    }

    public boolean isTeamLeader() {
        return user != null && user.teamRole == TeamRole.TEAM_ROLE_LEADER;
    }

    /**
     * Marks the session user as a guide once the guide registration went through.
     */
    public void becomeGuide() {
        if (user != null) {
            // Does nothing when logged out; otherwise the whole user is saved with the new role
            // and the listeners are told.
            saveSession(user.newBuilder().role(Role.ROLE_GUIDE).build(), loginType);
        }
    }

    public int getTotalPoint() {
        return user != null && user.totalPoint != null ? user.totalPoint : 0;
    }

    public void setTotalPoint(int totalPoint) {
        if (user != null) {
            // Like becomeGuide: it does nothing when logged out, and the point total reaches the
            // listeners through saveSession.
            saveSession(user.newBuilder().totalPoint(totalPoint).build(), loginType);
        }
    }

    private Verification getVerification() {
        return user != null ? user.verification : null;
    }

    public boolean isMobileVerified() {
        return getVerification() != null && getVerification().mobileVerifyState == VerifyState.SUCCESS;
    }

    public boolean isIdVerified() {
        return getVerification() != null && getVerification().idVerifyState == VerifyState.SUCCESS;
    }

    public boolean isWechatBound() {
        return getVerification() != null && getVerification().wechatBindState == VerifyState.SUCCESS;
    }

    /**
     * A guide whose identity is not verified yet.
     */
    public boolean needsVerification() {
        return isLoggedIn() && isGuide() && !isIdVerified();
    }

    public void setWechatBindState(VerifyState state) {
        if (user != null) {
            // When a record exists, its other verification states are kept; without one, a new
            // record is built with only the WeChat state set.
            Verification verification = getVerification() != null
                    ? getVerification().newBuilder().wechatBindState(state).build()
                    : new Verification.Builder().wechatBindState(state).build();
            saveSession(user.newBuilder().verification(verification).build(), loginType);
        }
    }

    public String getIdVerifyText() {
        // With no verification record, null is passed, which maps to the not-verified label.
        return getVerifyText(getVerification() != null ? getVerification().idVerifyState : null);
    }

    public String getEmailVerifyText() {
        return getVerifyText(getVerification() != null ? getVerification().emailVerifyState : null);
    }

    private static String getVerifyText(VerifyState state) {
        // The labels mean verified, verifying, failed and not verified; null and any other state
        // fall through to the last one.
        if (state == VerifyState.SUCCESS) {
            return "已验证";
        } else if (state == VerifyState.ING) {
            return "验证中";
        } else if (state == VerifyState.FAIL) {
            return "验证失败";
        }
        return "未验证";
    }
}
