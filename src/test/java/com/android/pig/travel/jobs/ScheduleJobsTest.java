package com.android.pig.travel.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.CreateScheduleActivity;
import com.android.pig.travel.activity.ScheduleChooseActivity;
import com.android.pig.travel.activity.ScheduleListActivity;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.android.pig.travel.jobs.GuideProfileJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs I13-I16 of JOBS.md: travel schedules, opened by the app's intents (the Me entry is test-mode only). */
public class ScheduleJobsTest extends AppTestCase {

    private static ScheduleListActivity openList() {
        return Robolectric.buildActivity(ScheduleListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleListActivity.class)).setup().get();
    }

    @Test
    public void i13_listCreateCopyDelete() throws Exception {
        User guide = logIn(1);
        ScheduleListActivity list = openList();
        waitFor(() -> shows(list, "新建行程单"));
        row(list, "新建行程单").performClick();
        CreateScheduleActivity first = next(CreateScheduleActivity.class);
        first.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        back(first, list);
        for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); } System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); Dump.tree(layout(list), "");
        waitFor(() -> shows(list, "未命名行程单"));
        row(list, "新建行程单").performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑已有行程单").performClick();
        ScheduleChooseActivity choose = next(ScheduleChooseActivity.class);
        row(choose, "未命名行程单").performClick();
        back(choose, list);
        CreateScheduleActivity copy = next(CreateScheduleActivity.class);
        copy.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        back(copy, list);
        Dump.tree(layout(list), "");
    }
}
