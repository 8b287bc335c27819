/*
 * Checks the app's start-up jobs under Robolectric: splash and ad, the first-launch intro, the
 * operation popup, the update check and download, shared and scanned links, pushes and the Me tab
 * in both modes. Most tests log out, or log a fresh server user in with login, then build
 * MainActivity through the local start, which also passes the splash. They advance the paused main
 * looper with settle or idleFor, so delayed work runs only when the test lets time pass. Results
 * and started services are handed on by hand to follow a flow past one screen. The tests that
 * expect the intro leave version_name unsaved.
 */
package com.android.pig.travel.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.pig.travel.App;
import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.BrowserActivity;
import com.android.pig.travel.activity.CaptureActivityAnyOrientation;
import com.android.pig.travel.activity.FavListActivity;
import com.android.pig.travel.activity.IntroActivity;
import com.android.pig.travel.activity.JourneyListActivity;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.activity.SettingActivity;
import com.android.pig.travel.activity.TopicListActivity;
import com.android.pig.travel.fragment.HomeFragment;
import com.android.pig.travel.fragment.OrderListFragment;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.FavoriteService;
import com.android.pig.travel.service.DownloadService;
import com.android.pig.travel.service.NotificationService;
import com.android.pig.travel.util.AppSettings;
import com.android.pig.travel.util.CommonUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.User;
import com.obririx.api.business.protobuf.VerifyState;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs ST1-ST9 of JOBS.md: the start, the main tabs and what comes with them. */
public class StartJobsTest extends AppTestCase {

    /**
     * Shared by every login call in this class and raised by one each time, so each registration
     * gets a new number, starting at 13700000100.
     */
    private static long phone = 13700000100L;

    /** The start and ST1 in tourist mode: the splash ad (with its skip button) opens its page when tapped. */
    @Test
    public void st1_startShowsSplashThenTouristTabs() throws Exception {
        UserSessionManager.getInstance().logout();
        // Built directly with setup rather than through start, so the splash is still up for this
        // test to check.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // The first launch asks for these two permissions in a single request, in this order.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        View skip = main.findViewById(R.id.splash_jump_btn);
        settle(() -> skip.getVisibility() == View.VISIBLE);
        // Intents started during launch are cleared, so the next one read is the ad's.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.flash_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the ad hides the splash fragment and starts the ad's page.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.splash_fragment).isHidden());
        assertEquals(TopicListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Four seconds of looper time run the splash timer out; the intro then starts for a result
        // with request code 209.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        org.robolectric.shadows.ShadowActivity.IntentForResult intro = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("after an ad tap the timer still ends the splash: the intro of a first launch", IntroActivity.class.getName(), intro.intent.getComponent().getClassName());
        assertEquals(209, intro.requestCode);
        assertEquals(Arrays.asList("首页", "目的地", "发现", "消息", "我"), texts(main.findViewById(R.id.activity_main_bottom_bar)));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    /** ST1 in guide mode (an unverified guide gets the Me dot) and ST5, switching to tourist mode. */
    @Test
    public void st5_guideStartsInGuideModeAndSwitchesToTouristMode() throws Exception {
        // An unverified guide with 0 points is logged in, and guide mode is set before the
        // activity is built, so it starts in guide mode.
        login(true, 0, false);
        CommonUtils.setGuideMode(true);
        ActivityController<MainActivity> controller = start(new Intent());
        MainActivity main = controller.get();
        assertEquals(Arrays.asList("订单", "消息", "收入", "我"), texts(main.findViewById(R.id.activity_main_bottom_bar)));
        assertEquals(0xff332f2f, ((ColorDrawable) main.findViewById(R.id.activity_main_bottom_bar).getBackground()).getColor());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OrderListFragment);
        assertEquals(View.VISIBLE, dot(main, R.id.tab_me).getVisibility()); // an unverified guide
        main.findViewById(R.id.tab_me).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_fragment_guide_mode_layout).getVisibility());
        TextView switchButton = main.findViewById(R.id.user_fragment_switch_mode_btn);
        assertEquals(main.getString(R.string.gudie_mode_title), switchButton.getText().toString());

        // The switch shows the screen's loading view and starts MainActivity again with
        // main_activity_tab pointing at the Me tab.
        switchButton.performClick();
        View loading = ((ViewGroup) main.findViewById(R.id.root_view)).getChildAt(1); // the screen's own loading_view
        assertEquals(View.VISIBLE, loading.getVisibility());
        Intent userTab = shadowOf(main).getNextStartedActivity();
        assertEquals(R.id.tab_me, userTab.getIntExtra("main_activity_tab", 0));
        // The intent goes to the same activity through onNewIntent, not to a new one, so the views
        // fetched above stay valid for the checks that follow.
        controller.pause().newIntent(userTab).resume();
        settle(() -> loading.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("首页", "目的地", "发现", "消息", "我"), texts(main.findViewById(R.id.activity_main_bottom_bar)));
        assertTrue(main.findViewById(R.id.tab_me).isSelected());
        // In tourist mode the Me dot is gone even though this guide is still unverified.
        assertEquals(View.GONE, dot(main, R.id.tab_me).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_fragment_guide_tourist_mode_layout).getVisibility());
        assertEquals(main.getString(R.string.user_mode_title), switchButton.getText().toString());
    }

    /** ST2: the operation AD pops up after the start; tapping it opens its page; a later start pulls nothing new. */
    @Test
    public void st2_operationAdPopsUpOnceAndOpensItsPage() throws Exception {
        UserSessionManager.getInstance().logout();
        AppSettings.saveString("version_name", "1.0");
        MainActivity main = start(new Intent()).get();
        // popup returns the application's latest PopupWindow, since the popup is reached through
        // no view id of the activity.
        settle(() -> popup() != null && popup().isShowing());
        PopupWindow window = popup();
        window.getContentView().findViewById(R.id.home_operation_window_image).performClick();
        // The tap closes the popup before starting the journey list for the ad's destination.
        assertFalse(window.isShowing());
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(JourneyListActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("日本", page.getStringExtra("destinationName"));

        // A second launch; after one second of real time and one more 100 ms looper pass, the
        // latest popup must still be the first one, so no new one appeared.
        start(new Intent());
        Thread.sleep(1000);
        settle(() -> true);
        assertSame(window, popup());
    }

    /** ST3: a newer version offers the update; "update now" downloads the APK and opens the installer. */
    @Test
    public void st3_updateDialogDownloadsAndInstalls() throws Exception {
        UserSessionManager.getInstance().logout();
        // Version 1.2 makes the launch find a newer version. The finally puts 1.0 back even when
        // the wait fails, so the manual check below and later tests find no update.
        server.catalogue.publishVersion("1.2", "修复若干问题", false);
        MainActivity main;
        try {
            main = start(new Intent()).get();
            settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            server.catalogue.publishVersion("1.0", "", false);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复若干问题", shadowOf(dialog).getMessage().toString());
        // The update button starts DownloadService with the file URL served by the fake server.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        String url = download.getStringExtra("download_url");
        assertTrue(url, url.startsWith(server.origin() + "/files/"));

        // Robolectric only records started services, so the service is built and started by hand;
        // the request it queued is read from the shadow DownloadManager at index 0.
        DownloadService service = Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1).get();
        DownloadManager manager = (DownloadManager) service.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals(Uri.parse(url), shadowOf(request).getUri());
        // Marking request 0 successful and broadcasting completion with id 0 must make the service
        // start a view intent for the APK MIME type.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        service.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Nothing newer: the manual check in the settings says so.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView items = settings.findViewById(R.id.list_view);
        // Item 3 of the settings list runs the version check by hand; with 1.0 published again it
        // must report that the app is already current.
        items.performItemClick(null, 3, 3);
        // Waits for any dialog other than the update dialog, the one the check opens.
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertEquals("已是最新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** ST4 and ST7: after the intro (Back blocked, the last page closes it) the pending shared link opens. */
    @Test
    public void st4_introOnFirstLaunchThenTheSharedLinkOpens() throws Exception {
        UserSessionManager.getInstance().logout();
        // The launch URI carries an encoded inner URL in its url parameter, which is expected to
        // open only after the intro closes.
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("pigtravel://open?url=" + Uri.encode("inner://setting_activity")));
        MainActivity main = start(launch).get();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(209, started.requestCode);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, started.intent).setup().get();
        // onKeyDown returns true for Back and the intro does not finish, so Back is consumed.
        assertTrue(intro.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(intro.isFinishing());
        android.support.v4.view.ViewPager pager = intro.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // After moving to page 2 and idling, the pager's last child is clicked as the last page,
        // which must finish the intro.
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertTrue(intro.isFinishing());
        // The intro's result code is handed back with no data, and the main activity then opens
        // the waiting link, here the settings screen.
        shadowOf(main).receiveResult(started.intent, shadowOf(intro).getResultCode(), null);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** ST7: on a later launch the launch intent's url opens once when the splash is skipped or its timer ends after an ad tap, and again by onNewIntent. */
    @Test
    public void st7_sharedLinkOpensAfterSplashAndOnNewIntent() throws Exception {
        UserSessionManager.getInstance().logout();
        AppSettings.saveString("version_name", "1.0");
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("pigtravel://open?url=" + Uri.encode("https://h5.travel.example/a.html")));
        // Built without start, so the splash is not passed and its skip button can be tapped.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        View skip = controller.get().findViewById(R.id.splash_jump_btn);
        settle(() -> skip.getVisibility() == View.VISIBLE);
        shadowOf(controller.get()).clearNextStartedActivities();
        // Skipping opens the waiting http link at once in BrowserActivity.
        skip.performClick();
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.travel.example/a.html", web.getStringExtra("http_url"));
        // Four more seconds run the splash timer, which must not open the same link a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull("the splash's timer opens the link no second time", shadowOf(controller.get()).getNextStartedActivity());

        // A second launch with the same intent: this time the ad is tapped, so the link waits for
        // the timer instead.
        MainActivity adTapped = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        settle(() -> adTapped.findViewById(R.id.splash_jump_btn).getVisibility() == View.VISIBLE);
        shadowOf(adTapped).clearNextStartedActivities();
        adTapped.findViewById(R.id.flash_image).performClick();
        assertEquals(TopicListActivity.class.getName(), shadowOf(adTapped).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("after an ad tap the timer opens the link", "https://h5.travel.example/a.html", shadowOf(adTapped).getNextStartedActivity().getStringExtra("http_url"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull("and once", shadowOf(adTapped).getNextStartedActivity());

        // A new intent delivered to the first activity opens its link straight away, with no
        // splash involved.
        controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pigtravel://open?url=" + Uri.encode("inner://topic_list")))).resume();
        assertEquals(TopicListActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** ST6: the scanner's result goes through UriRouter; a cancelled scan opens nothing. */
    @Test
    public void st6_scannedCodeOpensItsPage() throws Exception {
        UserSessionManager.getInstance().logout();
        AppSettings.saveString("version_name", "1.0");
        MainActivity main = start(new Intent()).get();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.home_scan_btn).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivityAnyOrientation.class.getName(), scan.intent.getComponent().getClassName());
        // Camera permission is granted so the scanner starts without finishing; it is torn down at
        // once, because no code ever comes into view.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CaptureActivityAnyOrientation> scanner = Robolectric.buildActivity(CaptureActivityAnyOrientation.class, scan.intent).setup();
        assertFalse(scanner.get().isFinishing()); // the camera scanner runs; here no code comes into view
        scanner.pause().stop().destroy();
        shadowOf(main).clearNextStartedActivities();
        // A cancelled scan opens nothing; a SCAN_RESULT holding an inner URI opens its screen, and
        // an http one starts the browser with http_url.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "inner://setting_activity"));
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://h5.travel.example/q.html"));
        assertEquals("http://h5.travel.example/q.html", shadowOf(main).getNextStartedActivity().getStringExtra("http_url"));
    }

    /** ST8: a push in the background becomes a notification whose tap opens its URL (or the main page). */
    @Test
    public void st8_pushInBackgroundBecomesNotificationThatOpensItsUrl() throws Exception {
        UserSessionManager.getInstance().logout();
        AppSettings.saveString("version_name", "1.0");
        ActivityController<MainActivity> controller = start(new Intent());
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        push("{\"title\":\"订单提醒\",\"content\":\"您有新订单\"}");
        assertEquals(0, shadowOf(notifications).size()); // in the foreground: no notification

        // A running task topped by a launcher, together with the stopped main activity, is the
        // background state this test sets up before the next push.
        ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
        launcher.topActivity = new ComponentName("com.android.launcher", "Launcher");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(launcher));
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // With actionUrl the push's notification carries that inner screen as the page its tap
        // opens.
        push("{\"title\":\"订单提醒\",\"content\":\"您有新订单\",\"actionUrl\":\"inner://setting_activity\"}");
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals("订单提醒", shadowOf(notification).getContentTitle().toString());
        assertEquals("您有新订单", shadowOf(notification).getContentText().toString());
        assertEquals(SettingActivity.class.getName(), tap(notification).getComponent().getClassName());

        // Without a title or actionUrl, the title falls back to app_name and the tap opens the
        // main activity on the home tab.
        push("{\"content\":\"欢迎回来\"}");
        notification = shadowOf(notifications).getNotification(0);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        assertEquals(R.id.tab_home, tap(notification).getIntExtra("main_activity_tab", 0));
    }

    /** ST9: the Me tab of a tourist: coupon badge, points, and the rolling notices that open their pages. */
    @Test
    public void st9_meTabShowsCountsAndNotices() throws Exception {
        // A tourist with 12 points; the coupon badge is expected to read 2 and the points item 12.
        User user = login(false, 12, false);
        MainActivity main = start(new Intent()).get();
        main.findViewById(R.id.tab_me).performClick();
        View badge = main.findViewById(R.id.user_mode_my_coupon).findViewById(R.id.indicator);
        settle(() -> "2".equals(((TextView) badge).getText().toString()));
        assertEquals("12", tips(main.findViewById(R.id.user_fragment_tourist_mode_layout), R.id.user_fragment_my_point));
        ViewFlipper notices = main.findViewById(R.id.notice_layout);
        // Waits for two notices in the flipper; only the first is checked by text, and a tap on it
        // opens the favourites list.
        settle(() -> notices.getChildCount() == 2);
        assertEquals(View.VISIBLE, notices.getVisibility());
        assertEquals(Arrays.asList("收藏喜欢的玩法，出发前随时查看"), texts(notices.getChildAt(0)));
        assertTrue(notices.isFlipping());
        notices.getChildAt(0).performClick();
        assertEquals(FavListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Two chat messages from another user: the Messages tab counts them.
        settle(() -> TIMManager.getInstance().getLoginUser().equals(String.valueOf(user.id)));
        // Once the chat login matches this user, two C2C text messages arrive from one other
        // account; the Messages tab's badge is its second child and must read 2.
        for (String text : Arrays.asList("你好", "在吗")) {
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text);
            TIMMessage message = new TIMMessage();
            message.addElement(elem);
            TIMManager.getInstance().deliver(TIMConversationType.C2C, "900001", "900001", message);
        }
        View messageBadge = ((ViewGroup) main.findViewById(R.id.tab_message)).getChildAt(1);
        settle(() -> "2".equals(((TextView) messageBadge).getText().toString()));
    }

    /** ST9, guide mode: favourites counted, and the guidance overlay of a verified guide shows once. */
    @Test
    public void st9_guideMePageShowsGuidanceOnce() throws Exception {
        // A verified guide with 0 points in guide mode; the two text favourites added next are
        // expected to show as 2 on the guide Me page.
        login(true, 0, true);
        CommonUtils.setGuideMode(true);
        FavoriteService.getInstance().addTextFavorite("东京", "浅草寺");
        FavoriteService.getInstance().addTextFavorite("京都", "清水寺");
        // Two launches in one test: the guidance overlay shows on the first only, and the verified
        // guide has no Me dot on either.
        for (int launch = 0; launch < 2; launch++) {
            MainActivity main = start(new Intent()).get();
            assertEquals(View.GONE, dot(main, R.id.tab_me).getVisibility());
            main.findViewById(R.id.tab_me).performClick();
            View me = main.findViewById(R.id.user_fragment_guide_mode_layout);
            settle(() -> "2".equals(tips(me, R.id.user_fragment_guide_favorite)));
            // Gives the overlay 1.5 s of looper time to appear before its visibility is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            View guidance = main.findViewById(R.id.guide_mode_guidance_view);
            assertEquals(launch == 0, guidance.isShown());
            // iv_i_know hides the overlay; on the second launch it is clicked while the overlay is
            // already hidden, and it must stay hidden.
            main.findViewById(R.id.iv_i_know).performClick();
            assertFalse(guidance.isShown());
        }
    }

    /**
     * Sends a push in the shape its receiver listens for: the message action, the app package as
     * category and the JSON payload in the message extra. The looper is then idled so the
     * receiver's work runs before the caller checks.
     */
    private static void push(String message) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.addCategory(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("cn.jpush.android.MESSAGE", message);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a notification: its intent starts NotificationService, which opens the page. */
    private static Intent tap(Notification notification) throws Exception {
        // The notification's PendingIntent must target NotificationService. The service is started
        // by hand with that intent, and the activity it starts is read from the application
        // shadow.
        Intent serviceIntent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationService.class.getName(), serviceIntent.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, serviceIntent).create().startCommand(0, 1);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs a new user in, as a login reply does. */
    static User login(boolean guide, int points, boolean idVerified) {
        // phone is read and only then raised, so the name uses the next number: 13700000100
        // registers +86-13700000100 under the name User13700000101.
        User user = server.accounts.register("+86-" + (phone++), "secret1", "User" + phone);
        if (guide) {
            server.guides.becomeGuide(user.id, 1);
        }
        // Read again after becomeGuide, so the update below starts from the changed record.
        user = server.accounts.user(user.id);
        // The stored ID state is kept unless idVerified forces SUCCESS; points are always replaced
        // with the given value.
        VerifyState id = idVerified ? VerifyState.SUCCESS : user.verification.idVerifyState;
        server.accounts.putUser(user.newBuilder().totalPoint(points)
                .verification(user.verification.newBuilder().idVerifyState(id).build()).build());
        // Logs in on the server and hands the returned session to the app's session manager, so
        // the app starts logged in with no login screen.
        User session = server.accounts.login(user.id);
        UserSessionManager.getInstance().login(session, LoginType.SYSTEM);
        return session;
    }

    private static ActivityController<MainActivity> start(Intent intent) throws Exception {
        // setup runs the activity through create, start, resume and visible, then passSplash gets
        // past the splash. The controller is returned so tests can pause, resume or deliver new
        // intents.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        passSplash(controller.get());
        return controller;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View dot(MainActivity main, int tabId) {
        ViewGroup tab = main.findViewById(tabId);
        // The tab's last child is taken as its dot indicator.
        return tab.getChildAt(tab.getChildCount() - 1);
    }

    private static String tips(View parent, int itemId) {
        return ((TextView) parent.findViewById(itemId).findViewById(R.id.user_fragment_item_tips)).getText().toString();
    }

    /** Runs the main looper, with its clock, until the condition holds. */
    static void settle(Callable<Boolean> condition) throws Exception {
        // Each check first runs 100 ms of main-looper time so posted and delayed tasks can
        // advance, then asks the condition; waitFor gets this combined check.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE is skipped with its
     * whole subtree, and so is any TextView with empty text. The indexOf checks in the tests
     * compare positions in this order.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
