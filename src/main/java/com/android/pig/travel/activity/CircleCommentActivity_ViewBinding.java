/*
 * Wires CircleCommentActivity's three view fields and its send-button click handler to views found
 * by id in the given source, and undoes all of it in unbind. Each lookup fails if the view is
 * absent or has the wrong type. The send button is looked up once, cast to TextView for mSendBtn,
 * and also kept in sendBtnView so unbind can detach its listener. That listener is a
 * DebouncingOnClickListener that calls onSendBtnClick. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class CircleCommentActivity_ViewBinding implements Unbinder {
  private CircleCommentActivity target;

  private View sendBtnView;

  @UiThread
  public CircleCommentActivity_ViewBinding(final CircleCommentActivity target, View source) {
    this.target = target;

    target.mInputBar = Utils.findRequiredView(source, R.id.activity_circle_input_bar, "field 'mInputBar'");
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.input_bar_input_view, "field 'mInputView'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.input_bar_send_btn, "field 'mSendBtn' and method 'onSendBtnClick'");
    target.mSendBtn = Utils.castView(view, R.id.input_bar_send_btn, "field 'mSendBtn'", TextView.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputBar = null;
    target.mInputView = null;
    target.mSendBtn = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
