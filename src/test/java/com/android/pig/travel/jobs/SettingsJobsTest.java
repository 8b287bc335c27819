/*
 * Drives the settings, the Me menu's web entries, the in-app browser, the image viewer, a file
 * download, the video player, the server switch and the debug screens under Robolectric against
 * the test backend in `server`. Most tests begin with startMain, which stores the version name,
 * passes the splash and drops earlier starts. They then follow the next started intent with open,
 * which checks its class and builds the activity. appWebPagesAreServed reflects over AppConfig's
 * parameterless getters and fetches each /h5/ URL over HTTP. Dialog and row texts are found with
 * find, and the main looper is idled after each click so posted work and toasts can be read.
 */
package com.android.pig.travel.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.pig.travel.AppConfig;
import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.BrowserActivity;
import com.android.pig.travel.activity.DebugActivity;
import com.android.pig.travel.activity.DebugVideo;
import com.android.pig.travel.activity.GuideTypeActivity;
import com.android.pig.travel.activity.ImageViewActivity;
import com.android.pig.travel.activity.LoginActivity;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.activity.PlayerActivity;
import com.android.pig.travel.activity.SettingActivity;
import com.android.pig.travel.contract.BaseHttpTask;
import com.android.pig.travel.manager.FileDownloader;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.upload.listener.ProgressListener;
import com.android.pig.travel.util.AppSettings;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.FileUtil;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.wxapi.WXEntryActivity;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.android.pig.travel.jobs.StartJobsTest.login;
import static com.android.pig.travel.jobs.StartJobsTest.settle;
import static org.robolectric.Shadows.shadowOf;

/** Jobs X1-X8 of JOBS.md: settings, web pages, the browser, image and video viewers, debug screens. */
public class SettingsJobsTest extends AppTestCase {

    /** X1: Me › About opens the settings with the version; its rows open feedback, about and the service rules. */
    @Test
    public void x1_settingsShowVersionAndOpenTheirPages() throws Exception {
        // Logged out, so the settings hide the logout button.
        UserSessionManager.getInstance().logout();
        MainActivity main = startMain();
        main.findViewById(R.id.tab_me).performClick();
        main.findViewById(R.id.user_fragment_about).performClick();
        SettingActivity settings = open(main, SettingActivity.class);
        // 1.0 is the version_name that startMain stores.
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.app_version)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.btn_logout).getVisibility());
        ListView rows = settings.findViewById(R.id.list_view);
        // Rows 0 to 2 open, in order, the fixed suggestion page, then about and service rules
        // under the gateway's /h5/.
        String pages = new AppConfig().getGatewayUrl() + "/h5/";
        String[] urls = {"https://h5.travel.example/suggest.html", pages + "about.html", pages + "service_rule.html"};
        for (int i = 0; i < urls.length; i++) {
            rows.performItemClick(null, i, i);
            // open() reads the start each row click makes, so each row must start exactly one
            // screen.
            assertEquals(urls[i], open(settings, BrowserActivity.class).getIntent().getStringExtra("http_url"));
        }
    }

    /** X2: invite friends and insurance need a login; then they and the guide's handbook open their pages. */
    @Test
    public void x2_meMenuWebPages() throws Exception {
        UserSessionManager.getInstance().logout();
        MainActivity main = startMain();
        main.findViewById(R.id.tab_me).performClick();
        main.findViewById(R.id.user_fragment_invite_friend).performClick();
        // Logged out, the invite entry starts login instead of its page.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login(true, 0, false);
        CommonUtils.setGuideMode(true);
        // MainActivity is rebuilt after the login and guide-mode switch so the Me tab shows the
        // guide's entries.
        main = startMain();
        main.findViewById(R.id.tab_me).performClick();
        // Drops starts queued while building, so open() reads the one made by the click.
        shadowOf(main).clearNextStartedActivities();
        int[] items = {R.id.user_fragment_guide_invite_friend, R.id.user_fragment_guide_insurance_list, R.id.user_fragment_guide_use_lesson};
        String[] urls = {"http://h5.travel.example/invitation.html", new AppConfig().getInsuranceListUrl(), "http://h5.travel.example/handbook.html"};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            assertEquals(urls[i], open(main, BrowserActivity.class).getIntent().getStringExtra("http_url"));
        }
    }

    /**
     * X1, X2 and the other jobs that open a page AppConfig names under /h5/: the backend serves each one; the
     * price calculator is a form prefilled with the price that answers inner://calc (the WebView runs no page here).
     */
    @Test
    public void appWebPagesAreServed() throws Exception {
        int pages = 0;
        // getMethods also lists inherited public methods; the declaring-class check keeps only
        // AppConfig's own, and any other getter maps to an empty string that has no /h5/.
        for (Method getter : AppConfig.class.getMethods()) {
            String url = getter.getDeclaringClass() == AppConfig.class && getter.getParameterCount() == 0
                    ? TextFormatUtil.formatArgs(String.valueOf(getter.invoke(new AppConfig())), "A1", "B2", "C3", "D4") : "";
            if (url.contains("/h5/")) {
                String name = Uri.parse(url).getLastPathSegment();
                String query = Uri.parse(url).getQuery();
                // Each page is fetched from the backend over HTTP, not through the WebView.
                String page = read(url);
                // Every page must be titled with its own file name.
                assertTrue(url, page.contains("<title>" + name + "</title>"));
                // Every other page must echo its query, with & written as &amp; as HTML needs; a
                // page with no query passes.
                assertTrue(url, name.equals("calc_price.html") // type=A1&price=B2
                        ? page.contains("value=\"B2\"") && page.contains("inner://calc?price=")
                        : query == null || page.contains(query.replace("&", "&amp;")));
                pages++;
            }
        }
        // Exactly 18 getters point under /h5/, so adding or removing one changes this count.
        assertEquals(18, pages);
    }

    private static String read(String url) throws Exception {
        // try-with-resources closes the stream; the whole body is decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** X3: the browser loads the page; JsBridge sets the share info; share, login and pay call back into the page; become guide. */
    @Test
    public void x3_browserWithJsBridge() throws Exception {
        UserSessionManager.getInstance().logout();
        MainActivity main = startMain();
        UriRouter.openUri(main, "https://h5.travel.example/topic.html");
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity browser = controller.get();
        // Idling lets the browser load its URL before the WebView is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The WebView is the first child of the browser's container.
        android.webkit.WebView page = (android.webkit.WebView) browser.getWebView().getChildAt(0);
        assertEquals("https://h5.travel.example/topic.html", shadowOf(page).getLastLoadedUrl());
        View shareMenu = browser.findViewById(R.id.tool_bar_right_container);
        // The share menu stays hidden until the page sets share info.
        assertFalse(shareMenu.isShown());

        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        // An unknown bridge method is still consumed (true) but changes nothing.
        assertTrue(client.shouldOverrideUrlLoading(page, "pigjsb://noSuchMethod?x=1"));
        assertFalse(shareMenu.isShown());
        // setShareInfo's parameters are URL-encoded; they show the menu and set the share link.
        assertTrue(client.shouldOverrideUrlLoading(page, "pigjsb://setShareInfo?shareTitle=" + Uri.encode("东京攻略")
                + "&shareDesc=" + Uri.encode("三天两夜") + "&shareLink=" + Uri.encode("https://h5.travel.example/s.html")));
        assertTrue(shareMenu.isShown());
        assertEquals("https://h5.travel.example/s.html", browser.getShareUrl());

        assertTrue(client.shouldOverrideUrlLoading(page, "inner://share"));
        Dialog share = ShadowDialog.getLatestDialog();
        GridView targets = share.findViewById(R.id.share_contain);
        targets.performItemClick(null, 0, 0);
        // The first share target makes the page run its executeShare script.
        assertEquals("javascript:executeShare()", shadowOf(page).getLastLoadedUrl());
        controller.pause().resume(); // back from WeChat, whose stand-in answers the share
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("wx_resp_type", "share")).setup();
        assertEquals(browser.getString(R.string.share_succ), ShadowToast.getTextOfLatestToast());

        assertTrue(client.shouldOverrideUrlLoading(page, "http://example.com/page"));
        login(false, 0, false); // a page of another origin gets no token
        // The last load is still the plain page: no appDidLogin call reaches another origin after
        // the login.
        assertEquals("http://example.com/page", shadowOf(page).getLastLoadedUrl());
        // After the welcome text URL is consumed, the next login calls back into the page with the
        // new token.
        assertTrue(client.shouldOverrideUrlLoading(page, new AppConfig().getWelcomeText()));
        User user = login(false, 0, false);
        assertEquals("javascript:appDidLogin(\"" + user.token + "\")", shadowOf(page).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(page, "inner://payOrder?order_no=A1001&price=100&deposit=30"));
        Intent pay = shadowOf(browser).getNextStartedActivity();
        // The pay screen's result carries the order number, which is passed back to the page.
        shadowOf(browser).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("order_no", "A1001"));
        assertEquals("javascript:payOrderSuccess(\"A1001\")", shadowOf(page).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(page, "inner://becomeGuide"));
        assertEquals(GuideTypeActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        // becomeGuide both starts the guide-type screen and finishes the browser.
        assertTrue(browser.isFinishing());
    }

    /** X4: the image viewer pages through two images; a long press saves one (with the storage permission, once). */
    @Test
    public void x4_viewAndSaveImages() throws Exception {
        UserSessionManager.getInstance().logout();
        MainActivity main = startMain();
        byte[] png = server.file("seed/flash.png");
        // Both names carry nanoTime, so files saved by earlier runs cannot make a save look
        // already done.
        String first = server.storeFile("x4/beach-" + System.nanoTime() + ".png", png);
        String second = server.storeFile("x4/temple-" + System.nanoTime() + ".png", png);
        // Index 1 opens the viewer on the second image, so the indicator reads 2/2.
        UriRouter.showImageList(Arrays.asList(first, second), 1);
        ImageViewActivity viewer = open(main, ImageViewActivity.class);
        TextView indicator = viewer.findViewById(R.id.indicators);
        assertEquals("2/2", indicator.getText().toString());
        ViewGroup pager = viewer.findViewById(R.id.page_view);
        View photo = ((ViewGroup) pager.getChildAt(0)).getChildAt(1); // the page shown: the second image
        settle(() -> ((ImageView) photo).getDrawable() != null);

        longPress(photo);
        click(ShadowDialog.getLatestDialog(), viewer.getString(R.string.save_photo));
        // Without the storage permission, saving only shows a hint.
        assertEquals(viewer.getString(R.string.agree_storage_permission_tips), ShadowToast.getTextOfLatestToast());
        shadowOf(viewer.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        longPress(photo);
        click(ShadowDialog.getLatestDialog(), viewer.getString(R.string.save_photo));
        // The file is saved under the root dir by the URL's last path segment.
        File saved = new File(FileUtil.getRootDir(), Uri.parse(second).getLastPathSegment());
        settle(() -> viewer.getString(R.string.save_photo_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(png.length, saved.length());
        longPress(photo);
        click(ShadowDialog.getLatestDialog(), viewer.getString(R.string.save_photo));
        // A second save finds the file already there and says so.
        assertEquals(viewer.getString(R.string.photo_exist_in_phone), ShadowToast.getTextOfLatestToast());

        ((android.support.v4.view.ViewPager) pager).setCurrentItem(0);
        // Paging back to the first image updates the indicator.
        assertEquals("1/2", indicator.getText().toString());
    }

    /** X4: a download whose file the server does not have fails and leaves no file that would count as saved. */
    @Test
    public void x4_failedDownloadKeepsNoFile() throws Exception {
        String name = "gone-" + System.nanoTime() + ".png";
        // CopyOnWriteArrayList, since listener calls may come from another thread while the test
        // reads the list.
        List<String> outcomes = new CopyOnWriteArrayList<>();
        FileDownloader download = new FileDownloader(server.origin() + "/files/x4/" + name, FileUtil.getRootDir(), name);
        download.setListener(new ProgressListener() {
            @Override public void onFinished() { outcomes.add("finished"); }
            @Override public void onProgress(long currentBytes, long totalBytes) { }
            @Override public void onFailed() { outcomes.add("failed"); }
            @Override public void onCanceled() { outcomes.add("canceled"); }
        });
        download.start();
        waitFor(() -> !outcomes.isEmpty());
        // Exactly one outcome, failed, with no finished or canceled call.
        assertEquals(Arrays.asList("failed"), outcomes);
        // No partial file is left under the expected name.
        assertFalse(new File(FileUtil.getRootDir(), name).exists());
    }

    /** X5: the player streams the video; a tap pauses it and another resumes it; at the end the start button shows. */
    @Test
    public void x5_playVideo() throws Exception {
        MainActivity main = startMain();
        // Four bytes are enough, since the shadow VideoView decodes nothing.
        String url = server.storeFile("x5/clip-" + System.nanoTime() + ".mp4", new byte[]{0, 0, 0, 24});
        UriRouter.openUri(main, UriRouter.buildInnerUrlWithParams("player", new android.util.Pair<String, Object>("video_url", url)));
        PlayerActivity player = open(main, PlayerActivity.class);
        VideoView video = player.findViewById(R.id.vv);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(url, shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // The progress bar shows until onPrepared, which the test fires by hand.
        assertEquals(View.VISIBLE, player.findViewById(R.id.process_bar).getVisibility());
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, player.findViewById(R.id.process_bar).getVisibility());
        assertTrue(video.isPlaying());

        player.findViewById(R.id.root_view).performClick();
        // Each tap on the root toggles between pause and start, with the start button shown only
        // while paused.
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        assertEquals(View.VISIBLE, player.findViewById(R.id.start_btn).getVisibility());
        player.findViewById(R.id.root_view).performClick();
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.GONE, player.findViewById(R.id.start_btn).getVisibility());
        shadow.getOnCompletionListener().onCompletion(null);
        // At completion the start button shows again.
        assertEquals(View.VISIBLE, player.findViewById(R.id.start_btn).getVisibility());
    }

    /** X6 (test mode only, so its sheet is opened directly): a typed host becomes the server and logs out; an empty one changes nothing. */
    @Test
    public void x6_switchServerEnvironment() throws Exception {
        login(false, 0, false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Without test mode the settings list has four rows.
        assertEquals(4, ((ListView) settings.findViewById(R.id.list_view)).getCount()); // no environment row
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_logout).getVisibility());
        // The sheet is private, so it is reached by reflection.
        Method sheet = SettingActivity.class.getDeclaredMethod("showEnvironmentSheet");
        sheet.setAccessible(true);
        String before = BaseHttpTask.getBaseUrl();
        // Robolectric's input method is never active and it tracks no focus: showKeyboard() needs one.
        shadowOf(settings).setCurrentFocus(settings.findViewById(R.id.list_view));

        sheet.invoke(settings);
        click(ShadowDialog.getLatestDialog(), "手动输入");
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty input keeps the base URL and the session.
        assertEquals(before, BaseHttpTask.getBaseUrl());
        assertTrue(UserSessionManager.getInstance().isLoggedIn());

        sheet.invoke(settings);
        click(ShadowDialog.getLatestDialog(), "手动输入");
        input = ShadowAlertDialog.getLatestAlertDialog();
        // The authority is host plus any port.
        String host = Uri.parse(server.origin()).getAuthority();
        ((EditText) input.findViewById(R.id.order_price_v)).setText(host);
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://" + host + "/8pig-api", BaseHttpTask.getBaseUrl());
        assertFalse(UserSessionManager.getInstance().isLoggedIn());
        assertEquals(View.GONE, settings.findViewById(R.id.btn_logout).getVisibility());
    }

    /** X7, X8: the debug screen opens by its route and its rows work; DebugVideo opens by its intent. */
    @Test
    public void x7_debugScreensOpen() throws Exception {
        MainActivity main = startMain();
        UriRouter.openUri(main, "inner://debug_activity");
        DebugActivity debug = open(main, DebugActivity.class);
        ViewGroup rows = debug.findViewById(R.id.debug_content);
        // More than ten debug rows are expected.
        assertTrue(rows.getChildCount() > 10);
        clickRow(rows, "展示消息通知");
        clickRow(rows, "展示消息通知");
        NotificationManager notifications = (NotificationManager) debug.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals("测试", shadowOf(notification).getContentTitle().toString());
        // Both taps post under id 0, so the second replaces the first; its text carries one less
        // than messageCounter after the taps.
        assertEquals("内容" + (DebugActivity.messageCounter - 1), shadowOf(notification).getContentText().toString());
        clickRow(rows, "获取会话信息");
        // The session-info row toasts a count prefixed 会话个数|.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("会话个数|"));
        File cached = new File(com.android.pig.travel.util.FileUtil.getAppDir(), "images/a.png");
        // mkdirs is false if images already exists, so the folder must start absent.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        clickRow(rows, "删除缓存数据");
        // Deleting the cache removes the app dir itself, not only the images folder.
        assertFalse("the app folder goes with what it holds", cached.getParentFile().getParentFile().exists());

        DebugVideo video = Robolectric.buildActivity(DebugVideo.class, new Intent(main, DebugVideo.class)).setup().get();
        // DebugVideo must stay open when started by its plain intent.
        assertFalse(video.isFinishing());
    }

    private static void clickRow(ViewGroup rows, String title) {
        // The title is a TextView, and its row's button is a sibling under the same parent.
        View row = find(rows, title);
        assertNotNull(title, row);
        ((View) row.getParent()).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a finger on the view until the long press fires. */
    private static void longPress(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        // Touches at (10, 10) in the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A full second passes the long-press timeout, so the long press fires before the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The release is stamped 1000 ms after the press, matching the idled time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity startMain() throws Exception {
        AppSettings.saveString("version_name", "1.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Passing the splash leaves the main screen ready, and starts made meanwhile are then
        // cleared.
        passSplash(main);
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Builds the screen that the last one started, checking its class. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns; with none queued it returns null
        // and this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view of a dialog that shows the text. */
    private static void click(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        // Idling runs whatever the click posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first: returns the first TextView, parent before children, whose whole text equals the
     * given one; null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
