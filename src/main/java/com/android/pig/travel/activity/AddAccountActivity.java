/*
 * Collects an account type, an account string and a holder name, then submits them as a new
 * UserAccount through AddAccountRequester. The type comes from a picker opened with request code
 * 185, and its result adapts the form; for ACCOUNT_TYPE_WECHATPAY the account field is hidden. The
 * listener is registered in onInitView and removed in onDestroy. On onRefresh the screen finishes
 * with RESULT_OK, while onError keeps the screen open and shows the message.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.android.pig.travel.request.AddAccountRequester;
import com.android.pig.travel.callback.RefreshView;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.CommonListItem;
import com.android.pig.travel.view.TitleEditText;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.AccountType;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.UserAccount;
import com.squareup.wire.Message;

public class AddAccountActivity extends ToolbarActivity {

    /**
     * Stays null until the picker returns a type; while it is null, submitAccount sends nothing.
     */
    private AccountType accountType = null;

    private CommonListItem selectTypeView;
    private TitleEditText accountInput;
    private TitleEditText nameInput;

    private AddAccountRequester presenter = new AddAccountRequester();
    private RefreshView callback = new RefreshView() {
        @Override
        public void onRefresh() {
            hideLoadingDialog();
            finishWithResult();
        }

        @Override
        public void onResponse(Cmd cmd, Message protobufMessage) {
            // The loading dialog shown here is hidden again by both onRefresh and onError.
            showLoadingDialogWithMessage("");
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(errorMessage);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_account;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        presenter.addListener(callback);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addListener call in onInitView.
        presenter.removeListener(callback);
        super.onDestroy();
    }

    private void initViews() {
        selectTypeView = (CommonListItem) findViewById(R.id.select_type_view);
        selectTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 185 must match the check in onActivityResult, which reads the
                // chosen type from the "select_withdraw_type" extra.
                UriRouter.openUriForResult(AddAccountActivity.this, UriRouter.buildInnerUrl("select_withdraw_type"), true, 185);
            }
        });

        accountInput = (TitleEditText) findViewById(R.id.input_account_view);
        nameInput = (TitleEditText) findViewById(R.id.input_name_view);

        Button btnAdd = (Button) findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAccount();
            }
        });
    }

    private void submitAccount() {
        String account = accountInput.getContent();
        String name = nameInput.getContent();
        // a WeChat Pay account needs no account number
        if (accountType == null || (TextUtils.isEmpty(account) && accountType != AccountType.ACCOUNT_TYPE_WECHATPAY) || TextUtils.isEmpty(name)) {
            return;
        }
        // For ACCOUNT_TYPE_WECHATPAY the account is sent as an empty string even if text was typed
        // before switching types; the last two arguments are always 0 and false.
        UserAccount userAccount = new UserAccount(name, accountType == AccountType.ACCOUNT_TYPE_WECHATPAY ? "" : account, accountType, 0, false);
        presenter.addAccount(userAccount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 185) {
            // Only a RESULT_OK reply to request 185 stores the chosen type and refreshes the form.
            accountType = (AccountType) data.getSerializableExtra("select_withdraw_type");
            updateForType(accountType);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateForType(AccountType accountType) {
        selectTypeView.setContent(CommonUtils.getWithdrawTypeText(accountType));
        if (accountType == AccountType.ACCOUNT_TYPE_WECHATPAY) {
            accountInput.setVisibility(View.GONE);
        } else {
            accountInput.setVisibility(View.VISIBLE);
        }
        // The hint stays empty for any type other than ALIPAY and BANK, including WECHATPAY, whose
        // field is hidden anyway.
        String hint = "";
        if (accountType == AccountType.ACCOUNT_TYPE_ALIPAY) {
            hint = "请填写支付宝账号";
        } else if (accountType == AccountType.ACCOUNT_TYPE_BANK) {
            hint = "请填写中国境内银行卡号";
        }
        accountInput.setHint(hint);
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }
}
