/*
 * Shared, lazily created sender for itinerary edits: replacing an itinerary's schedule text, and
 * replacing its list of JourneyExtraInfo notes, each on its own Cmd. Both send methods return
 * quietly when the itinerary number is null or empty, and nothing is sent, so no callback follows.
 * Every reply, whatever its command or content, becomes a plain onEmpty call on EmptyView.
 */
package com.android.pig.travel.request;

import android.text.TextUtils;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.WeakCallbackList;
import com.android.pig.travel.callback.EmptyView;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.JourneyExtraInfo;
import com.obririx.api.business.protobuf.ModifyItineraryNotesRequest;
import com.obririx.api.business.protobuf.ModifyItineraryScheduleRequest;
import com.squareup.wire.Message;

import java.util.List;

/**
 * 行程规划相关操作 请求类
 */
public final class ItineraryPresenter extends BaseRequestListener<EmptyView> {
    private ItineraryPresenter() {

    }

    private static volatile ItineraryPresenter instance = null;
    private static Object lock = new Object();

    public static ItineraryPresenter getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ItineraryPresenter();
                }
            }
        }
        return instance;
    }

    public void modifySchedule(String itineraryNo, String schedule) {
        // schedule must also be non-empty; TextUtils.isEmpty treats null and a zero-length string
        // alike.
        if (TextUtils.isEmpty(itineraryNo) || TextUtils.isEmpty(schedule)) {
            return;
        }

        ModifyItineraryScheduleRequest reqMsg = new ModifyItineraryScheduleRequest(itineraryNo, schedule);
        send(Cmd.ModifyItinerarySchedule, reqMsg);
    }

    public void modifyNotes(String itineraryNo, List<JourneyExtraInfo> notes) {
        if (TextUtils.isEmpty(itineraryNo)) {
            return;
        }
        // notes is not checked here; only the itinerary number guards the send.
        ModifyItineraryNotesRequest reqMsg = new ModifyItineraryNotesRequest(itineraryNo, notes);
        send(Cmd.ModifyItineraryNotes, reqMsg);
    }

    @Override
    public void onReply(int cmd, String body, Message request, Message reply) {
        // No null or type check is made, so the view cannot tell from this callback which of the
        // two edits finished.
        dispatch(new WeakCallbackList.CallbackInvoker<EmptyView>() {
            @Override
            public void invoke(EmptyView baseView) {
                baseView.onEmpty();
            }
        });
    }
}
