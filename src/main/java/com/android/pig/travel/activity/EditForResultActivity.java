/*
 * Shared screen for editing a single text value, with subclasses supplying the request presenter,
 * its callback and what submitting does. onInitView binds the views, then applies the intent
 * extras: toolbar title, default text and an optional length limit with a remaining-count display.
 * It then registers the callback with the presenter when both exist. onDestroy removes the
 * callback under the same condition. The done button calls submitResult, and subclasses read the
 * input through getEditContent.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.asdid.pdfig.tfdgel.R;

public abstract class EditForResultActivity extends ToolbarActivity {
  @BindView(R.id.activity_edit_input_view) EditText mInputView;

  @BindView(R.id.activity_edit_input_text_number_limit) TextView limitView;
  @BindView(R.id.activity_edit_done_btn) Button mDoneBtn;
  /**
   * Both stay null when a subclass needs no request, and registration is then skipped.
   */
  BaseRequestListener presenter = null;
  CmdCallback callback;

  @Override protected void onInitView(Bundle bundle) {
    super.onInitView(bundle);

    ButterKnife.bind(this);
    onEmpty();

    presenter = createPresenter();
    callback = createCallback();
    if (presenter != null && callback != null) {
      presenter.addListener(callback);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (presenter != null && callback != null) {
      presenter.removeListener(callback);
    }
  }

  private void onEmpty(){
    String topicName = getIntent().getStringExtra("topic_name");
    String contentInEditText = getIntent().getStringExtra("default_content");
    // A missing or non-positive "text_number_limit" means no length filter and a hidden counter.
    final int limit = getIntExtraOr("text_number_limit", 0);
    if (!TextUtils.isEmpty(topicName)) {
      setToolbarTitle(topicName);
    }
    // This check runs before the default text is set and before the watcher is attached, so the
    // done button's state is next recomputed on the first edit.
    if (TextUtils.isEmpty(mInputView.getText().toString())){
      mDoneBtn.setEnabled(false);
    }
    if (!TextUtils.isEmpty(contentInEditText)) {
      mInputView.setText(contentInEditText);
    }
    // The counter starts at the full limit. The LengthFilter stops typing beyond the limit.
    if (limit > 0){
      limitView.setVisibility(View.VISIBLE);
      limitView.setText("" + limit);
      mInputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(limit) });
    }

    mInputView.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (TextUtils.isEmpty(charSequence)){
          mDoneBtn.setEnabled(false);
        }else{
          mDoneBtn.setEnabled(true);
        }
        if (limit > 0) {
          // Shows the characters left. For example, a limit of 20 with 5 characters entered shows
          // 15.
          limitView.setText(String.valueOf((limit - charSequence.length())));
        }
      }

      @Override public void afterTextChanged(Editable editable) {

      }
    });
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_edit_for_result;
  }

  @OnClick(R.id.activity_edit_done_btn) void saveResult(View view) {
    submitResult();
  }

  public abstract BaseRequestListener createPresenter();

  public abstract CmdCallback createCallback();

  public abstract void submitResult();

  protected String getEditContent() {
    return mInputView.getText().toString();
  }
}
