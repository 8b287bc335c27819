/*
 * Runs the profile screen's interactions for the session user. Most rows open a routed page, and
 * results come back through onActivityResult. There the code either builds a changed copy of the
 * session User and sends it through userModel.updateUser, asks UserSessionManager to reload, or
 * hands an image path on to the avatar upload. Avatar changes go from the action sheet through a
 * permission check to the camera or photo picker, then to cropping or straight to
 * presenter.upload; its onSuccess writes the uploaded URL into the user and sends the same kind of
 * update. The session and model listeners live from onInitView to onDestroy, while the WeChat bind
 * listener is attached in onResume and removed in onStop.
 */
package com.android.pig.travel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.callback.ReloadCallback;
import com.android.pig.travel.callback.UserSelectCallback;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.UserInfoEditRequester;
import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.listener.UploadListener;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.PermissionUtil;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.wxapi.WechatBindManager;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.view.ActionSheetDialog;
import com.android.pig.travel.view.UserAvaInfoView;
import com.android.pig.travel.view.UserInfoView;
import com.asdid.pdfig.tfdgel.R;
import com.imagecropper.CropImage;
import com.obririx.api.business.protobuf.Address;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.User;
import com.obririx.api.business.protobuf.VerifyState;
import com.squareup.wire.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Profile screen for the session user: shows each field, opens edit pages, uploads a new avatar
 * and starts WeChat binding. Every view is redrawn from UserSessionManager in refreshUI rather than
 * from local state.
 */
public class UserInfoActivity extends BaseActivity implements UploadListener {
    /**
     * Built in onInitView by UploaderFactory with this activity as its listener, so upload
     * progress, success and failure arrive in onProgress, onSuccess and onFailure below.
     */
    private BaseUploader presenter;
    @BindView(R.id.user_ava_view)
    UserAvaInfoView userAvaView;
    @BindView(R.id.nick_name_view)
    UserInfoView nickNameView;
    @BindView(R.id.sex_view)
    UserInfoView sexView;
    @BindView(R.id.intro_view)
    UserInfoView introView;
    @BindView(R.id.id_auth_view)
    UserInfoView idAuthView;
    @BindView(R.id.country_zone)
    UserInfoView countryView;
    @BindView(R.id.email_view)
    UserInfoView emailView;
    @BindView(R.id.bind_wechat_view)
    UserInfoView bindWechatView;
    @BindView(R.id.phone_number_view)
    UserInfoView phoneNumberView;
    @BindView(R.id.album_view)
    UserInfoView albumView;
    @BindView(R.id.personal_introduce)
    UserInfoView personalView;
    /**
     * Sends edited User objects onward; its replies reach userInfoCallback, which is registered in
     * onInitView and removed in onDestroy.
     */
    UserInfoEditRequester userModel = new UserInfoEditRequester();
    List<BaseViewCreator> profileItems = new ArrayList<>();

    /**
     * Target of the latest camera capture. It is written to the saved state under
     * camera_image_file and read back in onInitView, so the crop step can still find the file
     * after the activity is recreated.
     */
    private File cameraImageFile;

    /**
     * True from the bind callback's onResponse until onComplete or onError, so
     * onClickIdBindWeChatView ignores taps while a bind is pending.
     */
    private boolean isBindingWeChat = false;
    /**
     * On completion this updates only the bind row and the session's bind state, rather than
     * redrawing every row through refreshUI.
     */
    private ReloadCallback weChatBindCallback = new ReloadCallback() {
        @Override
        public void onComplete() {
            isBindingWeChat = false;
            ToastUtil.showToast(UserInfoActivity.this, getResources().getString(R.string.bind_wechat_success));
            bindWechatView.setContent(getString(R.string.wechat_binded));
            UserSessionManager.getInstance().setWechatBindState(VerifyState.SUCCESS);
        }

        @Override
        public void onResponse(Cmd serviceCommand, Message data) {
            showLoadingDialog();
            isBindingWeChat = true;
        }

        @Override
        public void onError(int errorCode, String description) {
            isBindingWeChat = false;
            hideLoadingDialog();
            ToastUtil.showToast(UserInfoActivity.this, description);
        }
    };

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // The path is restored before any result can be handled; if the saved state has no such
        // key, the field stays null.
        if (savedInstanceState != null) {
            String cameraPath = savedInstanceState.getString("camera_image_file");
            if (cameraPath != null) {
                cameraImageFile = new File(cameraPath);
            }
        }
        presenter = UploaderFactory.create();
        presenter.setListener(this);
        // The session listener is attached before the first refreshUI so that later session
        // updates redraw the rows. The first draw uses whatever user the session already holds.
        UserSessionManager.getInstance().addListener(userInfoListener);

        refreshUI();
        userModel.addListener(userInfoCallback);
    }

    /**
     * Each button of the sheet dismisses it before starting its permission check, which then leads
     * to openCamera or openPhotoPicker.
     */
    @OnClick(R.id.user_ava_view)
    public void onclickUserAva(View view) {
        ActionSheetDialog sheet = new ActionSheetDialog(this);
        sheet.addButton(R.string.take_photo, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();
                checkCameraPermission();
            }
        });
        sheet.addButton(R.string.choose_from_album, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();
                checkStoragePermission();
            }
        });
        sheet.show();
    }

    @OnClick(R.id.nick_name_view)
    public void onclickNickName(View view) {
        // The request code 0 used by these edit pages is never checked later; only the RESULT_OK
        // branch in onActivityResult looks at the request code.
        UriRouter.openUriForResult(BaseActivity.getCurrentActivity(), UriRouter.buildInnerUrl("edit_user_nick_name"), true, 0);
    }

    @OnClick(R.id.country_zone)
    public void clickCountryZone() {
        UriRouter.openUriForResult(BaseActivity.getCurrentActivity(), UriRouter.buildInnerUrl("select_country"), true, 0);
    }

    @OnClick(R.id.sex_view)
    public void onclickSex(View view) {
        UriRouter.openUriForResult(BaseActivity.getCurrentActivity(), UriRouter.buildInnerUrl("edit_user_sex"), true, 0);
    }

    @OnClick(R.id.intro_view)
    public void onclickIntroView(View view) {

    }

    @OnClick(R.id.phone_number_view)
    public void onclickPhoneNumberView(View view) {
        // Opened without asking for a result, so nothing from this page reaches onActivityResult;
        // the row changes only when refreshUI runs again.
        UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("mobileVerify", new Pair("topic_name", getString(R.string.title_auth_phone_number))));
    }

    @OnClick(R.id.email_view)
    public void onclickEmail(View view) {
        UriRouter.openUriForResult(context, UriRouter.buildInnerUrl("emailVerify"), true, 0);
    }

    @OnClick(R.id.id_auth_view)
    public void onclickIdAuthView(View view) {
        UriRouter.openUriForResult(context, UriRouter.buildInnerUrl("idVerify"), true, 0);
    }

    @OnClick(R.id.bind_wechat_view)
    public void onClickIdBindWeChatView(View View) {
        // An account that is already bound, or a bind still pending, makes the tap do nothing.
        // Otherwise binding starts only after the user confirms the dialog.
        if (UserSessionManager.getInstance().isWechatBound() || isBindingWeChat) {
            return;
        }
        DialogUtils.showConfirmDialog(getString(R.string.bind_wechat),
                getString(R.string.bind_wechat_tips),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WechatBindManager.getInstance().startBind();
                    }
                }).show();
    }

    @OnClick(R.id.album_view)
    void onAlbumLayoutClick(View view) {
        UriRouter.openUri(this, UriRouter.buildInnerUrl("album"));
    }

    @OnClick(R.id.personal_introduce)
    void onPersonalIntroLayoutClick(View view) {
        // Passes the current introduction as the default content and 500 as the text limit; case
        // 191 in onActivityResult reads edited text from key_user_introduce.
        UriRouter.openUriForResult(this, UriRouter.buildInnerUrlWithParams("edit_intro_profile", new Pair("topic_name", "个人介绍"), new Pair("text_number_limit", 500), new Pair("default_content", UserSessionManager.getInstance().getIntroduction())), true, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the listener is added on each resume and removed on stop, bind results reach
        // this screen only between those two calls.
        WechatBindManager.getInstance().addListener(weChatBindCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        WechatBindManager.getInstance().removeListener(weChatBindCallback);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraImageFile != null) {
            outState.putString("camera_image_file", cameraImageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // isMatched means the switch produced a changed User to send, and needRefresh asks the
        // session to reload instead. Both end false when the session has no user.
        boolean isMatched = true;
        boolean needRefresh = false;
        User user = UserSessionManager.getInstance().getUser();
        if (user != null) {
            User.Builder builder;
            // Edit pages report which field they changed through the result code
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Request code 181 is the value openPhotoPicker passes, and its path from
                    // image_crop_url is uploaded at once. Each image branch returns early, which
                    // skips the send and refresh logic at the end.
                    if (requestCode == 181) {
                        String sourcePath = data.getStringExtra("image_crop_url");
                        uploadAvatar(sourcePath);
                        return;
                    } else if (requestCode == 167) {
                        // cameraImageFile is set by openCamera and restored in onInitView, so
                        // this relies on a capture having been started from this activity. The crop is requested at
                        // 300 by 300.
                        CropImage.startCrop(this, cameraImageFile.getAbsolutePath(), true, 300, 300);
                        return;
                    } else if (requestCode == 100) {
                        // Request code 100 uploads the path part of the returned data URI without
                        // cropping.
                        String originalPath = data.getData().getPath();
                        uploadAvatar(originalPath);
                        return;
                    } else {
                        isMatched = false;
                    }
                    break;
                case 158:
                    // Example: if the extra is "x" while user.nickname is "y", a copy with
                    // nickname "x" is built and later sent. An empty extra, or one equal to "y",
                    // sets isMatched false, so nothing is sent.
                    String nickName = data.getStringExtra("key_user_nick_name");
                    if (!TextUtils.isEmpty(nickName) && !nickName.equals(user.nickname)) {
                        builder = user.newBuilder();
                        builder.nickname = nickName;
                        user = builder.build();
                    } else {
                        isMatched = false;
                    }
                    break;
                case 159:
                    // The default -1 is used when the extra is missing. An update is built
                    // whenever the value differs from user.sex, and that includes the default.
                    int sex = data.getIntExtra("key_user_sex", -1);
                    if (sex != user.sex.intValue()) {
                        builder = user.newBuilder();
                        builder.sex = sex;
                        user = builder.build();
                    } else {
                        isMatched = false;
                    }
                    break;
                case 161:
                    String intro = data.getStringExtra("key_user_intro");
                    if (!TextUtils.isEmpty(intro) && !intro.equals(user.introduction)) {
                        builder = user.newBuilder();
                        builder.introduction = intro;
                        user = builder.build();
                    } else {
                        isMatched = false;
                    }
                    break;
                // 162 neither sends nor reloads. 164 and 165 send nothing but call
                // refreshUserInfo, and the rows redraw only if the session then notifies
                // userInfoListener.
                case 162:
                    isMatched = false;
                    break;
                case 164:
                    isMatched = false;
                    needRefresh = true;
                    break;
                case 165:
                    isMatched = false;
                    needRefresh = true;
                    break;
                case 166:
                    String countryName = data.getStringExtra("select_country_name");
                    String countryId = data.getStringExtra("select_country_id");
                    // Both the name and the id must be present, yet only the name is stored. The
                    // new Address takes the name, an empty second field and zeros for the two
                    // numeric fields, and it replaces the whole previous address.
                    if (!TextUtils.isEmpty(countryName) && !TextUtils.isEmpty(countryId)) {
                        builder = user.newBuilder();
                        builder.address = new Address(countryName, "", 0, 0);
                        user = builder.build();
                    } else {
                        isMatched = false;
                    }
                    break;
                case 191:
                    // Same check as case 161 but reading key_user_introduce; both cases write
                    // user.introduction.
                    String personalInfo = data.getStringExtra("key_user_introduce");
                    if (!TextUtils.isEmpty(personalInfo) && !personalInfo.equals(user.introduction)) {
                        builder = user.newBuilder();
                        builder.introduction = personalInfo;
                        user = builder.build();
                    } else {
                        isMatched = false;
                    }
                    break;
                default:
                    isMatched = false;
                    break;
            }
        } else {
            isMatched = false;
        }
        // A changed user is sent only when isMatched is true. needRefresh is looked at only when
        // nothing was sent.
        if (isMatched) {
            userModel.updateUser(user);
        } else if (needRefresh) {
            UserSessionManager.getInstance().refreshUserInfo();
        }
    }

    private void uploadAvatar(String path) {
        // A null or empty path is dropped without a dialog or toast.
        if (!TextUtils.isEmpty(path)) {
            presenter.upload(UploadTaskFactory.createDefault(path));
        }
    }

    /**
     * The Cmd/Message onResponse shows the loading dialog while an edit is pending. onError hides
     * the dialog and toasts the description it was given.
     */
    UserSelectCallback userInfoCallback = new UserSelectCallback() {
        @Override
        public void onResponse(User user) {
            // A successful update redraws from the session. refreshUI also hides the loading dialog
            // shown in onResponse.
            refreshUI();
        }

        @Override
        public void onResponse(Cmd serviceCommand, Message data) {
            showLoadingDialog();
        }

        @Override
        public void onError(int errorCode, String description) {
            hideLoadingDialog();
            ToastUtil.showToast(context, description);
        }
    };

    /**
     * Any onUserUpdated from the session triggers a full redraw; session errors only hide the
     * dialog, with no toast.
     */
    private UserSessionManager.UserListener userInfoListener = new UserSessionManager.UserListener() {
        @Override
        public void onUserUpdated(User user) {
            refreshUI();
        }

        @Override
        public void onResponse(Cmd cmd, Message msg) {
            showLoadingDialog();
        }

        @Override
        public void onError(int code, String message) {
            hideLoadingDialog();
        }
    };

    private void refreshUI() {
        // The loading dialog is hidden first, so every success path that ends here also closes it.
        // With no session user, the rows keep their previous content.
        hideLoadingDialog();
        Logger.log(tag, "refreshUI");

        final User user = UserSessionManager.getInstance().getUser();
        if (user != null) {
            countryView.setContent(UserSessionManager.getInstance().getCountry());
            userAvaView.setAvatar(user.avatar);
            nickNameView.setContent(user.nickname);
            sexView.setContent(TextFormatUtil.getSecrecyLabel(user.sex.intValue()));
            // This row shows the session's display name, not user.introduction, with its drawables
            // cleared.
            introView.setContent(UserSessionManager.getInstance().getDisplayName());
            introView.clearDrawables();
            // The ID row is shown only to guides.
            if (UserSessionManager.getInstance().isGuide()) {
                idAuthView.setVisibility(View.VISIBLE);
            } else {
                idAuthView.setVisibility(View.GONE);
            }
            bindWechatView.setContent(UserSessionManager.getInstance().isWechatBound() ? getString(R.string.wechat_binded) : getString(R.string.wechat_unbind));
            // The personal introduction and album rows need both the guide role and guide mode,
            // while the ID row above needs only the role.
            if (UserSessionManager.getInstance().isGuide() && CommonUtils.isGuideMode()) {
                personalView.setVisibility(View.VISIBLE);
                albumView.setVisibility(View.VISIBLE);
                // When the introduction is empty, a highlighted placeholder string is shown;
                // otherwise the introduction text is shown.
                setItemValue(personalView, TextUtils.isEmpty(UserSessionManager.getInstance().getIntroduction()), "未填写", UserSessionManager.getInstance().getIntroduction());
            } else {
                personalView.setVisibility(View.GONE);
                albumView.setVisibility(View.GONE);
            }
            setItemValue(phoneNumberView, !UserSessionManager.getInstance().isMobileVerified(), "未验证", UserSessionManager.getInstance().getMobileNumber());
            // The email and ID rows show the session's verify text in both cases. It is
            // highlighted only when it equals one of the two listed status strings, so only the
            // styling changes.
            setItemValue(emailView, UserSessionManager.getInstance().getEmailVerifyText().equals("未验证") || UserSessionManager.getInstance().getEmailVerifyText().equals("验证中"), UserSessionManager.getInstance().getEmailVerifyText(), UserSessionManager.getInstance().getEmailVerifyText());
            setItemValue(idAuthView, UserSessionManager.getInstance().getIdVerifyText().equals("未验证") || UserSessionManager.getInstance().getIdVerifyText().equals("验证中"), UserSessionManager.getInstance().getIdVerifyText(), UserSessionManager.getInstance().getIdVerifyText());
        }
    }

    /**
     * Example: for an unverified phone, highLight is true and the placeholder is shown
     * highlighted; for a verified phone, the number is shown as plain content.
     */
    private void setItemValue(UserInfoView userInfoView, boolean highLight, String highlightValue, String normalValue) {
        if (highLight) {
            userInfoView.setHighlightContent(highlightValue, true);
        } else {
            userInfoView.setContent(normalValue);
        }
    }

    @Override
    public void onSuccess(UploadTask task) {
        User user = UserSessionManager.getInstance().getUser();
        if (user != null) {
            User.Builder builder = user.newBuilder();
            builder.avatar = task.getUrl();
            user = builder.build();
            userModel.updateUser(user);
        }
    }

    @Override
    public void onProgress(final UploadTask task, int currentOffset,
                           int totalLength) {
        // Each progress call resets the dialog text and shows the dialog; the offset and length
        // are not displayed.
        updateLoadingDialogText(getString(R.string.pic_upload));
        showLoadingDialog();
    }

    @Override
    public void onFailure(UploadTask task, String errorMsg) {
        // The uploader's message is only logged; the user sees a fixed failure text.
        Logger.log(tag, "ossException=" + errorMsg);
        hideLoadingDialog();
        ToastUtil.showToast(context, getString(R.string.img_upload_filed));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These removals pair with the registrations in onInitView.
        userModel.removeListener(userInfoCallback);
        UserSessionManager.getInstance().removeListener(userInfoListener);
    }

    private void checkCameraPermission() {
        // Below API 23 the camera opens directly. From 23 up, a held permission opens it, and a
        // prior denial shows the rationale dialog instead of asking again. Otherwise the
        // permission is requested with code 196, which onRequestPermissionsResult maps back to
        // openCamera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)) {
                openCamera();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    PermissionUtil.showPermissionDeniedDialog(this, getString(R.string.camera_permission_tips));
                } else {
                    PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 196);
                }
            }
        } else {
            openCamera();
        }
    }

    private void openCamera() {
        // Keeps the file returned by CaptureUtil; the RESULT_OK branch for request code 167 crops
        // from this path.
        cameraImageFile = CaptureUtil.captureAvatar(this);
    }

    private void checkStoragePermission() {
        // Same flow as checkCameraPermission, but for READ_EXTERNAL_STORAGE, with code 194 leading
        // back to openPhotoPicker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openPhotoPicker();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PermissionUtil.showPermissionDeniedDialog(this, getString(R.string.storage_permission_tips));
                } else {
                    PermissionUtil.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 194);
                }
            }
        } else {
            openPhotoPicker();
        }
    }

    private void openPhotoPicker() {
        // 181 is the value onActivityResult's RESULT_OK branch checks before uploading the
        // returned image_crop_url.
        PhotoPickerActivity.startForSelect(this, 1, 181);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {

        // An empty result array, which Android delivers when the request is interrupted, is
        // ignored. Only the first entry is checked because each request asks for one permission,
        // and a denial does nothing further.
        if (grantResults.length > 0) {
            switch (requestCode) {
                case 196:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    }
                    break;
                case 194:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openPhotoPicker();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
