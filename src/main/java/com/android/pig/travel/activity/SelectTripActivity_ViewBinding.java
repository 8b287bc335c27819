/*
 * Sets SelectTripActivity.listView to the required view with id list_view from the source, failing
 * when that view is missing or not a ListView. unbind clears the field, and because it nulls
 * target first a second unbind throws IllegalStateException.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class SelectTripActivity_ViewBinding implements Unbinder {
  private SelectTripActivity target;

  @UiThread
  public SelectTripActivity_ViewBinding(SelectTripActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTripActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
