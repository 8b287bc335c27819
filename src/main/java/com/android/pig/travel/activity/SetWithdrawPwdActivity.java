/*
 * Collects a withdrawal password twice through an on-screen numeric keyboard and submits it only
 * when both entries match. Key presses are appended to the PasswordEditText; completing the first
 * entry stores it and moves to step 2, which shows the submit button. submitPassword compares the
 * second entry with the first, then either sends it through the AddWithdrawPwdHandler or resets to
 * step 1. Results come back through callback, which is registered in onInitView and removed in
 * onDestroy; success closes the screen after posting a BackEvent.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.request.AddWithdrawPwdHandler;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.monitor.event.BackEvent;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.password.CustomKeyboard;
import com.android.pig.travel.view.password.PasswordEditText;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public class SetWithdrawPwdActivity extends ToolbarActivity {


    private TextView tipsView;
    private PasswordEditText passwordInput;
    private Button submitButton;
    private CustomKeyboard keyboard;

    /**
     * Only two values are used: 1 is the first entry with submit hidden, 2 is the confirmation
     * entry with submit shown.
     */
    private int step = 1;
    /**
     * Null until the first entry completes; set to "" after a mismatch so the next comparison
     * can't match an old value.
     */
    private String firstPassword;

    private AddWithdrawPwdHandler passwordService = new AddWithdrawPwdHandler();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_withdraw_password;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Registered before any submit can happen so no result is missed; removed in onDestroy so
        // the handler stops calling into a finished activity.
        passwordService.addListener(callback);
        initViews();
        // Must run after initViews, because updateStep uses the views found there.
        updateStep(step);
    }

    @Override
    protected void onDestroy() {
        passwordService.removeListener(callback);
        super.onDestroy();
    }

    private void initViews() {
        tipsView = (TextView) findViewById(R.id.tv_tips);
        passwordInput = (PasswordEditText) findViewById(R.id.password_input_view);

        submitButton = (Button) findViewById(R.id.btn_summit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPassword();
            }
        });
        keyboard = (CustomKeyboard) findViewById(R.id.keyboard);

        passwordInput.setCompleteListener(new PasswordEditText.PasswordListener() {
            @Override
            public void onComplete(String password) {
                // Only the first completion advances the step; completing the confirmation entry
                // does nothing, so the user has to tap submit.
                if (step == 1) {
                    step = 2;
                    firstPassword = password;
                    updateStep(step);
                }
            }
        });
        keyboard.setKeyListener(new CustomKeyboard.KeyboardListener() {
            @Override
            public void onInput(String number) {
                passwordInput.appendText(number);
            }

            @Override
            public void onDelete() {
                passwordInput.deleteLast();
            }
        });
    }

    private void updateStep(int step) {
        // Each step change starts with an empty input, both on moving to step 2 and on returning
        // to step 1 after a mismatch.
        passwordInput.clearText();
        if (step == 1) {
            tipsView.setText(R.string.set_withdraw_password_first_time_tips);
            submitButton.setVisibility(View.GONE);
        } else if (step == 2) {
            tipsView.setText(R.string.set_withdraw_password_second_time_tips);
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    private void submitPassword() {
        String secondPassword = passwordInput.getText().toString();
        // Entries shorter than 6 characters are ignored with no message; for example "12345"
        // leaves the screen unchanged.
        if (secondPassword.length() >= 6) {
            if (secondPassword.equals(firstPassword)) {
                // 两次输入一致，提交到服务器
                passwordService.addWithdrawPwd(secondPassword);
            } else {
                ToastUtil.showToastOnUi("两次密码不一致，请重新输入");
                firstPassword = "";
                step = 1;
                updateStep(step);
            }
        }
    }

    /**
     * Dialog states follow these callbacks: onResponse shows the loading dialog, onError hides it
     * and toasts the error, and onAction is handled as success, so it hides the dialog, toasts,
     * posts BackEvent and finishes.
     */
    private DismissCallback callback = new DismissCallback() {
        @Override
        public void onAction() {
            hideLoadingDialog();
            ToastUtil.showToastOnUi("提现密码设置成功");
            EventPublisher.getInstance().postBack(new BackEvent());
            finish();
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            showLoadingDialog();
        }

        @Override
        public void onError(int code, String error) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(error);
        }
    };
}
