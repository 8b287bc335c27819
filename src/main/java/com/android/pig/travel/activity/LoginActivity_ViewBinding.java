/*
 * Binds LoginActivity's view fields and click handlers to the views of an inflated layout, and
 * later undoes that binding. The constructor looks up each required view in source by resource id
 * and stores it in the activity, cast where the field needs a type. For clickable views it also
 * keeps a private reference and attaches a debouncing listener that forwards to an activity
 * method. unbind must be called once after construction; it clears the activity's fields and
 * detaches all ten listeners the constructor attached.
 */
package com.android.pig.travel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asdid.pdfig.tfdgel.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private LoginActivity target;

  /**
   * Each clicked view is kept here so unbind can remove its listener. The forgot-password view has
   * no activity field and is reachable only through forgetPasswdView.
   */
  private View loginBtnView;

  private View wxLoginView;

  private View deleteUserNameView;

  private View deletePasswordView;

  private View commonAccountView;

  private View mobileAccountView;

  private View areaCodeView;

  private View getVerificationCodeView;

  private View mobileLoginView;

  private View forgetPasswdView;

  /**
   * Runs on the UI thread after the layout holding every referenced id is in place. A required
   * lookup throws IllegalStateException naming the quoted field or method when the id is missing.
   * castView throws when the view has another type, so a layout that drops or retypes a view fails
   * here instead of later.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.passWord = Utils.findRequiredViewAsType(source, R.id.pass_word, "field 'passWord'", EditText.class);
    // A view that is both a field and a click target is found once as a plain View. It is then
    // cast into the field, saved for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'userLogin'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // The debouncing listener filters rapid repeated clicks, so a fast double tap does not run
    // userLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "field 'wxLogin' and method 'wxLogin'");
    // wxLogin is stored without a cast, so any view type at this id is accepted.
    target.wxLogin = view;
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wxLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_delete_user_name_btn, "field 'deleteUserButton' and method 'delUserName'");
    target.deleteUserButton = Utils.castView(view, R.id.login_delete_user_name_btn, "field 'deleteUserButton'", ImageButton.class);
    deleteUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delUserName(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_delete_password_btn, "field 'deletePasswordButton' and method 'delPassWord'");
    target.deletePasswordButton = Utils.castView(view, R.id.login_delete_password_btn, "field 'deletePasswordButton'", ImageButton.class);
    deletePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delPassWord(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_common_account_btn, "field 'commonAccountBtn' and method 'showCommonLoginLayout'");
    target.commonAccountBtn = Utils.castView(view, R.id.activity_login_common_account_btn, "field 'commonAccountBtn'", Button.class);
    commonAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCommonLoginLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_mobile_account_btn, "field 'mobileAccountBtn' and method 'showMobileLoginLayout'");
    target.mobileAccountBtn = Utils.castView(view, R.id.activity_login_mobile_account_btn, "field 'mobileAccountBtn'", Button.class);
    mobileAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMobileLoginLayout();
      }
    });
    // These two layouts get no click listeners; they appear only as field assignments and are
    // cleared only in unbind's field block.
    target.commonAccountLayout = Utils.findRequiredViewAsType(source, R.id.login_common_account_layout, "field 'commonAccountLayout'", RelativeLayout.class);
    target.mobileAccountLayout = Utils.findRequiredViewAsType(source, R.id.login_mobile_account_layout, "field 'mobileAccountLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_area_code, "field 'areaCodeBtn' and method 'selectCountryAndAreaCode'");
    target.areaCodeBtn = Utils.castView(view, R.id.login_area_code, "field 'areaCodeBtn'", TextView.class);
    areaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCountryAndAreaCode();
      }
    });
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.login_mobile_text, "field 'mobileNumber'", EditText.class);
    target.areaCodeText = Utils.findRequiredViewAsType(source, R.id.login_verification_code_input, "field 'areaCodeText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_get_verification_code_btn, "field 'getVeriCodeBtn' and method 'onGetVerificationCode'");
    target.getVeriCodeBtn = Utils.castView(view, R.id.login_get_verification_code_btn, "field 'getVeriCodeBtn'", TextView.class);
    getVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetVerificationCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_mobile_btn, "field 'mobileLoginBtn' and method 'onClickMobileLoginBtn'");
    target.mobileLoginBtn = Utils.castView(view, R.id.login_mobile_btn, "field 'mobileLoginBtn'", Button.class);
    mobileLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMobileLoginBtn();
      }
    });
    // Only a click handler is bound here, with no activity field, so unbind only detaches this
    // listener.
    view = Utils.findRequiredView(source, R.id.forget_passwd, "method 'toForgetPasswd'");
    forgetPasswdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toForgetPasswd(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.passWord = null;
    target.loginBtn = null;
    target.wxLogin = null;
    target.deleteUserButton = null;
    target.deletePasswordButton = null;
    target.commonAccountBtn = null;
    target.mobileAccountBtn = null;
    target.commonAccountLayout = null;
    target.mobileAccountLayout = null;
    target.areaCodeBtn = null;
    target.mobileNumber = null;
    target.areaCodeText = null;
    target.getVeriCodeBtn = null;
    target.mobileLoginBtn = null;

    // Each anonymous listener captures target. Removing it before dropping the reference stops the
    // view from keeping the activity reachable.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    deleteUserNameView.setOnClickListener(null);
    deleteUserNameView = null;
    deletePasswordView.setOnClickListener(null);
    deletePasswordView = null;
    commonAccountView.setOnClickListener(null);
    commonAccountView = null;
    mobileAccountView.setOnClickListener(null);
    mobileAccountView = null;
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    mobileLoginView.setOnClickListener(null);
    mobileLoginView = null;
    forgetPasswdView.setOnClickListener(null);
    forgetPasswdView = null;
  }
}
