/*
 * Drives the guide's order screens end to end under Robolectric, using the `server` test backend
 * from AppTestCase. Each test registers users and journeys on that backend and books orders as a
 * tourist. It then switches the session to the guide, taps through the app's activities, and
 * checks both the texts shown and the orders' stored state. OrderScreens holds the shared steps:
 * `next` turns the app's next started intent into a built activity, `start` records every
 * controller so `closeScreens` can destroy it after the test, and `back` hands a finished child's
 * result to its parent. Because `book` leaves the tourist logged in, each test calls `login` for
 * the guide only after all its bookings.
 */
package com.android.pig.travel.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.OrderEdits;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.BrowserActivity;
import com.android.pig.travel.activity.CalculatePriceActivity;
import com.android.pig.travel.activity.ChatActivity;
import com.android.pig.travel.activity.CreateOrderActivity;
import com.android.pig.travel.activity.GuideReceptionActivity;
import com.android.pig.travel.activity.ItineraryListActivity;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.activity.OrderDetailActivity;
import com.android.pig.travel.activity.RefuseOrderActivity;
import com.android.pig.travel.activity.SelectTripActivity;
import com.android.pig.travel.callback.OrderCallback;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.CreateOrderRequester;
import com.android.pig.travel.util.AppSettings;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DeviceInfo;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.view.OrderListView;
import com.android.pig.travel.view.SingleShareDialog;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderState;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tl.calendar.CalendarChooseActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs O2, O5-O9, O14, O16 and O25 of JOBS.md: the guide's side of orders. */
public class GuideOrderJobsTest extends OrderScreens {

    @Test
    public void o2_guideOrderQueue() throws Exception {
        User guide = user(true);
        long journeyId = journey(guide, JourneyType.JOURNEY_TYPE_GUIDE, "大阪一日向导");
        // Three bookings from three different tourists, departing in 10, 20 and 30 days. Only the
        // last is moved to the paid state, so the pending tab should hold the other two.
        Order soon = book(user(false), journeyId, 10);
        Order later = book(user(false), journeyId, 20);
        Order paid = book(user(false), journeyId, 30);
        setState(paid, OrderState.SUBCRIBED);
        login(guide);
        // Opens straight on the Orders tab. In the checks below, list page 0 holds the paid order
        // and page 1 holds the orders waiting for the guide.
        MainActivity main = main(R.id.tab_order);
        List<OrderListView> pages = pages(main);
        waitFor(() -> rows(pages.get(0)).size() == 1);
        assertTrue(texts(rows(pages.get(0)).get(0)).containsAll(List.of("已预订", "出发时间：" + paid.departureTime)));
        TabLayout tabs = main.findViewById(R.id.order_tab_layout);
        // The red hint on the second tab marks pending orders. The click goes to the parent of the
        // tab's custom view, which is the view that takes tab clicks.
        waitFor(() -> tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_view_red_hint).isShown());
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        // Newest booking first, then by departure as chosen in the sort pop-up.
        waitFor(() -> rows(pages.get(1)).size() == 2);
        assertTrue(texts(rows(pages.get(1)).get(0)).containsAll(List.of("待确认", "出发时间：" + later.departureTime)));
        main.findViewById(R.id.tool_bar_right_container).performClick();
        // The sort options appear in the application's latest popup window, not in the activity's
        // own view tree.
        ListView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        assertEquals(List.of("按出发时间"), texts(sorts.getAdapter().getView(0, null, sorts)));
        // Choosing the only option, sort by departure, should move the order departing in 10 days
        // to the top.
        sorts.performItemClick(null, 0, 0);
        waitFor(() -> texts(rows(pages.get(1)).get(0)).contains("出发时间：" + soon.departureTime));
        // The row is a fresh view built by the adapter, so this click reaches only listeners that
        // the adapter set on the row itself.
        rows(pages.get(1)).get(0).performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitFor(() -> screen(detail).contains("订单号：" + soon.orderNo));
        assertTrue(screen(detail).containsAll(List.of("接受订单", "拒绝订单")));
    }

    @Test
    public void o7_acceptWithReceiver() throws Exception {
        User guide = user(true);
        User tourist = user(false);
        // Both journeys belong to the same guide and are booked by the same tourist, so only the
        // journey type decides which accept path is taken.
        Order longTrip = book(tourist, journey(guide, JourneyType.JOURNEY_TYPE_LONG, "北海道五日游"), 10);
        Order dayTrip = book(tourist, journey(guide, JourneyType.JOURNEY_TYPE_GUIDE, "小樽一日游"), 12);
        login(guide);
        // A trip whose itinerary must be filled in first: the guide is sent to the itinerary form.
        OrderDetailActivity first = open(longTrip.orderNo);
        click(first, "接受订单");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("为了保证服务质量，避免不必要的纠纷，请您先完成填写行程单。"));
        click(dialog.getWindow().getDecorView(), "确定");
        next(ItineraryListActivity.class);
        // Confirming the dialog only leads to the itinerary list; the order stays CONFIRMING on
        // the server.
        assertEquals(OrderState.CONFIRMING, server.orders.order(longTrip.orderNo).orderState);

        OrderDetailActivity detail = open(dayTrip.orderNo);
        click(detail, "接受订单");
        GuideReceptionActivity reception = next(GuideReceptionActivity.class);
        // Choosing another receiver and confirming with a blank name and reason is refused with a
        // toast before anything is sent.
        reception.findViewById(R.id.other_reception_layout).performClick();
        reception.findViewById(R.id.btn_ok).performClick();
        toasted("请填写接待人姓名和原因");
        ((TextView) reception.findViewById(R.id.et_reception_name)).setText("李四");
        ((TextView) reception.findViewById(R.id.et_other_reception_reason)).setText("本人另有团");
        reception.findViewById(R.id.btn_ok).performClick();
        // The reception screen's result goes back to the detail screen, which then shows the order
        // awaiting payment along with the receiver line.
        back(detail, reception);
        waitFor(() -> screen(detail).contains("待付款"));
        assertTrue(screen(detail).contains("本次出行由李四接待（本人另有团），达人已签署保障协议书"));
    }

    @Test
    public void o8_refuseWithReason() throws Exception {
        User guide = user(true);
        User tourist = user(false);
        // Stores a real name on the tourist before booking, so the guide's view of the tourist
        // card can be checked.
        server.accounts.putUser(tourist.newBuilder().realName("王五").build());
        Order order = book(tourist, journey(guide, JourneyType.JOURNEY_TYPE_GUIDE, "京都半日游"), 10);
        login(guide);
        OrderDetailActivity detail = open(order.orderNo);
        // The guide sees the tourist's real name on the tourist's card.
        assertTrue(screen(detail).contains("姓名：王五"));
        click(detail, "拒绝订单");
        RefuseOrderActivity refuse = next(RefuseOrderActivity.class);
        // Send stays disabled until a reason is typed.
        assertFalse(refuse.findViewById(R.id.refuse_order_send_btn).isEnabled());
        ((TextView) refuse.findViewById(R.id.refuse_order_input)).setText("当天已有安排");
        refuse.findViewById(R.id.refuse_order_send_btn).performClick();
        toasted("您已经拒绝游客预订");
        back(detail, refuse);
        waitFor(() -> screen(detail).contains("已取消"));
        // The check runs on the `toString` of the text list, so the phrase may sit inside a longer
        // text view.
        assertTrue(screen(detail).toString().contains("达人已拒绝：当天已有安排"));
    }

    @Test
    public void o9_changePriceWithCalculator() throws Exception {
        User guide = user(true);
        Order order = book(user(false), journey(guide, JourneyType.JOURNEY_TYPE_GUIDE, "奈良一日游"), 10);
        login(guide);
        OrderDetailActivity detail = open(order.orderNo);
        // The calculator page answers with something that is not a price: nothing is sent.
        detail.findViewById(R.id.edit_area).performClick();
        calculator(detail, "abc");
        // No dialog has appeared yet in this test, so a null latest dialog shows that no price
        // change was sent.
        assertNull(ShadowDialog.getLatestDialog());
        // Then with 520 (deposit 30%: 156).
        detail.findViewById(R.id.edit_area).performClick();
        calculator(detail, "520");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订单修改成功"));
        assertTrue(screen(detail).containsAll(List.of("订单总价：¥520", "订金：¥156")));
        // The price stored on the server must match exactly; the tolerance is zero.
        assertEquals(520f, server.orders.order(order.orderNo).totalPrice, 0f);
    }

    @Test
    public void o14_acceptRefund() throws Exception {
        User guide = user(true);
        User tourist = user(false);
        long journeyId = journey(guide, JourneyType.JOURNEY_TYPE_GUIDE, "神户一日游");
        Order withdrawn = book(tourist, journeyId, 10);
        Order refunding = book(tourist, journeyId, 12);
        // Both orders are waiting for the guide's answer to a refund request.
        setState(withdrawn, OrderState.UNSUBCRIBING);
        setState(refunding, OrderState.UNSUBCRIBING);
        login(guide);
        // The tourist withdraws the request while the guide looks at it.
        OrderDetailActivity stale = open(withdrawn.orderNo);
        // The server state changes after the detail screen has loaded. The screen still offers the
        // accept button, but the request is answered with the state-changed toast.
        setState(withdrawn, OrderState.SUBCRIBED);
        click(stale, "接受退订");
        toasted("订单状态已变化，请刷新后重试");

        OrderDetailActivity detail = open(refunding.orderNo);
        click(detail, "接受退订");
        waitFor(() -> screen(detail).contains("退款中"));
        assertTrue(screen(detail).toString().contains("达人已同意退订，¥120将原路退回"));
    }

    @Test
    public void o16_remindTouristToConfirm() throws Exception {
        User guide = user(true);
        // Booked with a departure one day in the past and then set to the paid state, so the
        // detail screen shows the trip as under way.
        Order order = book(user(false), journey(guide, JourneyType.JOURNEY_TYPE_GUIDE, "东京一日游"), -1);
        setState(order, OrderState.SUBCRIBED);
        login(guide);
        OrderDetailActivity detail = open(order.orderNo);
        assertTrue(screen(detail).contains("旅行中"));
        click(detail, "提醒游客确认完成");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已提醒游客确认出行完成"));
        // After the reminder, a refresh must change the button to its repeat wording.
        detail.findViewById(R.id.ic_refresh).performClick();
        waitFor(() -> screen(detail).contains("再次提醒游客确认完成"));
    }

    @Test
    public void o5_o6_quickOrderSharedByWeChat() throws Exception {
        User guide = user(true);
        // Publishes one journey; `orderForm` expects the trip list to hold two entries and picks
        // the one at position 1.
        journey(guide, JourneyType.JOURNEY_TYPE_GUIDE, "札幌包车");
        login(guide);
        MainActivity main = main(R.id.tab_me);
        main.findViewById(R.id.user_fragment_quick_order).performClick();
        CreateOrderActivity form = orderForm();
        // Trip dates in the wrong order are refused.
        Intent dates = shadowOf(calendar).getResultIntent();
        Intent reversed = new Intent().putExtra("key_start_time", dates.getLongExtra("key_end_time", 0))
                .putExtra("key_end_time", dates.getLongExtra("key_start_time", 0));
        shadowOf(form).receiveResult(calendar.getIntent(), Activity.RESULT_OK, reversed);
        form.findViewById(R.id.confirm_btn_view).performClick();
        toasted("请填写正确的出行时间");
        // Delivering the calendar's real result restores valid dates before the form is confirmed.
        shadowOf(form).receiveResult(calendar.getIntent(), Activity.RESULT_OK, dates);
        OrderDetailActivity detail = receiveMyself(form);
        // The fee line is 5% of the total: 5% of ¥600 is the ¥30 shown.
        assertTrue(screen(detail).containsAll(List.of("发给游客", "订单总价：¥600", "渠道手续费¥30（5%）")));
        click(detail, "发送给游客");
        // Sending from this path opens the share dialog instead of a chat.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleShareDialog);
    }

    @Test
    public void o6_quickOrderSentInChat() throws Exception {
        User guide = user(true);
        User tourist = user(false);
        journey(guide, JourneyType.JOURNEY_TYPE_GUIDE, "函馆包车");
        login(guide);
        // Opening a C2C chat with the tourist is what makes the quick order belong to that
        // tourist.
        Navigator.openChat(RuntimeEnvironment.getApplication(), String.valueOf(tourist.id), tourist.nickname, TIMConversationType.C2C);
        ChatActivity chat = next(ChatActivity.class);
        chat.findViewById(R.id.chat_activity_operation_btn_2).performClick();
        CreateOrderActivity form = orderForm();
        // The total is set through the web calculator, here to 450.
        form.findViewById(R.id.activity_create_order_total_price_layout).performClick();
        calculator(form, "450");
        OrderDetailActivity detail = receiveMyself(form);
        assertTrue(screen(detail).contains("订单总价：¥450"));
        click(detail, "发送给游客");
        // Sending from a chat finishes the detail screen and leaves a custom message in the
        // tourist's conversation.
        assertTrue(detail.isFinishing());
        List<TIMMessage> sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(tourist.id)).getLastMsgs(1);
        // The first element of the last message carries the order link, which is checked by its
        // order_no parameter.
        assertTrue(new String(((TIMCustomElem) sent.get(0).getElement(0)).getData()).contains("order_no=" + detail.getOrderNo()));
        Order order = server.orders.order(detail.getOrderNo());
        assertEquals(tourist.id, order.user.id);
        assertEquals(OrderState.GUIDE_QUICK_ORDER, order.orderState);
    }

    /**
     * Set by `orderForm` to the calendar screen it used. A test can then reuse that screen's start
     * intent and result intent to deliver dates again.
     */
    private CalendarChooseActivity calendar;

    /** Picks the guide's journey in SelectTripActivity and its dates in CreateOrderActivity. */
    private CreateOrderActivity orderForm() throws Exception {
        SelectTripActivity select = next(SelectTripActivity.class);
        ListView list = select.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Position 1 and id 1 select the second entry of the trip list.
        list.performItemClick(null, 1, 1);
        CreateOrderActivity form = next(CreateOrderActivity.class);
        calendar = pickDates(form);
        return form;
    }

    /** Confirms the quick order with the guide as receiver; the new order opens. */
    private OrderDetailActivity receiveMyself(CreateOrderActivity form) throws Exception {
        form.findViewById(R.id.confirm_btn_view).performClick();
        GuideReceptionActivity reception = next(GuideReceptionActivity.class);
        // Confirming without choosing another receiver keeps the guide as the receiver.
        reception.findViewById(R.id.btn_ok).performClick();
        back(form, reception);
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitFor(() -> screen(detail).contains("发送给游客"));
        return detail;
    }

    @Test
    public void o25_calculatePrice() throws Exception {
        login(user(true));
        MainActivity main = main(R.id.tab_me);
        main.findViewById(R.id.user_fragment_calculate_price).performClick();
        CalculatePriceActivity calc = next(CalculatePriceActivity.class);
        TextView input = calc.findViewById(R.id.original_price_input);
        TextView total = calc.findViewById(R.id.final_price);
        TextView charge = calc.findViewById(R.id.service_charge);
        input.setText("1000");
        // The values are read right after setText with no wait, so the screen must recompute both
        // fields on each text change.
        assertEquals("1111.0 111.0", total.getText() + " " + charge.getText());
        input.setText("2000");
        assertEquals("2216.0 216.0", total.getText() + " " + charge.getText());
        // Clearing the input empties both result fields; they do not show zero.
        input.setText("");
        assertEquals("", total.getText().toString() + charge.getText());
    }
}

/** The screens of orders as their users reach them, and the data the jobs start from. */
@Config(qualifiers = "w411dp-h2000dp")
abstract class OrderScreens extends AppTestCase {
    /**
     * Phone-number counter whose start varies with the clock between runs. `user` formats it into
     * seven digits, so seq 4321 gives +86-13720004321.
     */
    private static int seq = (int) (System.nanoTime() % 100000);
    /**
     * Controllers built by `start` during the current test, torn down by `closeScreens`.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * The phone number uses seq before the increment and the nickname after it, so seq 4321 gives
     * nickname 用户4322. A guide is made with register type 1, and the server's updated user is
     * returned.
     */
    static User user(boolean guide) {
        User user = server.accounts.register(String.format("+86-1372%07d", seq++), "secret1", "用户" + seq);
        return guide ? server.guides.becomeGuide(user.id, 1) : user;
    }

    /**
     * Ends any current session before logging in, so each call fully replaces the logged-in user.
     */
    static void login(User user) {
        UserSessionManager.getInstance().logout();
        UserSessionManager.getInstance().login(server.accounts.login(user.id), LoginType.SYSTEM);
    }

    /**
     * Publishes a journey for the guide with the fixed values 101, 200f and 元/天, and returns its
     * id.
     */
    static long journey(User guide, JourneyType type, String name) {
        return server.journeys.createPublishedJourney(guide.id, type, name, 101, 200f, "元/天");
    }

    /** The tourist books the journey for two, for two days from the given day on. */
    static Order book(User tourist, long journeyId, int inDays) throws Exception {
        // The app's requester sends as the session user, so the tourist is logged in first and
        // stays logged in afterwards.
        login(tourist);
        // A one-slot array lets the anonymous callback hand the order back out.
        Order[] result = new Order[1];
        CreateOrderRequester requester = new CreateOrderRequester();
        OrderCallback callback = new OrderCallback() {
            public void onResponse(Order order) { result[0] = order; }
            public void onResponse(Cmd cmd, Message msg) { }
            // Errors are ignored, so only a successful response sets result[0] and ends the wait.
            public void onError(int code, String message) { }
        };
        requester.addListener(callback);
        // Departure is inDays days from now, so -1 means yesterday; the second date is one day
        // after departure.
        long day = System.currentTimeMillis() + 86400000L * inDays;
        requester.requestCreateOrder(0, journeyId, 2, day, "张三", "+86-13800000000", day + 86400000L, "", "", "", "",
                server.journeys.journey(journeyId).priceId);
        waitFor(() -> result[0] != null);
        requester.removeListener(callback);
        return result[0];
    }

    /** Sets an order's state as an operator (or, for paid states, the payment provider) would. */
    static void setState(Order order, OrderState state) {
        // Rebuilds from the server's current copy, not from the caller's Order, so only the state
        // changes even when the caller's object is out of date.
        OrderEdits.putOrder(server, server.orders.order(order.orderNo).newBuilder().orderState(state).build());
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        // `setup` takes the activity through create, start and resume; the controller is kept so
        // it can be torn down later.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Closes the screens opened so far, so that the app's shared presenters no longer call them. */
    @After
    public void closeScreens() {
        // Each screen is paused, stopped and destroyed in the order it was opened, and the list is
        // then cleared for the next test.
        for (ActivityController<?> controller : screens) controller.pause().stop().destroy();
        screens.clear();
    }

    /** The main screen on a tab, in guide mode, for a returning user (no introduction pages). */
    MainActivity main(int tab) throws Exception {
        // Guide mode and the stored version name are set before the activity is created, so it
        // reads both at startup.
        AppSettings.saveString("version_name", DeviceInfo.getVersionName());
        CommonUtils.setGuideMode(true);
        MainActivity main = start(MainActivity.class, new Intent().putExtra("main_activity_tab", tab));
        passSplash(main);
        return main;
    }

    /** Builds the next screen that the app starts (permission requests aside), which must be of the given type. */
    <T extends Activity> T next(Class<T> type) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> {
            // Drops leading intents that name no component, so the wait ends only on an intent
            // that names a screen. Peeking leaves that intent in place for the read below.
            while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) {
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        });
        Intent intent = app.getNextStartedActivity();
        // Fails the test if the app started a different screen than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Lets the web price calculator that the screen opened answer with the given price. */
    void calculator(Activity screen, String price) throws Exception {
        BrowserActivity web = next(BrowserActivity.class);
        // The WebView is the first child of the browser's web view container.
        WebView page = (WebView) web.getWebView().getChildAt(0);
        // Simulates the page loading the calc link. The WebView client must claim the link, and
        // the browser must then be finishing so that `back` can pass its result on.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "inner://calc?price=" + price));
        back(screen, web);
        waitFor(() -> true);
    }

    /** Picks the 10th to the 12th of next month in the calendar that the form opens. */
    CalendarChooseActivity pickDates(Activity form) throws Exception {
        form.findViewById(R.id.select_time_zone).performClick();
        CalendarChooseActivity calendar = next(CalendarChooseActivity.class);
        ListView months = calendar.findViewById(R.id.list_view);
        waitFor(() -> months.getChildCount() > 1);
        // Child 1 of the month list is the second month row; its days 10 and 12 are tapped as the
        // start and end of the range.
        withText(months.getChildAt(1), "10").performClick();
        withText(months.getChildAt(1), "12").performClick();
        calendar.findViewById(R.id.btn_save).performClick();
        back(form, calendar);
        waitFor(() -> true);
        return calendar;
    }

    /** Opens an order by its link, as the order lists and chat cards do. */
    OrderDetailActivity open(String orderNo) throws Exception {
        Navigator.openOrder(RuntimeEnvironment.getApplication(), orderNo);
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        // Seeing the order number on screen shows that the order has loaded.
        waitFor(() -> screen(detail).contains("订单号：" + orderNo));
        return detail;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void back(Activity parent, Activity child) {
        // The parent comes first here, the reverse order of GuideProfileJobsTest's `back`. The
        // child must already be finishing, and its result is delivered as the reply to the child's
        // start intent.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void toasted(String text) throws Exception {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Collects non-empty texts depth first in child order. A view that is not VISIBLE hides its
     * whole subtree, and views that are not TextViews add only their children's texts.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Returns the first visible TextView, depth first, whose text equals the given text exactly.
     * Returns null when nothing matches or when the starting view is not visible.
     */
    static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void click(View root, String text) {
        View view = withText(root, text);
        // Fails with the text as the message when nothing shows it.
        assertNotNull(text, view);
        view.performClick();
    }

    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The order list pages of the Orders tab, in tab order. */
    @SuppressWarnings("unchecked")
    static List<OrderListView> pages(MainActivity main) throws Exception {
        // Reads the fragment's private orderListViews field by reflection. Renaming that field, or
        // placing the fragment anywhere but R.id.container, breaks these tests.
        java.lang.reflect.Field field = com.android.pig.travel.fragment.OrderListFragment.class.getDeclaredField("orderListViews");
        field.setAccessible(true);
        return (List<OrderListView>) field.get(main.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /** The order rows of a list page, as its ListView builds them. */
    static List<View> rows(View page) {
        ListView list = find(page, ListView.class);
        // Reading the wrapped adapter leaves out the list's header and footer views.
        ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        List<View> rows = new ArrayList<>();
        // Builds each row fresh from the adapter instead of reading the ListView's children, so
        // rows off screen are included. A null adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) rows.add(adapter.getView(i, null, list));
        return rows;
    }

    static <V extends View> V find(View view, Class<V> type) {
        // Returns the view itself when it is of the type, otherwise the first match depth first,
        // or null.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
