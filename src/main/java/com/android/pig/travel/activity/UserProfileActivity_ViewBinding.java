/*
 * Binds seven views in UserProfileActivity's layout to its @BindView fields and forwards clicks on
 * six of them to the activity's @OnClick methods; unbind reverses both. ButterKnife.bind in the
 * activity reaches this constructor, which finds each view under source, assigns it and attaches a
 * debouncing listener. unbind succeeds only once.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.pig.travel.view.UserProfileItemView;
import com.asdid.pdfig.tfdgel.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private UserProfileActivity target;

  /**
   * Fields exist only for views that got a listener. avatarImage has no listener, so it has no
   * field here.
   */
  private View avatarClickView;
  private View nickNameClickView;
  private View personalIntroClickView;
  private View identifyClickView;
  private View albumClickView;
  private View homePageClickView;

  /**
   * A missing id or a view of the wrong type throws IllegalStateException naming the field. Views
   * bound before the failure stay assigned on the activity.
   */
  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_avatar_item_layout, "field 'avatarLayout' "
        + "and method 'onAvatarLayoutClick'");
    target.avatarLayout = Utils.castView(view, R.id.user_avatar_item_layout, "field 'avatarLayout'", RelativeLayout.class);
    avatarClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap opens the action sheet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_profile_nickname_view, "field 'nickNameLayout' "
        + "and method 'onNicknameLayoutClick'");
    target.nickNameLayout = Utils.castView(view, R.id.user_profile_nickname_view, "field 'nickNameLayout'", UserProfileItemView.class);
    nickNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNicknameLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_profile_personal_introduce, "field "
        + "'personalIntroduceLayout' and method 'onPersonalIntroLayoutClick'");
    target.personalIntroduceLayout = Utils.castView(view, R.id.user_profile_personal_introduce, "field 'personalIntroduceLayout'", UserProfileItemView.class);
    personalIntroClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonalIntroLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_profile_identify_validate, "field "
        + "'identifyLayout' and method 'onIdentifyValidateLayoutClick'");
    target.identifyLayout = Utils.castView(view, R.id.user_profile_identify_validate, "field 'identifyLayout'", UserProfileItemView.class);
    identifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIdentifyValidateLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_profile_album, "field 'albumLayout' and "
        + "method 'onAlbumLayoutClick'");
    target.albumLayout = Utils.castView(view, R.id.user_profile_album, "field 'albumLayout'", UserProfileItemView.class);
    albumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlbumLayoutClick(p0);
      }
    });
    // avatarImage is found and cast in one step, with no click handling attached.
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.user_profile_avatar, "field 'avatarImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_profile_to_homepage_btn, "field 'homePageBtn' "
        + "and method 'onHomePageBtnClick'");
    target.homePageBtn = Utils.castView(view, R.id.user_profile_to_homepage_btn, "field 'homePageBtn'", Button.class);
    homePageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomePageBtnClick(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second call fails at once with IllegalStateException instead of
   * a NullPointerException further down.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarLayout = null;
    target.nickNameLayout = null;
    target.personalIntroduceLayout = null;
    target.identifyLayout = null;
    target.albumLayout = null;
    target.avatarImage = null;
    target.homePageBtn = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // activity reachable after unbind.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    nickNameClickView.setOnClickListener(null);
    nickNameClickView = null;
    personalIntroClickView.setOnClickListener(null);
    personalIntroClickView = null;
    identifyClickView.setOnClickListener(null);
    identifyClickView = null;
    albumClickView.setOnClickListener(null);
    albumClickView = null;
    homePageClickView.setOnClickListener(null);
    homePageClickView = null;
  }
}
