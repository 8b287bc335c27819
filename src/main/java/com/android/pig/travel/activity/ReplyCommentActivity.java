/*
 * Screen for replying to a comment. The typed text is posted through the CommentPresenter
 * singleton as a C_GUIDER comment, using the target and parent id taken from the intent. The
 * submit button is enabled only while the input is non-empty. The activity listens to the
 * presenter from onInitView until onDestroy and shows the loading dialog on each reported
 * response. On success it returns RESULT_OK and finishes; on error it hides the dialog and shows
 * the message.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.callback.CommentCallback;
import com.android.pig.travel.request.CommentPresenter;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CommentListResponse;
import com.obririx.api.business.protobuf.CommentResponse;
import com.obririx.api.business.protobuf.CommentType;
import com.squareup.wire.Message;

public class ReplyCommentActivity extends ToolbarActivity implements CommentCallback {

    @BindView(R.id.comment_reply)
    EditText mCommentContent;

    @BindView(R.id.comment_reply_btn)
    Button mSummitBtn;

    private String commentTarget;

    private int parentId;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        ButterKnife.bind(this);

        commentTarget = getIntent().getStringExtra("comment_target");
        // comment_parent must be a decimal integer string. A missing extra or text such as "abc"
        // throws NumberFormatException out of onInitView.
        parentId = Integer.valueOf(getIntent().getStringExtra("comment_parent"));

        // Removed again in onDestroy, so the singleton stops notifying this activity once it is
        // gone.
        CommentPresenter.getInstance().addListener(this);

        // Disabled while the input is empty; the watcher enables it at the first character and
        // disables it again when the text is cleared.
        mSummitBtn.setEnabled(false);
        mCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mSummitBtn.setEnabled(false);
                } else {
                    mSummitBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reply_comment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommentPresenter.getInstance().removeListener(this);
    }

    @OnClick(R.id.comment_reply_btn)
    public void summit(View view) {
        // Posts the typed text under the parent id from the intent; either onCommentLoaded or
        // onNoComments then closes the screen with RESULT_OK.
        CommentPresenter.getInstance().addComment(CommentType.C_GUIDER, commentTarget, parentId, mCommentContent.getText().toString());
    }

    @Override
    public void onCommentListLoaded(CommentListResponse list) {

    }

    /**
     * Handled the same as onCommentLoaded: both dismiss the dialog, show the success string,
     * return RESULT_OK and finish. Only the order of setResult and the toast differs.
     */
    @Override
    public void onNoComments() {
        hideLoadingDialog();
        setResult(RESULT_OK);
        ToastUtil.showToast(this, getString(R.string.reply_comment_success));
        finish();
    }

    @Override
    public void onCommentLoaded(CommentResponse comment) {
        hideLoadingDialog();
        ToastUtil.showToast(this, getString(R.string.reply_comment_success));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onResponse(Cmd cmd, Message message) {
        // Any reported response shows the loading dialog; the success callbacks and onError
        // dismiss it.
        showLoadingDialog();
    }

    @Override
    public void onError(int code, String errMsg) {
        // The screen stays open with the input intact, so the reply can be sent again.
        hideLoadingDialog();
        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
    }
}
