/*
 * Binds EditSexActivity's list view from the source view when constructed and clears it on unbind,
 * which throws if it is called a second time.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class EditSexActivity_ViewBinding implements Unbinder {
  private EditSexActivity target;

  @UiThread
  public EditSexActivity_ViewBinding(EditSexActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
