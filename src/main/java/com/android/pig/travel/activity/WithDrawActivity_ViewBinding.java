/*
 * Binds WithDrawActivity's views from an inflated layout, wires its two click handlers, and undoes
 * both on unbind. The constructor looks up each required view by id and assigns the target fields.
 * It also keeps the button and the account-type layout so that unbind can clear their listeners.
 * unbind works only once, because a second call finds target already null and throws
 * IllegalStateException.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  private View applyBtnView;

  private View withDrawTypeLayoutView;

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_view, "field 'amountView'", EditText.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.account_type_view, "field 'typeView'", TextView.class);
    // The untyped lookup is used here because the same view is needed both for the cast field and
    // for the click listener.
    view = Utils.findRequiredView(source, R.id.apply_btn, "field 'applyBtn' and method 'applyWithdraw'");
    target.applyBtn = Utils.castView(view, R.id.apply_btn, "field 'applyBtn'", Button.class);
    applyBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling applyWithdraw.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_type_layout, "field 'withDrawTypeLayout' and method 'selectWithDraw'");
    target.withDrawTypeLayout = Utils.castView(view, R.id.withdraw_type_layout, "field 'withDrawTypeLayout'", RelativeLayout.class);
    withDrawTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectWithDraw(v);
      }
    });
    target.avaBalanceView = Utils.findRequiredViewAsType(source, R.id.ava_balance, "field 'avaBalanceView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountView = null;
    target.typeView = null;
    target.applyBtn = null;
    target.withDrawTypeLayout = null;
    target.avaBalanceView = null;

    // Listeners are cleared through the kept references so that these views no longer reach the
    // target.
    applyBtnView.setOnClickListener(null);
    applyBtnView = null;
    withDrawTypeLayoutView.setOnClickListener(null);
    withDrawTypeLayoutView = null;
  }
}
