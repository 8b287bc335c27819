/*
 * Binds eleven views in UserInfoActivity's layout to its fields and sends each view's clicks to a
 * handler method on the activity, then undoes all of it in unbind. The constructor finds each view
 * under source, stores it on the activity and in a private field here, and attaches a debouncing
 * listener. unbind clears the activity fields, detaches the listeners and drops the stored views.
 * The constructor must run before unbind, and unbind succeeds only once.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.pig.travel.view.UserAvaInfoView;
import com.android.pig.travel.view.UserInfoView;
import com.asdid.pdfig.tfdgel.R;

/**
 * Keeps the activity and every clicked view so that unbind can still reach them after the
 * constructor's local variable is gone.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is how a second unbind call is detected.
   */
  private UserInfoActivity target;

  /**
   * There is one field per view that got a listener. unbind clears the activity's fields first, so
   * these are its only handle on the views whose listeners it must remove.
   */
  private View userAvaClickView;
  private View nickNameClickView;
  private View countryZoneClickView;
  private View sexClickView;
  private View introClickView;
  private View phoneNumberClickView;
  private View emailClickView;
  private View idAuthClickView;
  private View bindWechatClickView;
  private View personalIntroClickView;
  private View albumClickView;

  /**
   * Throws IllegalStateException if any of the eleven ids is missing under source or its view is
   * not the declared type, with the quoted field and method names in the message. Views assigned
   * before the throw stay assigned on the activity.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    View view;
    view =
        Utils.findRequiredView(source, R.id.user_ava_view, "field 'userAvaView' and method 'onclickUserAva'");
    target.userAvaView = Utils.castView(view, R.id.user_ava_view, "field 'userAvaView'", UserAvaInfoView.class);
    userAvaClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onclickUserAva once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickUserAva(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name_view, "field 'nickNameView' and method "
        + "'onclickNickName'");
    target.nickNameView = Utils.castView(view, R.id.nick_name_view, "field 'nickNameView'", UserInfoView.class);
    nickNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickNickName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.country_zone, "field 'countryView' and method 'clickCountryZone'");
    target.countryView = Utils.castView(view, R.id.country_zone, "field 'countryView'", UserInfoView.class);
    countryZoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, clickCountryZone takes no argument, so the clicked view is
        // not passed on.
        target.clickCountryZone();
      }
    });
    view =
        Utils.findRequiredView(source, R.id.sex_view, "field 'sexView' and method 'onclickSex'");
    target.sexView = Utils.castView(view, R.id.sex_view, "field 'sexView'", UserInfoView.class);
    sexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSex(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intro_view, "field 'introView' and method 'onclickIntroView'");
    target.introView = Utils.castView(view, R.id.intro_view, "field 'introView'", UserInfoView.class);
    introClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickIntroView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_number_view, "field 'phoneNumberView' and "
        + "method 'onclickPhoneNumberView'");
    target.phoneNumberView = Utils.castView(view, R.id.phone_number_view, "field "
        + "'phoneNumberView'", UserInfoView.class);
    phoneNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickPhoneNumberView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_view, "field 'emailView' and method "
        + "'onclickEmail'");
    target.emailView = Utils.castView(view, R.id.email_view, "field 'emailView'", UserInfoView.class);
    emailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickEmail(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_auth_view, "field 'idAuthView' and method "
        + "'onclickIdAuthView'");
    target.idAuthView = Utils.castView(view, R.id.id_auth_view, "field 'idAuthView'", UserInfoView.class);
    idAuthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickIdAuthView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_wechat_view, "field 'bindWechatView' and "
        + "method 'onClickIdBindWeChatView'");
    target.bindWechatView = Utils.castView(view, R.id.bind_wechat_view, "field 'bindWechatView'", UserInfoView.class);
    bindWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIdBindWeChatView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_introduce, "field 'personalView' and "
        + "method 'onPersonalIntroLayoutClick'");
    target.personalView = Utils.castView(view, R.id.personal_introduce, "field 'personalView'", UserInfoView.class);
    personalIntroClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonalIntroLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_view, "field 'albumView' and method 'onAlbumLayoutClick'");
    target.albumView = Utils.castView(view, R.id.album_view, "field 'albumView'", UserInfoView.class);
    albumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlbumLayoutClick(p0);
      }
    });
  }

  /**
   * target is cleared before anything else, so a repeated call hits the IllegalStateException
   * instead of running on nulled fields and failing with a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to its views lets the view tree be freed even if the
    // activity object is still held.
    target.userAvaView = null;
    target.nickNameView = null;
    target.countryView = null;
    target.sexView = null;
    target.introView = null;
    target.phoneNumberView = null;
    target.emailView = null;
    target.idAuthView = null;
    target.bindWechatView = null;
    target.personalView = null;
    target.albumView = null;

    // Each anonymous listener captures target, so a view that outlives unbind would keep the
    // activity reachable unless its listener is removed.
    userAvaClickView.setOnClickListener(null);
    userAvaClickView = null;
    nickNameClickView.setOnClickListener(null);
    nickNameClickView = null;
    countryZoneClickView.setOnClickListener(null);
    countryZoneClickView = null;
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    introClickView.setOnClickListener(null);
    introClickView = null;
    phoneNumberClickView.setOnClickListener(null);
    phoneNumberClickView = null;
    emailClickView.setOnClickListener(null);
    emailClickView = null;
    idAuthClickView.setOnClickListener(null);
    idAuthClickView = null;
    bindWechatClickView.setOnClickListener(null);
    bindWechatClickView = null;
    personalIntroClickView.setOnClickListener(null);
    personalIntroClickView = null;
    albumClickView.setOnClickListener(null);
    albumClickView = null;
  }
}
