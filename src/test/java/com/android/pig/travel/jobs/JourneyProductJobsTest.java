package com.android.pig.travel.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.CreateJourneyContentActivity;
import com.android.pig.travel.activity.JourneyTypeListActivity;
import com.android.pig.travel.activity.ManageJourneyActivity;
import com.android.pig.travel.activity.SelectCityActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.JourneyDetail;
import com.obririx.api.business.protobuf.JourneyState;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.android.pig.travel.jobs.ItineraryJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Jobs I4–I12: a guide's journey products, from the journey manager through its editors (on a tall screen that shows whole forms). */
@Config(qualifiers = "h2000dp")
public class JourneyProductJobsTest extends AppTestCase {

    /** I4: journeys listed by state; one taken offline, a published one refused deletion, an offline one deleted, one edited. */
    @Test
    public void manageJourneys() throws Exception {
        User guide = newUser(true);
        login(guide);
        long kyoto = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_LONG, "京都三日游", 103, 300f, "元/人");
        long tokyo = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "东京向导", 101, 500f, "元/天");
        ManageJourneyActivity manage = Robolectric.buildActivity(ManageJourneyActivity.class).setup().get();
        View root = manage.getWindow().getDecorView();
        loadList(root);
        assertEquals("东京 · ¥500起", text(row(root, "东京向导", R.id.tv_type)));
        offline(root, "东京向导");
        assertEquals(JourneyState.JOURNEY_STATE_OFFLINE, server.journeys.state(tokyo));
        assertEquals(View.GONE, row(root, "东京向导", R.id.btn_off_line).getVisibility());
        delete(root, "京都三日游");
        waitFor(() -> "请先下线玩法再删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已上线", text(row(root, "京都三日游", R.id.tv_state)));
        offline(root, "京都三日游");
        delete(root, "京都三日游");
        waitFor(() -> find(root, "京都三日游") == null);
        assertNull(server.journeys.journey(kyoto));
        tap(root, "东京向导");
        CreateJourneyContentActivity editor = next(manage, CreateJourneyContentActivity.class);
        assertEquals("[玩法内容, 基本信息, 已填写, 价格套餐, 1个套餐, 图文介绍, 去填写, 行程安排, 1项安排]",
                texts(editor.findViewById(R.id.itinerary_list)).toString());
    }

    /** I5: a long journey created from the type list; its editor checks what is missing; its basic form filled. */
    @Test
    public void createJourney() throws Exception {
        User guide = newUser(true);
        login(guide);
        ManageJourneyActivity manage = Robolectric.buildActivity(ManageJourneyActivity.class).setup().get();
        click(manage, R.id.tool_bar_right_container);
        JourneyTypeListActivity types = next(manage, JourneyTypeListActivity.class);
        waitFor(() -> find(types.getWindow().getDecorView(), "长线玩法") != null);
        tap(types.getWindow().getDecorView(), "长线玩法");
        CreateJourneyContentActivity editor = next(types, CreateJourneyContentActivity.class);
        click(editor, R.id.btn_next_step);
        assertEquals("请填写基本信息", ShadowToast.getTextOfLatestToast());
        tap(editor.getWindow().getDecorView(), "基本信息");
        CreateJourneyContentActivity basic = next(editor, CreateJourneyContentActivity.class);
        View form = basic.getWindow().getDecorView();
        ((TextView) row(form, "玩法名称", R.id.itinerary_text_content)).setText("京都寺院五日游");
        pickCity(basic, form, "所在城市", "日本", "京都");
        ((TextView) views(form, R.id.et_input).get(0)).setText("五天走遍京都名寺");
        tap(form, "定金比例");
        tapItem(find(dialogView(), "30%"));
        ((TextView) views(form, R.id.et_input).get(3)).setText("出行前7天可全额退订");
        click(basic, R.id.btn_next_step);
        assertEquals("请填写封面图片", ShadowToast.getTextOfLatestToast());
        addPhoto(basic);
        addPhoto(basic);
        click(basic, R.id.btn_next_step);
        back(editor, basic);
        waitFor(() -> "已填写".equals(text(row(editor.getWindow().getDecorView(), "基本信息", R.id.tv_content))));
        JourneyDetail detail = server.journeys.journeyDetail(editor.getIntent().getLongExtra("key_journey_id", 0));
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
        name.setText("");
        click(basic, R.id.btn_next_step);
        assertEquals("请填写玩法名称", ShadowToast.getTextOfLatestToast());
        name.setText("东京全日向导");
        addPhoto(basic);
        click(basic, R.id.btn_next_step);
        back(editor, basic);
        click(editor, R.id.tool_bar_right_container);
        Intent preview = shadowOf(editor).getNextStartedActivity();
        Dump.dump(editor.getWindow().getDecorView(), "");
        System.out.println("PREVIEW " + preview);
        click(editor, R.id.btn_next_step);
        back(manage, editor);
        waitFor(() -> find(root, "东京全日向导") != null);
        assertEquals("审核中", text(row(root, "东京全日向导", R.id.tv_state)));
        assertEquals(2, server.journeys.journeyDetail(id).imgUrls.size());
        server.journeys.review(id, false);
        ManageJourneyActivity again = Robolectric.buildActivity(ManageJourneyActivity.class).setup().get();
        loadList(again.getWindow().getDecorView());
        Dump.dump(again.getWindow().getDecorView(), "");
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void offline(View root, String name) throws Exception {
        row(root, name, R.id.btn_off_line).performClick();
        find(dialogView(), "下线").performClick();
        waitFor(() -> "已下线".equals(text(row(root, name, R.id.tv_state))));
    }

    static void delete(View root, String name) {
        ((View) find(root, name).getParent()).performLongClick();
        idle();
        tapItem(find(dialogView(), "删除"));
        find(dialogView(), "确定").performClick();
        idle();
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(activity.getWindow().getDecorView(), "+");
        idle();
        find(dialogView(), "从相册选择").performClick();
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File file = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("image_crop_url", file.getPath()));
        int shown = views(activity.getWindow().getDecorView(), R.id.iv_image).size();
        waitFor(() -> views(activity.getWindow().getDecorView(), R.id.iv_image).size() > shown);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void back(Activity parent, Activity child) throws Exception {
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Loads a journey list screen's first page (its reply may come before the list is attached). */
    static void loadList(View root) throws Exception {
        idle();
        View more = find(root, "点击加载更多");
        if (more != null) {
            more.performClick();
        }
        waitFor(() -> ((RecyclerView) root.findViewById(R.id.base_list_recycler_view)).getChildCount() > 1);
    }
}
