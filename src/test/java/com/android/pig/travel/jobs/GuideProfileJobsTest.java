package com.android.pig.travel.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.BrowserActivity;
import com.android.pig.travel.activity.GuideInfoRecordActivity;
import com.android.pig.travel.activity.GuideTypeActivity;
import com.android.pig.travel.manager.UserSessionManager;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.Role;
import com.obririx.api.business.protobuf.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs G1-G6 of JOBS.md: guide profile and certification. */
public class GuideProfileJobsTest extends AppTestCase {
    private static final AtomicLong phones = new AtomicLong(13920000000L);

    private static User logIn(boolean guide) {
        User user = server.accounts.register("+86-" + phones.incrementAndGet(), "secret1", "达人" + phones.get() % 1000);
        if (guide) {
            user = server.guides.becomeGuide(user.id, 1);
        }
        UserSessionManager.getInstance().logout();
        UserSessionManager.getInstance().login(server.accounts.login(user.id), LoginType.SYSTEM);
        return user;
    }

    /** Waits for the next screen that the app starts, and builds it from its intent. */
    private static <T extends Activity> T next(Class<T> type) throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void g1_becomeGuideFromWebPage() throws Exception {
        User user = logIn(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("http_url", server.serverUrl() + "/recruit.html");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = (WebView) browser.getWebView().getChildAt(0);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "inner://becomeGuide"));
        GuideTypeActivity types = next(GuideTypeActivity.class);
        RecyclerView list = types.findViewById(R.id.base_list_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        list.measure(0, 0); list.layout(0, 0, 480, 2000);
        list.getChildAt(0).performClick();
        GuideInfoRecordActivity record = next(GuideInfoRecordActivity.class);
        assertEquals(Role.ROLE_GUIDE, server.accounts.user(user.id).role);
    }
}
