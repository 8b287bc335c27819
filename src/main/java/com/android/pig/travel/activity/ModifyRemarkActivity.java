/*
 * Edits the remark of the order named by the order_no extra and sends it through the shared remark
 * presenter, with this activity as the callback. On success it returns the edited text to the
 * caller under request_back_result with RESULT_OK and closes with the exit animation. Errors only
 * hide the dialog and show a toast.
 */
package com.android.pig.travel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.request.OrderRemarkPresenter;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public class ModifyRemarkActivity extends EditForResultActivity implements DismissCallback {

	private String orderNo;

	@Override
	protected void onInitView(Bundle savedInstanceState) {
		super.onInitView(savedInstanceState);
		orderNo = getIntent().getStringExtra("order_no");
	}

	@Override
	public BaseRequestListener createPresenter() {
		return OrderRemarkPresenter.getInstance();
	}

	@Override
	public CmdCallback createCallback() {
		return this;
	}

	@Override
	public void submitResult() {
		OrderRemarkPresenter.getInstance().modifyRemark(orderNo, getEditContent());
	}

	@Override
	public void onAction() {
		hideLoadingDialog();
		ToastUtil.showToast(this, getString(R.string.modify_success_toast));
		Intent intent = new Intent();
		// Reads the edit box again here, so the caller gets the text as it stands when the success
		// arrives.
		intent.putExtra("request_back_result", getEditContent());
		setResult(Activity.RESULT_OK, intent);
		finish();
		overridePendingTransition(0, R.anim.activity_out);
	}

	@Override
	public void onResponse(Cmd cmd, Message response) {
		showLoadingDialog();
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		hideLoadingDialog();
		ToastUtil.showToast(this, errorMessage);
	}

}
