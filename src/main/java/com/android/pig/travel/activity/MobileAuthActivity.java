/*
 * Confirms the signed-in user's mobile number with an SMS code before opening the
 * withdrawal-password screen. Tapping get-code asks the shared captcha requester for a code. Its
 * callback toggles the loading dialog and, on action, starts a handler-driven countdown that keeps
 * the button disabled. Tapping next sends the typed code through this activity's own verify
 * handler, and a completed verification opens the set-withdraw-password page and finishes. Both
 * listeners are added in onInitView and removed in onDestroy, which also drops any pending
 * countdown messages.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.CaptchaRequester;
import com.android.pig.travel.request.MobileVerifyHandler;
import com.android.pig.travel.callback.RetryCallback;
import com.android.pig.travel.callback.SimpleActionView;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;

public class MobileAuthActivity extends ToolbarActivity implements View.OnClickListener {

	private Button getCodeButton, nextButton;
	private EditText codeInput;
	private int mode;
	private TextView tipsText;

	/**
	 * onResponse shows the dialog and disables the button. onAction hides the dialog and begins
	 * the countdown. onError hides the dialog and re-enables the button so the user can request
	 * again.
	 */
	private SimpleActionView smsCodeCallback = new SimpleActionView() {
		@Override
		public void onAction() {
			hideLoadingDialog();
			// start a 60 second countdown before the code can be requested again
			Message message = Message.obtain();
			message.what = 60;
			countdownHandler.sendMessageDelayed(message, 1000);
		}

		@Override
		public void onResponse(Cmd cmd, com.squareup.wire.Message response) {
			showLoadingDialogWithMessage("");
			getCodeButton.setEnabled(false);
		}

		@Override
		public void onError(int code, String message) {
			hideLoadingDialog();
			getCodeButton.setEnabled(true);
			ToastUtil.showToast(context, message);
		}
	};

	private MobileVerifyHandler verifyCodeRequest = new MobileVerifyHandler();
	private RetryCallback verifyCallback = new RetryCallback() {
		@Override
		public void onComplete() {
			hideLoadingDialog();
			onVerifySuccess();
		}

		@Override
		public void onResponse(Cmd cmd, com.squareup.wire.Message message) {
			showLoadingDialogWithMessage("");
		}

		@Override
		public void onError(int errorCode, String errorMessage) {
			hideLoadingDialog();
			getCodeButton.setEnabled(true);
			ToastUtil.showToast(context, errorMessage);
		}
	};

	/**
	 * Each message's what holds the seconds left. A positive value is shown in the button text,
	 * the button is disabled and what minus one is scheduled a second later. Trace: 60 arrives one
	 * second after onAction, then 59, down to 1 at sixty seconds. At sixty-one seconds 0 arrives,
	 * shows the request-again text and re-enables the button.
	 */
	private Handler countdownHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what > 0) {
				getCodeButton.setText(getString(R.string.send_again, msg.what));
				Message message = Message.obtain();
				message.what = msg.what - 1;
				countdownHandler.sendMessageDelayed(message, 1000);
				getCodeButton.setEnabled(false);
			} else {
				getCodeButton.setText(getString(R.string.request_again));
				getCodeButton.setEnabled(true);
			}
		};
	};

	@Override
	protected void onInitView(Bundle savedInstanceState) {
		super.onInitView(savedInstanceState);
		CaptchaRequester.getInstance().addListener(smsCodeCallback);
		verifyCodeRequest.addListener(verifyCallback);
		initViews();
		// Mode is the int extra named value, defaulting to 0. Only mode 1 sets the toolbar title
		// and the tips text.
		mode = getIntent().getIntExtra("value", 0);
		String mobile = UserSessionManager.getInstance().getMobileNumber();
		if (mode == 1) {
			setToolbarTitle("设置提现密码");
			// Puts the last four characters of the stored mobile number into the tips, so a number
			// ending in 5678 shows 5678. The number must have at least four characters.
			String text = getResources().getString(R.string.set_withdraw_password_auth_mobile_tips, mobile.substring(mobile.length() - 4, mobile.length()));
			tipsText.setText(text);
		}
	}

	private void initViews() {
		tipsText = (TextView) findViewById(R.id.tv_tips);
		getCodeButton = (Button) findViewById(R.id.btn_get_code);
		nextButton = (Button) findViewById(R.id.btn_next);
		codeInput = (EditText) findViewById(R.id.et_validate_code);
		getCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		verifyCodeRequest.removeListener(verifyCallback);
		CaptchaRequester.getInstance().removeListener(smsCodeCallback);
		// Clearing pending messages stops the countdown from touching the button after the
		// activity is destroyed.
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_mobile_auth;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_get_code:
				requestSmsCode();
				break;
			case R.id.btn_next:
				submitVerifyCode();
				break;
		}
	}

	private void requestSmsCode() {
		CaptchaRequester.getInstance().requestCaptchaWithoutPhone();
	}

	private void submitVerifyCode() {
		String code = codeInput.getText().toString();
		// An empty code only shows a toast and sends no request.
		if (TextUtils.isEmpty(code)) {
			ToastUtil.showToastOnUi("请输入验证码");
		} else {
			verifyCodeRequest.requestMobileVerify(code);
		}
	}

	private void onVerifySuccess() {
		Navigator.openSetWithdrawPwd(this);
		finish();
	}

}
