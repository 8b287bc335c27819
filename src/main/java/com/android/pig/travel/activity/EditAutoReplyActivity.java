/*
 * Edits or creates an auto-reply text and returns it to the caller as an activity result. Whether
 * an AutoReplyItem extra is present decides the mode, set once in setupEditor, and save reads that
 * mode. Both starters and the result use the extra key "auto_reply_edit_content". In edit mode the
 * key holds an AutoReplyItem, and in create mode it holds the plain String that was typed.
 */
package com.android.pig.travel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.module.AutoReplyItem;
import com.asdid.pdfig.tfdgel.R;

public class EditAutoReplyActivity extends ToolbarActivity {
  @BindView(R.id.edit_auto_reply) EditText mContentView;
  @BindView(R.id.auto_reply_save) Button mSaveBtn;

  private boolean isEditMode;
  private AutoReplyItem autoReplyConfig;

  @Override protected void onInitView(Bundle bundle) {
    super.onInitView(bundle);

    ButterKnife.bind(this);
    setupEditor();
  }

  /**
   * In edit mode the existing message is placed in the editor before the watcher is attached, so
   * the save button's starting state is set here directly rather than by the watcher.
   */
  private void setupEditor(){
    autoReplyConfig = (AutoReplyItem) getIntent().getSerializableExtra("auto_reply_edit_content");
    if (autoReplyConfig == null) {
      isEditMode = false;
      setToolbarTitle("添加自动回复");
      mSaveBtn.setEnabled(false);
    } else {
      isEditMode = true;
      setToolbarTitle("编辑自动回复");
      mContentView.setText(autoReplyConfig.getAutoReply().autoReplyMsg);
      mSaveBtn.setEnabled(true);
    }
    mContentView.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {}
      // Save is enabled only while the text is non-empty.
      @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count){
        if (TextUtils.isEmpty(charSequence)){
          mSaveBtn.setEnabled(false);
        }else{
          mSaveBtn.setEnabled(true);
        }
      }
      @Override public void afterTextChanged(Editable editable) {}
    });
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_edit_auto_reply;
  }

  /**
   * Edit mode rebuilds the item's auto-reply with only the message changed and returns the same
   * item. Create mode returns just the text. Both finish with RESULT_OK.
   */
  @OnClick(R.id.auto_reply_save) public void save(View view) {
    Intent intent = new Intent();
    if (isEditMode) {
      autoReplyConfig.setAutoReply(
          autoReplyConfig.getAutoReply().newBuilder().autoReplyMsg(mContentView.getText().toString())
              .build());
      intent.putExtra("auto_reply_edit_content", autoReplyConfig);
    } else {
      intent.putExtra("auto_reply_edit_content", mContentView.getText().toString());
    }

    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  /**
   * Opened with request code 186 and an item, which makes setupEditor choose edit mode.
   */
  public static void startEdit(Activity activity, AutoReplyItem autoReplyItem){
    Intent intent = new Intent();
    intent.setClass(activity, EditAutoReplyActivity.class);
    intent.putExtra("auto_reply_edit_content", autoReplyItem);
    activity.startActivityForResult(intent, 186);
  }

  /**
   * Opened with request code 187 and no extra, so setupEditor chooses create mode.
   */
  public static void startCreate(Activity activity) {
    Intent intent = new Intent();
    intent.setClass(activity, EditAutoReplyActivity.class);
    activity.startActivityForResult(intent, 187);
  }
}
