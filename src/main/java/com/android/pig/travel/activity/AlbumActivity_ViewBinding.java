/*
 * Binds AlbumActivity's recycler view, delete layout and delete button from the inflated view, and
 * sends debounced delete clicks to onDelBtnClick. The constructor fills the activity's fields;
 * unbind sets them to null and detaches the click listener. The button is held only so it can be
 * detached.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  private View deleteButtonView;

  @UiThread
  public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_album_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mDelLayout = Utils.findRequiredViewAsType(source, R.id.activity_album_del_layout, "field 'mDelLayout'", RelativeLayout.class);
    View view;
    // The description names both the field and the method, so the error for a missing view
    // identifies both.
    view = Utils.findRequiredView(source, R.id.activity_album_del_btn, "field 'mDelBtn' and method 'onDelBtnClick'");
    target.mDelBtn = Utils.castView(view, R.id.activity_album_del_btn, "field 'mDelBtn'", TextView.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDelBtnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mDelLayout = null;
    target.mDelBtn = null;

    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
