/*
 * Offers withdrawal account choices and returns the picked AccountType to the caller under the
 * "select_withdraw_type" extra with RESULT_OK. Each choice then finishes the activity with the
 * activity_in/activity_out transition. The wechat choice is shown only when the user session
 * reports a bound wechat account.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.manager.UserSessionManager;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.AccountType;

public class SelectWithdrawTypeActivity extends ToolbarActivity {
    @BindView(R.id.withdraw_jifubao)
    TextView JifubaoWithdraw;
    @BindView(R.id.withdraw_bank_count)
    TextView bankCountWithDraw;
    @BindView(R.id.withdraw_wechat_count)
    TextView wechatWithDraw;


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Views must be bound before updateWechatWithdraw, which reads wechatWithDraw.
        ButterKnife.bind(this);
        updateWechatWithdraw();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_withdraw_type;
    }

    private void updateWechatWithdraw() {
        // GONE removes the wechat row from the layout instead of leaving an empty gap; the check
        // runs once, at init.
        wechatWithDraw.setVisibility(UserSessionManager.getInstance().isWechatBound() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.withdraw_jifubao)
    public void selectJifubao(View view) {
        Intent intent = new Intent();
        intent.putExtra("select_withdraw_type", AccountType.ACCOUNT_TYPE_ALIPAY);
        setResult(RESULT_OK, intent);
        finish();
        // Called right after finish so that this transition pair animates the closing of this
        // activity.
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    @OnClick(R.id.withdraw_bank_count)
    public void selectBankCount(View view) {
        Intent intent = new Intent();
        intent.putExtra("select_withdraw_type", AccountType.ACCOUNT_TYPE_BANK);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    @OnClick(R.id.withdraw_wechat_count)
    public void selectWechatCount(View view) {
        Intent intent = new Intent();
        intent.putExtra("select_withdraw_type", AccountType.ACCOUNT_TYPE_WECHATPAY);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
}
