/*
 * Loads the full continent-and-destination list, caches it locally and passes it to listeners.
 * onReply stores the result with DataCache, records the update time in seconds in AppSettings,
 * then dispatches. refreshDestinationsIfStale reads that stamp and sends a new request only when
 * at least a day has passed.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.ContinentsDestinationsCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList.CallbackInvoker;
import com.android.pig.travel.util.AppSettings;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.DateUtil;
import com.obririx.api.business.protobuf.AllContinentsDestinations;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

/**
 * 获取目的地列表
 *
 */
public final class AllDestinationHandler extends BaseRequestListener<ContinentsDestinationsCallback> {
    /**
     * 获取全部目的地列表
     */
    public void requestAllDestination() {
        this.send(Cmd.AllDestination);
    }

    @Override
    public void onReply(int code, String message, Message request, final Message reply) {
        if (reply == null || !(reply instanceof AllContinentsDestinations)) {
            return;
        }
        // The cache and the timestamp are written before listeners run, so a listener reading
        // DataCache sees the new list.
        DataCache.saveAllDestinations((AllContinentsDestinations) reply);
        AppSettings.saveLong("all_destination_update_time", DateUtil.currentSeconds());
        dispatch(new CallbackInvoker<ContinentsDestinationsCallback>() {
            @Override
            public void invoke(ContinentsDestinationsCallback callback) {
                callback.onResponse((AllContinentsDestinations) reply);
            }
        });
    }

    /**
     * 距上次更新超过一天时重新请求目的地列表
     */
    public static void refreshDestinationsIfStale() {
        // Both the stored stamp and DateUtil.currentSeconds are in seconds. A missing stamp
        // defaults to 0, so a first run sends a refresh.
        long lastTimeMills = AppSettings.getLong("all_destination_update_time", 0L);
        long deltaMills = DateUtil.currentSeconds() - lastTimeMills;
        // 86400 seconds is one day. A stamp 90000 s old triggers a request; one 3600 s old does
        // not. Nothing registers on the new handler here, so the result reaches the app through
        // DataCache and the stamp.
        if (deltaMills >= 86400L) {
            new AllDestinationHandler().requestAllDestination();
        }
    }
}
