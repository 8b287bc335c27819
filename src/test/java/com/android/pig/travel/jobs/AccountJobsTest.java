package com.android.pig.travel.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.LoginActivity;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.manager.UserSessionManager;
import com.asdid.pdfig.tfdgel.R;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.Callable;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs A1-A13 of JOBS.md: login and account. */
public class AccountJobsTest extends AppTestCase {

    /** Builds the activity that the last screen started, from its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Like waitFor, but lets the main looper's clock run, for screens that post delayed steps. */
    private static void waitRunning(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void a1_passwordLogin() throws Exception {
        UserSessionManager.getInstance().logout();
        server.accounts.register("+86-13900000101", "secret1", "Ann");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        passSplash(main);
        main.findViewById(R.id.tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.login_header_view).findViewById(R.id.profile_layout).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.user_name, "13900000101");
        type(login, R.id.pass_word, "wrong1");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.pass_word, "secret1");
        login.findViewById(R.id.login_btn).performClick();
        waitRunning(login::isFinishing);
        assertEquals(157, shadowOf(login).getResultCode());
        assertEquals("Ann", UserSessionManager.getInstance().getNickname());
    }
}
