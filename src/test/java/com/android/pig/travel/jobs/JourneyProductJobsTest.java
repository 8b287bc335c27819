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

    /** I4: journeys listed by state; one taken offline, one deleted, one opened in the editor. */
    @Test
    public void manageJourneys() throws Exception {
        User guide = newUser(true);
        login(guide);
        long kyoto = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_LONG, "京都三日游", 103, 300f, "元/人");
        long tokyo = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "东京向导", 101, 500f, "元/天");
        ManageJourneyActivity manage = Robolectric.buildActivity(ManageJourneyActivity.class).setup().get();
        View root = manage.getWindow().getDecorView();
        loadList(root);
        assertEquals("已上线", ((TextView) row(root, "东京向导", R.id.tv_state)).getText().toString());
        row(root, "东京向导", R.id.btn_off_line).performClick();
        find(dialogView(), "下线").performClick();
        waitFor(() -> "已下线".equals(((TextView) row(root, "东京向导", R.id.tv_state)).getText().toString()));
        assertEquals(JourneyState.JOURNEY_STATE_OFFLINE, server.journeys.state(tokyo));
        assertEquals(View.GONE, row(root, "东京向导", R.id.btn_off_line).getVisibility());
        ((View) find(root, "京都三日游").getParent()).performLongClick();
        idle();
        tapItem(find(dialogView(), "删除"));
        find(dialogView(), "确定").performClick();
        waitFor(() -> "请先下线玩法再删除".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertNotNull(find(root, "京都三日游"));
        row(root, "京都三日游", R.id.btn_off_line).performClick();
        find(dialogView(), "下线").performClick();
        waitFor(() -> "已下线".equals(((TextView) row(root, "京都三日游", R.id.tv_state)).getText().toString()));
        ((View) find(root, "京都三日游").getParent()).performLongClick();
        idle();
        tapItem(find(dialogView(), "删除"));
        find(dialogView(), "确定").performClick();
        waitFor(() -> find(root, "京都三日游") == null);
        assertNull(server.journeys.journey(kyoto));
        ((View) find(root, "东京向导").getParent()).performClick();
        CreateJourneyContentActivity editor = next(manage, CreateJourneyContentActivity.class);
        Dump.dump(editor.getWindow().getDecorView(), "");
    }

    /** I5 and I6: a new long journey from the type list, its basic form filled and sent for review. */
    @Test
    public void createAndSubmitJourney() throws Exception {
        User guide = newUser(true);
        login(guide);
        ManageJourneyActivity manage = Robolectric.buildActivity(ManageJourneyActivity.class).setup().get();
        click(manage, R.id.tool_bar_right_container);
        JourneyTypeListActivity types = next(manage, JourneyTypeListActivity.class);
        waitFor(() -> find(types.getWindow().getDecorView(), "长线玩法") != null);
        Dump.dump(types.getWindow().getDecorView(), "");
        ((View) find(types.getWindow().getDecorView(), "长线玩法").getParent()).performClick();
        CreateJourneyContentActivity editor = next(types, CreateJourneyContentActivity.class);
        Dump.dump(editor.getWindow().getDecorView(), "");
        click(editor, R.id.btn_next_step);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        ((View) find(editor.getWindow().getDecorView(), "基本信息").getParent()).performClick();
        CreateJourneyContentActivity basic = next(editor, CreateJourneyContentActivity.class);
        View form = basic.getWindow().getDecorView();
        ((TextView) row(form, "玩法名称", R.id.itinerary_text_content)).setText("京都寺院五日游");
        ((View) find(form, "所在城市").getParent()).performClick();
        SelectCityActivity cities = next(basic, SelectCityActivity.class);
        waitFor(() -> find(cities.getWindow().getDecorView(), "亚洲") != null);
        tap(cities.getWindow().getDecorView(), "亚洲");
        tap(cities.getWindow().getDecorView(), "日本");
        tap(cities.getWindow().getDecorView(), "京都");
        back(basic, cities);
        addPhoto(basic, find(form, "+"));
        addPhoto(basic, find(form, "+"));
        ((TextView) views(form, R.id.et_input).get(0)).setText("五天走遍京都名寺");
        tap(form, "定金比例");
        tapItem(find(dialogView(), "30%"));
        ((TextView) views(form, R.id.et_input).get(3)).setText("出行前7天可全额退订");
        click(basic, R.id.btn_next_step);
        back(editor, basic);
        waitFor(() -> "已填写".equals(((TextView) row(editor.getWindow().getDecorView(), "基本信息", R.id.tv_content)).getText().toString()));
        click(editor, R.id.btn_next_step);
        idle(); Thread.sleep(1000); idle();
        System.out.println("SUBMIT TOAST " + ShadowToast.getTextOfLatestToast());
        waitFor(() -> "请先完善价格套餐".equals(ShadowToast.getTextOfLatestToast()));
    }

    static void addPhoto(Activity activity, View add) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        add.performClick();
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
