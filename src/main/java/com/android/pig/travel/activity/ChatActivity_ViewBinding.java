/*
 * Connects ChatActivity's annotated view fields to views in source by id, with each lookup checked
 * for presence and type through Utils.findRequiredViewAsType, which reports the quoted field
 * description on failure. unbind reverses this by clearing every field.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.mChatContainer = Utils.findRequiredViewAsType(source, R.id.activity_chat_container, "field 'mChatContainer'", FrameLayout.class);
    target.mTimezoneLayout = Utils.findRequiredViewAsType(source, R.id.activity_chat_timezone, "field 'mTimezoneLayout'", RelativeLayout.class);
    target.timeTips = Utils.findRequiredViewAsType(source, R.id.time_tips, "field 'timeTips'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.times, "field 'timeView'", TextView.class);
    target.mOperationLayout = Utils.findRequiredViewAsType(source, R.id.chat_operation_layout, "field 'mOperationLayout'", FrameLayout.class);
    target.lookOrderBtn = Utils.findRequiredViewAsType(source, R.id.activity_chat_look_up_order_btn, "field 'lookOrderBtn'", TextView.class);
    target.timeIcon = Utils.findRequiredViewAsType(source, R.id.time_icon, "field 'timeIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves ChatActivity holding no references to its views.
    target.mChatContainer = null;
    target.mTimezoneLayout = null;
    target.timeTips = null;
    target.timeView = null;
    target.mOperationLayout = null;
    target.lookOrderBtn = null;
    target.timeIcon = null;
  }
}
