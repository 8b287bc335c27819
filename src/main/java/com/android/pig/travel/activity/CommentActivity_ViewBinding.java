/*
 * Wires CommentActivity's annotated view fields to the views found in the given source view.
 * Clicks on the submit button are routed to submitComment. unbind clears every field and detaches
 * the click listener, and may run only once per binding.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.pig.travel.view.CommentStartView;
import com.android.pig.travel.view.CommentTagLayout;
import com.android.pig.travel.view.JourneyCoverView;
import com.asdid.pdfig.tfdgel.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Kept separately from target.submitBtn so unbind can still detach the click listener after it
   * has cleared the activity's fields.
   */
  private View submitBtnView;

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception when the id is missing or the view has a
    // different type, so a layout lacking any of these ids cannot be bound.
    target.journeyCoverImg = Utils.findRequiredViewAsType(source, R.id.journey_cover_img, "field 'journeyCoverImg'", JourneyCoverView.class);
    target.journeyComment = Utils.findRequiredViewAsType(source, R.id.journey_comment, "field 'journeyComment'", CommentStartView.class);
    target.guideComment = Utils.findRequiredViewAsType(source, R.id.guide_comment, "field 'guideComment'", CommentStartView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'submitComment'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // submitComment twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitComment(v);
      }
    });
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.comment_image_gridview, "field 'imageContainer'", GridView.class);
    target.mCommentTagLayout = Utils.findRequiredViewAsType(source, R.id.comment_tag_layout, "field 'mCommentTagLayout'", CommentTagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws instead of running silently, because target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.journeyCoverImg = null;
    target.journeyComment = null;
    target.guideComment = null;
    target.commentContent = null;
    target.submitBtn = null;
    target.imageContainer = null;
    target.mCommentTagLayout = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
