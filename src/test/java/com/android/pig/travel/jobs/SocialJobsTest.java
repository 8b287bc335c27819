/*
 * Drives the Discover tab end to end under Robolectric: its circle feed, new-journey page and live
 * page, plus the screens they open. Each test seeds the fake `server` with users, posts and
 * journeys, then logs a user in or out. It opens MainActivity on a Discover page with
 * openDiscover, clicks through real views and checks the texts shown and the intents started. The
 * local helpers build on the ChatJobsTest ones: row finds the list row holding a text, likeOf gets
 * its like counter, comment sends a comment and tap picks rows of lists driven by a touch
 * listener. The tall screen qualifier gives lists room to lay out more rows at once.
 */
package com.android.pig.travel.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Image;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.User;
import com.obririx.api.business.protobuf.VerifyState;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static com.android.pig.travel.jobs.ChatJobsTest.click;
import static com.android.pig.travel.jobs.ChatJobsTest.closeAll;
import static com.android.pig.travel.jobs.ChatJobsTest.file;
import static com.android.pig.travel.jobs.ChatJobsTest.find;
import static com.android.pig.travel.jobs.ChatJobsTest.logIn;
import static com.android.pig.travel.jobs.ChatJobsTest.newGuide;
import static com.android.pig.travel.jobs.ChatJobsTest.newUser;
import static com.android.pig.travel.jobs.ChatJobsTest.root;
import static com.android.pig.travel.jobs.ChatJobsTest.start;
import static com.android.pig.travel.jobs.ChatJobsTest.texts;
import static com.android.pig.travel.jobs.ChatJobsTest.toast;
import static com.android.pig.travel.jobs.ChatJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Circle and social jobs (S1–S6) through the Discover tab and the screens it opens. */
@Config(qualifiers = "w411dp-h2000dp")
public class SocialJobsTest extends AppTestCase {

    /**
     * Runs closeAll after every test, failed ones included, so screens started by one test are not
     * left open for the next.
     */
    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * A visitor's like tap must start LoginActivity instead of liking. A logged-in tourist then
     * sees both posts, the later one on top, and no post button. The tourist likes once and opens
     * the author and the linked journey. After a fresh start of the tab the like is read back as
     * selected with count 1, and a second tap brings the count back to 0.
     */
    @Test
    public void s1_guideCircleFeedAndLikes() throws Exception {
        User anna = newGuide("导游安娜");
        User bo = newGuide("导游阿博");
        // The journey id is attached to the first post, so its row shows the journey title and a
        // tap on that title carries journey_no.
        long journeyId = server.journeys.createPublishedJourney(anna.id, JourneyType.JOURNEY_TYPE_GUIDE, "岚山一日游", 101, 300f, "元/天");
        server.social.post(anna.id, "今天的岚山很美", Collections.singletonList(new Image(server.storeFile("p1.png", new byte[]{1}), 100, 100)), "京都", journeyId);
        server.social.post(bo.id, "大阪美食推荐", null, null, 0);
        // Logging out directly through the session manager makes the first Discover visit a
        // visitor's.
        com.android.pig.travel.manager.UserSessionManager.getInstance().logout();
        MainActivity visitor = openDiscover(0);
        until(() -> find(root(visitor), "今天的岚山很美") != null);
        likeOf(row(visitor, "今天的岚山很美")).performClick();
        assertEquals("com.android.pig.travel.activity.LoginActivity", shadowOf(visitor).getNextStartedActivity().getComponent().getClassName());
        closeAll();

        logIn(newUser("游客甲"));
        MainActivity main = openDiscover(0);
        until(() -> find(root(main), "今天的岚山很美") != null && find(root(main), "大阪美食推荐") != null);
        assertNull("only a verified guide may post", find(root(main), "发布动态"));
        // texts lists strings in view-tree order, so a smaller index means higher on screen: the
        // post made second must come first.
        assertTrue(texts(root(main)).indexOf("大阪美食推荐") < texts(root(main)).indexOf("今天的岚山很美"));
        assertTrue(texts(row(main, "今天的岚山很美")).containsAll(Arrays.asList("导游安娜", "岚山一日游", "京都")));

        likeOf(row(main, "今天的岚山很美")).performClick();
        // The count is polled with until because it may change only after the like request has
        // completed, not right after the click.
        until(() -> "1".equals(likeOf(row(main, "今天的岚山很美")).getText().toString()));
        row(main, "今天的岚山很美").findViewById(R.id.info_layout).performClick();
        assertEquals(String.valueOf(anna.id), shadowOf(main).getNextStartedActivity().getStringExtra("guide_no"));
        click(row(main, "今天的岚山很美"), "岚山一日游");
        assertEquals(String.valueOf(journeyId), shadowOf(main).getNextStartedActivity().getStringExtra("journey_no"));
        closeAll();

        // A new MainActivity loads the feed again, so the count and selected state checked here
        // come from the server, not from the row tapped earlier.
        MainActivity again = openDiscover(0);
        until(() -> find(root(again), "今天的岚山很美") != null);
        assertEquals("1", likeOf(row(again, "今天的岚山很美")).getText().toString());
        assertTrue("read back as liked by me", likeOf(row(again, "今天的岚山很美")).isSelected());
        likeOf(row(again, "今天的岚山很美")).performClick();
        until(() -> "0".equals(likeOf(row(again, "今天的岚山很美")).getText().toString()));
    }

    /**
     * A guide whose ID check is marked SUCCESS gets the post button. The flow runs from the rules
     * screen to the post screen and its empty-text toast, then through the photo, journey and
     * place pickers. It ends by posting and checking the row the feed shows after a fresh start.
     */
    @Test
    public void s2_postWithPhotosAPlaceAndAJourney() throws Exception {
        User guide = newGuide("导游小丁");
        User stored = server.accounts.user(guide.id);
        // The guide's stored record is rewritten with idVerifyState SUCCESS before logIn, so the
        // session that logIn sets up carries the verified state.
        server.accounts.putUser(stored.newBuilder().verification(stored.verification.newBuilder()
                .idVerifyState(VerifyState.SUCCESS).build()).build());
        server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_GUIDE, "箱根温泉", 101, 500f, "元/天");
        logIn(guide);
        Application app = RuntimeEnvironment.getApplication();
        // Storage and location permissions are granted up front so no runtime permission request
        // stops the photo picker or the location lookup.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // The post screen gets a location this way: an enabled GPS provider holding the last-known
        // fix set just below.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.66); // by Tokyo Tower
        here.setLongitude(139.745);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MainActivity main = openDiscover(0);
        until(() -> find(root(main), "发布动态") != null);
        click(root(main), "发布动态");
        // The post button first opens a rules screen; only its confirm button starts the post
        // screen itself.
        Activity rules = start(shadowOf(main).getNextStartedActivity());
        rules.findViewById(R.id.btn_confirm).performClick();
        Activity post = start(shadowOf(rules).getNextStartedActivity());
        // The enabled location row is taken as the sign that the screen has finished preparing the
        // location.
        until(() -> post.findViewById(R.id.post_circle_location_text).isEnabled());
        // Sending with no text must be refused with a toast before anything is typed.
        post.findViewById(R.id.tool_bar_right_container).performClick();
        until(() -> "请输入动态内容".equals(toast()));

        ((EditText) post.findViewById(R.id.post_circle_input)).setText("箱根的红叶正好");
        ((GridView) post.findViewById(R.id.post_circle_grid_view)).performItemClick(null, 0, 0);
        // The grid's first cell opens a dialog; picking the album entry there starts the picker,
        // whose result is then faked with two temp files.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        Intent picker = shadowOf(post).getNextStartedActivity();
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(file("h1.png", "x").getPath(), file("h2.png", "y").getPath()));
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("image_pick_url_array", photos));

        post.findViewById(R.id.post_circle_journey_view).performClick();
        Intent pickJourney = shadowOf(post).getNextStartedActivity();
        Activity journeys = start(pickJourney);
        until(() -> find(root(journeys), "箱根温泉") != null);
        click(root(journeys), "箱根温泉");
        // Robolectric does not deliver a finished activity's result to its caller, so the picker's
        // own result code and intent are forwarded by hand.
        shadowOf(post).receiveResult(pickJourney, shadowOf(journeys).getResultCode(), shadowOf(journeys).getResultIntent());

        post.findViewById(R.id.post_circle_location_Layout).performClick();
        Intent pickPlace = shadowOf(post).getNextStartedActivity();
        Activity places = start(pickPlace);
        RecyclerView placeList = places.findViewById(R.id.base_list_recycler_view);
        until(() -> find(placeList, "浅草寺") != null);
        // The list opens with the opt-out entry, followed by the place nearest the fix set above;
        // the place picked next lies further down.
        assertEquals("nearest place first", Arrays.asList("不显示位置", "东京塔"), texts(placeList).subList(0, 2));
        tap(placeList, find(placeList, "浅草寺"));
        shadowOf(post).receiveResult(pickPlace, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertTrue(texts(root(post)).containsAll(Arrays.asList("箱根的红叶正好", "箱根温泉")));
        assertTrue(((TextView) post.findViewById(R.id.post_circle_location_text)).getText().toString().endsWith("浅草寺"));

        post.findViewById(R.id.tool_bar_right_container).performClick();
        // Posting finishes the post screen, and the main activity that stayed open shows the new
        // post without a restart.
        until(() -> post.isFinishing() && find(root(main), "箱根的红叶正好") != null);
        closeAll();
        MainActivity again = openDiscover(0);
        until(() -> find(root(again), "箱根的红叶正好") != null);
        View posted = row(again, "箱根的红叶正好");
        assertTrue(texts(posted).containsAll(Arrays.asList("导游小丁", "箱根温泉")));
        assertTrue(find(posted, "浅草寺") != null);
        // The posted row's first GridView holds one child per picked photo: two here.
        assertEquals(2, ((ViewGroup) ChatJobsTest.first(posted, GridView.class)).getChildCount());
    }

    /**
     * Comments on a circle post. An empty send is refused, then two comments are added and the
     * feed's counter reaches 2. Reopening the comment screen lists the later comment first. On the
     * new-journey page the comment button starts the same kind of screen with from=new_journey,
     * and a comment there is read back on a fresh screen.
     */
    @Test
    public void s3_commentsOnAPostAndOnANewJourney() throws Exception {
        User anna = newGuide("导游安娜");
        server.social.post(anna.id, "伏见稻荷的千本鸟居", null, "京都", 0);
        server.journeys.createPublishedJourney(anna.id, JourneyType.JOURNEY_TYPE_LOCAL, "和服体验", 101, 150f, "元/人");
        logIn(newUser("游客丙"));
        MainActivity main = openDiscover(0);
        until(() -> find(root(main), "伏见稻荷的千本鸟居") != null);
        row(main, "伏见稻荷的千本鸟居").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The intent is kept so the same comment screen can be started again later and read back
        // from the server.
        Activity comments = start(open);
        until(() -> find(root(comments), "暂无评论") != null);
        comments.findViewById(R.id.input_bar_send_btn).performClick();
        until(() -> "评论内容不能为空".equals(toast()));

        comment(comments, "好壮观");
        comment(comments, "求路线");
        assertEquals("评论成功", toast());
        // The counter lives on the main screen, which was never restarted, so it is polled until
        // it shows both comments.
        until(() -> "2".equals(((TextView) row(main, "伏见稻荷的千本鸟居").findViewById(R.id.guide_circle_comment_view)).getText().toString()));
        Activity reopened = start(open);
        until(() -> find(root(reopened), "好壮观") != null);
        assertTrue(texts(root(reopened)).indexOf("求路线") < texts(root(reopened)).indexOf("好壮观"));

        ViewPager pager = main.findViewById(R.id.fragment_discover_view_pager);
        pager.setCurrentItem(1);
        // Switching pages can create the new-journey page's views, so their pull animations are
        // zeroed once more.
        noPullAnimation(pager);
        until(() -> find(root(main), "和服体验") != null);
        row(main, "和服体验").findViewById(R.id.guide_circle_comment_view).performClick();
        Intent journeyComments = shadowOf(main).getNextStartedActivity();
        assertEquals("new_journey", journeyComments.getStringExtra("from"));
        Activity onJourney = start(journeyComments);
        comment(onJourney, "想去");
        Activity readBack = start(journeyComments);
        until(() -> find(root(readBack), "想去") != null);
    }

    /**
     * On the new-journey page a tourist sees both journeys with the guide's name and likes one,
     * with the count polled up to 1. A tap on the row starts the detail screen with that journey's
     * number in journey_no.
     */
    @Test
    public void s4_newJourneysFeed() throws Exception {
        User anna = newGuide("导游安娜");
        long first = server.journeys.createPublishedJourney(anna.id, JourneyType.JOURNEY_TYPE_GUIDE, "奈良小鹿", 101, 300f, "元/天");
        server.journeys.createPublishedJourney(anna.id, JourneyType.JOURNEY_TYPE_LOCAL, "宇治抹茶", 101, 150f, "元/人");
        logIn(newUser("游客乙"));
        MainActivity main = openDiscover(1);
        until(() -> find(root(main), "宇治抹茶") != null && find(root(main), "奈良小鹿") != null);
        assertTrue(texts(row(main, "奈良小鹿")).contains("导游安娜"));
        likeOf(row(main, "奈良小鹿")).performClick();
        until(() -> "1".equals(likeOf(row(main, "奈良小鹿")).getText().toString()));
        row(main, "奈良小鹿").performClick();
        assertEquals(String.valueOf(first), shadowOf(main).getNextStartedActivity().getStringExtra("journey_no"));
    }

    /**
     * Runs with no login. The live page must list its live, upcoming and replay headings in that
     * order, with the live item above the upcoming heading. Tapping the item starts a player
     * intent whose http_url is the room address.
     */
    @Test
    public void s5_liveVideos() throws Exception {
        MainActivity main = openDiscover(2);
        until(() -> find(root(main), "东京街头漫步") != null);
        java.util.List<String> shown = texts(root(main));
        assertTrue(shown.indexOf("正在直播") < shown.indexOf("直播预告") && shown.indexOf("直播预告") < shown.indexOf("精彩回放"));
        assertTrue(shown.indexOf("东京街头漫步：浅草寺到晴空塔") < shown.indexOf("直播预告"));
        click(root(main), "东京街头漫步");
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals("https://live.travel.example/room/101", player.getStringExtra("http_url"));
    }

    /**
     * The journey is opened through an inner URI. Its guide strip must hold only its author's two
     * pictures, not the other guide's. The circle link opens a list of that guide's posts alone,
     * and liking there works as it does in the feed.
     */
    @Test
    public void s6_oneGuidesCircle() throws Exception {
        User anna = newGuide("导游安娜");
        User bo = newGuide("导游阿博");
        long journeyId = server.journeys.createPublishedJourney(anna.id, JourneyType.JOURNEY_TYPE_GUIDE, "京都寺院向导", 103, 300f, "元/天");
        server.social.post(anna.id, "清水寺的夜景", Collections.singletonList(new Image(server.storeFile("s6a.png", new byte[]{1}), 100, 100)), null, 0);
        server.social.post(bo.id, "难波的小吃", Collections.singletonList(new Image(server.storeFile("s6b.png", new byte[]{2}), 100, 100)), null, 0);
        server.social.post(anna.id, "金阁寺的早晨", Collections.singletonList(new Image(server.storeFile("s6c.png", new byte[]{3}), 100, 100)), null, 0);
        logIn(newUser("游客丁"));
        MainActivity main = openDiscover(0);
        // Goes through UriRouter with journey_no, as a link would, rather than building the detail
        // intent by hand.
        UriRouter.openUri(main, "inner://journey?journey_no=" + journeyId);
        Activity journey = start(shadowOf(main).getNextStartedActivity());
        until(() -> journey.findViewById(R.id.image_container) != null
                && ((ViewGroup) journey.findViewById(R.id.image_container)).getChildCount() == 2); // the guide's strip: her two pictures
        assertEquals(View.VISIBLE, journey.findViewById(R.id.activity_journey_detail_circle_view).getVisibility());
        journey.findViewById(R.id.activity_journey_detail_circle_view).performClick();
        Activity circle = start(shadowOf(journey).getNextStartedActivity());
        until(() -> find(root(circle), "清水寺的夜景") != null && find(root(circle), "金阁寺的早晨") != null);
        assertNull(find(root(circle), "难波的小吃"));
        // ChatJobsTest.row is used on the circle's own RecyclerView, since the local row helper
        // only searches a MainActivity.
        View row = ChatJobsTest.row(circle.findViewById(R.id.base_list_recycler_view), "清水寺的夜景");
        likeOf(row).performClick();
        // The row is looked up again on every poll, because the list may rebind and hand back a
        // different row view.
        until(() -> "1".equals(likeOf(ChatJobsTest.row(circle.findViewById(R.id.base_list_recycler_view), "清水寺的夜景")).getText().toString()));
    }

    /**
     * Starts a new MainActivity, gets it past the splash, selects the Discover tab and waits for
     * its pager. The tests use page 0 for the circle, 1 for new journeys and 2 for live videos.
     * Animations are zeroed before and again after setCurrentItem, because the switch can add
     * pages that were absent on the first pass.
     */
    static MainActivity openDiscover(int page) throws Exception {
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        passSplash(main);
        main.findViewById(R.id.tab_discover).performClick();
        until(() -> main.findViewById(R.id.fragment_discover_view_pager) != null);
        ViewPager pager = main.findViewById(R.id.fragment_discover_view_pager);
        noPullAnimation(pager);
        pager.setCurrentItem(page);
        noPullAnimation(pager);
        return main;
    }

    /**
     * The pull-to-refresh header scrolls by reposting itself until its animation time has passed,
     * and the paused main looper's clock stands still while it idles: the animations are made
     * instant.
     */
    static void noPullAnimation(View view) {
        if (view instanceof PtrFrameLayout) {
            ((PtrFrameLayout) view).setDurationToClose(0);
            ((PtrFrameLayout) view).setDurationToCloseHeader(0);
        }
        // Recurses into every child, so pull-to-refresh frames nested at any depth, such as inside
        // pager pages, are reached.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            noPullAnimation(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Climbs from the view showing the text up to the direct child of a RecyclerView, which is the
     * whole list row. A text that is not shown makes find return null, and view.getParent() then
     * throws.
     */
    private static View row(MainActivity main, String text) {
        View view = find(root(main), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The counter's text is the like count, and its selected state marks a like by the current
     * user, as the s1 read-back checks.
     */
    private static TextView likeOf(View row) {
        return row.findViewById(R.id.guide_circle_agree_view);
    }

    /**
     * Types, sends and waits until the comment is shown and the input is empty again. The empty
     * input marks the send as done before the next comment is typed.
     */
    private static void comment(Activity comments, String text) throws Exception {
        ((EditText) comments.findViewById(R.id.input_bar_input_view)).setText(text);
        comments.findViewById(R.id.input_bar_send_btn).performClick();
        until(() -> find(root(comments), text) != null && ((EditText) comments.findViewById(R.id.input_bar_input_view)).length() == 0);
    }

    /** A tap on a list whose rows are picked through its touch listener. */
    private static void tap(RecyclerView list, View inRow) {
        int[] at = new int[2];
        int[] origin = new int[2];
        inRow.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // These are the row's window position minus the list's, plus 5 px, so the touch lands just
        // inside the row's top-left corner in list coordinates. Example: row at (0, 300) and list
        // at (0, 100) give (5, 205).
        float x = at[0] - origin[0] + 5;
        float y = at[1] - origin[1] + 5;
        // DOWN at time 0 and UP at 50 ms on the same point form a short tap, not a drag or a long
        // press.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
