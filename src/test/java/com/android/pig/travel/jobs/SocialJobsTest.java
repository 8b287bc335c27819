package com.android.pig.travel.jobs;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.MainActivity;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Image;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.User;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static com.android.pig.travel.jobs.ChatJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w411dp-h2000dp")
public class SocialJobsTest extends AppTestCase {

    static MainActivity openDiscover(int page) throws Exception {
        MainActivity main = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));
        passSplash(main);
        main.findViewById(R.id.tab_discover).performClick();
        until(() -> main.findViewById(R.id.fragment_discover_view_pager) != null);
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.fragment_discover_view_pager);
        noPullAnimation(pager);
        pager.setCurrentItem(page);
        noPullAnimation(pager);
        return main;
    }

    @Test
    public void feedLikeCommentGuideCircle() throws Exception {
        User anna = newGuide("导游安娜");
        User bo = newGuide("导游阿博");
        User me = newUser("游客甲");
        long journeyId = server.journeys.createPublishedJourney(anna.id, JourneyType.JOURNEY_TYPE_GUIDE, "岚山一日游", 101, 300f, "元/天");
        server.social.post(anna.id, "今天的岚山很美", Collections.singletonList(new Image(server.storeFile("p1.png", new byte[]{1}), 100, 100)), "京都", journeyId);
        server.social.post(bo.id, "大阪美食推荐", null, null, 0);
        logIn(me);
        MainActivity main = openDiscover(0);
        try { until(() -> find(root(main), "今天的岚山很美") != null && find(root(main), "大阪美食推荐") != null); } catch (Throwable t) { System.out.println("NOFEED " + texts(root(main)) + toast());
            android.support.v4.view.ViewPager pager = main.findViewById(R.id.fragment_discover_view_pager);
            for (int i = 0; i < pager.getChildCount(); i++) { View v = pager.getChildAt(i); System.out.println("PAGE " + v + " " + v.getWidth() + "x" + v.getHeight());
              if (v instanceof com.android.pig.travel.view.GuideCircleView) { java.lang.reflect.Field f = v.getClass().getDeclaredField("adapter"); f.setAccessible(true); System.out.println("ITEMS " + ((com.android.pig.travel.adapter.recyclerview.BaseListAdapter) f.get(v)).getItemCount()); } } }
        System.out.println("FEED " + texts(root(main)));
        View annaRow = row(main, "今天的岚山很美");
        annaRow.findViewById(R.id.guide_circle_agree_view).performClick();
        until(() -> "1".equals(((android.widget.TextView) row(main, "今天的岚山很美").findViewById(R.id.guide_circle_agree_view)).getText().toString()));
        System.out.println("LIKED " + texts(row(main, "今天的岚山很美")));
        row(main, "今天的岚山很美").findViewById(R.id.info_layout).performClick();
        System.out.println("GUIDE " + shadowOf(main).getNextStartedActivity().getExtras());
        click(row(main, "今天的岚山很美"), "岚山一日游");
        System.out.println("LINK " + shadowOf(main).getNextStartedActivity().getExtras());
        row(main, "今天的岚山很美").performClick();
        Intent ci = shadowOf(main).getNextStartedActivity();
        System.out.println("COMMENT " + ci.getExtras());
        android.app.Activity comments = start(ci);
        until(() -> !comments.findViewById(R.id.loading_view).isShown());
        System.out.println("C0 " + texts(root(comments)) + " send=" + comments.findViewById(R.id.input_bar_send_btn).isEnabled());
        comments.findViewById(R.id.input_bar_send_btn).performClick();
        System.out.println("EMPTY " + toast());
        ((android.widget.EditText) comments.findViewById(R.id.input_bar_input_view)).setText("风景真好");
        comments.findViewById(R.id.input_bar_send_btn).performClick();
        until(() -> find(root(comments), "风景真好") != null);
        ((android.widget.EditText) comments.findViewById(R.id.input_bar_input_view)).setText("求路线");
        comments.findViewById(R.id.input_bar_send_btn).performClick();
        until(() -> find(root(comments), "求路线") != null);
        System.out.println("C1 " + texts(root(comments)) + toast());
        until(() -> true);
        System.out.println("FEED2 " + texts(row(main, "今天的岚山很美")));
        android.app.Activity again = start(ci);
        until(() -> find(root(again), "风景真好") != null);
        System.out.println("C2 " + texts(root(again)));
        com.android.pig.travel.util.Navigator.openGuideDetailCircle(main, anna.id);
        android.app.Activity gc = start(shadowOf(main).getNextStartedActivity());
        until(() -> find(root(gc), "今天的岚山很美") != null);
        System.out.println("GC " + texts(root(gc)));
    }

    /**
     * The pull-to-refresh header scrolls by reposting itself until its animation time has passed;
     * the paused main looper's clock only moves between idles, so the animations are made instant.
     */
    static void noPullAnimation(View view) {
        if (view instanceof in.srain.cube.views.ptr.PtrFrameLayout) {
            ((in.srain.cube.views.ptr.PtrFrameLayout) view).setDurationToClose(0);
            ((in.srain.cube.views.ptr.PtrFrameLayout) view).setDurationToCloseHeader(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                noPullAnimation(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static View row(MainActivity main, String text) {
        View v = find(root(main), text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void postToCircle() throws Exception {
        User guide = newGuide("导游小丁");
        server.accounts.putUser(server.accounts.user(guide.id).newBuilder().verification(server.accounts.user(guide.id).verification.newBuilder()
                .idVerifyState(com.obririx.api.business.protobuf.VerifyState.SUCCESS).build()).build());
        long journeyId = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "箱根温泉", 101, 500f, "元/天");
        logIn(guide);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(35.23); here.setLongitude(139.10);
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        MainActivity main = openDiscover(0);
        until(() -> find(root(main), "发布动态") != null);
        click(root(main), "发布动态");
        android.app.Activity rule = start(shadowOf(main).getNextStartedActivity());
        System.out.println("RULE " + rule.getClass().getSimpleName());
        rule.findViewById(R.id.btn_confirm).performClick();
        Intent pi = shadowOf(rule).getNextStartedActivity();
        android.app.Activity post = start(pi);
        until(() -> post.findViewById(R.id.post_circle_location_text).isEnabled());
        System.out.println("POST0 " + texts(root(post)));
        post.findViewById(R.id.tool_bar_right_container).performClick();
        until(() -> toast() != null);
        System.out.println("EMPTYPOST " + toast());
        ((android.widget.EditText) post.findViewById(R.id.post_circle_input)).setText("箱根的红叶正好");
        android.widget.GridView grid = post.findViewById(R.id.post_circle_grid_view);
        grid.performItemClick(null, 0, 0);
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        Intent pick = shadowOf(post).getNextStartedActivity();
        System.out.println("PICK " + pick);
        java.io.File a = file("h1.png", "x"), b = file("h2.png", "y");
        shadowOf(post).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("image_pick_url_array", new java.util.ArrayList<>(Arrays.asList(a.getPath(), b.getPath()))));
        post.findViewById(R.id.post_circle_journey_view).performClick();
        Intent ji = shadowOf(post).getNextStartedActivity();
        android.app.Activity trips = start(ji);
        until(() -> find(root(trips), "箱根温泉") != null);
        click(root(trips), "箱根温泉");
        shadowOf(post).receiveResult(ji, shadowOf(trips).getResultCode(), shadowOf(trips).getResultIntent());
        post.findViewById(R.id.post_circle_location_Layout).performClick();
        Intent li = shadowOf(post).getNextStartedActivity();
        android.app.Activity pois = start(li);
        until(() -> ((android.support.v7.widget.RecyclerView) pois.findViewById(R.id.base_list_recycler_view)).getChildCount() > 2);
        System.out.println("POIS " + texts(root(pois)));
        View poiRow = ((android.support.v7.widget.RecyclerView) pois.findViewById(R.id.base_list_recycler_view)).getChildAt(2);
        poiRow.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        poiRow.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        System.out.println("POIRES " + shadowOf(pois).getResultCode() + " " + (shadowOf(pois).getResultIntent() == null ? null : shadowOf(pois).getResultIntent().getExtras()));
        shadowOf(post).receiveResult(li, shadowOf(pois).getResultCode(), shadowOf(pois).getResultIntent());
        System.out.println("POST1 " + texts(root(post)));
        post.findViewById(R.id.tool_bar_right_container).performClick();
        until(post::isFinishing);
        until(() -> find(root(main), "箱根的红叶正好") != null);
        System.out.println("FEED " + texts(row(main, "箱根的红叶正好")));
    }

    @Test
    public void newJourneysAndLive() throws Exception {
        User anna = newGuide("导游安娜2");
        long j1 = server.journeys.createPublishedJourney(anna.id, JourneyType.JOURNEY_TYPE_GUIDE, "奈良小鹿", 101, 300f, "元/天");
        long j2 = server.journeys.createPublishedJourney(anna.id, JourneyType.JOURNEY_TYPE_LOCAL, "宇治抹茶", 101, 150f, "元/人");
        logIn(newUser("游客乙"));
        MainActivity main = openDiscover(1);
        until(() -> find(root(main), "宇治抹茶") != null);
        System.out.println("NJ " + texts(root(main)));
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.fragment_discover_view_pager);
        pager.setCurrentItem(2);
        noPullAnimation(pager);
        until(() -> find(root(main), "东京街头漫步") != null);
        System.out.println("LIVE " + texts(root(main)));
    }
}
