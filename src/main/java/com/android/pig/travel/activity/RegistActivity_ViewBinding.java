/*
 * Binds RegistActivity's six views from an inflated layout and connects two of them to click
 * handlers: the register button to applyCaptcha and the area code label to selectCountry. Each
 * lookup fails if its view is missing or of the wrong type. Clicks pass through a debouncing
 * listener that drops rapid repeats. unbind reverses all of this once, clearing the activity's
 * fields and both listeners.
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

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private RegistActivity target;

  /**
   * The two clickable views are held here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View areaCodeView;

  private View registBtnView;

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.phoneV = Utils.findRequiredViewAsType(source, R.id.phone_v, "field 'phoneV'", EditText.class);
    target.passWordV = Utils.findRequiredViewAsType(source, R.id.pass_v, "field 'passWordV'", EditText.class);
    view = Utils.findRequiredView(source, R.id.regist_btn, "field 'registBtn' and method 'applyCaptcha'");
    target.registBtn = Utils.castView(view, R.id.regist_btn, "field 'registBtn'", Button.class);
    registBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // applyCaptcha takes no View, so the clicked view is not passed on.
        target.applyCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.area_code, "field 'areaCode' and method 'selectCountry'");
    target.areaCode = Utils.castView(view, R.id.area_code, "field 'areaCode'", TextView.class);
    areaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCountry(v);
      }
    });
    target.areaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaName'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneV = null;
    target.passWordV = null;
    target.registBtn = null;
    target.areaCode = null;
    target.areaName = null;
    target.nickName = null;

    registBtnView.setOnClickListener(null);
    registBtnView = null;
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
  }
}
