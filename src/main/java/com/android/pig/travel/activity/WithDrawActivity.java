/*
 * Lets a guide request a withdrawal from the wallet passed in the launching intent, gated by a
 * withdrawal password. A text watcher on the amount field enables the apply button only when the
 * amount parses, does not exceed the available balance, and an account is selected. Pressing apply
 * either opens the password dialog or routes to password setup. The validator callback submits the
 * request through ApplyWithdrawHandler only on VALID_SUCCESS. That handler's callbacks, registered
 * in onResume and removed in onStop, show the loading dialog, the success dialog or an error
 * toast. The account comes from DataCache at start or from the account list screen via
 * onActivityResult, and is saved back on each submit.
 */
package com.android.pig.travel.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.callback.ValidWithdrawPwdCallback;
import com.android.pig.travel.callback.WalletCallback;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.monitor.event.BackEvent;
import com.android.pig.travel.monitor.event.ScrollEvent;
import com.android.pig.travel.request.ApplyWithdrawHandler;
import com.android.pig.travel.request.WithdrawPwdValidator;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.dialog.PasswordDialog;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.UserAccount;
import com.obririx.api.business.protobuf.ValidWithdrawPwdResponse;
import com.obririx.api.business.protobuf.ValidWithdrawPwdStateCode;
import com.obririx.api.business.protobuf.Wallet;
import com.squareup.wire.Message;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithDrawActivity extends ToolbarActivity implements WalletCallback {

    /**
     * Selected payout account. Null means none is chosen, which keeps the apply button disabled
     * and the type view showing a placeholder prompt.
     */
    private UserAccount account = null;

    @BindView(R.id.account_type_view) TextView typeView;

    @BindView(R.id.amount_view) EditText amountView;

    @BindView(R.id.apply_btn) Button applyBtn;

    @BindView(R.id.withdraw_type_layout) RelativeLayout withDrawTypeLayout;

    @BindView(R.id.ava_balance) TextView avaBalanceView;


    /**
     * Only afterTextChanged does work, so the button state is recomputed once after every edit to
     * the amount.
     */
    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateApplyButton();
        }
    };

    /**
     * Wallet from the launching intent. After a successful apply it is replaced by the server copy
     * or a locally deducted copy, and a BackEvent rebuilds it with isSetPassword set to true.
     */
    private Wallet wallet;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        wallet = (Wallet) getIntent().getSerializableExtra("value");
        // Without a wallet the screen closes.
        if (wallet == null) {
            finish();
        }

        // The password callback is registered here and removed in onDestroy. It therefore spans
        // the whole activity lifetime, unlike the apply handler listener, which spans only
        // onResume to onStop.
        withdrawPresenter.addListener(pwdCallback);
        // Binding has to happen before initViews, which uses the bound views.
        ButterKnife.bind(this);

        // Users who are not guides are sent back.
        if (!UserSessionManager.getInstance().isGuide()) {
            finish();
        }
        initViews();
    }

    /**
     * Example with an available balance of 100: typing 150 sets the not-enough-money error and
     * disables the button. Typing 80 enables it only when an account is selected. Typing "abc" or
     * leaving the field empty disables it without an error.
     */
    private void updateApplyButton() {
        if (TextUtils.isEmpty(amountView.getText())) {
            applyBtn.setEnabled(false);
        } else {
            float withdraw;
            try {
                withdraw = Float.valueOf(amountView.getText().toString());
            } catch (NumberFormatException ex) {
                applyBtn.setEnabled(false);
                return;
            }
            //noinspection RedundantIfStatement
            if (withdraw > getAvailableBalance()) {
                amountView.setError(getString(R.string.not_enough_money));
                applyBtn.setEnabled(false);
            } else {
                if (account != null) {
                    applyBtn.setEnabled(true);
                } else {
                    applyBtn.setEnabled(false);
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_with_draw;
    }

    /**
     * Attaches the watcher, shows the available balance formatted by TextFormatUtil, and restores
     * the last used account from DataCache.
     */
    private void initViews() {
        amountView.addTextChangedListener(amountWatcher);

        if (getIntent() != null) {
            avaBalanceView.setText(getString(R.string.ava_balance_amount, String.valueOf
                    (TextFormatUtil.formatFloat(getAvailableBalance()))));
        }

        loadAccount();
    }

    private void loadAccount() {
        account = DataCache.getWithdrawAccount();
        showAccountType(account);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the listener is removed in onStop, an apply response that arrives while the
        // screen is stopped is not delivered here.
        ApplyWithdrawHandler.getInstance().addListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplyWithdrawHandler.getInstance().removeListener(this);
    }

    @Override
    protected void onDestroy() {
        withdrawPresenter.removeListener(pwdCallback);
        super.onDestroy();
    }

    /**
     * isSetPassword is a nullable Boolean, and null is treated as unset, which leads to password
     * setup.
     */
    @OnClick(R.id.apply_btn)
    public void applyWithdraw() {
        if (wallet.isSetPassword != null && wallet.isSetPassword) {
            showPasswordDialog();
        } else {
            jumpToPasswordSetting();
        }
    }

    /**
     * With a mobile number on file, the user first goes through mobile auth with request code 1.
     * Otherwise they go straight to the set-password screen.
     */
    private void jumpToPasswordSetting() {
        if (!TextUtils.isEmpty(UserSessionManager.getInstance().getMobileNumber())) {
            Navigator.openMobileAuth(this, 1);
        } else {
            Navigator.openSetWithdrawPwd(this);
        }
    }

    /**
     * A null wallet or a null availableBalance yields 0, so any positive amount then fails the
     * balance check.
     */
    private float getAvailableBalance() {
        return (wallet != null && wallet.availableBalance != null) ? wallet.availableBalance.floatValue() : 0f;
    }

    /**
     * Builds a new wallet with both availableBalance and balance reduced by the amount. For
     * example, 100 and 120 minus 30 give 70 and 90. Fields other than these two, such as
     * isSetPassword, are not set on the new builder.
     */
    private void deductBalance(float withDraw) {
        if (wallet != null) {
            wallet = new Wallet.Builder()
                    .availableBalance(wallet.availableBalance - withDraw)
                    .balance(wallet.balance - withDraw)
                    .build();
        }
    }

    /**
     * Amount of the last submitted request, kept so that onResponse can deduct it when the server
     * returns no wallet.
     */
    private float amount = 0f;

    /**
     * Reached only after the password validates. A parse failure submits 0 instead of stopping.
     * Without an account no request is sent. The account used is persisted as the default for the
     * next visit.
     */
    private void submitApply() {
        try {
            amount = Float.valueOf(amountView.getText().toString());
        } catch (Exception e) {
            hideLoadingDialog();
            e.printStackTrace();
            amount = 0;
        }

        if (account != null) {
            ApplyWithdrawHandler.getInstance().applyWithdraw(amount, account.account, account.accountName, account
                    .accountType, account.id.intValue());
            saveAccount(account);
        }
    }

    private void saveAccount(UserAccount account) {
        DataCache.saveWithdrawAccount(account);
    }

    /**
     * On success, a returned wallet replaces the local one and its non-empty userTips override the
     * default message. Without a returned wallet the amount is deducted locally. Dismissing the
     * dialog returns RESULT_OK and closes the screen.
     */
    @Override
    public void onResponse(Wallet data) {
        hideLoadingDialog();
        String message = getResources().getString(R.string.apply_succ_we_will_contact_you);
        if (data != null) {
            wallet = data;
            if (!TextUtils.isEmpty(data.userTips)) {
                message = data.userTips;
            }
        } else {
            deductBalance(amount);
        }
        Dialog successDialog = DialogUtils.showMessageDialog(getString(R.string.apply_succ), message);
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setResult(RESULT_OK);
                finish();
            }
        });
        successDialog.show();
    }

    @Override
    public void onResponse(Cmd cmd, Message originData) {
        showLoadingDialog();
    }

    @Override
    public void onError(int code, String message) {
        hideLoadingDialog();
        ToastUtil.showToast(this, message);
    }

    @OnClick(R.id.withdraw_type_layout)
    public void selectWithDraw(View view) {
        // Passes the current account and request code 230, which onActivityResult matches on
        // return.
        Navigator.openAccountList(this, account, 230);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with code 230 replaces the account with the "value" extra. The button is
        // then recomputed because its state depends on the account.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 230:
                    account = (UserAccount) data.getSerializableExtra("value");
                    showAccountType(account);
                    updateApplyButton();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void showAccountType(UserAccount account) {
        String accountTypeStr;
        // Shows the type label from CommonUtils followed by the account name, or a placeholder
        // prompt when no account is chosen.
        if (account != null) {
            accountTypeStr = CommonUtils.getWithdrawTypeText(account.accountType) + " " + account.accountName;
        } else {
            accountTypeStr = "请选择";
        }
        typeView.setText(accountTypeStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteDefault(ScrollEvent e) {
        account = null;
        DataCache.saveWithdrawAccount((UserAccount) null);
        showAccountType(null);
        applyBtn.setEnabled(false);
    }

    /**
     * Initialised with the instance, so it already exists when onInitView registers pwdCallback on
     * it.
     */
    private WithdrawPwdValidator withdrawPresenter = new WithdrawPwdValidator();

    private ValidWithdrawPwdCallback pwdCallback = new ValidWithdrawPwdCallback() {
        @Override
        public void onResponse(ValidWithdrawPwdResponse data) {
            // Only VALID_SUCCESS proceeds, and it leaves the loading dialog for the apply
            // handler's callbacks to hide. The other listed codes hide the dialog themselves and
            // each shows its own explanation dialog.
            if (data.stateCode == ValidWithdrawPwdStateCode.VALID_SUCCESS) {
                submitApply();
            } else if (data.stateCode == ValidWithdrawPwdStateCode.ACCOUNT_FROZEN) {
                hideLoadingDialog();
                WithDrawActivity.this.showAccountFrozenDialog(data.message);
            } else if (data.stateCode == ValidWithdrawPwdStateCode.PASSWORD_ERROR) {
                hideLoadingDialog();
                WithDrawActivity.this.showWrongPasswordDialog(data.message);
            } else if (data.stateCode == ValidWithdrawPwdStateCode.PASSWORD_EMPTY) {
                hideLoadingDialog();
                WithDrawActivity.this.showPasswordNotSetDialog(data.message);
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message originData) {
            showLoadingDialogWithMessage("");
        }

        @Override
        public void onError(int code, String message) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(message);
        }
    };

    /* showing password dialog */
    private void showPasswordDialog() {
        // Each call builds a fresh dialog. A non-empty password starts server validation, whose
        // result arrives in pwdCallback, and an empty one is ignored.
        PasswordDialog passwordDialog = new PasswordDialog(this);
        passwordDialog.setListener(new PasswordDialog.OnPasswordActionListener() {
            @Override
            public void onPasswordInput(String password) {
                if (!TextUtils.isEmpty(password)) {
                    withdrawPresenter.validateWithdrawPwd(password);
                }
            }

            @Override
            public void onForgetPassword() {
                CommonUtils.notifyForgetPassword(WithDrawActivity.this);
            }
        });
        passwordDialog.show();
    }

    private void showWrongPasswordDialog(String message) {
        // The retry button reopens the password dialog, and the other button starts the
        // forgot-password flow.
        Dialog errorDialog =
                DialogUtils.createTwoButtonDialog("密码错误", message, "重新输入", "忘记密码", new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                WithDrawActivity.this.showPasswordDialog();
                            }
                        }, new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                CommonUtils.notifyForgetPassword(WithDrawActivity.this);
                            }
                        }

                );
        errorDialog.show();
    }

    private void showAccountFrozenDialog(String message) {
        // The confirm button contacts support through CommonUtils.notifyWithdrawFrozen.
        Dialog errorDialog = DialogUtils.showCustomConfirmDialog("账户冻结", message, "求助客服", "取消", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CommonUtils.notifyWithdrawFrozen(WithDrawActivity.this);
            }
        });
        errorDialog.show();
    }

    private void showPasswordNotSetDialog(String message) {
        // Confirming follows the same setup route as a wallet without a password.
        Dialog errorDialog = DialogUtils.showCustomConfirmDialog("提现密码未设置", message, "去设置", "取消", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                WithDrawActivity.this.jumpToPasswordSetting();
            }
        });
        errorDialog.show();
    }

    /**
     * Runs on the main thread. Marking the password as set makes the next apply show
     * the password dialog instead of the setup flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPasswordSuccess(BackEvent e) {
        if (wallet != null) {
            wallet = wallet.newBuilder().isSetPassword(true).build();
        }
    }
}
