/*
 * Links SettingActivity to its layout. The constructor finds app_version and btn_logout in the
 * source view, stores them in the activity's fields, and sends debounced logout clicks to
 * loginOut. unbind undoes all of this.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View btnLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.appVersionView = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersionView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'loginOut'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    // Kept so unbind can detach the click listener from the same view.
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Because target is nulled just below, a second unbind call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appVersionView = null;
    target.btnLogout = null;

    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
