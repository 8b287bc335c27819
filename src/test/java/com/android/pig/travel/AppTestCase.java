package com.android.pig.travel;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.asdid.pdfig.tfdgel.R;

import com.android.pig.travel.contract.BaseHttpTask;
import com.android.pig.travel.manager.UserSessionManager;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.User;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app runs under Robolectric from its manifest, against the backend
 * replacement started once on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static BackendServer server;

    @Before
    public void pointAppAtBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty(AppConfig.SERVER_URL_PROPERTY, server.serverUrl());
        BaseHttpTask.setBaseUrl(server.serverUrl());
    }

    /**
     * ButterKnife takes one click per main-loop turn through a static flag that a posted runnable
     * sets back; a runnable dropped with the last test's looper would block every later click.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Lets the splash over MainActivity run its timers until it is hidden. */
    protected static void passSplash(FragmentActivity activity) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Fragment splash = activity.getSupportFragmentManager().findFragmentById(R.id.splash_fragment);
            if (splash == null || splash.isHidden()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("the splash did not end in 30 s");
    }

    /** Runs the main looper until the condition holds: server replies arrive on other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in 30 s");
    }

    /**
     * Registers a tourist with a verified mobile ("+86-139...", unique per test; password "secret1")
     * through the backend and logs the app in as that user, as a login reply does.
     */
    protected static User loginAs(String mobile, String nickname) {
        User user = server.accounts.register(mobile, "secret1", nickname);
        UserSessionManager.getInstance().login(server.accounts.login(user.id), LoginType.SYSTEM);
        return UserSessionManager.getInstance().getUser();
    }
}
