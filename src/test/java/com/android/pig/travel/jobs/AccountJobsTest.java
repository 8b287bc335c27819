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

    /** The text of the last toast, once the posted toasts are shown. */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a view; ButterKnife takes one tap per main-loop turn, so the loop runs first. */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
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
        click(main, R.id.tab_me);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.login_header_view).findViewById(R.id.profile_layout).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.user_name, "13900000101");
        type(login, R.id.pass_word, "wrong1");
        click(login, R.id.login_btn);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.pass_word, "secret1");
        click(login, R.id.login_btn);
        waitRunning(login::isFinishing);
        assertEquals(157, shadowOf(login).getResultCode());
        assertEquals("Ann", UserSessionManager.getInstance().getNickname());
    }
    @Test
    public void a2_captchaLogin() throws Exception {
        UserSessionManager.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.activity_login_mobile_account_btn);
        type(login, R.id.login_mobile_text, "13900000201");
        click(login, R.id.login_get_verification_code_btn);
        waitFor(() -> server.accounts.lastCaptcha("+86-13900000201") != null);
        String captcha = server.accounts.lastCaptcha("+86-13900000201");
        type(login, R.id.login_verification_code_input, captcha.equals("000000") ? "000001" : "000000");
        click(login, R.id.login_mobile_btn);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!UserSessionManager.getInstance().isLoggedIn());
        type(login, R.id.login_verification_code_input, captcha);
        click(login, R.id.login_mobile_btn);
        waitRunning(login::isFinishing);
        assertEquals("+86-13900000201", UserSessionManager.getInstance().getMobileNumber());
    }

    @Test
    public void a3_wechatLogin() throws Exception {
        UserSessionManager.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.wx_login);
        assertEquals(login.getString(R.string.wechat_not_install), toast());
        // WeChat answers the authorisation by opening the entry screen.
        Intent resp = new Intent().putExtra("wx_resp_type", "auth").putExtra("wx_code", "code-9b-a3")
                .putExtra("wx_state", "login_state");
        Robolectric.buildActivity(com.android.pig.travel.wxapi.WXEntryActivity.class, resp).setup();
        waitRunning(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(UserSessionManager.getInstance().isLoggedIn());
        next(login, com.android.pig.travel.activity.PhoneAuthActivity.class);
    }

    @Test
    public void a4_register() throws Exception {
        UserSessionManager.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.other_operation);
        com.android.pig.travel.activity.RegistActivity regist = next(login, com.android.pig.travel.activity.RegistActivity.class);
        type(regist, R.id.phone_v, "13900000401");
        type(regist, R.id.nick_name, "Bea");
        type(regist, R.id.pass_v, "12345");
        click(regist, R.id.regist_btn);
        assertEquals(regist.getString(R.string.password_length_error_toast, 6), ((EditText) regist.findViewById(R.id.pass_v)).getError().toString());
        type(regist, R.id.pass_v, "123456");
        click(regist, R.id.regist_btn);
        waitFor(() -> shadowOf(regist).peekNextStartedActivity() != null);
        Intent toCaptcha = shadowOf(regist).peekNextStartedActivity();
        com.android.pig.travel.activity.CaptchaActivity captcha = next(regist, com.android.pig.travel.activity.CaptchaActivity.class);
        type(captcha, R.id.chptcha_input, server.accounts.lastCaptcha("+86-13900000401"));
        click(captcha, R.id.confirm_btn);
        waitFor(captcha::isFinishing);
        shadowOf(regist).receiveResult(toCaptcha, shadowOf(captcha).getResultCode(), null);
        waitRunning(regist::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Bea", UserSessionManager.getInstance().getNickname());
        next(regist, com.android.pig.travel.activity.UserInfoActivity.class);
    }
}
