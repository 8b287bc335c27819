/*
 * Binds RefuseConsultationActivity's input field and send button from an inflated view and routes
 * button clicks to its send method. The constructor looks up each required view, failing if one is
 * missing or of the wrong type, and installs a debouncing click listener that drops rapid repeat
 * clicks. unbind releases all of it exactly once.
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

public class RefuseConsultationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null as its "already cleared" marker.
   */
  private RefuseConsultationActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own button field has been
   * nulled.
   */
  private View sendBtnView;

  @UiThread
  public RefuseConsultationActivity_ViewBinding(final RefuseConsultationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.refuse_order_input, "field 'mContentView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.refuse_order_send_btn, "field 'mSendBtn' and method 'send'");
    target.mSendBtn = Utils.castView(view, R.id.refuse_order_send_btn, "field 'mSendBtn'", Button.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuseConsultationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mSendBtn = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
