package com.android.pig.travel.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.android.pig.travel.activity.ItineraryDetailActivity;
import android.os.Looper;
import org.robolectric.shadows.ShadowToast;
import android.view.ViewGroup;
import com.android.pig.travel.activity.CreateItineraryActivity;
import com.android.pig.travel.activity.ItineraryListActivity;
import org.robolectric.shadows.ShadowDialog;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.OrderDetailActivity;
import com.android.pig.travel.callback.OrderCallback;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.CreateOrderRequester;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ItineraryJobsTest extends AppTestCase {
    private static int seq = (int) (System.nanoTime() % 100000);

    static User newUser(boolean guide) {
        User user = server.accounts.register("+86-1380" + String.format("%07d", seq++), "abc12345", "用户" + seq);
        if (guide) {
            user = server.guides.becomeGuide(user.id, 1);
        }
        return user;
    }

    static void login(User user) {
        UserSessionManager.getInstance().saveSession(server.accounts.login(user.id), LoginType.SYSTEM);
    }

    static Order book(User tourist, User guide, long journeyId) throws Exception {
        login(tourist);
        final Order[] result = new Order[1];
        OrderCallback callback = new OrderCallback() {
            public void onResponse(Order response) { result[0] = response; }
            public void onResponse(Cmd cmd, Message msg) { }
            public void onError(int code, String message) { fail(message); }
        };
        CreateOrderRequester requester = new CreateOrderRequester();
        requester.addListener(callback);
        long day = System.currentTimeMillis() + 86400000L * 10;
        requester.requestCreateOrder(guide.id, journeyId, 2, day, "张三", "13800000000", day + 86400000L * 2, "", "", "", "",
                server.journeys.journey(journeyId).priceId);
        waitFor(() -> result[0] != null);
        return result[0];
    }

    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        waitFor(() -> (from == null ? shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
                : shadowOf(from).peekNextStartedActivity()) != null || ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().startsWith("请填写"));
        System.out.println("TOAST? " + ShadowToast.getTextOfLatestToast());
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void fillItinerary() throws Exception {
        User guide = newUser(true);
        User tourist = newUser(false);
        long journeyId = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_LONG, "东京五日游", 101, 100f, "元/人");
        Order order = book(tourist, guide, journeyId);
        login(guide);
        Navigator.openOrder(RuntimeEnvironment.getApplication(), order.orderNo);
        OrderDetailActivity detail = next(null, OrderDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.order_detail_itinerary_view).getVisibility() == View.VISIBLE);
        System.out.println("ROW " + ((TextView) detail.findViewById(R.id.tv_title)).getText());
        detail.findViewById(R.id.order_detail_itinerary_view).performClick();
        ItineraryListActivity list = next(detail, ItineraryListActivity.class);
        waitFor(() -> list.findViewById(R.id.btn_create_itinerary) != null);
        list.findViewById(R.id.btn_create_itinerary).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(dialogView(), "标准行程单") != null);
        find(dialogView(), "标准行程单").performClick();
        CreateItineraryActivity form = next(list, CreateItineraryActivity.class);
        View root = form.getWindow().getDecorView();
        form.findViewById(R.id.btn_next_step).performClick();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        ((TextView) row(root, "行程名称", R.id.itinerary_text_content)).setText("东京行程");
        ((View) find(root, "出发日期").getParent()).performClick();
        find(dialogView(), "确定").performClick();
        row(root, "人数", R.id.btn_add).performClick();
        row(root, "人数", R.id.btn_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_next_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        ((TextView) root.findViewById(R.id.et_scenic_name)).setText("浅草寺");
        find(root, "添加一天").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) views(root, R.id.et_scenic_name).get(1)).setText("东京塔");
        form.findViewById(R.id.btn_next_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dump(root, "");
        ((TextView) root.findViewById(R.id.et_input)).setText("带好护照");
        form.findViewById(R.id.btn_next_step).performClick();
        ItineraryDetailActivity shown = next(form, ItineraryDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        dump(shown.getWindow().getDecorView(), "");
    }

    /** The view with the id in the row whose title shows the text. */
    static View row(View root, String title, int id) {
        return ((View) find(root, title).getParent()).findViewById(id);
    }

    static java.util.List<View> views(View root, int id) {
        java.util.List<View> list = new java.util.ArrayList<>();
        if (root.getId() == id) list.add(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) list.addAll(views(((ViewGroup) root).getChildAt(i), id));
        return list;
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static View find(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "' hint=" + ((TextView) v).getHint() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
