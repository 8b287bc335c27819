/*
 * Binds the activity's list view for ButterKnife. The constructor finds the required ListView by
 * id in the source view and stores it in mListView. unbind clears both that field and the target
 * reference, so a second unbind throws IllegalStateException.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class SelectConversationActivity_ViewBinding implements Unbinder {
  private SelectConversationActivity target;

  @UiThread
  public SelectConversationActivity_ViewBinding(SelectConversationActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectConversationActivity target = this.target;
    // A null target means unbind already ran; failing here exposes the double call instead of
    // ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
