/*
 * Edits the signed-in user's introduction, starting from the value held by UserSessionManager. A
 * watcher keeps a remaining-character counter and the save button in step with the text. Save
 * returns the text under "key_user_intro" with result code 161 and does not update the session
 * user itself.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.manager.UserSessionManager;
import com.asdid.pdfig.tfdgel.R;

public class EditIntroActivity extends BaseActivity {

  @BindView(R.id.edit_area) EditText editArea;
  @BindView(R.id.input_text_mark) TextView inputTextMark;
  @BindView(R.id.save_btn) Button saveBtn;

  /**
   * Used only for the counter display. No input filter applies it. For example, 40 characters
   * shows 960.
   */
  private int maxLength = 1000;

  @Override protected void onInitView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_edit_intro);
    ButterKnife.bind(this);
    String content = UserSessionManager.getInstance().getUser().introduction;
    editArea.setText(content);
    // The cursor is placed after the loaded text.
    editArea.setSelection(content.length());
    inputTextMark.setText("" + (maxLength - content.length()));
    editArea.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        inputTextMark.setText(String.valueOf(maxLength - s.length()));
        saveBtn.setEnabled(!TextUtils.isEmpty(s.toString()));
      }
    });

    // The watcher is attached after setText, so the starting enabled state is set here: enabled
    // only when the loaded introduction is non-empty.
    saveBtn.setEnabled(!TextUtils.isEmpty(editArea.getText().toString()));
  }

  @OnClick(R.id.save_btn) public void save(View v) {
    Editable editable = editArea.getText();
    Intent intent = new Intent();
    intent.putExtra("key_user_intro", editable.toString());
    setResult(161, intent);
    finish();
  }
}
