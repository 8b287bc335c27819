/*
 * Assigns CaptchaActivity's three bound fields from views in source and sends confirm-button
 * clicks to submit through a debouncing listener. unbind clears the fields and detaches the
 * listener. A second call throws IllegalStateException because target is already null.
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

public class CaptchaActivity_ViewBinding implements Unbinder {
  private CaptchaActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View confirmBtnView;

  @UiThread
  public CaptchaActivity_ViewBinding(final CaptchaActivity target, View source) {
    this.target = target;

    View view;
    target.tipPhone = Utils.findRequiredViewAsType(source, R.id.tip_phone, "field 'tipPhone'", TextView.class);
    target.chptchaInput = Utils.findRequiredViewAsType(source, R.id.chptcha_input, "field 'chptchaInput'", EditText.class);
    // Looked up as a plain view first because it serves both the confirmBtn field and the submit
    // handler. The description names both for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'submit'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptchaActivity target = this.target;
    // The null check makes unbind single-use. Target is cleared before the fields, so a repeated
    // call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipPhone = null;
    target.chptchaInput = null;
    target.confirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
