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
        pager.setCurrentItem(page);
        until(() -> true);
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

    static View row(MainActivity main, String text) {
        View v = find(root(main), text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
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
        until(() -> find(root(main), "东京街头漫步") != null);
        System.out.println("LIVE " + texts(root(main)));
    }
}
