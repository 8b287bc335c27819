/*
 * Binds EmailAuthActivity's views by id. The constructor fills editArea and saveBtn from the
 * source view and routes save-button clicks to emailAuth through a debouncing listener, and unbind
 * reverses all of it.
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

public class EmailAuthActivity_ViewBinding implements Unbinder {
  private EmailAuthActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View saveBtnView;

  @UiThread
  public EmailAuthActivity_ViewBinding(final EmailAuthActivity target, View source) {
    this.target = target;

    View view;
    target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'emailAuth'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emailAuth(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailAuthActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editArea = null;
    target.saveBtn = null;

    // Clearing the listener drops its captured reference to the activity.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
