/*
 * Connects AutoReplySettingActivity's annotated fields to views found in the given layout, and
 * routes clicks on the add button to addReply. The constructor looks up each view by id, and
 * ButterKnife throws if a required id is missing. unbind reverses every step.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.pig.travel.view.ListViewForScrollView;
import com.asdid.pdfig.tfdgel.R;

public class AutoReplySettingActivity_ViewBinding implements Unbinder {
  private AutoReplySettingActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View addReplyView;

  @UiThread
  public AutoReplySettingActivity_ViewBinding(final AutoReplySettingActivity target, View source) {
    this.target = target;

    View view;
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.auto_reply_switch, "field 'mSwitchCompat'", SwitchCompat.class);
    target.mAutoReplyList = Utils.findRequiredViewAsType(source, R.id.auto_reply_list, "field 'mAutoReplyList'", ListViewForScrollView.class);
    // The add button is looked up once, cast for the field and reused for the listener, so the
    // error text names both uses.
    view = Utils.findRequiredView(source, R.id.auto_reply_add, "field 'mAddBtn' and method 'addReply'");
    target.mAddBtn = Utils.castView(view, R.id.auto_reply_add, "field 'mAddBtn'", Button.class);
    addReplyView = view;
    // The debouncing listener drops rapid repeat taps before they reach addReply.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addReply(clicked);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.auto_reply_setting_scrollveiw, "field 'mScrollView'", ScrollView.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.auto_reply_activity_content_container, "field 'mContentContainer'", LinearLayout.class);
  }

  /**
   * A second call throws, because target is cleared on the first; the fields and listener are
   * nulled so the activity is no longer referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    AutoReplySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchCompat = null;
    target.mAutoReplyList = null;
    target.mAddBtn = null;
    target.mScrollView = null;
    target.mContentContainer = null;

    addReplyView.setOnClickListener(null);
    addReplyView = null;
  }
}
