/*
 * Looks up three required views by id, casts each to TextView into the matching
 * SelectWithdrawTypeActivity field, and gives each a DebouncingOnClickListener that forwards the
 * click to the matching select method. The views are kept in fields so that unbind can detach
 * their listeners as well as clear the activity's fields.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class SelectWithdrawTypeActivity_ViewBinding implements Unbinder {
  private SelectWithdrawTypeActivity target;

  private View jifubaoView;
  private View bankCountView;
  private View wechatView;

  @UiThread
  public SelectWithdrawTypeActivity_ViewBinding(SelectWithdrawTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the
    // found view is not a TextView.
    view = Utils.findRequiredView(source, R.id.withdraw_jifubao, "field 'JifubaoWithdraw' and method 'selectJifubao'");
    target.JifubaoWithdraw = Utils.castView(view, R.id.withdraw_jifubao, "field 'JifubaoWithdraw'", TextView.class);
    jifubaoView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has handled the
    // current one, so a double tap does not set a result and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectJifubao(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_bank_count, "field 'bankCountWithDraw' and method 'selectBankCount'");
    target.bankCountWithDraw = Utils.castView(view, R.id.withdraw_bank_count, "field 'bankCountWithDraw'", TextView.class);
    bankCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBankCount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_wechat_count, "field 'wechatWithDraw' and method 'selectWechatCount'");
    target.wechatWithDraw = Utils.castView(view, R.id.withdraw_wechat_count, "field 'wechatWithDraw'", TextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWechatCount(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWithdrawTypeActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call fails with
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.JifubaoWithdraw = null;
    target.bankCountWithDraw = null;
    target.wechatWithDraw = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click listeners.
    jifubaoView.setOnClickListener(null);
    jifubaoView = null;
    bankCountView.setOnClickListener(null);
    bankCountView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
