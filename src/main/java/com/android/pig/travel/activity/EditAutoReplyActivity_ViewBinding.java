/*
 * ButterKnife view binding for EditAutoReplyActivity. The constructor looks up the text field and
 * the save button in the source view and assigns them to the target. It routes save-button clicks
 * to target.save. unbind reverses every step and can run only once.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class EditAutoReplyActivity_ViewBinding implements Unbinder {
  private EditAutoReplyActivity target;

  private View saveButtonView;

  @UiThread public EditAutoReplyActivity_ViewBinding(final EditAutoReplyActivity target,
      View source) {
    this.target = target;

    View view;
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.edit_auto_reply, "field 'mContentView'", EditText.class);
    // A single lookup serves both the field and the click method, and the view is kept so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.auto_reply_save, "field 'mSaveBtn' and method 'save'");
    target.mSaveBtn = Utils.castView(view, R.id.auto_reply_save, "field 'mSaveBtn'", Button.class);
    saveButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so save is not triggered twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save(v);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    EditAutoReplyActivity target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mSaveBtn = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
