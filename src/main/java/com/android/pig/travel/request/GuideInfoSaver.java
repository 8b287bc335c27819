/*
 * Saves guide info: saveGuideInfo wraps the id and itinerary items in a GuideInfo and sends that
 * message itself under Cmd.SaveGuideInfo. Every reply triggers DismissCallback.onAction without a
 * look at the response or the error.
 */
package com.android.pig.travel.request;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideInfo;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.squareup.wire.Message;

import java.util.List;

public class GuideInfoSaver extends BaseRequestListener<DismissCallback> {
    public void saveGuideInfo(int id, List<ItineraryDataItem> items) {
        GuideInfo guideInfo = new GuideInfo(id, items);
        send(Cmd.SaveGuideInfo, guideInfo);
    }

    @Override
    public void onReply(int command, String errMsg, Message request, Message response) {
        // No data is passed on, so this callback cannot report what was saved.
        dispatch(new WeakCallbackList.CallbackInvoker<DismissCallback>() {
            @Override
            public void invoke(DismissCallback dismissCallback) {
                dismissCallback.onAction();
            }
        });
    }
}
