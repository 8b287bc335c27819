/*
 * ButterKnife view binding for PhoneAuthActivity. The constructor looks up each view in source,
 * stores it on the activity's fields, and routes clicks on the four clickable views to the
 * matching activity methods. unbind reverses all of this and may be called only once.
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

public class PhoneAuthActivity_ViewBinding implements Unbinder {
  private PhoneAuthActivity target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View getCodeBtnView;

  private View submitBtnView;

  private View selectCountryView;

  private View skipBtnView;

  @UiThread
  public PhoneAuthActivity_ViewBinding(final PhoneAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong class; the
    // description string names the field in that error.
    target.areaCode = Utils.findRequiredViewAsType(source, R.id.area_code, "field 'areaCode'", TextView.class);
    target.phoneV = Utils.findRequiredViewAsType(source, R.id.phone_v, "field 'phoneV'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'getCode'");
    target.getCodeBtn = Utils.castView(view, R.id.get_code_btn, "field 'getCodeBtn'", Button.class);
    getCodeBtnView = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession, so a double tap
    // does not call getCode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'validPhone'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.validPhone(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_country, "field 'selectCountry' and method 'toSelectCountry'");
    target.selectCountry = Utils.castView(view, R.id.select_country, "field 'selectCountry'", TextView.class);
    selectCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSelectCountry(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_auth_skip_btn, "field 'skipView' and method 'skipAuth'");
    target.skipView = Utils.castView(view, R.id.phone_auth_skip_btn, "field 'skipView'", TextView.class);
    skipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipAuth(v);
      }
    });
    target.tipView = Utils.findRequiredViewAsType(source, R.id.auth_phone_instruction, "field 'tipView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAuthActivity target = this.target;
    // A second unbind fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding the views after unbinding.
    target.areaCode = null;
    target.phoneV = null;
    target.code = null;
    target.getCodeBtn = null;
    target.submitBtn = null;
    target.selectCountry = null;
    target.skipView = null;
    target.tipView = null;

    // Detaching releases the anonymous listeners, each of which holds the activity.
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    selectCountryView.setOnClickListener(null);
    selectCountryView = null;
    skipBtnView.setOnClickListener(null);
    skipBtnView = null;
  }
}
