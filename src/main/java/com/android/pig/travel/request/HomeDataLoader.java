/*
 * Fetches the home screen data. On a non-null reply it stores the data in DataCache, records the
 * current time in seconds in AppSettings, and only then notifies the views. The timestamp is
 * written on every non-null reply, whatever the error code.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.HomeDataView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.util.AppSettings;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.DateUtil;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.HomeData;
import com.squareup.wire.Message;

public final class HomeDataLoader extends BaseRequestListener<HomeDataView> {

    public void loadHomeData() {
        send(Cmd.GetHome);
    }

    @Override
    public void onReply(int errorCode, String errorText, Message request, final Message response) {
        if (response != null) {
            // Cast without a type check: a reply that is not HomeData throws here, before anything
            // is cached.
            final HomeData homeData = (HomeData) response;
            DataCache.saveHomeData(homeData);
            // Saved before dispatch, so a view that reads this key in onLoaded already sees the
            // time of this reply.
            AppSettings.saveLong("last_request_home_data_ts_v2",
                    DateUtil.currentSeconds());
            dispatch(new WeakCallbackList.CallbackInvoker<HomeDataView>() {

                @Override
                public void invoke(HomeDataView callback) {
                    callback.onLoaded(homeData);
                }
            });
        }
    }
}
