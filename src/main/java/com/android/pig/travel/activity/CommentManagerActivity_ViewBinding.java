/*
 * Binds CommentManagerActivity's pager and tab layout fields to views found in the source view.
 * unbind clears them and can run only once.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class CommentManagerActivity_ViewBinding implements Unbinder {
  private CommentManagerActivity target;

  @UiThread
  public CommentManagerActivity_ViewBinding(CommentManagerActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.comment_manager_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.comment_manager_tab, "field 'mTabLayout'", TabLayout.class);
  }

  /**
   * target is nulled before the fields are cleared, so a second call hits the null check and
   * throws instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
