/*
 * Drives the app's wallet screens end to end under Robolectric against the test's server object,
 * covering the balance, withdrawal accounts, setting a withdrawal password, withdrawals with wrong
 * passwords and freezing, monthly bills, points and coupon links. Setup helpers build on one
 * another: guideWithIncome credits two bills, guideWithAccount adds and caches an Alipay account
 * on top of that, and guideReadyToWithdraw then sets the password 123456 through the app's own
 * handler. Screens are reached through openIncomeTab or openMeTab, which fix guide mode before
 * building MainActivity and then pass the splash and the intro, in that order. Server replies and
 * events arrive asynchronously, so most checks poll with waitFor instead of asserting at once.
 */
package com.android.pig.travel.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.AccountListActivity;
import com.android.pig.travel.activity.AddAccountActivity;
import com.android.pig.travel.activity.BillDetailActivity;
import com.android.pig.travel.activity.BrowserActivity;
import com.android.pig.travel.activity.ChatActivity;
import com.android.pig.travel.activity.IntroActivity;
import com.android.pig.travel.activity.LoginActivity;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.activity.MobileAuthActivity;
import com.android.pig.travel.activity.MyPointActivity;
import com.android.pig.travel.activity.SelectWithdrawTypeActivity;
import com.android.pig.travel.activity.SetWithdrawPwdActivity;
import com.android.pig.travel.activity.TradeListActivity;
import com.android.pig.travel.activity.WithDrawActivity;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.AddAccountRequester;
import com.android.pig.travel.request.AddWithdrawPwdHandler;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.dialog.PasswordDialog;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.AccountType;
import com.obririx.api.business.protobuf.LoginType;
import com.obririx.api.business.protobuf.User;
import com.obririx.api.business.protobuf.UserAccount;
import com.obririx.api.business.protobuf.VerifyState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.android.pig.travel.jobs.GuideProfileJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs W1-W7 of JOBS.md: wallet, withdrawal, bills, points, coupons. */
public class WalletJobsTest extends AppTestCase {

    /** The Income tab of the guide logged in, in guide mode. */
    private static MainActivity openIncomeTab(User guide) throws Exception {
        // The mode flag is set before MainActivity is built and set up, and openMeTab sets it to
        // false the same way, so each opener fixes the mode itself rather than inheriting it from
        // an earlier test.
        CommonUtils.setGuideMode(true);
        Intent intent = new Intent().putExtra("main_activity_tab", R.id.tab_finance);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The splash comes first and the intro only after it, so the two steps cannot be swapped.
        passSplash(main);
        skipIntro();
        return main;
    }

    /** A first launch shows the feature intro after the splash: the user passes it. */
    private static void skipIntro() throws Exception {
        next(IntroActivity.class).finish();
    }

    /** A guide, logged in, with two income bills. */
    private static User guideWithIncome() {
        User guide = logIn(1);
        // The two credits of 100 and 50.5 give the balance shown as ¥150.5, and they appear in the
        // bill list as +100.00 and +50.50 with a month total of 150.50.
        server.wallet.credit(guide.id, 100f, "订单收入");
        server.wallet.credit(guide.id, 50.5f, "订单收入");
        return guide;
    }

    @Test
    public void w1_balance() throws Exception {
        MainActivity main = openIncomeTab(guideWithIncome());
        waitFor(() -> shows(main, "¥150.5"));
    }

    @Test
    public void w3_withdrawalAccounts() throws Exception {
        MainActivity main = openIncomeTab(guideWithIncome());
        waitFor(() -> shows(main, "¥150.5"));
        WithDrawActivity withdraw = open(main, "提现", WithDrawActivity.class);
        AccountListActivity list = open(withdraw, "请选择", AccountListActivity.class);
        String[][] accounts = {{"提现到支付宝", "ann@example.com"}, {"提现到银行卡", "6222020000000001"}};
        for (String[] account : accounts) {
            AddAccountActivity add = open(list, "新建账户", AddAccountActivity.class);
            // Tapping add before any account type is chosen must be rejected, leaving the form
            // open.
            row(add, "添加").performClick();
            assertFalse(add.isFinishing());
            SelectWithdrawTypeActivity type = open(add, "账户类型", SelectWithdrawTypeActivity.class);
            row(type, account[0]).performClick();
            // Going back from the type picker returns to the same form with the chosen type
            // applied, so the fields are filled only after the type is set.
            back(type, add);
            ((EditText) add.findViewById(R.id.input_account_view).findViewById(R.id.et_content)).setText(account[1]);
            ((EditText) add.findViewById(R.id.input_name_view).findViewById(R.id.et_content)).setText("王小明");
            row(add, "添加").performClick();
            back(add, list);
            // Each new account must appear in the list with the "账号：" prefix before the next one
            // is added.
            waitFor(() -> shows(list, "账号：" + account[1]));
        }
        // Picking the first (Alipay) account closes the list and shows it on the withdrawal screen
        // as type plus holder name.
        row(list, "账号：" + accounts[0][1]).performClick();
        back(list, withdraw);
        assertEquals("支付宝 王小明", ((TextView) withdraw.findViewById(R.id.account_type_view)).getText().toString());
        // The selector row now shows the chosen account rather than "请选择", so it is opened by that
        // text.
        AccountListActivity again = open(withdraw, "支付宝 王小明", AccountListActivity.class);
        waitFor(() -> shows(again, "账号：" + accounts[1][1]));
        // Long-pressing the selected account opens a dialog whose first item removes it; removing
        // the selected account must also reset the withdrawal screen's label to "请选择".
        row(again, "账号：" + accounts[0][1]).performLongClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        waitFor(() -> !shows(again, "账号：" + accounts[0][1]));
        waitFor(() -> "请选择".equals(((TextView) withdraw.findViewById(R.id.account_type_view)).getText().toString()));
    }

    @Test
    public void w3_longPressOnAccountOnlyOffersDelete() throws Exception {
        // guideWithAccount caches the account, so the withdrawal screen already shows it and the
        // list is opened by that label.
        MainActivity main = openIncomeTab(guideWithAccount());
        WithDrawActivity withdraw = open(main, "提现", WithDrawActivity.class);
        AccountListActivity list = open(withdraw, "支付宝 王小明", AccountListActivity.class);
        waitFor(() -> shows(list, "账号：ann@example.com"));
        View account = row(list, "账号：ann@example.com");
        // A real touch sequence is sent instead of performLongClick: down, then the main looper
        // advanced 700 ms so the view's long-press timeout can fire, then up with the same down
        // time.
        float x = account.getWidth() / 2f;
        float y = account.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        account.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        account.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must be showing and the list must stay open, so the release after a long
        // press does not also count as a tap that selects the account and closes the list.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(list.isFinishing());
    }

    @Test
    public void w3_wechatAccountTakesNoTypedNumber() throws Exception {
        User guide = logIn(1);
        User stored = server.accounts.user(guide.id);
        // The stored user is marked as having a successful WeChat binding, and the session is
        // logged in again from the server's record so the app sees the updated user.
        server.accounts.putUser(stored.newBuilder().verification(stored.verification.newBuilder()
                .wechatBindState(VerifyState.SUCCESS).build()).build());
        UserSessionManager.getInstance().login(server.accounts.login(guide.id), LoginType.SYSTEM);
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        // The number is typed while Alipay is chosen and again after switching to WeChat, so the
        // field holds text when the form is sent.
        for (String type : new String[]{"提现到支付宝", "提现到微信"}) {
            SelectWithdrawTypeActivity select = open(add, "账户类型", SelectWithdrawTypeActivity.class);
            row(select, type).performClick();
            back(select, add);
            ((EditText) add.findViewById(R.id.input_account_view).findViewById(R.id.et_content)).setText("ann@example.com");
        }
        ((EditText) add.findViewById(R.id.input_name_view).findViewById(R.id.et_content)).setText("王小明");
        row(add, "添加").performClick();
        waitFor(() -> server.wallet.wallet(guide.id).userAccount != null);
        // Even with text in the field, the saved WeChat account must carry an empty account
        // string.
        assertEquals(AccountType.ACCOUNT_TYPE_WECHATPAY, server.wallet.wallet(guide.id).userAccount.accountType);
        assertEquals("", server.wallet.wallet(guide.id).userAccount.account);
    }

    /** A guide with income and an Alipay account, as a former withdrawal left it preselected. */
    private static User guideWithAccount() throws Exception {
        User guide = guideWithIncome();
        // The account is added through the app's requester and, once the server holds it, cached
        // through DataCache so the withdrawal screen opens with it preselected.
        new AddAccountRequester().addAccount(new UserAccount("王小明", "ann@example.com", AccountType.ACCOUNT_TYPE_ALIPAY, 0, false));
        waitFor(() -> server.wallet.wallet(guide.id).userAccount != null);
        DataCache.saveWithdrawAccount(server.wallet.wallet(guide.id).userAccount);
        return guide;
    }

    /** Taps the digits on the screen's (or the password dialog's) number keyboard. */
    private static void typeKeys(View root, String digits) {
        // Each digit key is found by its text under the keyboard view inside root, which is the
        // activity layout for the password screen or a dialog's decor view for the password
        // dialog.
        for (char digit : digits.toCharArray()) {
            find(root.findViewById(R.id.keyboard), String.valueOf(digit)).performClick();
        }
        // One idle after all taps runs whatever the key clicks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void w4_setWithdrawPasswordWithCaptcha() throws Exception {
        User guide = guideWithAccount();
        MainActivity main = openIncomeTab(guide);
        WithDrawActivity withdraw = open(main, "提现", WithDrawActivity.class);
        ((EditText) withdraw.findViewById(R.id.amount_view)).setText("80");
        MobileAuthActivity auth = open(withdraw, "申请", MobileAuthActivity.class);
        row(auth, "获取验证码").performClick();
        waitFor(() -> server.accounts.lastCaptcha(guide.mobile) != null);
        ((EditText) auth.findViewById(R.id.et_validate_code)).setText("000000");
        row(auth, "下一步").performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(auth.isFinishing());
        ((EditText) auth.findViewById(R.id.et_validate_code)).setText(server.accounts.lastCaptcha(guide.mobile));
        row(auth, "下一步").performClick();
        // The password screen starts and the verification screen finishes once the correct code is
        // accepted.
        SetWithdrawPwdActivity set = next(SetWithdrawPwdActivity.class);
        assertTrue(auth.isFinishing());
        // First round types 123456 then 654321, which must give the mismatch toast; second round
        // types 123456 twice and must succeed.
        for (String second : new String[]{"654321", "123456"}) {
            typeKeys(layout(set), "123456");
            typeKeys(layout(set), second);
            row(set, "提交").performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(set::isFinishing);
        // showedToast checks every toast shown, while the latest toast must be the success
        // message.
        assertTrue(ShadowToast.showedToast("两次密码不一致，请重新输入"));
        assertEquals("提现密码设置成功", ShadowToast.getTextOfLatestToast());
        // The server's flag is confirmed before the withdrawal screen is checked.
        waitFor(() -> server.wallet.wallet(guide.id).isSetPassword);
        waitFor(() -> { // the set password reaches the withdrawal screen through an async event
            // The tap is retried inside the poll because the screen may still act as if no
            // password is set until the event arrives.
            row(withdraw, "申请").performClick();
            return ShadowDialog.getLatestDialog() instanceof PasswordDialog;
        });
    }

    /** A guide with income, an account and the withdrawal password 123456, set through the app. */
    private static User guideReadyToWithdraw() throws Exception {
        User guide = guideWithAccount();
        // The password is set through the app's handler rather than on the server directly, and
        // the wait makes sure the server recorded it.
        new AddWithdrawPwdHandler().addWithdrawPwd("123456");
        waitFor(() -> server.wallet.wallet(guide.id).isSetPassword);
        return guide;
    }

    /** Taps apply and types the password into the dialog that shows. */
    private static void applyWith(WithDrawActivity withdraw, String password) throws Exception {
        row(withdraw, "申请").performClick();
        // The password dialog's keyboard is reached through the latest dialog's window.
        typeKeys(ShadowDialog.getLatestDialog().getWindow().getDecorView(), password);
    }

    @Test
    public void w2_withdraw() throws Exception {
        MainActivity main = openIncomeTab(guideReadyToWithdraw());
        waitFor(() -> shows(main, "¥150.5"));
        WithDrawActivity withdraw = open(main, "提现", WithDrawActivity.class);
        EditText amount = withdraw.findViewById(R.id.amount_view);
        // 200 exceeds the 150.5 balance, so the field shows the not_enough_money error and apply
        // is disabled.
        amount.setText("200");
        assertEquals(withdraw.getString(R.string.not_enough_money), amount.getError().toString());
        assertFalse(withdraw.findViewById(R.id.apply_btn).isEnabled());
        amount.setText("."); // the start of ".5": not yet an amount
        assertFalse(withdraw.findViewById(R.id.apply_btn).isEnabled());
        amount.setText("100");
        // A wrong password must produce an alert saying four more attempts remain.
        applyWith(withdraw, "111111");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog wrong = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(wrong).getMessage().toString().contains("还可以输入4次"));
        // Confirming the alert brings back the password dialog, where the right password is typed.
        wrong.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        typeKeys(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "123456");
        // The wait needs an alert other than the wrong-password one, so it cannot pass on the
        // stale dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != wrong && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(withdraw.getString(R.string.apply_succ), shadowOf(done).getTitle().toString());
        // The amount is shown with two decimals, so 100 appears as 100.00.
        assertTrue(shadowOf(done).getMessage().toString().contains("100.00元"));
        done.dismiss();
        back(withdraw, main);
        // After withdrawing 100 the income tab must show 150.5 minus 100, that is ¥50.5.
        waitFor(() -> shows(main, "¥50.5"));
    }

    @Test
    public void w2_frozenAndNoPasswordBranches() throws Exception {
        User guide = guideReadyToWithdraw();
        // WithDrawActivity is built directly with the server's wallet in the "value" extra,
        // skipping the main screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class)
                .putExtra("value", server.wallet.wallet(guide.id));
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, intent).setup().get();
        ((EditText) withdraw.findViewById(R.id.amount_view)).setText("10");
        // Five wrong passwords, 111110 to 111114, each answered by an alert that is dismissed.
        for (int i = 0; i < 5; i++) {
            applyWith(withdraw, "11111" + i);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            ShadowDialog.getLatestDialog().dismiss();
        }
        // After those five failures even the correct password must get the frozen-account alert.
        applyWith(withdraw, "123456");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog frozen = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("账户冻结", shadowOf(frozen).getTitle().toString());
        frozen.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the frozen alert must open a chat whose "uin" extra is "2".
        assertEquals("2", next(ChatActivity.class).getIntent().getStringExtra("uin"));

        User other = guideWithAccount();
        Intent stale = new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class)
                .putExtra("value", server.wallet.wallet(other.id).newBuilder().isSetPassword(true).build());
        WithDrawActivity second = Robolectric.buildActivity(WithDrawActivity.class, stale).setup().get();
        ((EditText) second.findViewById(R.id.amount_view)).setText("10");
        applyWith(second, "123456");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The server's answer must be the password-not-set alert, whose confirm button leads on to
        // mobile verification.
        assertEquals("提现密码未设置", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next(MobileAuthActivity.class);
    }

    /** Picks a month in the picker that the filter shows (months back from now) and confirms. */
    private static void pickMonth(TradeListActivity bills, int monthsBack) {
        row(bills, "筛选").performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Calendar.add rolls the year back as needed, so one month back from January is December
        // of the previous year.
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -monthsBack);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker, NumberPicker.class, wheels);
        // The first wheel found is the year and the second the month; Calendar months count from
        // 0, hence the plus one.
        wheels.get(0).setValue(month.get(Calendar.YEAR));
        wheels.get(1).setValue(month.get(Calendar.MONTH) + 1);
        find(picker, "确定").performClick();
    }

    /**
     * Collects every view of the given type in depth-first order, each parent before its children,
     * so pickMonth's wheel indexes follow layout order; a view that is not a ViewGroup ends the
     * loop at once.
     */
    static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    @Test
    public void w5_billsByMonthAndDetail() throws Exception {
        MainActivity main = openIncomeTab(guideWithIncome());
        TradeListActivity bills = open(main, "收支明细", TradeListActivity.class);
        // Both credits fall in the current month, so both rows and their 150.50 total show on
        // first load.
        waitFor(() -> shows(bills, "+100.00") && shows(bills, "+50.50") && shows(bills, "收入 ¥150.50"));
        pickMonth(bills, 1);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Last month's heading uses the year and the one-based month, and the current month's rows
        // must be gone.
        waitFor(() -> shows(bills, last.get(Calendar.YEAR) + "年" + (last.get(Calendar.MONTH) + 1) + "月") && !shows(bills, "+100.00"));
        // With no bills in last month, its income total is 0.00.
        assertTrue(shows(bills, "收入 ¥0.00"));
        pickMonth(bills, 0);
        waitFor(() -> shows(bills, "+100.00") && shows(bills, "+50.50"));
        // The detail screen opened from the +50.50 row must show that bill's note and its income
        // type.
        BillDetailActivity detail = open(bills, "+50.50", BillDetailActivity.class);
        waitFor(() -> shows(detail, "订单收入") && shows(detail, "账单信息") && shows(detail, "收入"));
    }

    private static MainActivity openMeTab() throws Exception {
        // The "me" tab is used outside guide mode, so the flag is cleared before the activity is
        // built.
        CommonUtils.setGuideMode(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        passSplash(main);
        skipIntro();
        main.findViewById(R.id.tab_me).performClick();
        // layout is applied to the main screen after switching tabs, before the tab's rows are
        // clicked.
        layout(main);
        return main;
    }

    @Test
    public void w6_pointsAndHistory() throws Exception {
        User user = logIn(0);
        // Points of 20 and 5 must show as a total of 25 with both notes listed.
        server.wallet.addPoints(user.id, 20, "注册奖励");
        server.wallet.addPoints(user.id, 5, "评价订单");
        MainActivity main = openMeTab();
        main.findViewById(R.id.user_fragment_my_point).performClick();
        MyPointActivity points = next(MyPointActivity.class);
        waitFor(() -> shows(points, "25") && shows(points, "注册奖励") && shows(points, "评价订单"));
        points.findViewById(R.id.check_point_rule_view).performClick();
        // The rules link must open the browser on a URL ending in "/integral.html".
        assertTrue(next(BrowserActivity.class).getIntent().getStringExtra("http_url").endsWith("/integral.html"));
    }

    @Test
    public void w7_coupons() throws Exception {
        // Logged out, tapping coupons must send the user to login first; after logging in, the
        // same tap opens the browser.
        UserSessionManager.getInstance().logout();
        MainActivity main = openMeTab();
        main.findViewById(R.id.user_mode_my_coupon).performClick();
        next(LoginActivity.class);
        logIn(0);
        main.findViewById(R.id.user_mode_my_coupon).performClick();
        String url = next(BrowserActivity.class).getIntent().getStringExtra("http_url");
        // The coupon page URL must equal the welcome text from the app config.
        assertEquals(AppHelper.getAppConfig().getWelcomeText(), url);
        // A server-sent link to the coupon list opens the same page.
        UriRouter.openUri(main, UriRouter.buildInnerUrl("coupon_list"));
        assertEquals(url, next(BrowserActivity.class).getIntent().getStringExtra("http_url"));
    }
}
