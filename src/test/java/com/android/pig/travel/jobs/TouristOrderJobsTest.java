/*
 * Drives the tourist's side of an order end to end under Robolectric against the in-process
 * `server`. Each test registers users, publishes journeys and books or edits orders straight on
 * that server, then opens real screens and checks both the visible text and the server's stored
 * order. Screens are chained by hand: `next` pops the last started intent and builds that
 * activity, and `back` passes a finished screen's result to the screen that started it. `until`
 * and `settle` advance the main looper between steps so that backend replies and layout can land.
 * `put` moves orders into states that the booking flow alone would not reach.
 */
package com.android.pig.travel.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.OrderEdits;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.BookOrderActivity;
import com.android.pig.travel.activity.BrowserActivity;
import com.android.pig.travel.activity.ChatActivity;
import com.android.pig.travel.activity.CommentActivity;
import com.android.pig.travel.activity.JourneyDetailActivityNew;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.activity.ModifyRemarkActivity;
import com.android.pig.travel.activity.OrderDetailActivity;
import com.android.pig.travel.activity.OrderListActivity;
import com.android.pig.travel.activity.PayActivity;
import com.android.pig.travel.activity.TouristGuaranteeActivity;
import com.android.pig.travel.callback.OrderCallback;
import com.android.pig.travel.manager.ShareManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.request.ChangeOrderPresenter;
import com.android.pig.travel.request.CreateOrderRequester;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Journey;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderState;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMManager;
import com.tencent.TIMTextElem;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tl.calendar.CalendarChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.android.pig.travel.jobs.BrowseJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs O1, O3, O4, O10-O13, O15, O17-O19 of JOBS.md: the tourist's side of an order. */
public class TouristOrderJobsTest extends AppTestCase {
    /**
     * Starts from a time-based value so phone numbers differ between runs; the value grows by one
     * per registered user.
     */
    private static int seq = (int) (System.nanoTime() % 100000);

    // ---------------------------------------------------------------- helpers (OrderShareJobsTest uses them too)

    static User user(boolean guide) {
        // The phone uses `seq` before the increment and the name uses it after. For example, with
        // seq 42 the phone is "+86-13710000042" (zero-padded to seven digits) and the name ends in
        // 43.
        User user = server.accounts.register(String.format("+86-1371%07d", seq++), "secret1", "用户" + seq);
        return guide ? server.guides.becomeGuide(user.id, 1) : user;
    }

    static void login(User user) {
        // Logs out first, so the session holds only the given user even when a test switches
        // between guide and tourist.
        UserSessionManager.getInstance().logout();
        UserSessionManager.getInstance().login(server.accounts.login(user.id), LoginType.SYSTEM);
    }

    static long journey(User guide, JourneyType type, String name, float price, String unit) {
        return server.journeys.createPublishedJourney(guide.id, type, name, 101, price, unit);
    }

    /** The launcher past its splash, with what it started on the way dropped. */
    static MainActivity main() throws Exception {
        // `passSplash` runs before the started-activity queue is drained, so the loop below also
        // drops anything the splash started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        passSplash(main);
        // The empty loop pops every pending started intent, so a later `next` sees only screens
        // the test itself caused.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** Builds the screen that the app started last, which must be of the given type. */
    static <T extends Activity> T next(Class<T> type) throws Exception {
        // Polls while pumping the looper, because screens are often started from a callback that
        // has not run yet.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails fast when some other screen was started, instead of building the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the very intent that was started, so its extras reach it
        // exactly as the app sent them.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void back(Activity child, Activity parent) throws Exception {
        // The child's own intent is passed as the request intent; `receiveResult` then delivers
        // the child's result code and data to the parent's `onActivityResult`.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Runs the main looper (clock included, for layout) until the condition holds. */
    static void until(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // Each time the condition is checked, the looper first runs 20 ms of tasks and
            // advances the clock, so posted and delayed work runs between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /** Lets replies of the backend arrive for a while. */
    static void settle() throws Exception {
        // The end time is wall-clock, and the looper is still pumped while waiting, so replies
        // that arrive in that time are handled on the main thread.
        long end = System.currentTimeMillis() + 600;
        until(() -> System.currentTimeMillis() > end);
    }

    static void shows(Activity activity, String text) throws Exception {
        // Waits for the text rather than asserting once, since the screen usually fills in after a
        // backend reply.
        until(() -> text(activity).contains(text));
    }

    static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** The visible texts under a view, joined by "|". */
    static String text(View view) {
        // The walk is depth-first and in child order. For two visible TextViews "A" and "B" under
        // one group the result is "A|B|", which is why assertions look for values framed by "|".
        StringBuilder out = new StringBuilder();
        // Any view that is not VISIBLE is skipped with its whole subtree, so hidden buttons never
        // count as shown.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('|');
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Taps the view showing the text, or the nearest ancestor that listens for taps. */
    static void click(View root, String text) throws Exception {
        // Waits until the text is on screen; `find` is then called again to get the view itself.
        until(() -> find(root, text) != null);
        View view = find(root, text);
        // Climbs until it reaches a clickable view, or a child of an AdapterView, or the root.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // Rows of lists and grids react through the item-click listener, not through
        // `performClick`, so they are tapped with their position.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
    }

    static void click(Activity activity, String text) throws Exception {
        click(activity.getWindow().getDecorView(), text);
    }

    static Dialog dialog() {
        // This is the most recently shown dialog, which may already be dismissed; `dialogShows`
        // checks that it is showing.
        return ShadowDialog.getLatestDialog();
    }

    static void dialogShows(String text) throws Exception {
        // Checks the dialog's visible text, so the test waits for the right dialog and not just
        // any dialog.
        until(() -> dialog() != null && dialog().isShowing() && text(dialog().getWindow().getDecorView()).contains(text));
    }

    /**
     * Presses the positive button of the latest dialog, which must be an AlertDialog.
     */
    static void confirm() throws Exception {
        ((AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    static String toast() throws Exception {
        // Settles first so that a toast posted by a pending reply is already shown; the value is
        // the latest toast, which may date from an earlier step.
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** A booking sent as BookOrderActivity sends it: departing in `days` days, back the day after. */
    static Order book(long journeyId, int days, int people) throws Exception {
        // The arrays are one-slot holders that the anonymous callback can write to.
        final Order[] result = new Order[1];
        final String[] error = new String[1];
        CreateOrderRequester requester = new CreateOrderRequester();
        OrderCallback callback = new OrderCallback() {
            @Override
            public void onResponse(Order order) {
                result[0] = order;
            }

            @Override
            public void onResponse(Cmd cmd, Message message) {
            }

            @Override
            public void onError(int code, String message) {
                error[0] = message;
            }
        };
        requester.addListener(callback);
        // Dates are in milliseconds. With days 20 the departure is 20 × 86400000 ms from now, and
        // the return passed below is one day later.
        long day = System.currentTimeMillis() + 86400000L * days;
        Journey journey = server.journeys.journey(journeyId);
        // The guide and the price id are read from the stored journey, so the request matches what
        // the server published.
        requester.requestCreateOrder(journey.guide.id, journeyId, people, day, "张三", "86-13800000000", day + 86400000L,
                "", "", "", "", journey.priceId);
        // Waits for either outcome; an error ends the wait as surely as an order does.
        waitFor(() -> result[0] != null || error[0] != null);
        requester.removeListener(callback); // the listener list holds it weakly: keep it alive till here
        // The server's error text is the assertion message, so a failed booking shows why it
        // failed.
        assertNotNull(error[0], result[0]);
        return result[0];
    }

    /**
     * The order's new state, as the guide's acceptance or a payment would leave it: set here, in the
     * tests alone, since the payment stand-in never pays.
     */
    static void put(String orderNo, OrderState state) {
        // Rebuilds the stored order with only its state changed and writes it back into the server
        // through OrderEdits.
        OrderEdits.putOrder(server, server.orders.order(orderNo).newBuilder().orderState(state).build());
    }

    static OrderDetailActivity openOrder(Activity from, String orderNo) throws Exception {
        // Opens the order through the app's own URI routing, as a link inside the app would.
        UriRouter.openUri(from, "inner://order?order_no=" + orderNo);
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        // Waiting for the order number shows the details have loaded from the server.
        shows(detail, orderNo);
        return detail;
    }

    /** Records what the app hands to WeChat (whose stand-in reports it is not installed). */
    static List<SendMessageToWX.Req> recordWeChat() throws Exception {
        // The list is filled later, each time the app sends a request, so callers read it after
        // acting.
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // Swaps the private `api` field of the ShareManager singleton for a dynamic proxy, so
        // nothing reaches the real WeChat SDK.
        Field api = ShareManager.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(ShareManager.getInstance(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    // Only `sendReq` calls are recorded; each call on the proxy answers false.
                    if (method.getName().equals("sendReq")) {
                        sent.add((SendMessageToWX.Req) args[0]);
                    }
                    return false;
                }));
        return sent;
    }

    static String url(SendMessageToWX.Req req) {
        // Assumes the request carries a web page object; shares of another kind would fail this
        // cast.
        return ((WXWebpageObject) req.message.mediaObject).webpageUrl;
    }

    /** The rows of the order list page showing now, rendered from its adapter. */
    static List<View> rows(OrderListActivity list) {
        // The pager keeps pages beside the current one as children too, so the page shown now must
        // be picked out.
        ViewPager pager = list.findViewById(R.id.page_view);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The current page sits at item index × pager width. With item 2 and a width of 1080
            // its left edge is 2160.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                ListView listView = listView(page);
                ListAdapter adapter = listView.getAdapter();
                // The wrapped adapter is used so that header and footer views are not counted as
                // rows.
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                for (int j = 0; j < adapter.getCount(); j++) {
                    // Each row is built fresh from the adapter with no recycled view, so it
                    // reflects the adapter's data even when the row is off screen.
                    rows.add(adapter.getView(j, null, listView));
                }
            }
        }
        return rows;
    }

    private static ListView listView(View view) {
        // Depth-first search that returns the first ListView found, or null when the subtree has
        // none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void o4_bookJourneyFromItsDetail() throws Exception {
        // Booking needs a guide's published journey and a logged-in tourist distinct from the
        // guide.
        User guide = user(true);
        long journeyId = journey(guide, JourneyType.JOURNEY_TYPE_GUIDE, "京都向导", 500f, "元/人/天");
        User tourist = user(false);
        login(tourist);
        MainActivity main = main();
        UriRouter.openUri(main, "inner://journey?journey_no=" + journeyId);
        JourneyDetailActivityNew detail = next(JourneyDetailActivityNew.class);
        shows(detail, "京都向导");
        detail.findViewById(R.id.activity_journey_detail_order_btn).performClick();
        Dialog book = dialog();
        // Pressing next before choosing dates must be refused with a toast and no new screen.
        book.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择日期", toast());

        book.findViewById(R.id.time_view).performClick();
        CalendarChooseActivity calendar = next(CalendarChooseActivity.class);
        // The calendar list's second child is the month after the current one, so the chosen days
        // always lie in the future.
        View nextMonth = ((ListView) calendar.findViewById(R.id.list_view)).getChildAt(1);
        click(nextMonth, "10");
        click(nextMonth, "12");
        calendar.findViewById(R.id.btn_save).performClick();
        // The calendar's result goes to the detail screen that started it, and that screen fills
        // the dates into the still-open booking dialog.
        back(calendar, detail);
        book.findViewById(R.id.btn_add).performClick();
        // The expected ¥3000 fits 500 per person per day for two people over days 10 to 12.
        assertTrue(text(book.getWindow().getDecorView()), text(book.getWindow().getDecorView()).contains("¥3000"));
        book.findViewById(R.id.btn_next).performClick();

        BookOrderActivity confirm = next(BookOrderActivity.class);
        // The deposit is 30 percent of the total: 3000 × 0.3 = 900.
        assertTrue(text(confirm).contains("¥3000 × 30% = ¥900"));
        confirm.findViewById(R.id.btn_create_order).performClick();
        dialogShows("订单已提交");
        dialog().dismiss();
        // After the order is submitted the app opens a chat with the guide, keyed by the guide's
        // id.
        ChatActivity chat = next(ChatActivity.class);
        assertEquals(String.valueOf(guide.id), chat.getIntent().getStringExtra("uin"));
        // The last message in the one-to-one conversation with the guide must be the app's
        // greeting text.
        TIMElem greeting = TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(guide.id)).getLastMsgs(1).get(0).getElement(0);
        assertEquals(chat.getString(R.string.hello_msg), ((TIMTextElem) greeting).getText());
        UriRouter.openUri(chat, "inner://get_order_list");
        OrderListActivity list = next(OrderListActivity.class);
        until(() -> rows(list).size() == 1);
        String row = text(rows(list).get(0));
        // A new order is listed as "待确认" with its people count and total.
        assertTrue(row, row.contains("待确认|京都向导|") && row.contains("人数：2") && row.contains("¥3000"));
    }

    @Test
    public void o1_o3_browseMyOrdersAndViewOne() throws Exception {
        User guide = user(true);
        long tea = journey(guide, JourneyType.JOURNEY_TYPE_LOCAL, "茶道体验", 200f, "元/人");
        long kyoto = journey(guide, JourneyType.JOURNEY_TYPE_GUIDE, "京都向导", 500f, "元/天");
        User tourist = user(false);
        login(tourist);
        // Departures 5 and 20 days out give the two orders different departure times, so sorting
        // by departure time can be seen.
        String soon = book(tea, 5, 2).orderNo;
        String later = book(kyoto, 20, 1).orderNo;
        // Only the tea order is moved to FINISH; the Kyoto order stays in the state booking left
        // it.
        put(soon, OrderState.FINISH);
        MainActivity main = main();
        main.findViewById(R.id.tab_me).performClick();
        settle();
        main.findViewById(R.id.user_mode_my_order).performClick();
        OrderListActivity list = next(OrderListActivity.class);
        until(() -> rows(list).size() == 2);
        // By default the Kyoto booking is the first row, and the row starts with its departure
        // time as the server stores it.
        assertTrue(text(rows(list).get(0)).startsWith("出发时间：" + server.orders.order(later).departureTime + "|待确认|京都向导|"));
        assertTrue(text(rows(list).get(1)), text(rows(list).get(1)).contains("|待评价|茶道体验|"));
        // Tabs 1 to 3 must each show their red hint dot.
        for (int tab = 1; tab <= 3; tab++) {
            View hint = ((TabLayout) list.findViewById(R.id.order_tab_layout)).getTabAt(tab).getCustomView().findViewById(R.id.tab_view_red_hint);
            until(() -> hint.getVisibility() == View.VISIBLE);
        }

        list.findViewById(R.id.tool_bar_right_container).performClick();
        settle();
        // The sort menu is a popup window, so its content is searched rather than the activity's
        // views.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "按出发时间");
        // After sorting by departure time the tea order, 5 days out, comes first.
        until(() -> text(rows(list).get(0)).contains("茶道体验"));
        ((TabLayout) list.findViewById(R.id.order_tab_layout)).getTabAt(2).select();
        // Tab 2 filters the list down to the finished tea order alone.
        until(() -> rows(list).size() == 1 && text(rows(list).get(0)).contains("茶道体验"));

        rows(list).get(0).performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        shows(detail, "已完成");
        String shown = text(detail);
        // The totals follow from 200 per person for two people: ¥400, a 30 percent deposit of
        // ¥120, and ¥280 left.
        assertTrue(shown, shown.contains("订单号：" + soon) && shown.contains("出行人数：2人") && shown.contains("|¥400|")
                && shown.contains("¥400 × 30% = ¥120|¥280|评价|"));
        detail.findViewById(R.id.contact_view).findViewById(R.id.contect_btn).performClick();
        assertEquals(String.valueOf(guide.id), next(ChatActivity.class).getIntent().getStringExtra("uin"));
    }

    @Test
    public void o10_payWithOrWithoutCoupon() throws Exception {
        User guide = user(true);
        long tea = journey(guide, JourneyType.JOURNEY_TYPE_LOCAL, "茶道体验", 100f, "元/人");
        login(user(false));
        // With 100 per person, six people make 600 and a 180 deposit; one person makes 100 and a
        // 30 deposit.
        String big = book(tea, 20, 6).orderNo;
        String small = book(tea, 20, 1).orderNo;
        // Both orders must be in PAYING for the pay button to appear.
        put(big, OrderState.PAYING);
        put(small, OrderState.PAYING);
        MainActivity main = main();

        OrderDetailActivity detail = openOrder(main, big);
        click(detail, "去支付\n（180元）");
        PayActivity pay = next(PayActivity.class);
        // The coupon takes 100 off the 180 deposit, leaving ¥80 to pay.
        click(pay, "满100减100");
        assertTrue(text(pay), text(pay).contains("实付金额：¥80"));
        pay.findViewById(R.id.submit_btn).performClick();
        dialogShows("支付已取消");
        // A cancelled payment leaves the pay screen open.
        assertFalse(pay.isFinishing());
        // The order screen hears the charge too and hands it to Ping++'s payment screen (a manifest alias).
        org.robolectric.shadows.ShadowActivity.IntentForResult handOff = shadowOf(detail).getNextStartedActivityForResult();
        // The started component is a manifest alias; `targetActivity` gives the class that really
        // runs.
        String screen = detail.getPackageManager().getActivityInfo(handOff.intent.getComponent(), 0).targetActivity;
        Activity ping = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), handOff.intent).setup().get();
        // The payment screen finishes at once and returns the result "cancel".
        assertTrue(ping.isFinishing());
        assertEquals("cancel", shadowOf(ping).getResultIntent().getStringExtra("pay_result"));
        shadowOf(detail).receiveResult(handOff.intent, shadowOf(ping).getResultCode(), shadowOf(ping).getResultIntent());
        // A cancelled payment does not change the server's state for the order.
        assertEquals(OrderState.PAYING, server.orders.order(big).orderState);

        detail = openOrder(main, small);
        click(detail, "去支付\n（30元）");
        pay = next(PayActivity.class);
        // The deposit of 30 is below the 200 needed by this coupon, so it is shown but disabled.
        assertFalse(find(pay.getWindow().getDecorView(), "满200减50").isEnabled());
        click(pay, "满100减100"); // it covers the deposit: the order is paid by the coupon, with no payment service
        pay.findViewById(R.id.submit_btn).performClick();
        dialogShows("支付成功");
        dialog().dismiss();
        until(pay::isFinishing);
        // The pay screen's result brings the detail screen up to date with the paid order.
        back(pay, detail);
        shows(detail, "已预订");
        shows(detail, "优惠券抵扣：-¥30");

        detail = openOrder(main, big); // the coupon is spent
        click(detail, "去支付\n（180元）");
        pay = next(PayActivity.class);
        shows(pay, "满200减50");
        // The spent coupon is no longer offered, while the unused one still is.
        assertNull(find(pay.getWindow().getDecorView(), "满100减100"));
    }

    @Test
    public void o11_askSomeoneElseToPay() throws Exception {
        User guide = user(true);
        long tea = journey(guide, JourneyType.JOURNEY_TYPE_LOCAL, "茶道体验", 100f, "元/人");
        User tourist = user(false);
        login(tourist);
        // The first order is left in the state booking gave it, which is never PAYING, so it must
        // not offer paying by someone else.
        String waiting = book(tea, 20, 1).orderNo;
        String accepted = book(tea, 20, 2).orderNo;
        login(guide); // accepts with another receiver, as GuideReceptionActivity returns it
        // The guide's confirmation sets a different receiver; the test waits until the server has
        // moved the order to PAYING.
        ChangeOrderPresenter.getInstance().confirmPayment(accepted, "李四", "达人临时有事");
        until(() -> server.orders.order(accepted).orderState == OrderState.PAYING);
        login(tourist);
        // Recording starts before the screens are built, so the share made later goes to the
        // proxy.
        List<SendMessageToWX.Req> sent = recordWeChat();
        MainActivity main = main();
        assertFalse(text(openOrder(main, waiting)).contains("找人代付"));
        OrderDetailActivity detail = openOrder(main, accepted);
        click(detail, "找人代付");
        TouristGuaranteeActivity guarantee = next(TouristGuaranteeActivity.class);
        // The receiver name set by the guide is shown to the tourist.
        assertTrue(text(guarantee).contains("李四"));
        guarantee.findViewById(R.id.cb_agree_guarantee).performClick();
        guarantee.findViewById(R.id.btn_ok).performClick();
        // The guarantee's result makes the detail screen open a share dialog.
        back(guarantee, detail);
        click(dialog().getWindow().getDecorView(), "微信好友");
        assertEquals(1, sent.size());
        // Exactly one request is sent, and it carries the order's pay-by-other URL.
        assertEquals(server.orders.order(accepted).urlPaidByOther, url(sent.get(0)));
    }

    @Test
    public void o12_cancelMyOrder() throws Exception {
        User guide = user(true);
        long tea = journey(guide, JourneyType.JOURNEY_TYPE_LOCAL, "茶道体验", 100f, "元/人");
        login(user(false));
        // One order left unpaid and one in PAYING show that both can be cancelled.
        String confirming = book(tea, 20, 1).orderNo;
        String paying = book(tea, 20, 2).orderNo;
        put(paying, OrderState.PAYING);
        MainActivity main = main();
        OrderDetailActivity detail = openOrder(main, confirming);
        click(detail, "取消订单");
        dialogShows("您确定取消订单？");
        ((AlertDialog) dialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // The negative button leaves the order as it was on the server.
        settle();
        assertEquals(OrderState.CONFIRMING, server.orders.order(confirming).orderState);
        click(detail, "取消订单");
        confirm();
        shows(detail, "已取消");
        // The cancelled order also shows who cancelled it.
        assertTrue(text(detail).contains("游客已取消订单"));

        detail = openOrder(main, paying);
        click(detail, "取消订单");
        confirm();
        shows(detail, "已取消");
        assertEquals(OrderState.CANCEL, server.orders.order(paying).orderState);
    }

    @Test
    public void o13_requestAndWithdrawRefund() throws Exception {
        User guide = user(true);
        long tea = journey(guide, JourneyType.JOURNEY_TYPE_LOCAL, "茶道体验", 100f, "元/人");
        login(user(false));
        String paid = book(tea, 20, 4).orderNo;
        // SUBCRIBED stands for a paid order here, the state from which a refund can be asked.
        put(paid, OrderState.SUBCRIBED);
        OrderDetailActivity detail = openOrder(main(), paid);
        click(detail, "申请退款");
        // Four people at 100 give 400, and the refund named is the 30 percent deposit: ¥120.
        dialogShows("申请退订后将退还¥120，需达人确认");
        confirm();
        shows(detail, "退订中");
        assertEquals(OrderState.UNSUBCRIBING, server.orders.order(paid).orderState);
        click(detail, "取消退订");
        confirm();
        shows(detail, "申请退款");
        // Withdrawing the request returns the order to SUBCRIBED and brings back the refund
        // button.
        assertEquals(OrderState.SUBCRIBED, server.orders.order(paid).orderState);
    }

    @Test
    public void o15_confirmTripFinished() throws Exception {
        User guide = user(true);
        long tea = journey(guide, JourneyType.JOURNEY_TYPE_LOCAL, "茶道体验", 100f, "元/人");
        login(user(false));
        String paid = book(tea, 20, 1).orderNo;
        String traveling = book(tea, 20, 2).orderNo;
        put(paid, OrderState.SUBCRIBED);
        put(traveling, OrderState.TRAVELING);
        MainActivity main = main();
        // A paid order not yet TRAVELING offers no "确认完成".
        assertFalse(text(openOrder(main, paid)).contains("确认完成"));
        OrderDetailActivity detail = openOrder(main, traveling);
        click(detail, "确认完成");
        CommentActivity comment = next(CommentActivity.class);
        // Confirming opens the review screen for this order and finishes the order on the server.
        assertEquals(traveling, comment.getIntent().getStringExtra("comment_target"));
        assertEquals(OrderState.FINISH, server.orders.order(traveling).orderState);
    }

    @Test
    public void o17_reviewFinishedOrderWithPhotos() throws Exception {
        User guide = user(true);
        long tea = journey(guide, JourneyType.JOURNEY_TYPE_LOCAL, "茶道体验", 100f, "元/人");
        login(user(false));
        String finished = book(tea, 20, 1).orderNo;
        put(finished, OrderState.FINISH);
        OrderDetailActivity detail = openOrder(main(), finished);
        click(detail, "评价");
        CommentActivity comment = next(CommentActivity.class);
        comment.findViewById(R.id.submit_btn).performClick();
        // Submitting with no ratings is refused with a toast.
        assertEquals("请为行程满意度打分", toast());

        // One rating is given in the journey block and one in the guide block.
        comment.findViewById(R.id.journey_comment).findViewById(R.id.start_3).performClick();
        comment.findViewById(R.id.guide_comment).findViewById(R.id.start_4).performClick();
        click(comment, "热情周到");
        ((EditText) comment.findViewById(R.id.comment_content)).setText("很好的体验");
        ArrayList<String> photos = new ArrayList<>();
        for (int color : new int[]{0xffff0000, 0xff00ff00}) {
            // The name comes from the list size before the add, so the files are photo0.png and
            // photo1.png.
            File file = new File(comment.getCacheDir(), "photo" + photos.size() + ".png");
            // Each photo is a tiny 4×4 bitmap of one solid colour, saved as a PNG so the picker
            // can return real files.
            Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(file.getPath());
        }
        GridView grid = comment.findViewById(R.id.comment_image_gridview);
        // The grid's first item opens the dialog for adding photos.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The permission is granted before choosing the album so the picker can be started.
        shadowOf(comment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(dialog().getWindow().getDecorView(), "从相册选择");
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's result is faked with the two file paths under the extra that the review
        // screen reads.
        shadowOf(comment).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("image_pick_url_array", photos));
        // After two photos the grid holds three items.
        assertEquals(3, grid.getAdapter().getCount());
        comment.findViewById(R.id.submit_btn).performClick();
        until(comment::isFinishing);
        assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());
        // The server marks the order as reviewed and counts one comment for the guide.
        assertTrue(server.orders.order(finished).isComment);
        assertEquals(1, server.journeys.commentCount(guide.id));
    }

    @Test
    public void o18_complainAboutOrder() throws Exception {
        User guide = user(true);
        long tea = journey(guide, JourneyType.JOURNEY_TYPE_LOCAL, "茶道体验", 100f, "元/人");
        login(user(false));
        String confirming = book(tea, 20, 1).orderNo;
        String paid = book(tea, 20, 2).orderNo;
        put(paid, OrderState.SUBCRIBED);
        MainActivity main = main();
        // An order that is not yet paid offers no complaint button.
        assertFalse(text(openOrder(main, confirming)).contains("投诉"));
        click(openOrder(main, paid), "投诉");
        BrowserActivity web = next(BrowserActivity.class);
        // The complaint page gets the order number, and more query parameters follow after it.
        assertTrue(web.getIntent().getStringExtra("http_url").startsWith(server.origin() + "/h5/complaint.html?order_no=" + paid + "&"));
    }

    @Test
    public void o19_editOrderRemark() throws Exception {
        User guide = user(true);
        long tea = journey(guide, JourneyType.JOURNEY_TYPE_LOCAL, "茶道体验", 100f, "元/人");
        User tourist = user(false);
        login(tourist);
        String order = book(tea, 20, 1).orderNo;
        MainActivity main = main();
        OrderDetailActivity detail = openOrder(main, order);
        // The tourist sees the remark block but not its edit part.
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_remark_view).findViewById(R.id.trip_list_item_set).getVisibility());

        login(guide);
        // The same order is reopened as the guide, who may edit the remark.
        detail = openOrder(main, order);
        detail.findViewById(R.id.order_detail_remark_view).findViewById(R.id.trip_list_item_head_zone).performClick();
        ModifyRemarkActivity remark = next(ModifyRemarkActivity.class);
        ((EditText) remark.findViewById(R.id.activity_edit_input_view)).setText("接机牌写张三");
        click(remark, "完成");
        until(remark::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The remark screen's result makes the detail screen show the new text, which is also
        // saved on the server.
        back(remark, detail);
        assertTrue(text(detail).contains("接机牌写张三"));
        assertEquals("接机牌写张三", server.orders.order(order).remark);
    }
}
