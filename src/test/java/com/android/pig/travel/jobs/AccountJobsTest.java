/*
 * Drives the login and account screens end to end under Robolectric against the backend server
 * shared by all tests. Each test builds an activity, types into its views, and taps through a
 * helper that runs the main looper first. It follows each started intent by building the next
 * activity from it, and hands a finished screen's result back to its opener by hand. Checks read
 * both the app's session and the backend's account records. Each test either logs out first or
 * logs in as a freshly registered mobile, so it does not depend on what an earlier test left
 * behind.
 */
package com.android.pig.travel.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.BrowserActivity;
import com.android.pig.travel.activity.CaptchaActivity;
import com.android.pig.travel.activity.EditGuideIntroActivity;
import com.android.pig.travel.activity.EditNickNameActivity;
import com.android.pig.travel.activity.EditSexActivity;
import com.android.pig.travel.activity.EmailAuthActivity;
import com.android.pig.travel.activity.IdAuthActivity;
import com.android.pig.travel.activity.IdCertificateChooseActivity;
import com.android.pig.travel.activity.LoginActivity;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.activity.PhoneAuthActivity;
import com.android.pig.travel.activity.RegistActivity;
import com.android.pig.travel.activity.SelectCountryActivity;
import com.android.pig.travel.activity.SettingActivity;
import com.android.pig.travel.activity.UserInfoActivity;
import com.android.pig.travel.activity.ZMCertificationActivity;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.CountryCodeItem;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.wxapi.WXEntryActivity;
import com.android.pig.travel.manager.ShareManager;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.ConfigHelper;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.Role;
import com.obririx.api.business.protobuf.SEX;
import com.obririx.api.business.protobuf.User;
import com.obririx.api.business.protobuf.VerifyState;
import com.squareup.wire.Message;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs A1-A13 of JOBS.md: login and account. */
public class AccountJobsTest extends AppTestCase {

    /** Builds the activity that the last screen started, from its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Reading the next started intent removes it from the shadow's queue, so a second call
        // returns the one after it. The class-name assertion makes the test fail with both names
        // when the screen started something else, before a wrong activity type is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives the new screen the extras the app passed, and
        // setup takes it through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Like waitFor, but lets the main looper's clock run, for screens that post delayed steps. */
    private static void waitRunning(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // Each poll first advances the looper clock by 100 ms so postDelayed work becomes due,
            // whereas waitFor's plain idle only runs work that is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** The text of the last toast, once the posted toasts are shown. */
    private static String toast() {
        // Toasts are shown through posted work, so the looper is drained before the latest text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a view; ButterKnife takes one tap per main-loop turn, so the loop runs first. */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Hands the result of a finished screen back to the screen that opened it. */
    private static void returnTo(Activity opener, Activity finished) {
        // next built the finished screen from the very intent the opener started, so its getIntent
        // matches the recorded request, and that is how the shadow finds the request code to
        // deliver the result under.
        shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** The value shown in a profile row. */
    private static String content(Activity activity, int rowId) {
        // Profile rows are compound views, and the value shown is the content_detail text inside
        // the row with the given id. Draining the looper first lets values set by posted replies
        // appear.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(rowId).findViewById(R.id.content_detail)).getText().toString();
    }

    /** The view under root that shows this text, or null. */
    private static View find(View root, String text) {
        // The search is depth-first in child order and returns the first match. Text must be
        // exactly equal, and hidden views match too, which is why a13 also checks isShown.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A small square picture file, as the photo picker hands one back. */
    private static String photo(Activity activity, String name, int size) throws Exception {
        // The name may include a subfolder, which must already exist because FileOutputStream does
        // not create parents (a14 creates it). The size changes the encoded bytes, which a10
        // relies on to tell two photos apart.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * setText runs the field's text watchers as typing would, so screens that enable buttons from
     * the text react to it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void a1_passwordLogin() throws Exception {
        // Logging out first makes the Me tab show the visitor header, whatever an earlier test
        // left in the session.
        UserSessionManager.getInstance().logout();
        // The account is stored with the +86- prefix while the form gets only the bare number, so
        // the successful login below shows the app adds the prefix itself.
        server.accounts.register("+86-13909000101", "secret1", "Ann");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        passSplash(main);
        click(main, R.id.tab_me);
        click(main, R.id.profile_layout); // the Me header asks a visitor to log in
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.user_name, "13909000101");
        type(login, R.id.pass_word, "wrong1");
        click(login, R.id.login_btn);
        // The wrong password must be refused with a toast before the right one is tried on the
        // same screen, which checks that the form still works after an error.
        waitFor(() -> "密码错误".equals(toast()));
        type(login, R.id.pass_word, "secret1");
        click(login, R.id.login_btn);
        // The clock is advanced while waiting, since the screen may close through a delayed step.
        waitRunning(login::isFinishing);
        // The result code is compared as a literal, so it must be changed together with the app's
        // own value.
        assertEquals(157, shadowOf(login).getResultCode());
        assertEquals("Ann", UserSessionManager.getInstance().getNickname());
    }

    @Test
    public void a2_captchaLogin() throws Exception {
        UserSessionManager.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the form to the mobile-and-code mode before its fields are used.
        click(login, R.id.activity_login_mobile_account_btn);
        type(login, R.id.login_mobile_text, "13909000201");
        click(login, R.id.login_get_verification_code_btn);
        // The code is read back from the backend rather than guessed.
        waitFor(() -> server.accounts.lastCaptcha("+86-13909000201") != null);
        String captcha = server.accounts.lastCaptcha("+86-13909000201");
        // The wrong code is built to differ from the real one: 000001 when the backend sent
        // 000000, otherwise 000000.
        type(login, R.id.login_verification_code_input, captcha.equals("000000") ? "000001" : "000000");
        click(login, R.id.login_mobile_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        // A refused code must leave the app logged out.
        assertTrue(!UserSessionManager.getInstance().isLoggedIn());
        type(login, R.id.login_verification_code_input, captcha);
        click(login, R.id.login_mobile_btn);
        waitRunning(login::isFinishing);
        // The session holds the prefixed mobile, though only the bare number was typed.
        assertEquals("+86-13909000201", UserSessionManager.getInstance().getMobileNumber());
    }

    @Test
    public void a3_wechatLogin() throws Exception {
        UserSessionManager.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.wx_login);
        // The Robolectric device has no WeChat app, so the tap only shows the not-installed toast,
        // and the authorisation reply is then delivered directly.
        assertEquals(login.getString(R.string.wechat_not_install), toast());
        // WeChat answers the authorisation by opening the entry screen.
        Intent resp = new Intent().putExtra("wx_resp_type", "auth").putExtra("wx_code", "code-9b-a3")
                .putExtra("wx_state", "login_state");
        // The login_state value selects the login path; a9 sends bind_state to the other entry
        // class for binding.
        Robolectric.buildActivity(WXEntryActivity.class, resp).setup();
        // The login screen only has to start something; the first WeChat login is expected to
        // continue to phone verification.
        waitRunning(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(UserSessionManager.getInstance().isLoggedIn());
        next(login, PhoneAuthActivity.class);
    }

    @Test
    public void a4_register() throws Exception {
        UserSessionManager.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.other_operation);
        RegistActivity regist = next(login, RegistActivity.class);
        type(regist, R.id.phone_v, "13909000401");
        type(regist, R.id.nick_name, "Bea");
        type(regist, R.id.pass_v, "12345");
        click(regist, R.id.regist_btn);
        // A five-character password is refused locally with a field error that is formatted with
        // the minimum of 6, before anything is sent, so no wait is needed.
        assertEquals(regist.getString(R.string.password_length_error_toast, 6), ((EditText) regist.findViewById(R.id.pass_v)).getError().toString());
        type(regist, R.id.pass_v, "123456");
        click(regist, R.id.regist_btn);
        // The captcha screen gets the backend's last code for that number, and its result must be
        // handed back by hand for the registration to finish.
        waitFor(() -> shadowOf(regist).peekNextStartedActivity() != null);
        CaptchaActivity captcha = next(regist, CaptchaActivity.class);
        type(captcha, R.id.chptcha_input, server.accounts.lastCaptcha("+86-13909000401"));
        click(captcha, R.id.confirm_btn);
        waitFor(captcha::isFinishing);
        returnTo(regist, captcha);
        waitRunning(regist::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("Bea", UserSessionManager.getInstance().getNickname());
        // After registering, the registration screen itself opens the profile screen.
        next(regist, UserInfoActivity.class);
    }

    @Test
    public void a5_forgotPasswordPage() throws Exception {
        UserSessionManager.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // find returning null means no view carries that label, so the forget_passwd control
        // tapped next is the only one tested.
        assertEquals("one forgot-password link, the one that works", null, find(login.getWindow().getDecorView(), "找回密码"));
        click(login, R.id.forget_passwd);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        // The in-app browser receives the address from ConfigHelper in its http_url extra.
        assertEquals(ConfigHelper.getServiceText(), web.getStringExtra("http_url"));
    }

    @Test
    public void a6_verifyPhone() throws Exception {
        // The user registers with the 601 number and verifies 602, so codes are requested and
        // checked for the new number.
        User user = loginAs("+86-13909000601", "Dan");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.phone_number_view);
        PhoneAuthActivity auth = next(info, PhoneAuthActivity.class);
        type(auth, R.id.phone_v, "13909000602");
        click(auth, R.id.get_code_btn);
        waitFor(() -> server.accounts.lastCaptcha("+86-13909000602") != null);
        String captcha = server.accounts.lastCaptcha("+86-13909000602");
        type(auth, R.id.code, captcha.equals("000000") ? "000001" : "000000");
        click(auth, R.id.submit_btn);
        // On this screen a wrong code is reported in an AlertDialog, not in a toast.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("验证码错误", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        type(auth, R.id.code, captcha);
        click(auth, R.id.submit_btn);
        waitFor(auth::isFinishing);
        // The profile screen underneath is never handed a result here, so its row must refresh by
        // itself once the backend stores the new mobile.
        assertEquals(162, shadowOf(auth).getResultCode());
        assertEquals("+86-13909000602", server.accounts.user(user.id).mobile);
        waitFor(() -> "+86-13909000602".equals(content(info, R.id.phone_number_view)));
    }

    @Test
    public void a7_verifyEmail() throws Exception {
        User user = loginAs("+86-13909000701", "Eve");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.email_view);
        EmailAuthActivity auth = next(info, EmailAuthActivity.class);
        type(auth, R.id.edit_area, "eve@");
        click(auth, R.id.save_btn);
        // An address without a domain is rejected locally with a toast.
        waitFor(() -> "邮箱格式不正确".equals(toast()));
        type(auth, R.id.edit_area, "eve@example.com");
        click(auth, R.id.save_btn);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(auth::isFinishing);
        returnTo(info, auth);
        // The backend stores the address at once, but the row then shows the in-verification text
        // instead of the address.
        assertEquals("eve@example.com", server.accounts.user(user.id).verification.email);
        waitFor(() -> "验证中".equals(content(info, R.id.email_view)));
    }

    @Test
    public void a8_editProfile() throws Exception {
        User user = loginAs("+86-13909000801", "Fay");
        // The role is changed on the backend and the app logs in again to pick it up, and guide
        // mode is also switched on in the client before the profile screen is built.
        server.accounts.putUser(server.accounts.user(user.id).newBuilder().role(Role.ROLE_GUIDE).build());
        UserSessionManager.getInstance().login(server.accounts.login(user.id), LoginType.SYSTEM);
        CommonUtils.setGuideMode(true);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Avatar: the album picker hands back a cropped picture, which is uploaded.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info, R.id.user_ava_view);
        // The album entry of the chooser dialog is found by its label text.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), info.getString(R.string.choose_from_album)).performClick();
        Intent picker = shadowOf(info).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's reply is faked with the path of an 8-pixel PNG in the image_crop_url extra,
        // and the app then uploads that file.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("image_crop_url", photo(info, "avatar.png", 8)));
        waitFor(() -> !UserSessionManager.getInstance().getAvatar().isEmpty());
        String avatar = UserSessionManager.getInstance().getAvatar();
        assertEquals(avatar, server.accounts.user(user.id).avatar);
        // The stored avatar is a file address on the backend, starting with its origin followed by
        // /files/.
        assertTrue(avatar.startsWith(server.origin() + "/files/"));
        // Nickname: an empty one can't be saved.
        click(info, R.id.nick_name_view);
        EditNickNameActivity nick = next(info, EditNickNameActivity.class);
        type(nick, R.id.edit_area, "");
        // With an empty field the save button is disabled, so an empty nickname cannot be sent.
        assertTrue(!nick.findViewById(R.id.save_btn).isEnabled());
        type(nick, R.id.edit_area, "Fay Lee");
        click(nick, R.id.save_btn);
        returnTo(info, nick);
        waitFor(() -> "Fay Lee".equals(server.accounts.user(user.id).nickname));
        click(info, R.id.sex_view);
        EditSexActivity sex = next(info, EditSexActivity.class);
        ListView sexes = sex.findViewById(R.id.list_view);
        // Position 2 of the list is chosen, and the check below expects WOMAN, so it depends on
        // the list's order.
        sexes.performItemClick(sexes.getChildAt(2), 2, 2);
        returnTo(info, sex);
        waitFor(() -> server.accounts.user(user.id).sex == SEX.WOMAN.getValue());
        click(info, R.id.country_zone);
        SelectCountryActivity country = next(info, SelectCountryActivity.class);
        ExpandableListView countries = country.findViewById(R.id.list_view);
        // Picks the first child of group 1 and reads its name from the adapter before the click.
        // The packed position is then turned into a flat position, which counts group headers as
        // rows. getChildAt takes it as a child index, which holds only while the list is scrolled
        // to the top.
        String name = ((CountryCodeItem) countries.getExpandableListAdapter().getChild(1, 0)).getName();
        int flat = countries.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        countries.performItemClick(countries.getChildAt(flat), flat, 0);
        returnTo(info, country);
        waitFor(() -> name.equals(server.accounts.user(user.id).address.country));
        click(info, R.id.personal_introduce);
        EditGuideIntroActivity intro = next(info, EditGuideIntroActivity.class);
        type(intro, R.id.activity_edit_input_view, "Guide in Kyoto");
        click(intro, R.id.activity_edit_done_btn);
        returnTo(info, intro);
        waitFor(() -> "Guide in Kyoto".equals(server.accounts.user(user.id).introduction));
        // Reading the rows at the end checks that the profile screen shows what the edit screens
        // returned.
        assertEquals("Fay Lee", content(info, R.id.nick_name_view));
        assertEquals(name, content(info, R.id.country_zone));
    }

    @Test
    public void a9_bindWechat() throws Exception {
        User user = loginAs("+86-13909000901", "Gus");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Before binding, the row shows the unbound text.
        assertEquals(info.getString(R.string.wechat_unbind), content(info, R.id.bind_wechat_view));
        // Confirming the dialog starts the bind, and the reply then arrives through the second
        // entry class with bind_state.
        click(info, R.id.bind_wechat_view);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // WeChat answers the bind authorisation through the other entry screen.
        Robolectric.buildActivity(com.alvotro.travel.wxapi.WXEntryActivity.class, new Intent()
                .putExtra("wx_resp_type", "auth").putExtra("wx_code", "code-9b-a9").putExtra("wx_state", "bind_state")).setup();
        waitFor(() -> info.getString(R.string.bind_wechat_success).equals(toast()));
        assertEquals(info.getString(R.string.wechat_binded), content(info, R.id.bind_wechat_view));
        assertEquals(VerifyState.SUCCESS, server.accounts.user(user.id).verification.wechatBindState);
        // The bound WeChat now logs in as this user.
        UserSessionManager.getInstance().logout();
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()
                .putExtra("wx_resp_type", "auth").putExtra("wx_code", "code-9b-a9").putExtra("wx_state", "login_state")).setup();
        // After logout, the same code with login_state must log in as the bound user, the one
        // registered above.
        waitFor(() -> UserSessionManager.getInstance().getUserId() == user.id);
    }

    @Test
    public void a10_idPhotoVerification() throws Exception {
        User user = loginAs("+86-13909001001", "Hal");
        IdCertificateChooseActivity choose = Robolectric.buildActivity(IdCertificateChooseActivity.class).setup().get();
        click(choose, R.id.id_auth_item);
        IdAuthActivity auth = next(choose, IdAuthActivity.class);
        shadowOf(auth.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(auth, R.id.tool_bar_right_container);
        // Submitting with no photos is refused with a toast asking for the front photo.
        assertEquals("请上传证件正面照片", toast());
        int[] slots = {R.id.front_id_view, R.id.hold_id_view};
        String[] photos = new String[2];
        for (int i = 0; i < 2; i++) {
            // Sizes 8 and 16 make the two files differ, so their hashes differ and the set checks
            // below can tell them apart.
            photos[i] = photo(auth, "id" + i + ".png", 8 + 8 * i);
            // Each slot has its own upload button, which opens a dialog and then the album
            // chooser.
            auth.findViewById(slots[i]).findViewById(R.id.btn_upload).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_upload_photo).performClick();
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), auth.getString(R.string.choose_from_album)).performClick();
            Intent picker = shadowOf(auth).getNextStartedActivity();
            assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
            shadowOf(auth).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("image_crop_url", photos[i]));
        }
        click(auth, R.id.tool_bar_right_container);
        waitFor(auth::isFinishing);
        assertEquals("身份认证信息提交成功", toast());
        returnTo(choose, auth);
        // Handing the result back also closes the chooser, with its own result code.
        assertTrue(choose.isFinishing());
        assertEquals(164, shadowOf(choose).getResultCode());
        assertEquals(VerifyState.ING, server.accounts.user(user.id).verification.idVerifyState);
        // Each photo has its own URL, which serves the bytes uploaded for it (the uploads finish in any order).
        List<String> urls = server.accounts.idImages(user.id);
        // The URLs follow the order in which uploads finished, so bytes are compared as sets of
        // hashes rather than by index. The sent side is recomputed with the app's own decoding at
        // width 720 because that is what the app uploads. Two distinct sent hashes prove both
        // photos were kept apart.
        assertEquals(2, urls.size());
        Set<Integer> sent = new HashSet<>();
        Set<Integer> served = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            sent.add(Arrays.hashCode(ImageUtils.decodeToImageData(photos[i], 720, -1).getBytes()));
            try (InputStream in = new URL(urls.get(i)).openStream()) {
                served.add(Arrays.hashCode(in.readAllBytes()));
            }
        }
        assertEquals(2, sent.size());
        assertEquals(sent, served);
    }

    @Test
    public void a11_zhimaVerification() throws Exception {
        User user = loginAs("+86-13909001101", "Ivy");
        IdCertificateChooseActivity choose = Robolectric.buildActivity(IdCertificateChooseActivity.class).setup().get();
        click(choose, R.id.zm_certificate_item);
        ZMCertificationActivity zm = next(choose, ZMCertificationActivity.class);
        ((EditText) zm.findViewById(R.id.name).findViewById(R.id.et_content)).setText("李一");
        ((EditText) zm.findViewById(R.id.id_code).findViewById(R.id.et_content)).setText("1234");
        click(zm, R.id.btn_certificate);
        // A four-digit id number is rejected locally by its format.
        waitFor(() -> "身份证号码格式不正确".equals(toast()));
        ((EditText) zm.findViewById(R.id.id_code).findViewById(R.id.et_content)).setText("11010519491231002X");
        // Reports already present are counted, so that each try must add exactly one more.
        int reports = server.social.reports().size();
        String[] names = {"李一", "李二", "李三"};
        for (int i = 0; i < names.length; i++) {
            ((EditText) zm.findViewById(R.id.name).findViewById(R.id.et_content)).setText(names[i]);
            click(zm, R.id.btn_certificate);
            // The identity-check stand-in answers "not passed": the failure is reported, the screen stays.
            int reported = reports + i;
            // Try i waits for report index reports + i. With 5 earlier reports, the first try
            // waits for a sixth entry and checks index 5.
            waitFor(() -> server.social.reports().size() > reported);
            assertTrue(server.social.reports().get(reported).contains("zhima_certification_failed"));
        }
        // Three failed tries leave the screen open and set the backend state to failed.
        assertTrue(!zm.isFinishing());
        assertEquals(VerifyState.FAIL, server.accounts.user(user.id).verification.idVerifyState);
        // Zhima's other answer (check once more) makes the app confirm: the server takes the latest try.
        zm.onFinish(false, true, 0);
        // Advancing the clock lets the screen's delayed finish run.
        waitRunning(zm::isFinishing);
        assertEquals("认证成功", toast());
        assertEquals("李三", server.accounts.user(user.id).realName);
        assertEquals(VerifyState.SUCCESS, server.accounts.user(user.id).verification.idVerifyState);
    }

    @Test
    public void a12_logout() throws Exception {
        loginAs("+86-13909001201", "Jon");
        CommonUtils.setGuideMode(true);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.btn_logout);
        // Logout takes effect at once: the screen is finishing, the session is gone and guide mode
        // is cleared, with no wait.
        assertTrue(setting.isFinishing());
        assertTrue(!UserSessionManager.getInstance().isLoggedIn());
        assertTrue(!CommonUtils.isGuideMode());
        Intent main = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The MainActivity intent names the tab to open by its view id; the default 0 would fail
        // this check.
        assertEquals(R.id.tab_me, main.getIntExtra("main_activity_tab", 0));
    }

    @Test
    public void a13_sessionExpiredRelogin() throws Exception {
        User user = loginAs("+86-13909001301", "Kim");
        // A second login of the same user on the backend invalidates the session the app holds.
        server.accounts.login(user.id); // another device logs in: this session ends
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        passSplash(main);
        click(main, R.id.tab_me); // its counts are asked for with the old session
        String expired = main.getString(R.string.user_sig_expired_tips);
        AlertDialog[] dialog = new AlertDialog[1];
        // All shown dialogs are scanned rather than only the latest one, since other dialogs may
        // open. The one-element array lets the lambda hand out the match.
        waitFor(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && shown instanceof AlertDialog
                        && expired.equals(String.valueOf(shadowOf((AlertDialog) shown).getMessage()))) {
                    dialog[0] = (AlertDialog) shown;
                }
            }
            return dialog[0] != null;
        });
        // The app logs out as soon as the expiry is seen, before the dialog is answered.
        assertTrue(!UserSessionManager.getInstance().isLoggedIn());
        dialog[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started;
        // Started-for-result entries are popped until the one with request code 154 turns up,
        // skipping any other screens started before it.
        do {
            started = shadowOf(main).getNextStartedActivityForResult();
        } while (started.requestCode != 154);
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        click(main, R.id.tab_message); // the Messages tab asks to log in again as well
        // isShown also requires every ancestor to be visible, so the login notice must actually be
        // on screen, not just present in the tree.
        waitFor(() -> {
            View notice = find(main.getWindow().getDecorView(), main.getString(R.string.place_login));
            return notice != null && notice.isShown();
        });
    }

    @Test
    public void a14_avatarFileWithoutExtensionInADottedFolder() throws Exception {
        User user = loginAs("+86-13909001401", "Lin");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info, R.id.user_ava_view);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), info.getString(R.string.choose_from_album)).performClick();
        // A picture without an extension, in a folder with a dot in its name.
        new File(info.getCacheDir(), "my.photos").mkdirs();
        // The folder has a dot and the file has none. Splitting at the last dot of the whole path
        // would take .photos/avatar as the extension, which the final assertion rules out.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("image_crop_url", photo(info, "my.photos/avatar", 8)));
        waitFor(() -> !UserSessionManager.getInstance().getAvatar().isEmpty());
        String avatar = UserSessionManager.getInstance().getAvatar();
        assertEquals(avatar, server.accounts.user(user.id).avatar);
        assertTrue(avatar, !avatar.contains(".photos"));
    }

    @Test
    public void wechatEntries_handOnCancelledLoginAndShareResults() throws Exception {
        UserSessionManager.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A cancelled login reply shows a toast and closes the entry screen, while the login
        // screen stays open and the app stays logged out.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("wx_resp_type", "auth")
                .putExtra("wx_state", "login_state").putExtra("wx_err_code", BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get();
        assertEquals("用户取消登录", toast());
        assertTrue(entry.isFinishing() && !UserSessionManager.getInstance().isLoggedIn() && !login.isFinishing());
        List<String> results = new ArrayList<>();
        // The listener records a success as ok and an error by its message, so the list captures
        // both the order and the content of the replies.
        ShareManager.ShareListener listener = new ShareManager.ShareListener() {
            @Override
            public void onSuccess() {
                results.add("ok");
            }

            @Override
            public void onResponse(Cmd cmd, Message msg) {
            }

            @Override
            public void onError(int code, String message) {
                results.add(message);
            }
        };
        ShareManager.getInstance().addListener(listener);
        // A share reply with no error code counts as success, while a cancel through the second
        // entry class arrives as an error with the user-cancel text; both reach the same
        // ShareManager.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("wx_resp_type", "share")).setup();
        Robolectric.buildActivity(com.alvotro.travel.wxapi.WXEntryActivity.class, new Intent().putExtra("wx_resp_type", "share")
                .putExtra("wx_err_code", BaseResp.ErrCode.ERR_USER_CANCEL)).setup();
        assertEquals(Arrays.asList("ok", login.getString(R.string.user_cancel)), results);
        // ShareManager is a single shared instance, so the listener is removed to keep it from
        // collecting replies in later tests.
        ShareManager.getInstance().removeListener(listener);
    }
}
