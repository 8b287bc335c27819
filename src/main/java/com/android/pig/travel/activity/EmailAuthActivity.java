/*
 * Screen where the user enters an email address and asks the server to send a verification mail. A
 * text watcher keeps the save button enabled only while the text is non-empty and contains '@'. A
 * click sends an EmailVerification command through the inner VerificationCallback. A success reply
 * shows a tips dialog; a failure hides the loading dialog and shows a toast. When the dialog is
 * dismissed, the activity returns the entered address to its caller and finishes.
 */
package com.android.pig.travel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.manager.KeyValueCache;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.EmailVerificationRequest;
import com.squareup.wire.Message;

public class EmailAuthActivity extends BaseActivity {
    @BindView(R.id.edit_area)
    EditText editArea;
    @BindView(R.id.save_btn)
    Button saveBtn;
    /**
     * Inner listener that both sends the request and receives its reply; as an inner class it can
     * reach the activity's dialogs and result methods.
     */
    VerificationCallback verifier = new VerificationCallback();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_email_auth);
        // Binding must follow setContentView, otherwise the views are not found and editArea below
        // is null.
        ButterKnife.bind(this);
        editArea.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the presence of '@' is checked, so "a@" enables the button while "abc"
                // keeps it disabled; the error hint appears only for empty text.
                if (s.length() == 0) {
                    editArea.setError(getString(R.string.input_email));
                    saveBtn.setEnabled(false);
                } else {
                    if (s.toString().contains("@")) {
                        saveBtn.setEnabled(true);
                    } else {
                        saveBtn.setEnabled(false);
                    }
                }
            }
        });
    }

    @OnClick(R.id.save_btn)
    public void emailAuth(View view) {
        showLoadingDialogWithMessage("邮件发送中，请稍后");
        verifier.requestVerification(editArea.getText().toString());
    }

    protected void onVerificationSent() {
        hideLoadingDialog();
        // Tip text is looked up under email_valid_tips, with the literal message passed as the
        // default value.
        DialogUtils.showMessageDialogWithDismiss("邮箱验证", KeyValueCache.getInstance().getString("email_valid_tips", "已发送验证邮箱，请在24小时内登陆邮箱并完成验证。"), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent();
                // The address is read again at dismiss time, so it is the field's current text.
                intent.putExtra("value", editArea.getText().toString());
                // Result code is 0x00a5 rather than RESULT_OK, so the caller must compare against
                // that value to pick up the address.
                setResult(0x00a5, intent);
                finish();
            }
        }).show();
    }

    class VerificationCallback extends BaseRequestListener {
        /**
         * No check beyond the watcher's '@' test is made before sending.
         */
        public void requestVerification(String email) {
            final EmailVerificationRequest request = new EmailVerificationRequest(email);
            send(Cmd.EmailVerification, request);
        }

        @Override
        public void onReply(final int status, final String msg, final Message request,
                            final Message response) {
            // Status and message are ignored; any reply delivered here is treated as a sent mail.
            onVerificationSent();
        }

        @Override
        public void onEvent(final int event, final int error_code, final String msg,
                            final Message request) {
            // Errors only dismiss the loading dialog and show a toast; the button stays enabled so
            // the user can resend.
            hideLoadingDialog();
            ToastUtil.showToast(context, msg);
        }
    }
}
