/*
 * Connects SearchConversationActivity's annotated fields and its cancel-button handler to views
 * found in a source view, and undoes that in unbind. Each required lookup fails if its id is
 * absent from the source, so the layout must already be set. unbind may succeed only once.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class SearchConversationActivity_ViewBinding implements Unbinder {
  private SearchConversationActivity target;

  /**
   * Kept so that unbind can detach the cancel button's click listener.
   */
  private View view;

  @UiThread
  public SearchConversationActivity_ViewBinding(SearchConversationActivity target, View source) {
    this.target = target;

    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancleBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancleBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchConversationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.recyclerView = null;

    view.setOnClickListener(null);
    view = null;
  }
}
