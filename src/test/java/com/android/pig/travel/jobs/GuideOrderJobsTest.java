package com.android.pig.travel.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.BrowserActivity;
import com.android.pig.travel.activity.CalculatePriceActivity;
import com.android.pig.travel.activity.ChatActivity;
import com.android.pig.travel.activity.CreateOrderActivity;
import com.android.pig.travel.activity.GuideReceptionActivity;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.activity.SelectTripActivity;
import com.tl.calendar.CalendarChooseActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.android.pig.travel.activity.OrderDetailActivity;
import com.android.pig.travel.activity.RefuseOrderActivity;
import com.android.pig.travel.util.Navigator;
import android.webkit.WebView;
import org.robolectric.RuntimeEnvironment;
import com.android.pig.travel.callback.OrderCallback;
import com.android.pig.travel.fragment.OrderListFragment;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.CreateOrderRequester;
import com.android.pig.travel.util.AppSettings;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DeviceInfo;
import com.android.pig.travel.view.OrderListView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderState;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs O2, O5-O9, O14, O16, O25 of JOBS.md: the guide's side of orders. */
@Config(qualifiers = "w411dp-h2000dp")
public class GuideOrderJobsTest extends AppTestCase {
    private static int seq = (int) (System.nanoTime() % 100000);

    private static User user(boolean guide) {
        User user = server.accounts.register(String.format("+86-1372%07d", seq++), "secret1", "用户" + seq);
        return guide ? server.guides.becomeGuide(user.id, 1) : user;
    }

    private static void login(User user) {
        UserSessionManager.getInstance().logout();
        UserSessionManager.getInstance().login(server.accounts.login(user.id), LoginType.SYSTEM);
    }

    /** The tourist books the journey for two, leaving in the given number of days. */
    private static Order book(User tourist, long journeyId, int inDays) throws Exception {
        login(tourist);
        Order[] result = new Order[1];
        CreateOrderRequester requester = new CreateOrderRequester();
        OrderCallback callback = new OrderCallback() {
            public void onResponse(Order order) { result[0] = order; }
            public void onResponse(Cmd cmd, Message msg) { }
            public void onError(int code, String message) { System.out.println("ERR " + code + message); }
        };
        requester.addListener(callback);
        long day = System.currentTimeMillis() + 86400000L * inDays;
        requester.requestCreateOrder(0, journeyId, 2, day, "张三", "+86-13800000000", day + 86400000L, "", "", "", "",
                server.journeys.journey(journeyId).priceId);
        waitFor(() -> result[0] != null);
        requester.removeListener(callback);
        return result[0];
    }

    private static void setState(Order order, OrderState state) {
        server.orders.putOrder(server.orders.order(order.orderNo).newBuilder().orderState(state).build());
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Closes this test's screens, so that the app's shared presenters no longer call them. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : screens) controller.pause().stop().destroy();
    }

    /** The guide's main screen on a tab, as a returning user (no introduction) in guide mode. */
    private MainActivity main(int tab) throws Exception {
        AppSettings.saveString("version_name", DeviceInfo.getVersionName());
        CommonUtils.setGuideMode(true);
        MainActivity main = start(MainActivity.class, new Intent().putExtra("main_activity_tab", tab));
        passSplash(main);
        return main;
    }

    /** Builds the next screen the app starts (permission requests aside), which must be of the given type. */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> {
            while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) app.getNextStartedActivity();
            return app.peekNextStartedActivity() != null;
        });
        Intent intent = app.getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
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

    /** The rows of an order list page as its ListView builds them. */
    private static List<View> rows(View page) {
        ListView list = find(page, ListView.class);
        List<View> rows = new ArrayList<>();
        android.widget.ListAdapter adapter = list.getAdapter() instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) rows.add(adapter.getView(i, null, list));
        return rows;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<OrderListView> pages(Fragment fragment) throws Exception {
        java.lang.reflect.Field field = OrderListFragment.class.getDeclaredField("orderListViews");
        field.setAccessible(true);
        return (List<OrderListView>) field.get(fragment);
    }

    private static void click(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
    }

    static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(String orderNo) throws Exception {
        Navigator.openOrder(RuntimeEnvironment.getApplication(), orderNo);
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("订单号：" + orderNo));
        return (T) detail;
    }

    private static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static String toast() throws Exception {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks the guide's only journey in SelectTripActivity and fills CreateOrderActivity up to the confirm button. */
    private CreateOrderActivity orderForm(Activity from) throws Exception {
        SelectTripActivity select = next(SelectTripActivity.class);
        ListView list = select.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        CreateOrderActivity form = next(CreateOrderActivity.class);
        form.findViewById(R.id.select_time_zone).performClick();
        CalendarChooseActivity calendar = next(CalendarChooseActivity.class);
        ListView months = calendar.findViewById(R.id.list_view);
        waitFor(() -> months.getChildCount() > 1);
        View month = months.getChildAt(1);
        withText(month, "10").performClick();
        withText(month, "12").performClick();
        calendar.findViewById(R.id.btn_save).performClick();
        back(form, calendar);
        System.out.println("FORM " + screen(form));
        return form;
    }

    @Test
    public void o5_o6_quickOrderSentByWeChat() throws Exception {
        User guide = user(true);
        server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "札幌包车", 101, 300f, "元/天");
        login(guide);
        MainActivity main = main(R.id.tab_me);
        main.findViewById(R.id.user_fragment_quick_order).performClick();
        CreateOrderActivity form = orderForm(main);
        form.findViewById(R.id.confirm_btn_view).performClick();
        GuideReceptionActivity reception = next(GuideReceptionActivity.class);
        reception.findViewById(R.id.btn_ok).performClick();
        back(form, reception);
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitFor(() -> screen(detail).contains("发送给游客"));
        System.out.println("DETAIL " + screen(detail));
        click(detail, "发送给游客");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        System.out.println("DIALOG " + ShadowDialog.getLatestDialog() + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void o6_quickOrderSentInChat() throws Exception {
        User guide = user(true);
        User tourist = user(false);
        server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "函馆包车", 101, 300f, "元/天");
        login(guide);
        Navigator.openChat(RuntimeEnvironment.getApplication(), String.valueOf(tourist.id), tourist.nickname, TIMConversationType.C2C);
        ChatActivity chat = next(ChatActivity.class);
        chat.findViewById(R.id.chat_activity_operation_btn_2).performClick();
        CreateOrderActivity form = orderForm(chat);
        form.findViewById(R.id.confirm_btn_view).performClick();
        GuideReceptionActivity reception = next(GuideReceptionActivity.class);
        reception.findViewById(R.id.btn_ok).performClick();
        back(form, reception);
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitFor(() -> screen(detail).contains("发送给游客"));
        click(detail, "发送给游客");
        System.out.println("FINISH " + detail.isFinishing());
        System.out.println("IM " + TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(tourist.id)).getLastMsgs(5));
    }

    @Test
    public void o8_refuseOrderWithReason() throws Exception {
        User guide = user(true);
        User tourist = user(false);
        long journeyId = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "京都半日游", 101, 200f, "元/天");
        Order order = book(tourist, journeyId, 10);
        login(guide);
        OrderDetailActivity detail = open(order.orderNo);
        click(detail, "拒绝订单");
        RefuseOrderActivity refuse = next(RefuseOrderActivity.class);
        System.out.println("REFUSE " + refuse.getIntent() + refuse.getIntent().getExtras() + " " + order.orderNo);
        assertFalse(refuse.findViewById(R.id.refuse_order_send_btn).isEnabled());
        ((TextView) refuse.findViewById(R.id.refuse_order_input)).setText("当天已有安排");
        refuse.findViewById(R.id.refuse_order_send_btn).performClick();
        assertEquals("您已经拒绝游客预订", toast());
        back(detail, refuse);
        waitFor(() -> screen(detail).contains("已取消"));
        System.out.println("DETAIL " + screen(detail));
    }

    @Test
    public void o9_changePrice() throws Exception {
        User guide = user(true);
        User tourist = user(false);
        long journeyId = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "奈良一日游", 101, 200f, "元/天");
        Order order = book(tourist, journeyId, 10);
        login(guide);
        OrderDetailActivity detail = open(order.orderNo);
        detail.findViewById(R.id.edit_area).performClick();
        BrowserActivity web = next(BrowserActivity.class);
        System.out.println("URL " + web.getIntent().getStringExtra("http_url"));
        WebView view = (WebView) web.getWebView().getChildAt(0);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "inner://calc?price=520"));
        back(detail, web);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        System.out.println("DIALOG " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        System.out.println("DETAIL " + screen(detail));
        System.out.println("SERVER " + server.orders.order(order.orderNo).totalPrice);
    }

    @Test
    public void o14_acceptRefund() throws Exception {
        User guide = user(true);
        User tourist = user(false);
        long journeyId = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "神户一日游", 101, 200f, "元/天");
        Order order = book(tourist, journeyId, 10);
        setState(order, OrderState.UNSUBCRIBING);
        login(guide);
        OrderDetailActivity detail = open(order.orderNo);
        System.out.println("DETAIL " + screen(detail));
        click(detail, "接受退订");
        waitFor(() -> screen(detail).contains("退款中"));
        System.out.println("DETAIL " + screen(detail));
    }

    @Test
    public void o16_remindTourist() throws Exception {
        User guide = user(true);
        User tourist = user(false);
        long journeyId = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "东京一日游", 101, 200f, "元/天");
        Order order = book(tourist, journeyId, -1);
        setState(order, OrderState.SUBCRIBED);
        login(guide);
        OrderDetailActivity detail = open(order.orderNo);
        System.out.println("DETAIL " + screen(detail));
        click(detail, "提醒游客确认完成");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        System.out.println("DIALOG " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void o25_calculatePrice() throws Exception {
        User guide = user(true);
        login(guide);
        MainActivity main = main(R.id.tab_me);
        System.out.println("ME " + screen(main));
        main.findViewById(R.id.user_fragment_calculate_price).performClick();
        CalculatePriceActivity calc = next(CalculatePriceActivity.class);
        ((TextView) calc.findViewById(R.id.original_price_input)).setText("1000");
        System.out.println("CALC " + screen(calc));
        ((TextView) calc.findViewById(R.id.original_price_input)).setText("2000");
        System.out.println("CALC " + screen(calc));
    }

    @Test
    public void o2_guideOrderQueue() throws Exception {
        User guide = user(true);
        User tourist = user(false);
        long journeyId = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "大阪一日向导", 101, 300f, "元/天");
        Order waiting = book(tourist, journeyId, 10);
        Order paid = book(tourist, journeyId, 20);
        setState(paid, OrderState.SUBCRIBED);
        login(guide);
        MainActivity main = main(R.id.tab_order);
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.container);
        System.out.println("FRAG " + fragment);
        List<OrderListView> pages = pages(fragment);
        waitFor(() -> rows(pages.get(0)).size() == 1);
        System.out.println("PAGE0 " + texts(rows(pages.get(0)).get(0)));
        android.support.design.widget.TabLayout tabs = fragment.getView().findViewById(R.id.order_tab_layout);
        View hint = tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_view_red_hint);
        System.out.println("HINT " + hint.getVisibility());
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        waitFor(() -> rows(pages.get(1)).size() == 1);
        System.out.println("PAGE1 " + texts(rows(pages.get(1)).get(0)));
        rows(pages.get(1)).get(0).performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        for (int i = 0; i < 20; i++) { waitFor(() -> true); Thread.sleep(100); }
        System.out.println("DETAIL " + texts(detail.getWindow().getDecorView()));
        click(detail, "接受订单");
        GuideReceptionActivity reception = next(GuideReceptionActivity.class);
        reception.findViewById(R.id.other_reception_layout).performClick();
        reception.findViewById(R.id.btn_ok).performClick();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        ((TextView) reception.findViewById(R.id.et_reception_name)).setText("李四");
        ((TextView) reception.findViewById(R.id.et_other_reception_reason)).setText("本人另有团");
        reception.findViewById(R.id.btn_ok).performClick();
        back(detail, reception);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("待付款"));
        System.out.println("DETAIL " + texts(detail.getWindow().getDecorView()));
    }
}
