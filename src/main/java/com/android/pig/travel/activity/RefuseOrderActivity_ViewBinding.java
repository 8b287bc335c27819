/*
 * Binds RefuseOrderActivity's input field and send button from an inflated view and routes button
 * clicks to its send method. Each lookup fails if its view is missing or has the wrong type, and
 * clicks go through a debouncing listener that drops rapid repeats. unbind undoes all of it
 * exactly once.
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

public class RefuseOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private RefuseOrderActivity target;

  /**
   * Held so unbind can remove the click listener after the activity's button field is nulled.
   */
  private View sendBtnView;

  @UiThread
  public RefuseOrderActivity_ViewBinding(final RefuseOrderActivity target, View source) {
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
    RefuseOrderActivity target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mSendBtn = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
