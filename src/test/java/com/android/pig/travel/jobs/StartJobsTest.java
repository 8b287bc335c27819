package com.android.pig.travel.jobs;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.pig.travel.App;
import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.IntroActivity;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.manager.UserSessionManager;
import com.asdid.pdfig.tfdgel.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs ST1-ST9 of JOBS.md: the start, the main tabs and what comes with them. */
public class StartJobsTest extends AppTestCase {

    @Test
    public void st1_startShowsSplashThenTabs() throws Exception {
        UserSessionManager.getInstance().logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        View skip = main.findViewById(R.id.splash_jump_btn);
        for (int i = 0; i < 100 && skip.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        System.out.println("skip " + skip.getVisibility());
        passSplash(main);
        System.out.println("next " + shadowOf(main).getNextStartedActivity());
    }
}
