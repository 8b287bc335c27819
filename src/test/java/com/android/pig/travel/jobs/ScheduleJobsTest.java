/*
 * Drives the schedule screens under Robolectric against the test backend in `server`. Each test
 * logs a guide in, seeds schedulings through server.schedules, and opens activities with the
 * intents the app itself builds. It then taps their rows and dialogs and checks both the screens
 * and what the backend then holds. Screens are chained by reading the next started intent (next,
 * open) and handing a result back (back), and the tests idle the main looper before reading
 * toasts. openList, openForm and openReception build the entry screens; showFirstPage, placesOf
 * and drag deal with the day plan's delayed load, its row texts and drag reordering.
 */
package com.android.pig.travel.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.AddScheduleReceiverActivity;
import com.android.pig.travel.activity.CarListActivity;
import com.android.pig.travel.activity.CreateScheduleActivity;
import com.android.pig.travel.activity.MultiChoiceActivity;
import com.android.pig.travel.activity.PoiResultListActivity;
import com.android.pig.travel.activity.ScheduleChooseActivity;
import com.android.pig.travel.activity.ScheduleCityActivity;
import com.android.pig.travel.activity.ScheduleDayActivity;
import com.android.pig.travel.activity.ScheduleListActivity;
import com.android.pig.travel.activity.ScheduleReceiverListActivity;
import com.android.pig.travel.activity.ScheduleReceptionActivity;
import com.android.pig.travel.activity.SearchPoiActivity;
import com.android.pig.travel.activity.SelectCityActivity;
import com.android.pig.travel.callback.CarView;
import com.android.pig.travel.request.CarSaver;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Car;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.DayScheduling;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.Scheduling;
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
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static com.android.pig.travel.jobs.GuideProfileJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs I13-I16 of JOBS.md: travel schedules, opened by the app's intents (the Me entry is test-mode only). */
public class ScheduleJobsTest extends AppTestCase {

    /** The schedule list, opened as the Me tab's schedule entry opens it. */
    private static ScheduleListActivity openList() {
        // setup() runs the activity through create, start and resume, so its first load is already
        // under way; the intent carries no extras.
        return Robolectric.buildActivity(ScheduleListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleListActivity.class)).setup().get();
    }

    private static int rows(ScheduleListActivity list) {
        // Counts the adapter's items rather than the laid-out children, so rows not yet on screen
        // count too; the adapter must already be set.
        return ((RecyclerView) list.findViewById(R.id.base_list_recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void i13_listCreateCopyDelete() throws Exception {
        // guide.id from this login keys every server.schedules call below.
        User guide = logIn(1);
        ScheduleListActivity list = openList();
        // A freshly logged-in guide has no schedules yet, so the empty text must show before the
        // create row is used.
        waitFor(() -> shows(list, "还没有行程"));
        row(list, "新建行程单").performClick();
        CreateScheduleActivity first = next(CreateScheduleActivity.class);
        // The new scheduling's id arrives as an intent extra; 0 comes back only when the extra is
        // absent.
        int firstId = first.getIntent().getIntExtra("journey_schedule_id", 0);
        // Saves three items of template 31 straight to the backend instead of typing them, so the
        // list has a titled schedule once the form is left.
        server.schedules.save(guide.id, firstId, 31, Arrays.asList(new ItineraryDataItem(3101, "东京五日游", null, null),
                new ItineraryDataItem(3102, "2027-01-01", null, null), new ItineraryDataItem(3104, "1", null, null)));
        // The back key leaves the form, and back() returns to the list, which must reload to show
        // the saved title.
        first.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        back(first, list);
        waitFor(() -> shows(list, "东京五日游"));
        row(list, "新建行程单").performClick();
        // With one schedule present, the create row offers a dialog; this choice opens the chooser
        // instead of a blank form.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑已有行程单").performClick();
        ScheduleChooseActivity choose = next(ScheduleChooseActivity.class);
        row(choose, "东京五日游").performClick();
        // The chooser's pick is delivered back to the list, which then starts a form for a copy.
        back(choose, list);
        CreateScheduleActivity copy = next(CreateScheduleActivity.class);
        // The copy gets a scheduling id of its own, so editing it cannot touch the first.
        assertNotEquals(firstId, copy.getIntent().getIntExtra("journey_schedule_id", 0));
        // The copy is prefilled with the chosen schedule's title.
        waitFor(() -> shows(copy, "东京五日游"));
        copy.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        back(copy, list);
        // Two rows now carry the same title, the original and the copy.
        waitFor(() -> rows(list) == 2);
        // The long press opens a list dialog; the test depends on its item 0 deleting, since the
        // row count must drop to 1.
        row(list, "东京五日游").performLongClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        waitFor(() -> rows(list) == 1);
        // A fresh list reads from the backend, proving the delete was stored and one titled
        // schedule remains.
        ScheduleListActivity reopened = openList();
        waitFor(() -> rows(reopened) == 1 && shows(reopened, "东京五日游"));
    }

    /** A day in one city, stored as the day screen stores it. */
    private static DayScheduling day(int dayNo, long cityId) {
        // The day holds a one-element list with the catalogue destination for cityId and an empty
        // second list.
        return new DayScheduling(dayNo, Arrays.asList(server.catalogue.destination(cityId)), Arrays.asList());
    }

    /** A scheduling's form, opened as the list opens it. */
    private static CreateScheduleActivity openForm(int templateId, int schedulingId) throws Exception {
        // templateId selects the form's page: 31 is the first page and 32 the service page, as i14
        // shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateScheduleActivity.class)
                .putExtra("templateId", templateId).putExtra("journey_schedule_id", schedulingId);
        CreateScheduleActivity form = Robolectric.buildActivity(CreateScheduleActivity.class, intent).setup().get();
        // Returns only after the template has loaded, so callers can look up rows by their labels.
        waitFor(() -> form.getTemplate() != null);
        return form;
    }

    @Test
    public void i14_editFormAndDays() throws Exception {
        User guide = logIn(1);
        int id = server.schedules.create(guide.id, 0).schedulingId;
        // Seeds two days in cities 101 and 102, so the form opens with day 2 and 东京 showing.
        server.schedules.saveDay(guide.id, id, day(1, 101));
        server.schedules.saveDay(guide.id, id, day(2, 102));
        CreateScheduleActivity form = openForm(31, id);
        waitFor(() -> shows(form, "第2天") && shows(form, "东京"));
        row(form, "下一步").performClick();
        // The toast is posted, so the looper must run before it can be read.
        shadowOf(Looper.getMainLooper()).idle();
        // Next with an empty title names the first missing item in the toast.
        assertEquals(form.getString(R.string.toast_fill_necessary_item, "行程单名称"), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.itinerary_text_content)).setText("东京五日游");
        row(form, "请选择出发日期").performClick();
        // Confirms the date dialog with whatever date it preselects.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The count row is located through its label's parent; the reopened form later expects 2
        // after these two taps.
        View count = (View) find(layout(form), "出行人数").getParent();
        count.findViewById(R.id.btn_add).performClick();
        count.findViewById(R.id.btn_add).performClick();
        // The type dialog's item at position 1 is picked; the reopened form later shows 自由行.
        row(form, "行程类型").performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).performItemClick(null, 1, 1);
        MultiChoiceActivity services = open(form, "服务内容", MultiChoiceActivity.class);
        row(services, "接送机").performClick();
        row(services, "司导").performClick();
        save(services, form);
        // The chosen services come back joined with 、.
        assertTrue(shows(form, "接送机、司导"));

        // Long press on day 1 and dialog item 0 remove it; day 2 then renumbers, so 第2天 disappears
        // while 大阪 remains.
        row(form, "东京").performLongClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        waitFor(() -> !shows(form, "第2天") && shows(form, "大阪"));
        row(form, "下一步").performClick();
        // With the title filled, Next opens a second form for the service page.
        CreateScheduleActivity service = next(CreateScheduleActivity.class);
        waitFor(() -> shows(service, "紧急联系电话"));
        Scheduling saved = server.schedules.scheduling(guide.id, id);
        assertEquals("东京五日游", saved.title);
        // The first page's save is already on the backend, with one day left.
        assertEquals("共1天", saved.schedulingDay);
        // Areas 101 and 103 later read 东京、京都 on the service page.
        addAreasAndLanguages(service, "服务区域", 101, 103);
        // A one-element array lets the anonymous listener pass its result out, since a captured
        // local must stay effectively final.
        Car[] car = new Car[1];
        CarSaver saver = new CarSaver();
        CarView carSaved = new CarView() {
            @Override public void onLoaded(Car result) { car[0] = result; }
            @Override public void onResponse(Cmd cmd, Message msg) { }
            @Override public void onError(int code, String msg) { }
        };
        saver.addListener(carSaved);
        // Stores a car through the app's own request so the car list has one to offer.
        saver.saveCar(new Car.Builder().model("丰田埃尔法").year(2020).build());
        waitFor(() -> car[0] != null);
        CarListActivity cars = open(service, "用车", CarListActivity.class);
        // The car list formats model and year as （2020年）, while the form shows 2020款.
        waitFor(() -> shows(cars, "丰田埃尔法（2020年）"));
        ItineraryJobsTest.tap(layout(cars), "丰田埃尔法（2020年）");
        back(cars, service);
        assertTrue(shows(service, "丰田埃尔法2020款"));
        ((EditText) service.findViewById(R.id.itinerary_text_content)).setText("13800001111");
        row(service, "下一步").performClick();
        // Finishing the service page moves on to the reception screen.
        next(ScheduleReceptionActivity.class);
        CreateScheduleActivity reopened = openForm(31, id);
        // Reopening page 31 proves the title, type, services and traveller count were all stored.
        waitFor(() -> shows(reopened, "东京五日游") && shows(reopened, "自由行") && shows(reopened, "接送机、司导") && shows(reopened, "2"));
        // Page 32 of the same scheduling shows the stored areas, languages, phone and car.
        CreateScheduleActivity serviceAgain = openForm(32, id);
        waitFor(() -> shows(serviceAgain, "东京、京都") && shows(serviceAgain, "日语、英语") && shows(serviceAgain, "13800001111")
                && shows(serviceAgain, "丰田埃尔法2020款"));
    }

    /**
     * The place lists load 300 ms after the screen opens, with a pull-to-refresh animation that
     * reposts itself until its time has passed: the paused looper's clock stands still while it
     * idles, so the animation is made instant.
     */
    private static void showFirstPage(PoiResultListActivity places) {
        // Gathers every PtrFrameLayout under the window, since the screen may hold more than one.
        List<PtrFrameLayout> pulls = new ArrayList<>();
        WalletJobsTest.collect(places.getWindow().getDecorView(), PtrFrameLayout.class, pulls);
        for (PtrFrameLayout pull : pulls) {
            pull.setDurationToClose(0);
            pull.setDurationToCloseHeader(0);
        }
        // 300 ms covers the delayed first load; with zero close durations, the refresh animation
        // ends within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Adds a city on the city screen, as the city picker returns it. */
    private static void addCity(ScheduleCityActivity cities, long cityId) throws Exception {
        // The picker is only opened so that its result can be faked; its own list is never used.
        Activity picker = open(cities, "添加城市", SelectCityActivity.class);
        // The result carries the city under "value" and its country under "country", both taken
        // from the catalogue.
        picker.setResult(Activity.RESULT_OK, new Intent().putExtra("value", server.catalogue.destination(cityId))
                .putExtra("country", server.catalogue.destination(server.catalogue.countryOf(cityId))));
        picker.finish();
        // Finishing the picker and going back delivers the result to the city screen.
        back(picker, cities);
    }

    @Test
    public void i15_editDay() throws Exception {
        User guide = logIn(1);
        int id = server.schedules.create(guide.id, 0).schedulingId;
        CreateScheduleActivity form = openForm(31, id);
        ScheduleDayActivity day = open(form, "第1天", ScheduleDayActivity.class);
        // A day without a city shows this prompt in place of a city.
        waitFor(() -> shows(day, "请先选择城市"));
        row(day, "提交").performClick();
        row(day, "添加行程点").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The two clicks toast two different texts: the earlier one is checked among all shown
        // toasts, the later as the latest.
        assertTrue(ShadowToast.showedToast("请选择途经城市"));
        assertEquals("请先选择途径城市", ShadowToast.getTextOfLatestToast());

        ScheduleCityActivity cities = open(day, "请先选择城市", ScheduleCityActivity.class);
        addCity(cities, 101);
        addCity(cities, 103);
        row(cities, "提交").performClick();
        back(cities, day);
        // The two added cities are shown joined with 、.
        assertTrue(shows(day, "东京、京都"));
        // Each place is added through a fresh list screen, since picking one returns to the day.
        for (String place : new String[]{"浅草寺", "东京塔"}) {
            PoiResultListActivity places = open(day, "添加行程点", PoiResultListActivity.class);
            showFirstPage(places);
            waitFor(() -> shows(places, place));
            row(places, place).performClick();
            back(places, day);
        }
        PoiResultListActivity places = open(day, "添加行程点", PoiResultListActivity.class);
        showFirstPage(places);
        // Search opens from the place list and returns its pick to that list, which hands it on to
        // the day.
        SearchPoiActivity search = open(places, "搜索", SearchPoiActivity.class);
        ((EditText) search.findViewById(R.id.search_area)).setText("站");
        row(search, "搜索").performClick();
        waitFor(() -> shows(search, "东京站"));
        row(search, "东京站").performClick();
        back(search, places);
        back(places, day);
        waitFor(() -> shows(day, "东京站"));
        RecyclerView plan = day.findViewById(R.id.recycler_view);
        for (String mode : new String[]{"步行", "驾车"}) {
            // Row 1 is the transport row after the first place; tapping it opens the mode dialog.
            tapItem(plan, 1);
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mode).performClick();
            waitFor(() -> placesOf(day).get(1).startsWith(mode));
            if (mode.equals("步行")) {
                // On the walking pass, row 4 (东京站) is dragged onto row 2; the expected list shows
                // both transport rows reset to 添加交通, so the driving pass sets row 1 again.
                drag(plan, 4, 2);
                assertEquals(Arrays.asList("浅草寺", "添加交通", "东京站", "添加交通", "东京塔", "添加行程点"), placesOf(day));
            }
        }
        row(day, "提交").performClick();
        back(day, form);
        // The form's day row joins the day's cities and its places, in plan order.
        waitFor(() -> shows(form, "东京、京都") && shows(form, "浅草寺、东京站、东京塔"));
        ScheduleDayActivity saved = open(form, "东京、京都", ScheduleDayActivity.class);
        // Reopening the day from the backend gives the six rows with the driving mode kept.
        waitFor(() -> placesOf(saved).size() == 6 && placesOf(saved).get(1).startsWith("驾车"));
    }

    /** The rows of the day plan, by their first text. */
    private static List<String> placesOf(ScheduleDayActivity day) {
        // findViewById on the activity goes through its view tree, so the plan must already be
        // inflated.
        RecyclerView plan = day.findViewById(R.id.recycler_view);
        // Layout first so the children match the adapter's current rows.
        layout(day);
        List<String> rows = new ArrayList<>();
        // Only attached children are read, so rows scrolled off screen are not listed.
        for (int i = 0; i < plan.getChildCount(); i++) {
            List<TextView> texts = new ArrayList<>();
            WalletJobsTest.collect(plan.getChildAt(i), TextView.class, texts);
            // The first TextView that collect finds names the row; a row with none would throw
            // here.
            rows.add(texts.get(0).getText().toString());
        }
        return rows;
    }

    /** Long-presses a row, as the day screen starts a drag, and moves it onto another row. */
    private static void drag(RecyclerView list, int from, int to) {
        // Layout gives both rows their positions; findViewByPosition returns null for a row not
        // laid out.
        layout((Activity) list.getContext());
        View start = list.getLayoutManager().findViewByPosition(from);
        View target = list.getLayoutManager().findViewByPosition(to);
        // Presses the centre of the start row.
        float x = start.getLeft() + start.getWidth() / 2f;
        float y = start.getTop() + start.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding 700 ms lets the long press fire, which starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Moves upward in 10 px steps until the target's top is reached, so the target must lie
        // above the start; otherwise the loop never runs.
        for (float at = y; at > target.getTop(); at -= 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, at, 0));
            // Each step idles and relays out so the list can swap rows as the finger passes them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout((Activity) list.getContext());
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, target.getTop(), 0));
        // After the release, 1000 ms lets the drop animation and any save settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static ScheduleReceptionActivity openReception(int schedulingId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleReceptionActivity.class)
                .putExtra("journey_schedule_id", schedulingId);
        ScheduleReceptionActivity reception = Robolectric.buildActivity(ScheduleReceptionActivity.class, intent).setup().get();
        // The 本人接待 row shows once the screen has loaded.
        waitFor(() -> shows(reception, "本人接待"));
        return reception;
    }

    @Test
    public void i16_guestReceivers() throws Exception {
        User guide = logIn(1);
        int id = server.schedules.create(guide.id, 0).schedulingId;
        ScheduleReceptionActivity reception = openReception(id);
        ((CompoundButton) reception.findViewById(R.id.switch_receiver)).setChecked(false);
        // With self-reception switched off and no receiver chosen, saving is refused.
        row(reception, "保存").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择接待人", ShadowToast.getTextOfLatestToast());
        for (String name : new String[]{"李四", "王五"}) {
            // Each receiver is added through a fresh list screen.
            ScheduleReceiverListActivity receivers = open(reception, "接待人", ScheduleReceiverListActivity.class);
            AddScheduleReceiverActivity add = open(receivers, "添加联系人", AddScheduleReceiverActivity.class);
            row(add, "保存").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Saving an empty form names the missing name first.
            assertEquals("请填写接待人姓名", ShadowToast.getTextOfLatestToast());
            ((EditText) add.findViewById(R.id.name_view).findViewById(R.id.et_content)).setText(name);
            ((EditText) add.findViewById(R.id.phone_view).findViewById(R.id.et_content)).setText("1390000" + name.hashCode() % 10000);
            // Picks one photo; the upload label hides once the upload finishes.
            row(add, "上传图片").performClick();
            pickPhoto(add, 1);
            waitFor(() -> !add.findViewById(R.id.tv_upload).isShown());
            row(add, "保存").performClick();
            // The saved receiver returns through the list to the reception screen, which shows it.
            back(add, receivers);
            back(receivers, reception);
            assertTrue(shows(reception, name));
        }
        ScheduleReceiverListActivity receivers = open(reception, "接待人", ScheduleReceiverListActivity.class);
        // List rows read the name, a space and the phone; the backend keeps receivers in the order
        // added, so index 1 is 王五.
        waitFor(() -> shows(receivers, "王五 " + server.schedules.receivers(guide.id).get(1).phoneNumber));
        // Picks 李四, the first receiver added, as the reception's receiver.
        row(receivers, "李四 " + server.schedules.receivers(guide.id).get(0).phoneNumber).performClick();
        back(receivers, reception);
        ((EditText) reception.findViewById(R.id.et_warm_prompt)).setText("请在酒店大堂等候");
        row(reception, "保存").performClick();
        // A valid save closes the screen.
        waitFor(reception::isFinishing);
        ScheduleReceptionActivity reopened = openReception(id);
        // A reopened screen shows the stored receiver and prompt.
        waitFor(() -> shows(reopened, "李四") && shows(reopened, "请在酒店大堂等候"));
    }
}
