package com.android.pig.travel.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.JourneyDetailActivityNew;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs O1, O3, O4, O10-O13, O15, O17-O19 of JOBS.md: the tourist's side of an order. */
public class TouristOrderJobsTest extends AppTestCase {
    private static int seq = (int) (System.nanoTime() % 100000);

    private static User user(boolean guide) {
        User user = server.accounts.register(String.format("+86-1371%07d", seq++), "secret1", "游客" + seq);
        return guide ? server.guides.becomeGuide(user.id, 1) : user;
    }

    private static void login(User user) {
        UserSessionManager.getInstance().logout();
        UserSessionManager.getInstance().login(server.accounts.login(user.id), LoginType.SYSTEM);
    }

    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        System.out.println("NEXT " + intent + " " + (intent == null ? null : intent.getExtras()));
        return (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static void settle() throws Exception {
        for (int i = 0; i < 10; i++) { waitFor(() -> true); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(100); }
    }

    static void dump(View v, String ind) {
        if (v instanceof android.widget.LinearLayout) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            if (c.getLayoutParams() instanceof android.widget.RelativeLayout.LayoutParams) System.out.println("BAD " + v + " child " + c + " parent " + v.getParent());
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    static void dumpLists(View v) {
        if (v instanceof android.widget.AdapterView) System.out.println("LV " + v + " count=" + ((android.widget.AdapterView) v).getCount() + " children=" + ((ViewGroup) v).getChildCount() + " h=" + v.getHeight());
        if (v instanceof android.widget.AdapterView) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View c = ((ViewGroup) v).getChildAt(i); System.out.println("  C " + c + " " + c.getHeight() + " " + texts(c)); if (c instanceof ViewGroup) for (int j = 0; j < ((ViewGroup) c).getChildCount(); j++) System.out.println("    " + ((ViewGroup) c).getChildAt(j) + " " + ((ViewGroup) c).getChildAt(j).getHeight()); }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dumpLists(((ViewGroup) v).getChildAt(i));
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    public void xo4_book() throws Exception {
        User guide = user(true);
        User tourist = user(false);
        long journeyId = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "京都一日向导", 101, 500f, "元/天");
        login(tourist);
        Activity main = Robolectric.buildActivity(com.android.pig.travel.activity.MainActivity.class).setup().get();
        UriRouter.openUri(main, "inner://journey?journey_no=" + journeyId);
        Activity detail = next(main);
        settle();
        System.out.println("DETAIL " + texts(detail.getWindow().getDecorView()));
        detail.findViewById(R.id.activity_journey_detail_order_btn).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + dialog + " " + texts(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.btn_next).performClick();
        settle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.time_view).performClick();
        Activity cal = next(detail);
        android.widget.ListView months = cal.findViewById(R.id.list_view);
        View second = months.getChildAt(1);
        System.out.println("MONTH2 " + texts(second));
        find(second, "10").performClick();
        find(second, "12").performClick();
        cal.findViewById(R.id.btn_save).performClick();
        System.out.println("CALRES " + shadowOf(cal).getResultCode() + " " + shadowOf(cal).getResultIntent().getExtras());
        back(cal, detail);
        settle();
        System.out.println("DIALOG " + texts(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.btn_next).performClick();
        Activity book = next(detail);
        settle();
        System.out.println("BOOK " + texts(book.getWindow().getDecorView()));
        book.findViewById(R.id.btn_create_order).performClick();
        settle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " " + ShadowDialog.getLatestDialog());
        System.out.println("DLG " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().dismiss();
        settle();
        Activity chat = next(book);
        settle();
        System.out.println("CHAT " + texts(chat.getWindow().getDecorView()));
    }

    /** A tourist's booking of a journey, sent as BookOrderActivity sends it, departing in `days` days for 2 days. */
    private static com.obririx.api.business.protobuf.Order book(long journeyId, int days, int people) throws Exception {
        final com.obririx.api.business.protobuf.Order[] result = new com.obririx.api.business.protobuf.Order[1];
        com.android.pig.travel.callback.OrderCallback callback = new com.android.pig.travel.callback.OrderCallback() {
            public void onResponse(com.obririx.api.business.protobuf.Order order) { result[0] = order; }
            public void onResponse(com.obririx.api.business.protobuf.Cmd cmd, com.squareup.wire.Message msg) { }
            public void onError(int code, String message) { throw new AssertionError(message); }
        };
        com.android.pig.travel.request.CreateOrderRequester requester = new com.android.pig.travel.request.CreateOrderRequester();
        requester.addListener(callback);
        long day = System.currentTimeMillis() + 86400000L * days;
        com.obririx.api.business.protobuf.Journey journey = server.journeys.journey(journeyId);
        requester.requestCreateOrder(journey.guide.id, journeyId, people, day, "张三", "86-13800000000", day + 86400000L, "", "", "", "", journey.priceId);
        waitFor(() -> result[0] != null);
        return result[0];
    }

    public void o1_o3_lists() throws Exception {
        User guide = user(true);
        User tourist = user(false);
        long a = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "京都向导", 101, 500f, "元/天");
        long b = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_LOCAL, "茶道体验", 101, 200f, "元/人");
        login(tourist);
        book(a, 20, 1);
        book(b, 5, 2);
        com.android.pig.travel.activity.MainActivity main = Robolectric.buildActivity(com.android.pig.travel.activity.MainActivity.class).setup().get();
        passSplash(main);
        main.findViewById(R.id.tab_me).performClick();
        settle();
        main.findViewById(R.id.user_mode_my_order).performClick();
        Activity list = next(main);
        settle();
        System.out.println("LIST " + texts(list.getWindow().getDecorView()));
        dumpLists(list.getWindow().getDecorView());
        View row = find(list.getWindow().getDecorView(), "茶道体验");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Activity detail = next(list);
        settle();
        System.out.println("ORDER " + texts(detail.getWindow().getDecorView()));
    }

    private static Activity openOrder(Activity from, String orderNo) throws Exception {
        UriRouter.openUri(from, "inner://order?order_no=" + orderNo);
        Activity detail = next(from);
        settle();
        return detail;
    }

    public void o10_pay() throws Exception {
        User guide = user(true);
        User tourist = user(false);
        long a = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_LOCAL, "茶道体验", 101, 200f, "元/人");
        login(tourist);
        com.obririx.api.business.protobuf.Order o1 = book(a, 20, 1);
        com.obririx.api.business.protobuf.Order o2 = book(a, 20, 3);
        server.orders.putOrder(server.orders.order(o1.orderNo).newBuilder().orderState(com.obririx.api.business.protobuf.OrderState.PAYING).build());
        server.orders.putOrder(server.orders.order(o2.orderNo).newBuilder().orderState(com.obririx.api.business.protobuf.OrderState.PAYING).build());
        Activity main = Robolectric.buildActivity(com.android.pig.travel.activity.MainActivity.class).setup().get();
        Activity detail = openOrder(main, o2.orderNo);
        System.out.println("ORDER " + texts(detail.getWindow().getDecorView()));
        detail.findViewById(R.id.opera_btn_2).performClick();
        Activity pay = next(detail);
        settle();
        System.out.println("PAY " + texts(pay.getWindow().getDecorView()));
        find(pay.getWindow().getDecorView(), "满100减100").performClick();
        settle();
        pay.findViewById(R.id.submit_btn).performClick();
        settle();
        System.out.println("PAYDLG " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()) + ShadowToast.getTextOfLatestToast());
        System.out.println("STATE " + server.orders.order(o2.orderNo).orderState);
        Activity detail1 = openOrder(main, o1.orderNo);
        detail1.findViewById(R.id.opera_btn_2).performClick();
        Activity pay1 = next(detail1);
        settle();
        find(pay1.getWindow().getDecorView(), "满100减100").performClick();
        settle();
        System.out.println("PAY1 " + texts(pay1.getWindow().getDecorView()));
        pay1.findViewById(R.id.submit_btn).performClick();
        settle();
        System.out.println("PAYDLG1 " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()) + ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        settle();
        System.out.println("RES " + shadowOf(pay1).getResultCode() + pay1.isFinishing());
        back(pay1, detail1);
        settle();
        System.out.println("ORDER1 " + texts(detail1.getWindow().getDecorView()));
        System.out.println("STATE " + server.orders.order(o1.orderNo).orderState);
    }

    private static void put(String orderNo, com.obririx.api.business.protobuf.OrderState state) {
        server.orders.putOrder(server.orders.order(orderNo).newBuilder().orderState(state).build());
    }

    private static void show(String tag) {
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println(tag + " toast=" + ShadowToast.getTextOfLatestToast() + " dialog=" + (d == null ? null : texts(d.getWindow().getDecorView()) + " " + d.isShowing()));
    }

    @Test
    public void ops() throws Exception {
        User guide = user(true);
        User tourist = user(false);
        long a = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_LOCAL, "茶道体验", 101, 200f, "元/人");
        login(tourist);
        String cancel = book(a, 20, 1).orderNo;
        String refund = book(a, 20, 2).orderNo;
        String travel = book(a, 20, 3).orderNo;
        String other = book(a, 20, 4).orderNo;
        put(refund, com.obririx.api.business.protobuf.OrderState.SUBCRIBED);
        put(travel, com.obririx.api.business.protobuf.OrderState.TRAVELING);
        put(other, com.obririx.api.business.protobuf.OrderState.PAYING);
        Activity main = Robolectric.buildActivity(com.android.pig.travel.activity.MainActivity.class).setup().get();
        Activity d = openOrder(main, cancel);
        System.out.println("CANCEL " + texts(d.getWindow().getDecorView()));
        d.findViewById(R.id.opera_btn_2).performClick();
        show("C1");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        show("C2");
        System.out.println("CANCEL2 " + texts(d.getWindow().getDecorView()) + server.orders.order(cancel).orderState);

        d = openOrder(main, refund);
        System.out.println("REFUND " + texts(d.getWindow().getDecorView()));
        d.findViewById(R.id.opera_btn_2).performClick();
        show("R1");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        System.out.println("REFUND2 " + texts(d.getWindow().getDecorView()) + server.orders.order(refund).orderState);
        d.findViewById(R.id.opera_btn_2).performClick();
        show("R3");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        System.out.println("REFUND3 " + texts(d.getWindow().getDecorView()) + server.orders.order(refund).orderState);

        d = openOrder(main, travel);
        System.out.println("TRAVEL " + texts(d.getWindow().getDecorView()));
        d.findViewById(R.id.opera_btn_2).performClick();
        settle();
        show("T1");
        Activity comment = next(d);
        settle();
        System.out.println("COMMENT " + texts(comment.getWindow().getDecorView()) + server.orders.order(travel).orderState);

        d = openOrder(main, other);
        System.out.println("OTHER " + texts(d.getWindow().getDecorView()));
        d.findViewById(R.id.opera_btn_3).performClick();
        settle();
        show("O1");
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void back(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
