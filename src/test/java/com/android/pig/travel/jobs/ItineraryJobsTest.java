/*
 * Drives the itinerary screens end to end under Robolectric: each test registers users, books an
 * order, opens its detail screen and moves through the list, form, detail and edit activities by
 * clicking views found by their shown text. Screens are reached through next, which takes the
 * intent the previous activity (or the application) started and builds that activity, so each next
 * call must come after the click that starts it. Login state is global through UserSessionManager:
 * book leaves the guide logged in, and later login calls switch the viewer to the booking tourist.
 * The static seq counter gives each registered user a distinct phone number.
 */
package com.android.pig.travel.jobs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.CreateItineraryActivity;
import com.android.pig.travel.activity.ItineraryDetailActivity;
import com.android.pig.travel.activity.ItineraryListActivity;
import com.android.pig.travel.activity.ModifyItineraryActivity;
import com.android.pig.travel.activity.OrderDetailActivity;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.OrderCallback;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.CreateOrderRequester;
import com.android.pig.travel.request.ItinerarySaver;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs I1–I3: a guide fills, views, shares, templates and edits an order's itinerary. */
public class ItineraryJobsTest extends AppTestCase {
    /**
     * Seeded from the clock so numbers differ between runs; e.g. nanoTime ending in 1234567890
     * gives 567890, and the next newUser registers "+86-13900567891".
     */
    private static int seq = (int) (System.nanoTime() % 1000000);

    /** I1: the form from scratch (a required field left empty first), a kept draft, then the itinerary. */
    @Test
    public void fillItineraryFromScratch() throws Exception {
        User guide = newUser(true);
        Order order = book(guide);
        OrderDetailActivity detail = openOrder(order);
        View row = detail.findViewById(R.id.order_detail_itinerary_view);
        assertEquals("填写行程单", text(row.findViewById(R.id.tv_title)));
        row.performClick();
        ItineraryListActivity list = next(detail, ItineraryListActivity.class);
        waitFor(() -> list.findViewById(R.id.btn_create_itinerary) != null);
        list.findViewById(R.id.btn_create_itinerary).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(dialogView(), "标准行程单") != null);
        find(dialogView(), "标准行程单").performClick();
        CreateItineraryActivity form = next(list, CreateItineraryActivity.class);
        View root = form.getWindow().getDecorView();
        // With the name empty, the first next step is refused with a toast and the form stays
        // open.
        click(form, R.id.btn_next_step);
        assertEquals("请填写行程名称", ShadowToast.getTextOfLatestToast());
        ((TextView) row(root, "行程名称", R.id.itinerary_text_content)).setText("东京行程");
        // Backing out after a name is typed keeps a draft, so tapping the order's row again offers
        // to continue editing; that starts the form from the detail screen, hence next(detail,
        // ...).
        form.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        row.performClick();
        waitFor(() -> find(dialogView(), "继续编辑当前行程") != null);
        find(dialogView(), "继续编辑当前行程").performClick();
        form = next(detail, CreateItineraryActivity.class);
        root = form.getWindow().getDecorView();
        assertEquals("东京行程", text(row(root, "行程名称", R.id.itinerary_text_content)));
        ((View) find(root, "出发日期").getParent()).performClick();
        find(dialogView(), "确定").performClick();
        // Two taps on the add button are what the read-back count of 2 rests on.
        row(root, "人数", R.id.btn_add).performClick();
        row(root, "人数", R.id.btn_add).performClick();
        // The first click leaves the basic-info page; the second, on the empty content page, gives
        // the content toast.
        click(form, R.id.btn_next_step);
        click(form, R.id.btn_next_step);
        assertEquals("请填写行程内容", ShadowToast.getTextOfLatestToast());
        ((TextView) root.findViewById(R.id.et_scenic_name)).setText("浅草寺");
        // The added place on day 1 is left blank, so the day-2 field is the third et_scenic_name
        // (index 2); idle lets the new views attach before views() searches the tree.
        tap(root, "添加景点");
        find(root, "添加一天").performClick();
        idle();
        ((TextView) views(root, R.id.et_scenic_name).get(2)).setText("东京塔");
        click(form, R.id.btn_next_step);
        ((TextView) root.findViewById(R.id.et_input)).setText("带好护照");
        click(form, R.id.btn_next_step);
        ItineraryDetailActivity shown = next(form, ItineraryDetailActivity.class);
        // Ten texts: three title/value pairs for the basic fields, then the daily plan and the
        // notes, each as title and value.
        waitFor(() -> listTexts(shown).size() == 10);
        List<String> texts = listTexts(shown);
        assertEquals("[行程名称, 东京行程, 出发日期, " + DateUtil.formatShortDate(new Date()) + ", 人数, 2]", texts.subList(0, 6).toString());
        // the blank place added to day 1 is not sent
        assertEquals("[每日行程, 第1天：浅草寺\n第2天：东京塔, 注意事项, 带好护照]", texts.subList(6, 10).toString());
    }

    /** I2: view, share by link, set as a template, fill another order from it, cancel; a tourist only views. */
    @Test
    public void viewShareAndTemplate() throws Exception {
        User guide = newUser(true);
        Order first = book(guide);
        Order second = book(guide);
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda can
        // read.
        final boolean[] saved = new boolean[1];
        DismissCallback callback = new DismissCallback() {
            public void onAction() {
                saved[0] = true;
            }

            public void onResponse(Cmd cmd, Message msg) {
            }

            public void onError(int code, String message) {
                fail(message);
            }
        };
        ItinerarySaver saver = new ItinerarySaver();
        saver.addListener(callback);
        // Stores an itinerary for the first order directly through the saver, so this test starts
        // from a saved itinerary without the form.
        saver.saveItinerary(first.orderNo, 51, Arrays.asList(new ItineraryDataItem(5101, "大阪行程", null, null),
                new ItineraryDataItem(5102, "27-01-05", null, null), new ItineraryDataItem(5103, "3", null, null),
                new ItineraryDataItem(5106, "[{\"destinations\":[{\"name\":\"大阪城\"}]}]", null, null)));
        waitFor(() -> saved[0]);
        saver.removeListener(callback); // held weakly by the saver: kept alive till here
        OrderDetailActivity detail = openOrder(first);
        // The row reads "查看行程单" only once the saved itinerary has loaded.
        waitFor(() -> find(detail.getWindow().getDecorView(), "查看行程单") != null);
        click(detail, R.id.order_detail_itinerary_view);
        ItineraryDetailActivity shown = next(detail, ItineraryDetailActivity.class);
        waitFor(() -> listTexts(shown).contains("大阪行程"));
        assertEquals("3", text(row(shown.getWindow().getDecorView(), "人数", R.id.tv_content)));
        click(shown, R.id.tool_bar_right_container);
        // The share options sit in an AdapterView, so the option must be fired as an item click
        // rather than a plain view click.
        tapItem(find(dialogView(), "复制链接"));
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must end with this order's number.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("itinerary.html?order_no=" + first.orderNo));
        // tv_1 toggles the template state; its label flips to the cancel text once set.
        click(shown, R.id.tv_1);
        waitFor(() -> "已设为模板".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消模板", text(shown.findViewById(R.id.tv_1)));

        OrderDetailActivity other = openOrder(second);
        click(other, R.id.order_detail_itinerary_view);
        ItineraryListActivity list = next(other, ItineraryListActivity.class);
        // The template is listed for the second order under the first journey's name; the
        // clickable row is the label's parent.
        waitFor(() -> find(list.getWindow().getDecorView(), first.journey.name + " 标准行程单") != null);
        ((View) find(list.getWindow().getDecorView(), first.journey.name + " 标准行程单").getParent()).performClick();
        CreateItineraryActivity form = next(list, CreateItineraryActivity.class);
        assertEquals("大阪行程", text(row(form.getWindow().getDecorView(), "行程名称", R.id.itinerary_text_content)));
        // All fields are prefilled from the template, so three next clicks reach the detail screen
        // with no toasts.
        click(form, R.id.btn_next_step);
        click(form, R.id.btn_next_step);
        click(form, R.id.btn_next_step);
        ItineraryDetailActivity copy = next(form, ItineraryDetailActivity.class);
        waitFor(() -> listTexts(copy).contains("大阪行程"));
        // The copy must belong to the second order, not to the template's order.
        assertEquals(second.orderNo, copy.getIntent().getStringExtra("order_no"));

        // Cancelling the template through the still-open screen leaves the first order's itinerary
        // in place for the tourist check below.
        click(shown, R.id.tv_1);
        waitFor(() -> "已取消模板".equals(ShadowToast.getTextOfLatestToast()));
        login(server.accounts.user(first.user.id));
        // No click starts this screen, so it is built directly from the guide's intent, which
        // points at the same order.
        ItineraryDetailActivity tourist = Robolectric.buildActivity(ItineraryDetailActivity.class, shown.getIntent()).setup().get();
        waitFor(() -> listTexts(tourist).contains("大阪行程"));
        // A tourist gets no template toggle at all.
        assertEquals(View.GONE, tourist.findViewById(R.id.tv_1).getVisibility());
    }

    /** I3: the trip plan and a notes section edited from the order (empty text can't be sent), read back; a tourist can't edit. */
    @Test
    public void editTripPlanAndNotes() throws Exception {
        User guide = newUser(true);
        Order order = book(guide);
        OrderDetailActivity detail = openOrder(order);
        waitFor(() -> find(detail.getWindow().getDecorView(), "退订政策") != null);
        ((View) find(detail.getWindow().getDecorView(), "行程安排").getParent()).performClick();
        ModifyItineraryActivity plan = next(detail, ModifyItineraryActivity.class);
        EditText input = (EditText) plan.findViewById(R.id.activity_edit_input_view);
        // The plan starts from the journey that book created, with its name as the day-1 text.
        assertEquals("第1天\n东京五日游", input.getText().toString());
        input.setText("");
        // Empty text disables the done button, so nothing can be sent.
        assertFalse(plan.findViewById(R.id.activity_edit_done_btn).isEnabled());
        input.setText("第1天 浅草寺\n第2天 东京塔");
        click(plan, R.id.activity_edit_done_btn);
        // The screen finishes only after the save returns; the toast is checked after that.
        waitFor(plan::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        ((View) find(detail.getWindow().getDecorView(), "退订政策").getParent()).performClick();
        ModifyItineraryActivity notes = next(detail, ModifyItineraryActivity.class);
        ((EditText) notes.findViewById(R.id.activity_edit_input_view)).setText("出行前3天可退订\n不含机票");
        click(notes, R.id.activity_edit_done_btn);
        waitFor(notes::isFinishing);
        // A fresh detail screen reads the edited sections back rather than reusing the one already
        // open.
        View trips = openOrder(order).findViewById(R.id.trip_list_layout);
        waitFor(() -> texts(trips).containsAll(Arrays.asList("行程安排", "第1天 浅草寺\n第2天 东京塔", "退订政策", "出行前3天可退订\n不含机票")));
        login(server.accounts.user(order.user.id));
        View tourist = openOrder(order).findViewById(R.id.trip_list_layout);
        waitFor(() -> texts(tourist).contains("退订政策"));
        // The tourist sees the sections but no edit label.
        assertFalse(texts(tourist).contains("编辑"));
    }

    // ---------------------------------------------------------------- helpers shared with JourneyProductJobsTest

    static User newUser(boolean guide) {
        // Incremented before use, so every call within a run gets a new number; %08d pads it to
        // eight digits.
        seq++;
        User user = server.accounts.register("+86-139" + String.format("%08d", seq), "abc12345", "用户" + seq);
        return guide ? server.guides.becomeGuide(user.id, 1) : user;
    }

    static void login(User user) {
        // Saves the session globally, so every activity built afterwards acts as this user.
        UserSessionManager.getInstance().saveSession(server.accounts.login(user.id), LoginType.SYSTEM);
    }

    /** A new tourist books a new long journey of the guide; the guide is then logged in. */
    static Order book(User guide) throws Exception {
        // Each call creates a new published long journey, so orders never share a journey.
        long journeyId = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_LONG, "东京五日游", 101, 100f, "元/人");
        // The order is placed by a new tourist, so the session is switched before the request.
        login(newUser(false));
        final Order[] result = new Order[1];
        OrderCallback callback = new OrderCallback() {
            public void onResponse(Order response) {
                result[0] = response;
            }

            public void onResponse(Cmd cmd, Message msg) {
            }

            public void onError(int code, String message) {
                fail(message);
            }
        };
        CreateOrderRequester requester = new CreateOrderRequester();
        requester.addListener(callback);
        // Trip start is ten days ahead (86400000 ms per day); the end passed below is two days
        // after it.
        long day = System.currentTimeMillis() + 86400000L * 10;
        requester.requestCreateOrder(guide.id, journeyId, 2, day, "张三", "13800000000", day + 86400000L * 2, "", "", "", "",
                server.journeys.journey(journeyId).priceId);
        waitFor(() -> result[0] != null);
        requester.removeListener(callback); // held weakly by the requester: kept alive till here
        // Leaves the guide logged in, as the callers expect when they open the order.
        login(guide);
        return result[0];
    }

    static OrderDetailActivity openOrder(Order order) throws Exception {
        // Navigator starts the screen from the application context, so next gets null as its
        // source.
        Navigator.openOrder(RuntimeEnvironment.getApplication(), order.orderNo);
        OrderDetailActivity detail = next(null, OrderDetailActivity.class);
        // The itinerary row turns visible once the order has loaded; callers rely on this before
        // reading the screen.
        waitFor(() -> detail.findViewById(R.id.order_detail_itinerary_view).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Runs the main looper, frames (layout passes) included. */
    static void idle() {
        // Advancing the clock by 50 ms runs posted work and frames, so clicks take effect before
        // the next lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Builds the activity that the given one (or the application for null) started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Peeking first leaves the intent in place while waiting; getNextStartedActivity then
        // consumes it, so the following call sees the next started intent.
        waitFor(() -> (from == null ? shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
                : shadowOf(from).peekNextStartedActivity()) != null);
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        // Fails fast if the click led to another screen than the one the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the lifecycle through resume, so the built screen is ready to query.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the shown text, or the nearest clickable view around it. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // Climbs until a view has a click listener; if none does, the topmost view is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Taps the item of a list or grid (an AdapterView) that holds the view. */
    static void tapItem(View view) {
        // Assumes the view lies inside an AdapterView; the direct child of that AdapterView is the
        // item view whose position is looked up.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        list.performItemClick(view, list.getPositionForView(view), 0);
        idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The shown text view with the text, or null. */
    static View find(View root, String text) {
        // Hidden subtrees are skipped, so a text only on a hidden view is not found.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(text(root))) {
            return root;
        }
        // Depth-first in child order; the first match wins, so duplicate texts resolve to the
        // earliest.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view with the id in the row whose title shows the text. */
    static View row(View root, String title, int id) {
        View label = find(root, title);
        assertNotNull(title, label);
        // Searching from the label's parent scopes the id to that row, as rows reuse the same ids.
        return ((View) label.getParent()).findViewById(id);
    }

    static List<View> views(View root, int id) {
        List<View> list = new ArrayList<>();
        // Unlike find, ignores visibility; results come in tree order, which tests use as indexes.
        if (root.getId() == id) {
            list.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            list.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return list;
    }

    /** The texts of every row of the activity's recycler_view, each row bound in turn. */
    static List<String> listTexts(Activity activity) {
        // Each item is bound into a new holder rather than read from laid-out children, so rows
        // off screen are included.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        // Every non-empty visible text of a row is added, so one row can give several entries, as
        // the title and value pairs do.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            texts.addAll(texts(holder.itemView));
        }
        return texts;
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // Empty texts and hidden views, with all their children, are left out.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && !text(root).isEmpty()) {
            texts.add(text(root));
        }
        for (int i = 0; root.getVisibility() == View.VISIBLE && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }
}
