/*
 * Connects ChatDetailActivity's gridView field to the view with id gride_view, and clears that
 * link again. The constructor fails if the view is absent or is not an ExpandableGridView. unbind
 * nulls both the stored target and the field, so a second unbind throws IllegalStateException.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.pig.travel.view.ExpandableGridView;
import com.asdid.pdfig.tfdgel.R;

public class ChatDetailActivity_ViewBinding implements Unbinder {
  private ChatDetailActivity target;

  @UiThread
  public ChatDetailActivity_ViewBinding(ChatDetailActivity target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gride_view, "field 'gridView'", ExpandableGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
