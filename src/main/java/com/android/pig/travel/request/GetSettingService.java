/*
 * Fetches a user setting from the server and stores it in DataCache. No listeners are notified, so
 * the only effect is the cached config. Only a reply with a non-empty setting string replaces it.
 * One shared instance is created under a private lock.
 */
package com.android.pig.travel.request;

import android.text.TextUtils;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.util.DataCache;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GetSettingRequest;
import com.obririx.api.business.protobuf.GetSettingResponse;
import com.squareup.wire.Message;

/**
 * 获取用户设置
 */
public final class GetSettingService extends BaseRequestListener {
    private static volatile GetSettingService instance = null;
    /**
     * Monitor for the double-checked creation in getInstance.
     */
    private static Object lock = new Object();

    private GetSettingService() {
    }

    public static GetSettingService getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new GetSettingService();
                }
            }
        }
        return instance;
    }

    public void requestSetting(String body) {
        GetSettingRequest getUserSettingRequest = new GetSettingRequest(body);
        send(Cmd.GetSetting, getUserSettingRequest);
    }

    @Override
    public void onReply(int ret, String msg, Message request, final Message response) {
        // A null response skips caching. A non-null one is treated as a GetSettingResponse.
        if (response != null){
            GetSettingResponse getSettingResponse = (GetSettingResponse) response;
            // TextUtils.isEmpty is true for both null and an empty string, so either case keeps
            // the previous config.
            if (!TextUtils.isEmpty(getSettingResponse.setting)) {
                DataCache.saveConfig(getSettingResponse);
            }
        }
    }
}
