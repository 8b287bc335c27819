/*
 * Binds the list_view view from source into BaseInfoActivity's mListView through
 * Utils.findRequiredViewAsType, which fails if the view is absent or not a ListView, and clears
 * the field again on unbind.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class BaseInfoActivity_ViewBinding implements Unbinder {
  private BaseInfoActivity target;

  @UiThread
  public BaseInfoActivity_ViewBinding(BaseInfoActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
