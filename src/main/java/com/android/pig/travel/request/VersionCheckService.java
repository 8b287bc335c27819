/*
 * Asks the server whether a newer app version exists and reports the outcome to listeners.
 * checkUpdate sends only when a check is due and the app is not the main app package.
 * checkVersionWithCallback wraps a plain VersionCallback as a listener, records it in
 * pendingWrapper and triggers checkVersion, which sends the request. onReply stamps the check time
 * in AppSettings, then gives listeners either the VersionCheckResp or onNoUpdate. Only the most
 * recently stored wrapper forwards a result, so older wrappers still registered stay silent.
 */
package com.android.pig.travel.request;

import android.text.TextUtils;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.VersionCheckCallback;
import com.android.pig.travel.util.AppSettings;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.DeviceInfo;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.TimeIntervalUtil;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.VersionCheckReq;
import com.obririx.api.business.protobuf.VersionCheckResp;
import com.squareup.wire.Message;

/**
 * 获取最新版本
 */
public class VersionCheckService extends BaseRequestListener<VersionCheckCallback> {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile VersionCheckService instance;
    /** Listeners are held weakly: this keeps the wrapper of the last check alive until its reply. */
    private VersionCheckCallback pendingWrapper;

    public static VersionCheckService getInstance() {
        if (instance == null) {
            synchronized (VersionCheckService.class) {
                if (instance == null) {
                    instance = new VersionCheckService();
                }
            }
        }
        return instance;
    }

    public void checkVersion(String version) {
        // A null or empty version sends nothing, so no reply, timestamp or callback follows.
        if (!TextUtils.isEmpty(version)) {
            Logger.log(tag, version);
            send(Cmd.UpdateVersion, new VersionCheckReq(version, 2));
        }
    }

    @Override
    public void onReply(int ret, String msg, Message request, final Message response) {
        // Runs before the type check, so every reply, null included, records the time of the
        // latest check under this key.
        AppSettings.saveLong("last_check_update_ts", DateUtil.currentSeconds());
        if (response != null && response instanceof VersionCheckResp) {
            dispatch(new WeakCallbackList.CallbackInvoker<VersionCheckCallback>() {
                @Override
                public void invoke(VersionCheckCallback versionCheckCallback) {
                    versionCheckCallback.onResponse((VersionCheckResp) response);
                }
            });
        } else {
            // Null or differently typed replies become onNoUpdate for every listener.
            dispatch(new WeakCallbackList.CallbackInvoker<VersionCheckCallback>() {
                @Override
                public void invoke(VersionCheckCallback versionCheckCallback) {
                    versionCheckCallback.onNoUpdate();
                }
            });
        }
    }

    public static void checkVersionWithCallback(String version, final VersionCallback callback) {
        // Only the typed onResponse does any work. onNoUpdate, the generic onResponse and onError
        // are left empty.
        VersionCheckCallback wrapper = new VersionCheckCallback() {

            @Override
            public void onResponse(final VersionCheckResp resp) {
                // Only a non-null response, and only on the latest wrapper, is forwarded. onNoUpdate
                // and onError are dropped, so callback hears nothing when there is no update.
                if (callback != null && resp != null && getInstance().pendingWrapper == this) {
                    callback.onVersion(resp.versionNumber, resp.description, resp.isForce, resp.url);
                }
            }

            @Override
            public void onNoUpdate() {

            }

            @Override
            public void onResponse(Cmd cmd, Message msg) {

            }

            @Override
            public void onError(int ret, String msg) {

            }
        };
        // Stored before the listener is added and the request is sent, so this wrapper is current
        // when its reply comes. A second call before then replaces it, and the first wrapper stays
        // quiet.
        getInstance().pendingWrapper = wrapper;
        // Each call registers one more wrapper. Only the one held in pendingWrapper passes the
        // check in onResponse.
        getInstance().addListener(wrapper);
        getInstance().checkVersion(version);
    }

    public static void checkUpdate(VersionCallback callback) {
        // Sends only when a check is due and the app is not the main app package. Otherwise
        // callback is never called.
        if (TimeIntervalUtil.isUpdateCheckDue() && !CommonUtils.isMainAppPackage()) {
            checkVersionWithCallback(DeviceInfo.getVersionName(), callback);
        }
    }

    /**
     * Receiver for checkVersionWithCallback. Its four arguments come straight from the
     * VersionCheckResp fields: versionNumber, description, isForce and url.
     */
    public interface VersionCallback {
        public void onVersion(String versionNumber, String desc, boolean isForceUpdate, String url);
    }
}
