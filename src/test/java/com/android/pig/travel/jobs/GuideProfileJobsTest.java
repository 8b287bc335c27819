/*
 * Drives the guide's registration, profile, album, team and review screens under Robolectric,
 * using the `server` test backend from AppTestCase. Each test logs in a fresh account with
 * `logIn`, opens a screen by intent, URI or direct build, and then finds rows by their text. `row`
 * lays the screen out on a tall 480x4000 surface and climbs from the matched text to its clickable
 * ancestor. Screens the app starts are built by `next`, and each child's result is returned with
 * `back(child, parent)`, so a form field is filled by a tap, a built child screen, an edit and a
 * save that hands the value back. Photos come from `pickPhoto`, which writes small JPEG files and
 * answers for the photo picker.
 */
package com.android.pig.travel.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.OrderEdits;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.AddLanguageActivity;
import com.android.pig.travel.activity.AlbumActivity;
import com.android.pig.travel.activity.BrowserActivity;
import com.android.pig.travel.activity.CommentManagerActivity;
import com.android.pig.travel.activity.EditMemberActivity;
import com.android.pig.travel.activity.GuideCertificateActivity;
import com.android.pig.travel.activity.GuideInfoRecordActivity;
import com.android.pig.travel.activity.GuideRegisterActivity;
import com.android.pig.travel.activity.GuideTypeActivity;
import com.android.pig.travel.activity.LanguageActivity;
import com.android.pig.travel.activity.ManageJourneyActivity;
import com.android.pig.travel.activity.MemberAlbumActivity;
import com.android.pig.travel.activity.MemberIdAuthActivity;
import com.android.pig.travel.activity.MultiChoiceActivity;
import com.android.pig.travel.activity.PhoneLoginActivity;
import com.android.pig.travel.activity.ReplyCommentActivity;
import com.android.pig.travel.activity.SelectCityActivity;
import com.android.pig.travel.activity.ServiceAreaActivity;
import com.android.pig.travel.activity.TeamMemberActivity;
import com.android.pig.travel.activity.TextAreaActivity;
import com.android.pig.travel.activity.TextInputActivity;
import com.android.pig.travel.activity.UploadBusinessLicenseActivity;
import com.android.pig.travel.callback.OrderCallback;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.request.CommentPresenter;
import com.android.pig.travel.request.CreateOrderRequester;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.CommonItemImage;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CommentType;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.Order;
import com.obririx.api.business.protobuf.OrderState;
import com.obririx.api.business.protobuf.Role;
import com.obririx.api.business.protobuf.TeamRole;
import com.obririx.api.business.protobuf.User;
import com.squareup.wire.Message;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs G1-G6 of JOBS.md: guide profile and certification. */
public class GuideProfileJobsTest extends AppTestCase {
    /**
     * Phone-number source shared by every test. The first `logIn` takes +86-13920000001, and its
     * nickname ends in 1.
     */
    private static final AtomicLong phones = new AtomicLong(13920000000L);

    /** Registers and logs in a tourist, or a guide of the given register type (1 personal, 2 team). */
    static User logIn(int guideType) {
        // The nickname reads the counter a second time, so it matches the number's last three
        // digits only if nothing increments the counter between the two reads.
        User user = server.accounts.register("+86-" + phones.incrementAndGet(), "secret1", "达人" + phones.get() % 1000);
        // Type 0 or below leaves the account a tourist; otherwise the server's guide version of
        // the user is returned.
        if (guideType > 0) {
            user = server.guides.becomeGuide(user.id, guideType);
        }
        UserSessionManager.getInstance().logout();
        UserSessionManager.getInstance().login(server.accounts.login(user.id), LoginType.SYSTEM);
        return user;
    }

    /** Waits for the next screen that the app starts, and builds it from its intent. */
    static <T extends Activity> T next(Class<T> type) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Each poll consumes the next started intent. An intent with no component is discarded
            // and polling goes on.
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The system's permission requests (no component) are not the app's screens.
            return started[0] != null && started[0].getComponent() != null;
        });
        Intent intent = started[0];
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Screens built here are not tracked or destroyed after the test, unlike those from
        // OrderScreens.start.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void g1_becomeGuideFromWebPage() throws Exception {
        // With no session, the become-guide link has to pass through phone login.
        UserSessionManager.getInstance().logout();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("http_url", server.serverUrl() + "/recruit.html");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = (WebView) browser.getWebView().getChildAt(0);
        // The app's WebView client must claim the link; the phone login screen that it starts is
        // expected next.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "inner://becomeGuide"));
        PhoneLoginActivity login = next(PhoneLoginActivity.class);
        // The account is registered and logged in directly on the server while the login screen is
        // open. The login screen then finishes with code 157, and that result goes to the browser.
        User user = logIn(0);
        login.setResult(157);
        login.finish();
        back(login, browser);
        // The browser then moves on to the choice of guide type.
        GuideTypeActivity types = next(GuideTypeActivity.class);
        waitFor(() -> shows(types, "个人达人"));
        row(types, "达人团队").performClick();
        GuideInfoRecordActivity form = next(GuideInfoRecordActivity.class);
        waitFor(() -> shows(form, "达人团队资料"));
        // Picking the team type already makes the user a guide and a team leader on the server.
        assertEquals(Role.ROLE_GUIDE, server.accounts.user(user.id).role);
        assertEquals(TeamRole.TEAM_ROLE_LEADER, server.accounts.user(user.id).teamRole);
    }

    @Test
    public void g2_fillAndSubmitProfile() throws Exception {
        User user = logIn(2);
        UriRouter.openUri(RuntimeEnvironment.getApplication(), "inner://guideInfoInput?templateId=2");
        GuideInfoRecordActivity form = next(GuideInfoRecordActivity.class);
        // Waits for the form's template to load before any of its rows are tapped.
        waitFor(() -> form.getTemplate() != null);
        row(form, "提交").performClick();
        // Idling the main looper lets the toast post; the first missing field reported is the
        // avatar.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写头像", ShadowToast.getTextOfLatestToast());

        row(form, "头像").performClick();
        // The avatar row opens a dialog whose upload button shows the photo sheet that `pickPhoto`
        // expects.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_upload_photo).performClick();
        pickPhoto(form, 1);
        waitFor(() -> ShadowToast.showedToast(form.getString(R.string.upload_avatar_success)));
        // Each pair is a row label and the text typed on the input screen that the row opens.
        for (String[] text : new String[][]{{"团队名称", "山海旅行"}, {"真实姓名", "王小明"}}) {
            TextInputActivity input = open(form, text[0], TextInputActivity.class);
            ((EditText) input.findViewById(R.id.et_content)).setText(text[1]);
            save(input, form);
        }
        // Adds two cities by id; the server later stores the guide's address as their two names
        // joined by 、.
        addAreasAndLanguages(form, "服务城市", 101, 102);
        MultiChoiceActivity skills = open(form, "擅长领域", MultiChoiceActivity.class);
        row(skills, "徒步").performClick();
        row(skills, "美食").performClick();
        save(skills, form);
        UploadBusinessLicenseActivity license = open(form, "营业执照", UploadBusinessLicenseActivity.class);
        for (int i = 0; i < 2; i++) {
            row(license, "上传图片").performClick();
            pickPhoto(license, 1);
        }
        // After two uploads, the license list must hold three items.
        waitFor(() -> license.findViewById(R.id.recycler_view) != null && ((RecyclerView) license.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3);
        save(license, form);
        GuideCertificateActivity certificate = open(form, "导游证", GuideCertificateActivity.class);
        row(certificate, "上传图片").performClick();
        pickPhoto(certificate, 1);
        // The certificate's upload label is hidden once a photo is set.
        waitFor(() -> !certificate.findViewById(R.id.tv_upload).isShown());
        save(certificate, form);
        TextAreaActivity intro = open(form, "个人介绍", TextAreaActivity.class);
        ((EditText) intro.findViewById(R.id.et_content)).setText("十年东京地接经验");
        save(intro, form);

        row(form, "提交").performClick();
        // Submitting a complete form asks for confirmation in an AlertDialog; its positive button
        // sends the form.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The form finishes with result code 233, and the app then starts the journey management
        // screen.
        assertEquals(233, shadowOf(form).getResultCode());
        next(ManageJourneyActivity.class);
        assertTrue(server.guides.isSubmitted(user.id));
        Guide guide = server.guides.guide(user.id);
        assertEquals("东京、大阪", guide.address);
        assertEquals("十年东京地接经验", guide.intro);
        // The avatar is stored on the server as a URL under the file server's address.
        assertTrue(guide.avatar.startsWith(AppHelper.getAppConfig().getFileServerUrl()));
    }

    @Test
    public void g3_manageAlbum() throws Exception {
        User user = logIn(1);
        UriRouter.openUri(RuntimeEnvironment.getApplication(), "inner://album");
        AlbumActivity album = next(AlbumActivity.class);
        RecyclerView grid = album.findViewById(R.id.activity_album_recycler_view);
        // A new album starts with a single item, and tapping that item opens the upload choice.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        for (int i = 1; i <= 2; i++) {
            // Each round taps item i-1, the one at the end of the list. Only the first round
            // passes through the upload dialog before the photo sheet, and each photo adds one
            // item.
            tapItem(grid, i - 1);
            if (i == 1) {
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_upload_photo).performClick();
            }
            pickPhoto(album, 1);
            int count = i + 1;
            waitFor(() -> grid.getAdapter().getItemCount() == count);
        }
        // Both photos are now stored as the guide's background images.
        List<String> uploaded = server.guides.guide(user.id).bgImgs;
        assertEquals(2, uploaded.size());
        row(album, album.getString(R.string.edit)).performClick();
        row(album, "删除").performClick();
        // Deleting with no photo selected only shows an alert.
        assertEquals("请选择照片", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        tapItem(grid, 0);
        row(album, "删除").performClick();
        waitFor(() -> !album.findViewById(R.id.activity_album_del_layout).isShown());
        // Deleting the first photo leaves only the second one on the server.
        assertEquals(uploaded.subList(1, 2), server.guides.guide(user.id).bgImgs);
        // Pressing back returns the remaining photo count, 1, in the value extra.
        album.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(1, shadowOf(album).getResultIntent().getIntExtra("value", 0));
    }

    @Test
    public void g4_manageTeamMembers() throws Exception {
        logIn(2);
        // Built directly rather than through `next`, since it is the test's starting screen.
        TeamMemberActivity team = Robolectric.buildActivity(TeamMemberActivity.class).setup().get();
        RecyclerView list = team.findViewById(R.id.member_list);
        waitFor(() -> shows(team, "您还没有添加协作达人哦"));
        for (String name : new String[]{"李导", "张导"}) {
            // While the list is empty the add button reads 点击添加; once a member exists it reads
            // 添加成员.
            String add = name.equals("李导") ? "点击添加" : "添加成员";
            waitFor(() -> shows(team, add));
            EditMemberActivity edit = open(team, add, EditMemberActivity.class);
            // Saving without a name is refused with the enter-name toast.
            row(edit, "保存").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(edit.getString(R.string.label_input_member_name), ShadowToast.getTextOfLatestToast());
            ((EditText) edit.findViewById(R.id.name_view).findViewById(R.id.et_content)).setText(name);
            ((EditText) ((ViewGroup) edit.findViewById(R.id.text_area)).getChildAt(0)).setText(name + "擅长徒步");
            // An avatar, two album photos and an ID photo are added before the member is saved.
            edit.findViewById(R.id.avatar_view).performClick();
            pickPhoto(edit, 1);
            waitFor(() -> ((CommonItemImage) edit.findViewById(R.id.avatar_view)).getImageUrl() != null);
            edit.findViewById(R.id.album_view).performClick();
            MemberAlbumActivity album = next(MemberAlbumActivity.class);
            tapItem(album.findViewById(R.id.photo_list), 0);
            pickPhoto(album, 2);
            // The member album reaches three items after two photos are picked.
            waitFor(() -> ((RecyclerView) album.findViewById(R.id.photo_list)).getAdapter().getItemCount() == 3);
            // The toolbar's left button closes the album, and its result then goes to the member
            // form.
            album.findViewById(R.id.tool_bar_left_container).performClick();
            back(album, edit);
            edit.findViewById(R.id.identity_view).performClick();
            MemberIdAuthActivity id = next(MemberIdAuthActivity.class);
            id.findViewById(R.id.select_pic).performClick();
            pickPhoto(id, 1);
            id.findViewById(R.id.save_btn).performClick();
            back(id, edit);
            row(edit, "保存").performClick();
            // Saving a member asks for confirmation; the test waits until that dialog is showing.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            back(edit, team);
        }
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        EditMemberActivity first = open(team, "李导", EditMemberActivity.class);
        // The saved member shows 2张 on its album row.
        waitFor(() -> shows(first, "2张"));
        row(first, first.getString(R.string.delete)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the delete closes the member screen; afterwards the team list must show only
        // 张导.
        back(first, team);
        assertEquals(first.getString(R.string.delete_member_success_toast), ShadowToast.getTextOfLatestToast());
        waitFor(() -> shows(team, "张导") && !shows(team, "李导"));
    }

    @Test
    public void g5_replyToReviews() throws Exception {
        User guide = logIn(1);
        // Long journey priced at 300 per person.
        long journeyId = server.journeys.createPublishedJourney(guide.id, JourneyType.JOURNEY_TYPE_LONG, "京都三日游", 103, 300f, "元/人");
        String[] reviews = {"导游很专业", "行程安排合理"};
        for (int i = 0; i < reviews.length; i++) {
            // Each review comes from a new tourist. The tourist books, the order is set to FINISH
            // on the server, and the comment is posted through the app's presenter.
            logIn(0);
            Order order = book(guide.id, journeyId);
            OrderEdits.putOrder(server, order.newBuilder().orderState(OrderState.FINISH).build());
            CommentPresenter.getInstance().addComment(CommentType.C_ORDER, order.orderNo, 0, 5, 4, reviews[i], new ArrayList<>());
            int count = i + 1;
            // Waits for the server's comment count for this guide before the next tourist logs in.
            waitFor(() -> server.journeys.commentCount(guide.id) == count);
        }
        // Switches the session back to the guide before the comment manager is opened.
        UserSessionManager.getInstance().login(server.accounts.login(guide.id), LoginType.SYSTEM);
        UriRouter.openUri(RuntimeEnvironment.getApplication(), "inner://comment_manager");
        CommentManagerActivity manager = next(CommentManagerActivity.class);
        waitFor(() -> shows(manager, reviews[0]) && shows(manager, reviews[1]));
        View item = find(layout(manager), reviews[1]);
        // Climbs from the review's text to the list row that holds it; that row's reply button is
        // tapped next.
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.reply_comment_btn).performClick();
        ReplyCommentActivity reply = next(ReplyCommentActivity.class);
        // Send stays disabled until the reply has text.
        assertFalse(reply.findViewById(R.id.comment_reply_btn).isEnabled());
        ((EditText) reply.findViewById(R.id.comment_reply)).setText("谢谢您的好评");
        reply.findViewById(R.id.comment_reply_btn).performClick();
        back(reply, manager);
        assertEquals(reply.getString(R.string.reply_comment_success), ShadowToast.getTextOfLatestToast());
        waitFor(() -> shows(manager, "谢谢您的好评"));
        // The unreplied tab must show the first review but not the replied one. The check searches
        // page 1 of the pager directly.
        row(manager, "未回复评价").performClick();
        ViewPager pages = manager.findViewById(R.id.comment_manager_viewpager);
        waitFor(() -> pages.getCurrentItem() == 1 && layout(manager) != null
                && find(pages.getChildAt(1), reviews[0]) != null && find(pages.getChildAt(1), reviews[1]) == null);
    }

    @Test
    public void g6_registerThroughUserInfoTemplate() throws Exception {
        User user = logIn(0);
        // Just opening the register screen as a tourist makes the user a guide, both on the server
        // and in the session.
        GuideRegisterActivity register = Robolectric.buildActivity(GuideRegisterActivity.class).setup().get();
        waitFor(() -> shows(register, "真实姓名"));
        assertEquals(Role.ROLE_GUIDE, server.accounts.user(user.id).role);
        assertTrue(UserSessionManager.getInstance().isGuide());
        // Pressing back before the profile is complete shows a dialog instead of leaving.
        register.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("尚未完善"));
        ShadowDialog.getLatestDialog().dismiss();

        row(register, "头像").performClick();
        pickPhoto(register, 1);
        waitFor(() -> ShadowToast.showedToast(register.getString(R.string.upload_avatar_success)));
        assertFalse(server.accounts.user(user.id).avatar.isEmpty());
        row(register, "性别").performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).performItemClick(null, 2, 2);
        waitFor(() -> server.accounts.user(user.id).sex == 2);
        for (String[] text : new String[][]{{"国家/地区", "日本"}, {"真实姓名", "王小明"}}) {
            TextInputActivity input = open(register, text[0], TextInputActivity.class);
            ((EditText) input.findViewById(R.id.et_content)).setText(text[1]);
            save(input, register);
        }
        waitFor(() -> "王小明".equals(server.accounts.user(user.id).realName));
        assertEquals("日本", server.accounts.user(user.id).address.country);
        // With the fields filled in, back finishes the screen with RESULT_OK.
        register.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
    }

    /** Lays the screen out as on a phone (tall enough for every row), after pending work. */
    static View layout(Activity activity) {
        // Pending main-thread work runs first, so rows added by callbacks are part of the layout.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Exact 480 by 4000 pixel bounds let list views such as RecyclerView create their rows
        // before they are searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        return root;
    }

    /** The tappable row (or button) that shows the text. */
    static View row(Activity activity, String text) {
        View view = find(layout(activity), text);
        assertNotNull("nothing shows " + text, view);
        // Climbs until it reaches a view with a click listener or the clickable flag; the matched
        // text view itself is returned when it already qualifies.
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Whether the screen shows the text. */
    static boolean shows(Activity activity, String text) {
        return find(layout(activity), text) != null;
    }

    static View find(View view, String text) {
        // Matches exact text on a TextView that is shown, so hidden copies of the same text are
        // skipped. The search is depth first, and the first match wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row that shows the text and builds the screen that it opens. */
    static <T extends Activity> T open(Activity activity, String text, Class<T> type) throws Exception {
        row(activity, text).performClick();
        return next(type);
    }

    /** Taps a list item the way RecyclerItemTouchListener reads it: a touch down and up on it. */
    static void tapItem(RecyclerView list, int position) {
        // Lays out the list's activity first, so the item at the position has bounds.
        layout((Activity) list.getContext());
        View item = list.getLayoutManager().findViewByPosition(position);
        // The touch point is the item's centre; for example, an item spanning 0 to 160 gives x 80.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down by 20 ms at the same point, which reads as a tap. Idling
        // then runs the work the listener posted.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands a finished screen's result back to the screen that opened it. */
    static void back(Activity child, Activity parent) throws Exception {
        // Waits until the child finishes, then delivers its result to the parent and runs pending
        // work.
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds the service cities on the form's area row, then 日语 and 英语 on its 服务语言 row, and saves both. */
    static void addAreasAndLanguages(Activity form, String areaRow, long... cities) throws Exception {
        ServiceAreaActivity area = open(form, areaRow, ServiceAreaActivity.class);
        for (long city : cities) {
            Activity picker = open(area, area.getString(R.string.label_add_service_area), SelectCityActivity.class);
            // The picker returns the city's destination and its country's destination as extras,
            // as if the user had chosen that city.
            picker.setResult(Activity.RESULT_OK, new Intent().putExtra("value", server.catalogue.destination(city))
                    .putExtra("country", server.catalogue.destination(server.catalogue.countryOf(city))));
            picker.finish();
            back(picker, area);
        }
        save(area, form);
        LanguageActivity languages = open(form, "服务语言", LanguageActivity.class);
        for (String language : new String[]{"日语", "英语"}) {
            AddLanguageActivity add = open(languages, languages.getString(R.string.label_add_language), AddLanguageActivity.class);
            ((EditText) add.findViewById(R.id.language_input_view).findViewById(R.id.et_content)).setText(language);
            add.findViewById(R.id.skill_level_view).performClick();
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).performItemClick(null, 2, 2);
            save(add, languages);
        }
        save(languages, form);
    }

    /** Taps the toolbar's save button and hands the result back. */
    static void save(Activity child, Activity parent) throws Exception {
        row(child, "保存").performClick();
        back(child, parent);
    }

    /** Picks new photos from the album in the sheet that the screen shows, as the picker returns them. */
    static void pickPhoto(Activity activity, int count) throws Exception {
        // The photo sheet must already be the latest dialog. Read permission is granted first, so
        // the album choice leads straight to the picker.
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        find(sheet.getWindow().getDecorView(), activity.getString(R.string.choose_from_album)).performClick();
        PhotoPickerActivity picker = next(PhotoPickerActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each photo is a real 8x8 JPEG file written to the activity's cache directory.
            File photo = File.createTempFile("photo", ".jpg", activity.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(photo.getPath());
        }
        // count must be at least 1, since the first path is returned as the crop result.
        picker.setResult(Activity.RESULT_OK, new Intent().putExtra("image_crop_url", paths.get(0))
                .putStringArrayListExtra("image_pick_url_array", paths));
        picker.finish();
        back(picker, activity);
    }

    /** Books the journey for the user logged in, through the app's requester. */
    private static Order book(long guideId, long journeyId) throws Exception {
        Order[] booked = new Order[1];
        CreateOrderRequester requester = new CreateOrderRequester();
        OrderCallback callback = new OrderCallback() {
            public void onResponse(Order response) { booked[0] = response; }
            public void onResponse(Cmd cmd, Message msg) { }
            // Unlike OrderScreens.book, a booking error fails the test at once.
            public void onError(int code, String message) { fail(message); }
        };
        requester.addListener(callback);
        // Departure is 10 days from now, and the second date is two days after departure.
        long day = System.currentTimeMillis() + 86400000L * 10;
        requester.requestCreateOrder(guideId, journeyId, 2, day, "张三", "13800000000", day + 86400000L * 2, "", "", "", "",
                server.journeys.journey(journeyId).priceId);
        waitFor(() -> booked[0] != null);
        requester.removeListener(callback);
        return booked[0];
    }
}
