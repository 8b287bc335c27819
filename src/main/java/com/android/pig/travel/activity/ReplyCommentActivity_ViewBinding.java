/*
 * Binds ReplyCommentActivity's reply input and submit button from an inflated view and routes
 * button clicks to its summit method. Each lookup fails if its view is missing or has the wrong
 * type. Clicks pass through a debouncing listener that drops rapid repeats. unbind clears the
 * fields and the listener exactly once.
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

public class ReplyCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private ReplyCommentActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's button field is nulled.
   */
  private View replyBtnView;

  @UiThread
  public ReplyCommentActivity_ViewBinding(final ReplyCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_reply, "field 'mCommentContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.comment_reply_btn, "field 'mSummitBtn' and method 'summit'");
    target.mSummitBtn = Utils.castView(view, R.id.comment_reply_btn, "field 'mSummitBtn'", Button.class);
    replyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.summit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyCommentActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentContent = null;
    target.mSummitBtn = null;

    replyBtnView.setOnClickListener(null);
    replyBtnView = null;
  }
}
