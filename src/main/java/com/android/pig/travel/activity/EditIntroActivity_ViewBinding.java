/*
 * Wires EditIntroActivity's views for the annotation-based binder. The constructor looks up the
 * edit area, the text mark and the save button in the source view, assigns them to the activity's
 * fields, and attaches a debounced click listener that calls the activity's save method. unbind
 * reverses this and works only once per binding.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class EditIntroActivity_ViewBinding implements Unbinder {
  private EditIntroActivity target;

  /**
   * Kept so unbind can still detach the click listener after the target's saveBtn field has been
   * nulled.
   */
  private View saveView;

  @UiThread
  public EditIntroActivity_ViewBinding(final EditIntroActivity target, View source) {
    this.target = target;

    View view;
    target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", EditText.class);
    target.inputTextMark = Utils.findRequiredViewAsType(source, R.id.input_text_mark, "field 'inputTextMark'", TextView.class);
    // One lookup serves both the saveBtn field and the click handler, so a missing view's error
    // message names both.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'save'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editArea = null;
    target.inputTextMark = null;
    target.saveBtn = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
