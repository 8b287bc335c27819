/*
 * Drives a guide's journey-product screens end to end under Robolectric against the test's
 * `server`. Each test seeds journeys on the server, opens ManageJourneyActivity or an editor
 * reached from it, and taps rows located by their visible text. It then checks toasts, row texts
 * and what the server stored. Navigation follows one pattern: a tap starts a screen, `next` is
 * asked for the started activity of the expected class, and when that screen finishes, `back`
 * feeds its result code and intent to the parent, which then refreshes. Waits are expressed as
 * `waitFor` conditions or `idle`, since server replies arrive after the triggering tap.
 */
package com.android.pig.travel.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.AddAirportActivity;
import com.android.pig.travel.activity.AddCityActivity;
import com.android.pig.travel.activity.AddJourneyImageActivity;
import com.android.pig.travel.activity.CarListActivity;
import com.android.pig.travel.activity.CarManagerActivity;
import com.android.pig.travel.activity.CreateJourneyContentActivity;
import com.android.pig.travel.activity.JourneyDetailActivityNew;
import com.android.pig.travel.activity.JourneyImageTextListActivity;
import com.android.pig.travel.activity.JourneyScheduleDayListActivity;
import com.android.pig.travel.activity.JourneyScheduleListActivity;
import com.android.pig.travel.activity.JourneyTypeListActivity;
import com.android.pig.travel.activity.ManageJourneyActivity;
import com.android.pig.travel.activity.PriceListActivity;
import com.android.pig.travel.activity.SelectAirportActivity;
import com.android.pig.travel.activity.SelectCityActivity;
import com.android.pig.travel.view.TitleEditText;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.JourneyDetail;
import com.obririx.api.business.protobuf.JourneyState;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static com.android.pig.travel.jobs.ItineraryJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs I4–I12: a guide's journey products, from the journey manager through its editors (on a tall screen that shows whole forms). */
@Config(qualifiers = "h2000dp")
public class JourneyProductJobsTest extends AppTestCase {

    /** I4: journeys listed by state; one taken offline, a published one refused deletion, an offline one deleted, one edited. */
    @Test
    public void manageJourneys() throws Exception {
        // The same account must be logged in before the manager opens, so that its list holds the
        // journeys created for this guide's id.
        User guide = newUser(true);
        login(guide);
        // Two published journeys of different types and prices; the Tokyo one's 500 and "元/天" feed
        // the "¥500起" subtitle asserted below.
        long kyoto = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_LONG, "京都三日游", 103, 300f, "元/人");
        long tokyo = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "东京向导", 101, 500f, "元/天");
        ManageJourneyActivity manage = Robolectric.buildActivity(ManageJourneyActivity.class).setup().get();
        View root = manage.getWindow().getDecorView();
        // The list has to be loaded before `row` can find any journey by name.
        loadList(root);
        // The type row shows the city, then the starting price taken from the journey's 500 price.
        assertEquals("东京 · ¥500起", text(row(root, "东京向导", R.id.tv_type)));
        // Taking Tokyo offline goes through the row's button and a confirm dialog, then waits for
        // the 已下线 label. Afterwards both the server state and the hidden offline button are
        // checked.
        offline(root, "东京向导");
        assertEquals(JourneyState.JOURNEY_STATE_OFFLINE, server.journeys.state(tokyo));
        assertEquals(View.GONE, row(root, "东京向导", R.id.btn_off_line).getVisibility());
        // A published journey cannot be deleted: the app answers with the "take it offline first"
        // toast, and the row keeps its 已上线 state.
        delete(root, "京都三日游");
        waitFor(() -> "请先下线玩法再删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已上线", text(row(root, "京都三日游", R.id.tv_state)));
        // Once Kyoto is offline, the same delete now succeeds, and the row and the server record
        // both disappear.
        offline(root, "京都三日游");
        delete(root, "京都三日游");
        waitFor(() -> find(root, "京都三日游") == null);
        assertNull(server.journeys.journey(kyoto));
        // Tapping the remaining journey's row opens its content editor rather than a detail page.
        tap(root, "东京向导");
        CreateJourneyContentActivity editor = next(manage, CreateJourneyContentActivity.class);
        // The editor lists four sections, each followed by its fill status. Only 图文介绍
        // (picture-and-text) still reads 去填写 (to fill in) for this seeded journey.
        assertEquals("[玩法内容, 基本信息, 已填写, 价格套餐, 1个套餐, 图文介绍, 去填写, 行程安排, 1项安排]",
                texts(editor.findViewById(R.id.itinerary_list)).toString());
    }

    /** I4: a guide with more journeys than one page scrolls to the end; the next page is added below the first. */
    @Test
    public void manageJourneysNextPage() throws Exception {
        User guide = newUser(true);
        login(guide);
        // The inclusive bound creates 101 journeys, 向导0 through 向导100, which is more than the
        // first page holds.
        for (int i = 0; i <= 100; i++) {
            server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "向导" + i, 101, 500f, "元/天");
        }
        ManageJourneyActivity manage = Robolectric.buildActivity(ManageJourneyActivity.class).setup().get();
        View root = manage.getWindow().getDecorView();
        loadList(root);
        RecyclerView list = (RecyclerView) root.findViewById(R.id.base_list_recycler_view);
        // An oversized scroll reaches the bottom and triggers the next page. 向导0, the first one
        // created, is expected only on that later page, so the newest ones come first.
        list.scrollBy(0, 1000000);
        waitFor(() -> find(list, "向导0") != null);
        // Scrolling back and going idle lets the recycler lay out the top rows again. Finding
        // 向导100 there shows that the second page was appended rather than replacing the first.
        list.scrollToPosition(0);
        idle();
        assertNotNull(find(list, "向导100"));
    }

    /** I5: a long journey created from the type list; its editor checks what is missing; its basic form filled. */
    @Test
    public void createJourney() throws Exception {
        User guide = newUser(true);
        login(guide);
        ManageJourneyActivity manage = Robolectric.buildActivity(ManageJourneyActivity.class).setup().get();
        // The toolbar's right button on the manager starts the journey-type list.
        click(manage, R.id.tool_bar_right_container);
        JourneyTypeListActivity types = next(manage, JourneyTypeListActivity.class);
        waitFor(() -> find(types.getWindow().getDecorView(), "长线玩法") != null);
        tap(types.getWindow().getDecorView(), "长线玩法");
        CreateJourneyContentActivity editor = next(types, CreateJourneyContentActivity.class);
        // Pressing next on an empty editor is refused with a toast naming the first missing
        // section, 基本信息.
        click(editor, R.id.btn_next_step);
        assertEquals("请填写基本信息", ShadowToast.getTextOfLatestToast());
        tap(editor.getWindow().getDecorView(), "基本信息");
        // The basic-info form is another CreateJourneyContentActivity, started from the editor;
        // its result later updates the editor's row.
        CreateJourneyContentActivity basic = next(editor, CreateJourneyContentActivity.class);
        View form = basic.getWindow().getDecorView();
        ((TextView) row(form, "玩法名称", R.id.itinerary_text_content)).setText("京都寺院五日游");
        pickCity(basic, form, "所在城市", "日本", "京都");
        ((TextView) views(form, R.id.et_input).get(0)).setText("五天走遍京都名寺");
        tap(form, "定金比例");
        // Choosing 30% in the deposit dialog is what yields the 0.3 `depositPercent` checked on
        // the server.
        tapItem(find(dialogView(), "30%"));
        ((TextView) views(form, R.id.et_input).get(3)).setText("出行前7天可全额退订");
        click(basic, R.id.btn_next_step);
        // All text fields are filled, but without a cover picture the form refuses to proceed.
        assertEquals("请填写封面图片", ShadowToast.getTextOfLatestToast());
        addPhoto(basic);
        // Two pictures are added, so the stored `imgUrls` size is expected to be 2.
        addPhoto(basic);
        click(basic, R.id.btn_next_step);
        back(editor, basic);
        // The editor's row switches to 已填写 only after `back` has delivered the form's result.
        waitFor(() -> "已填写".equals(text(row(editor.getWindow().getDecorView(), "基本信息", R.id.tv_content))));
        // The editor's intent carries the new journey's id under "key_journey_id"; 0 is only the
        // fallback when the extra is absent.
        JourneyDetail detail = server.journeys.journeyDetail(editor.getIntent().getLongExtra("key_journey_id", 0));
        // Joining the fields into one string checks them all at once: name, the city picked (京都),
        // 2 pictures, and 30% as 0.3.
        assertEquals("京都寺院五日游 京都 2 0.3", detail.name + " " + detail.address + " " + detail.imgUrls.size() + " " + detail.depositPercent);
    }

    /** I6: a published journey's content edited (a required name left empty first), previewed, sent to review; a rejection shows. */
    @Test
    public void editAndSubmitJourney() throws Exception {
        User guide = newUser(true);
        login(guide);
        long id = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "东京向导", 101, 500f, "元/天");
        ManageJourneyActivity manage = Robolectric.buildActivity(ManageJourneyActivity.class).setup().get();
        View root = manage.getWindow().getDecorView();
        loadList(root);
        tap(root, "东京向导");
        CreateJourneyContentActivity editor = next(manage, CreateJourneyContentActivity.class);
        tap(editor.getWindow().getDecorView(), "基本信息");
        CreateJourneyContentActivity basic = next(editor, CreateJourneyContentActivity.class);
        TextView name = (TextView) row(basic.getWindow().getDecorView(), "玩法名称", R.id.itinerary_text_content);
        assertEquals("东京向导", text(name));
        // Clearing the required name makes the next press fail with the "please fill in the
        // journey name" toast before anything is sent.
        name.setText("");
        click(basic, R.id.btn_next_step);
        assertEquals("请填写玩法名称", ShadowToast.getTextOfLatestToast());
        name.setText("东京全日向导");
        addPhoto(basic);
        click(basic, R.id.btn_next_step);
        back(editor, basic);
        // The editor's toolbar button starts a preview of JourneyDetailActivityNew. The journey id
        // is passed as a string under "journey_no", so the assertion concatenates class name and
        // id.
        click(editor, R.id.tool_bar_right_container);
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(JourneyDetailActivityNew.class.getName() + " " + id, preview.getComponent().getClassName() + " " + preview.getStringExtra("journey_no"));
        // Pressing next in the editor submits the journey for review. The manager row then reads
        // 审核中 (under review) under its new name.
        click(editor, R.id.btn_next_step);
        back(manage, editor);
        waitFor(() -> find(root, "东京全日向导") != null);
        assertEquals("审核中", text(row(root, "东京全日向导", R.id.tv_state)));
        // The one picture added on the basic form must be stored on the server, giving 2 pictures
        // in all.
        assertEquals(2, server.journeys.journeyDetail(id).imgUrls.size());
        // The server rejects the review. A fresh manager is built, so the list is read anew rather
        // than taken from the old screen.
        server.journeys.review(id, false);
        ManageJourneyActivity again = Robolectric.buildActivity(ManageJourneyActivity.class).setup().get();
        loadList(again.getWindow().getDecorView());
        assertEquals("被驳回", text(row(again.getWindow().getDecorView(), "东京全日向导", R.id.tv_state)));
        TabLayout tabs = (TabLayout) again.findViewById(R.id.tab_layout);
        // The tab at index 2 gets its red hint once the rejected journey is loaded, while the tab
        // at index 3 keeps it hidden.
        waitFor(() -> tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_view_red_hint).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tabs.getTabAt(3).getCustomView().findViewById(R.id.tab_view_red_hint).getVisibility());
    }

    /** I7: picture-and-text introductions added (one first without a picture), one deleted, the list read back. */
    @Test
    public void imageTextIntroductions() throws Exception {
        CreateJourneyContentActivity editor = openEditor(newUser(true), JourneyType.JOURNEY_TYPE_GUIDE, "东京向导");
        tap(editor.getWindow().getDecorView(), "图文介绍");
        JourneyImageTextListActivity list = next(editor, JourneyImageTextListActivity.class);
        // Each pass first saves with only text, expecting the "please upload a picture" toast,
        // then adds a picture and saves again.
        for (String text : new String[] {"浅草寺的清晨", "东京塔夜景"}) {
            click(list, R.id.btn_add);
            AddJourneyImageActivity add = next(list, AddJourneyImageActivity.class);
            ((TextView) add.findViewById(R.id.et_text)).setText(text);
            click(add, R.id.tool_bar_right_container);
            assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
            // The upload counts as done when the loading overlay is no longer visible.
            addPhoto(add, "上传", () -> add.findViewById(R.id.loading_dialog_view).getVisibility() != View.VISIBLE);
            click(add, R.id.tool_bar_right_container);
            back(list, add);
        }
        View root = list.getWindow().getDecorView();
        assertEquals("[浅草寺的清晨, 东京塔夜景]", texts(root.findViewById(R.id.recycler_view)).toString());
        longPressDelete(root, "浅草寺的清晨");
        waitFor(() -> find(root, "浅草寺的清晨") == null);
        // After the deletion the overlay must be hidden again, or it would cover the list.
        assertEquals(View.GONE, list.findViewById(R.id.loading_dialog_view).getVisibility());
        // The back key is sent straight to the activity so that it finishes with its result;
        // `back` waits for that finish before returning the result to the editor.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        back(editor, list);
        tap(editor.getWindow().getDecorView(), "图文介绍");
        JourneyImageTextListActivity again = next(editor, JourneyImageTextListActivity.class);
        waitFor(() -> find(again.getWindow().getDecorView(), "东京塔夜景") != null);
        assertEquals("[东京塔夜景]", texts(again.findViewById(R.id.recycler_view)).toString());
        // After one of the two entries is deleted, the editor's row counts one group, 1组图文.
        assertEquals("1组图文", text(row(editor.getWindow().getDecorView(), "图文介绍", R.id.tv_content)));
    }

    /** I8: price packages added (a required price left empty first) and edited, one deleted, read back. */
    @Test
    public void pricePackages() throws Exception {
        CreateJourneyContentActivity editor = openEditor(newUser(true), JourneyType.JOURNEY_TYPE_GUIDE, "大阪向导");
        tap(editor.getWindow().getDecorView(), "价格套餐");
        PriceListActivity prices = next(editor, PriceListActivity.class);
        View list = prices.getWindow().getDecorView();
        // The seeded journey already has a package called 标准套餐. Waiting for it ensures the list
        // has loaded before a new one is added.
        waitFor(() -> find(list, "标准套餐") != null);
        click(prices, R.id.btn_add);
        CreateJourneyContentActivity form = next(prices, CreateJourneyContentActivity.class);
        View root = form.getWindow().getDecorView();
        ((TextView) row(root, "套餐名称", R.id.itinerary_text_content)).setText("包车套餐");
        tap(root, "计价单位");
        // The unit is picked from a dialog list, not typed.
        tapItem(find(dialogView(), "元/天"));
        click(form, R.id.btn_next_step);
        // Name and unit are set, but the empty price blocks saving.
        assertEquals("请填写价格", ShadowToast.getTextOfLatestToast());
        ((TextView) row(root, "价格", R.id.itinerary_text_content)).setText("800");
        click(form, R.id.btn_next_step);
        back(prices, form);
        waitFor(() -> find(list, "包车套餐") != null);
        // The new package's row formats its 800 price as "¥800起".
        assertEquals("¥800起", text(row(list, "包车套餐", R.id.tv_price)));
        tap(list, "标准套餐");
        CreateJourneyContentActivity edit = next(prices, CreateJourneyContentActivity.class);
        ((TextView) row(edit.getWindow().getDecorView(), "价格", R.id.itinerary_text_content)).setText("450");
        click(edit, R.id.btn_next_step);
        back(prices, edit);
        // Editing the existing package to 450 is confirmed when its row's price text appears.
        waitFor(() -> find(list, "¥450起") != null);
        longPressDelete(list, "包车套餐");
        waitFor(() -> find(list, "包车套餐") == null);
        assertEquals("¥450起", text(row(list, "标准套餐", R.id.tv_price)));
        prices.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        back(editor, prices);
        // After 包车套餐 (800) is deleted, only 标准套餐 at 450 remains, and the journey stored on the
        // server is expected to carry 450 as its price. The delta 0 demands an exact match.
        assertEquals(450f, server.journeys.journey(editor.getIntent().getLongExtra("key_journey_id", 0)).price, 0f);
    }

    /** I9: a day added, two items added to it (a required title left empty first), one deleted, a day deleted. */
    @Test
    public void daysAndItems() throws Exception {
        CreateJourneyContentActivity editor = openEditor(newUser(true), JourneyType.JOURNEY_TYPE_LONG, "京都三日游");
        tap(editor.getWindow().getDecorView(), "每日行程");
        JourneyScheduleDayListActivity days = next(editor, JourneyScheduleDayListActivity.class);
        View dayList = days.getWindow().getDecorView();
        // The seeded long journey already has a day whose row shows the journey's name; a new day
        // therefore appears as 第2天.
        waitFor(() -> find(dayList, "京都三日游") != null);
        tap(dayList, "添加一天");
        waitFor(() -> find(dayList, "第2天") != null);
        // The new day has no items, so its 暂无安排 row is what opens its item list.
        tap(dayList, "暂无安排");
        JourneyScheduleListActivity items = next(days, JourneyScheduleListActivity.class);
        View itemList = items.getWindow().getDecorView();
        for (String title : new String[] {"金阁寺", "岚山竹林"}) {
            tap(itemList, "添加行程");
            CreateJourneyContentActivity form = next(items, CreateJourneyContentActivity.class);
            View root = form.getWindow().getDecorView();
            ((TextView) views(root, R.id.et_input).get(0)).setText("上午参观" + title);
            click(form, R.id.btn_next_step);
            assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
            ((TextView) row(root, "标题", R.id.itinerary_text_content)).setText(title);
            click(form, R.id.btn_next_step);
            back(items, form);
            waitFor(() -> find(itemList, title) != null);
        }
        // Deleting 金阁寺 leaves 岚山竹林 as the day's only item, and the day list shows it after
        // returning.
        longPressDelete(itemList, "金阁寺");
        waitFor(() -> find(itemList, "金阁寺") == null);
        items.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        back(days, items);
        waitFor(() -> find(dayList, "岚山竹林") != null);
        // Deleting the seeded day (the row showing 京都三日游) leaves only the added day.
        longPressDelete(dayList, "京都三日游");
        waitFor(() -> find(dayList, "京都三日游") == null);
        days.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        back(editor, days);
        tap(editor.getWindow().getDecorView(), "每日行程");
        View again = next(editor, JourneyScheduleDayListActivity.class).getWindow().getDecorView();
        waitFor(() -> find(again, "岚山竹林") != null);
        // The recycler's texts are read from index 1 to 3. After the deletion the remaining day is
        // numbered 第1天 and still holds 岚山竹林.
        assertEquals("[第1天, 第1天, 岚山竹林]", texts(again.findViewById(R.id.recycler_view)).subList(1, 4).toString());
    }

    /** I10: a journey's city picked, then a missing city added (its Chinese name left empty first) and picked. */
    @Test
    public void pickOrAddCity() throws Exception {
        CreateJourneyContentActivity editor = openEditor(newUser(true), JourneyType.JOURNEY_TYPE_GUIDE, "关西向导");
        tap(editor.getWindow().getDecorView(), "基本信息");
        CreateJourneyContentActivity basic = next(editor, CreateJourneyContentActivity.class);
        View form = basic.getWindow().getDecorView();
        // A listed city (曼谷 in 泰国) is picked first, so the later added city must replace it.
        pickCity(basic, form, "所在城市", "泰国", "曼谷");
        assertEquals("曼谷", text(row(form, "所在城市", R.id.tv_content)));
        tap(form, "所在城市");
        SelectCityActivity cities = next(basic, SelectCityActivity.class);
        View picker = cities.getWindow().getDecorView();
        waitFor(() -> find(picker, "亚洲") != null);
        tap(picker, "亚洲");
        tap(picker, "日本");
        // 日本 has no 奈良 row, so the city is added from the picker's 添加城市 entry.
        tap(picker, "添加城市");
        AddCityActivity add = next(cities, AddCityActivity.class);
        ((TitleEditText) add.findViewById(R.id.en_name)).setContent("Nara");
        click(add, R.id.tool_bar_right_container);
        assertEquals("请输入该城市中文名称", ShadowToast.getTextOfLatestToast());
        ((TitleEditText) add.findViewById(R.id.zh_name)).setContent("奈良");
        click(add, R.id.tool_bar_right_container);
        // The result must pass from the add screen to the picker, and from the picker to the form,
        // one `back` per level, before the form row shows 奈良.
        back(cities, add);
        back(basic, cities);
        assertEquals("奈良", text(row(form, "所在城市", R.id.tv_content)));
        click(basic, R.id.btn_next_step);
        back(editor, basic);
        JourneyDetail detail = server.journeys.journeyDetail(editor.getIntent().getLongExtra("key_journey_id", 0));
        assertEquals("奈良", detail.address);
        // The added city becomes a server destination. Its English name is read back through the
        // journey's `destinationId`.
        assertEquals("Nara", server.catalogue.destination(detail.destinationId).nameEn);
    }

    /** I11: an airport of a city picked; a city without airports gets one added (its name left empty first). */
    @Test
    public void pickOrAddAirport() throws Exception {
        // Only a traffic-type journey's basic form is used here for its 机场 (airport) row.
        CreateJourneyContentActivity editor = openEditor(newUser(true), JourneyType.JOURNEY_TYPE_TRAFFIC, "东京接机");
        tap(editor.getWindow().getDecorView(), "基本信息");
        CreateJourneyContentActivity basic = next(editor, CreateJourneyContentActivity.class);
        View form = basic.getWindow().getDecorView();
        SelectAirportActivity airports = airportPicker(basic, "东京");
        // Tokyo has airport data, so 羽田机场 appears and can be picked.
        waitFor(() -> find(airports.getWindow().getDecorView(), "羽田机场") != null);
        tap(airports.getWindow().getDecorView(), "羽田机场");
        back(basic, airports);
        assertEquals("羽田机场", text(row(form, "机场", R.id.tv_content)));
        SelectAirportActivity none = airportPicker(basic, "京都");
        // Kyoto has no airports, so the picker shows the "no airport data for this city" toast
        // instead of a list.
        waitFor(() -> "当前城市没有机场数据".equals(ShadowToast.getTextOfLatestToast()));
        click(none, R.id.btn_add_airport);
        AddAirportActivity add = next(none, AddAirportActivity.class);
        // Saving with no name is refused with the "enter the airport's Chinese name" toast.
        click(add, R.id.tool_bar_right_container);
        assertEquals("请输入该机场中文名称", ShadowToast.getTextOfLatestToast());
        ((TitleEditText) add.findViewById(R.id.zh_name)).setContent("京都直升机场");
        click(add, R.id.tool_bar_right_container);
        back(none, add);
        back(basic, none);
        assertEquals("京都直升机场", text(row(form, "机场", R.id.tv_content)));
        // Opening the picker for Kyoto again lists the new airport, so the addition was stored on
        // the server, not only returned to the form.
        SelectAirportActivity again = airportPicker(basic, "京都");
        waitFor(() -> find(again.getWindow().getDecorView(), "京都直升机场") != null);
    }

    /** Opens the airport picker from the form's airport row and picks the city (in 日本). */
    static SelectAirportActivity airportPicker(Activity form, String city) throws Exception {
        // The airport picker is a separate screen with its own 城市 row. Its city is picked inside
        // it before any airport can show.
        tap(form.getWindow().getDecorView(), "机场");
        SelectAirportActivity airports = next(form, SelectAirportActivity.class);
        pickCity(airports, airports.getWindow().getDecorView(), "城市", "日本", city);
        return airports;
    }

    /** I12: a car added from the journey's car row (no model, then no pictures first), edited, and chosen. */
    @Test
    public void manageCars() throws Exception {
        CreateJourneyContentActivity editor = openEditor(newUser(true), JourneyType.JOURNEY_TYPE_TRAFFIC, "成田接机");
        tap(editor.getWindow().getDecorView(), "基本信息");
        CreateJourneyContentActivity basic = next(editor, CreateJourneyContentActivity.class);
        // The 车辆 row of a traffic journey's basic form opens the car list.
        tap(basic.getWindow().getDecorView(), "车辆");
        CarListActivity cars = next(basic, CarListActivity.class);
        tap(cars.getWindow().getDecorView(), "添加车辆");
        CarManagerActivity add = next(cars, CarManagerActivity.class);
        // The first save has no model and is refused. The second save has a model but no pictures,
        // and is refused for the photos.
        click(add, R.id.tool_bar_right_container);
        assertEquals("请填写车辆型号", ShadowToast.getTextOfLatestToast());
        ((TitleEditText) add.findViewById(R.id.car_name_view)).setContent("丰田埃尔法");
        click(add, R.id.car_year_view);
        // The year dialog is confirmed with its default. The assertion below expects that to be
        // the current calendar year.
        find(dialogView(), "确定").performClick();
        click(add, R.id.tool_bar_right_container);
        assertEquals("请上传车辆照片", ShadowToast.getTextOfLatestToast());
        // Each of the three labelled picture slots is filled in turn, waiting for the loading
        // overlay to clear after each.
        for (String photo : new String[] {"人车合影", "车外照片", "车内照片"}) {
            addPhoto(add, photo, () -> add.findViewById(R.id.loading_dialog_view).getVisibility() != View.VISIBLE);
        }
        click(add, R.id.tool_bar_right_container);
        back(cars, add);
        back(basic, cars);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // The basic form's car row combines model and year as "<model><year>款".
        assertEquals("丰田埃尔法" + year + "款", text(row(basic.getWindow().getDecorView(), "车辆", R.id.tv_content)));
        tap(basic.getWindow().getDecorView(), "车辆");
        CarListActivity again = next(basic, CarListActivity.class);
        View list = again.getWindow().getDecorView();
        waitFor(() -> find(list, "编辑") != null);
        tap(list, "编辑");
        CarManagerActivity edit = next(again, CarManagerActivity.class);
        // The edit screen fills in the stored model only after loading, so the test waits for it
        // before changing seats.
        waitFor(() -> "丰田埃尔法".equals(((TitleEditText) edit.findViewById(R.id.car_name_view)).getContent()));
        View seats = edit.findViewById(R.id.car_seat_number_view);
        // Two taps on the seat count's add button give "2座"; luggage is untouched, hence "可放0件行李".
        seats.findViewById(R.id.btn_add).performClick();
        seats.findViewById(R.id.btn_add).performClick();
        click(edit, R.id.tool_bar_right_container);
        back(again, edit);
        waitFor(() -> find(list, "2座 · 可放0件行李") != null);
        // Tapping the car's "<model>（<year>年）" row chooses it and finishes the list. The form
        // keeps showing the same car text.
        tap(list, "丰田埃尔法（" + year + "年）");
        back(basic, again);
        assertEquals("丰田埃尔法" + year + "款", text(row(basic.getWindow().getDecorView(), "车辆", R.id.tv_content)));
    }

    /** Opens the editor of a new published journey of the guide from the journey manager. */
    static CreateJourneyContentActivity openEditor(User guide, JourneyType type, String name) throws Exception {
        login(guide);
        // The journey is created on the server before the manager is built, so the first list load
        // includes it.
        server.journeys.createPublishedJourney(guide.id, type, name, 101, 500f, "元/天");
        ManageJourneyActivity manage = Robolectric.buildActivity(ManageJourneyActivity.class).setup().get();
        loadList(manage.getWindow().getDecorView());
        tap(manage.getWindow().getDecorView(), name);
        return next(manage, CreateJourneyContentActivity.class);
    }

    /**
     * Takes a named journey offline: taps the row's offline button, confirms 下线 in the dialog, and
     * waits until the row's state reads 已下线.
     */
    static void offline(View root, String name) throws Exception {
        row(root, name, R.id.btn_off_line).performClick();
        find(dialogView(), "下线").performClick();
        waitFor(() -> "已下线".equals(text(row(root, name, R.id.tv_state))));
    }

    /**
     * Long-presses the row, picks 删除, and confirms with 确定. It does not wait for an outcome,
     * because callers expect either a refusal toast or the row's removal.
     */
    static void delete(View root, String name) {
        longPressDelete(root, name);
        find(dialogView(), "确定").performClick();
        idle();
    }

    /** Long-presses the row that shows the text and picks 删除 in its menu. */
    static void longPressDelete(View root, String text) {
        ((View) find(root, text).getParent()).performLongClick();
        // Idling lets the long-press menu appear before it is searched for.
        idle();
        tapItem(find(dialogView(), "删除"));
    }

    /** Picks a city in the city picker that the form's row opens. */
    static void pickCity(Activity host, View form, String rowTitle, String country, String city) throws Exception {
        tap(form, rowTitle);
        SelectCityActivity cities = next(host, SelectCityActivity.class);
        waitFor(() -> find(cities.getWindow().getDecorView(), "亚洲") != null);
        tap(cities.getWindow().getDecorView(), "亚洲");
        tap(cities.getWindow().getDecorView(), country);
        tap(cities.getWindow().getDecorView(), city);
        back(host, cities);
    }

    /** Adds a picture through the form's "+" (album, one picture) and waits for its upload. */
    static void addPhoto(Activity activity) throws Exception {
        // The number of pictures shown before the upload is captured, so the wait can detect one
        // more `iv_image` view.
        int shown = views(activity.getWindow().getDecorView(), R.id.iv_image).size();
        addPhoto(activity, "+", () -> views(activity.getWindow().getDecorView(), R.id.iv_image).size() > shown);
    }

    /** Picks one picture from the album through the view labelled so and waits until it is uploaded. */
    static void addPhoto(Activity activity, String label, Callable<Boolean> uploaded) throws Exception {
        // Storage read permission is granted before the tap, so choosing from the album goes ahead
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(activity.getWindow().getDecorView(), label);
        idle();
        find(dialogView(), "从相册选择").performClick();
        idle();
        // The album request is the next activity the screen started. Answering that same intent
        // lets the app match the result to its request.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File file = File.createTempFile("photo", ".png");
        // A small 40×30 bitmap is written as PNG to a temp file, so a real image file exists at
        // the returned path.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path travels under "image_crop_url" with RESULT_OK, as a cropped picture's result
        // would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("image_crop_url", file.getPath()));
        waitFor(uploaded);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void back(Activity parent, Activity child) throws Exception {
        // Only once the child is finishing are its result code and data final, so they are read
        // after this wait.
        waitFor(child::isFinishing);
        // The child's own start intent is passed back, so the parent receives the result for the
        // request it made.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Loads a journey list screen's first page (its reply may come before the list is attached). */
    static void loadList(View root) throws Exception {
        // Idling first lets the initial request go out. If its reply came before the list existed,
        // the load-more footer is showing and is clicked to fetch again.
        idle();
        View more = find(root, "点击加载更多");
        if (more != null) {
            more.performClick();
        }
        // The load counts as done only when the recycler holds more than one child view.
        waitFor(() -> ((RecyclerView) root.findViewById(R.id.base_list_recycler_view)).getChildCount() > 1);
    }
}
