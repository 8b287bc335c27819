package com.android.pig.travel.jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pig.travel.AppTestCase;
import com.android.pig.travel.activity.AccountListActivity;
import com.android.pig.travel.activity.AddAccountActivity;
import com.android.pig.travel.activity.MainActivity;
import com.android.pig.travel.activity.SelectWithdrawTypeActivity;
import com.android.pig.travel.activity.WithDrawActivity;
import com.android.pig.travel.util.CommonUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.android.pig.travel.jobs.GuideProfileJobsTest.*;
import static org.junit.Assert.*;

/** Jobs W1-W7 of JOBS.md: wallet, withdrawal, bills, points, coupons. */
public class WalletJobsTest extends AppTestCase {

    /** A guide with two income bills, logged in, in guide mode, on the Income tab. */
    private static MainActivity openIncomeTab(User guide) throws Exception {
        CommonUtils.setGuideMode(true);
        Intent intent = new Intent().putExtra("main_activity_tab", R.id.tab_finance);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        passSplash(main);
        return main;
    }

    private static User guideWithIncome() {
        User guide = logIn(1);
        server.wallet.credit(guide.id, 100f, "订单收入");
        server.wallet.credit(guide.id, 50.5f, "订单收入");
        return guide;
    }

    @Test
    public void w1_balance() throws Exception {
        MainActivity main = openIncomeTab(guideWithIncome());
        for (int i = 0; i < 30; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); } Dump.tree(layout(main), "");
        waitFor(() -> shows(main, "¥150.50"));
    }

    @Test
    public void w3_withdrawalAccounts() throws Exception {
        MainActivity main = openIncomeTab(guideWithIncome());
        waitFor(() -> shows(main, "¥150.50"));
        WithDrawActivity withdraw = open(main, "提现", WithDrawActivity.class);
        AccountListActivity list = open(withdraw, "请选择", AccountListActivity.class);
        String[][] accounts = {{"提现到支付宝", "ann@example.com"}, {"提现到银行卡", "6222020000000001"}};
        for (String[] account : accounts) {
            AddAccountActivity add = open(list, "新建账户", AddAccountActivity.class);
            row(add, "添加").performClick();
            assertFalse(add.isFinishing());
            SelectWithdrawTypeActivity type = open(add, "账户类型", SelectWithdrawTypeActivity.class);
            row(type, account[0]).performClick();
            back(type, add);
            ((EditText) add.findViewById(R.id.input_account_view).findViewById(R.id.et_content)).setText(account[1]);
            ((EditText) add.findViewById(R.id.input_name_view).findViewById(R.id.et_content)).setText("王小明");
            row(add, "添加").performClick();
            back(add, list);
            waitFor(() -> shows(list, "账号：" + account[1]));
        }
        row(list, "账号：" + accounts[0][1]).performClick();
        back(list, withdraw);
        assertEquals("支付宝 王小明", ((TextView) withdraw.findViewById(R.id.account_type_view)).getText().toString());
        AccountListActivity again = open(withdraw, "支付宝 王小明", AccountListActivity.class);
        waitFor(() -> shows(again, "账号：" + accounts[1][1]));
        row(again, "账号：" + accounts[0][1]).performLongClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        waitFor(() -> !shows(again, "账号：" + accounts[0][1]));
        waitFor(() -> "请选择".equals(((TextView) withdraw.findViewById(R.id.account_type_view)).getText().toString()));
    }
}
