/*
 * This is the profile screen: it shows avatar, nickname, introduction, identity, album and
 * homepage entries, and lets the user replace the avatar from the camera or the photo library. An
 * avatar click opens an action sheet. Each choice checks its runtime permission, then asks for it
 * or shows a settings dialog, and onRequestPermissionsResult resumes the same path once the
 * permission is granted. Images come back through onActivityResult, either straight to the
 * uploader or first through a crop step, and the upload callbacks drive the loading dialog and
 * show the new avatar. Every click handler also builds an AspectJ join point and reports it to
 * ViewOnClickListenerAspectj in a finally block, so the report still happens if the handler
 * throws.
 */
package com.android.pig.travel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.upload.listener.UploadListener;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.util.PermissionUtil;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.view.ActionSheetDialog;
import com.android.pig.travel.view.UserProfileItemView;
import com.asdid.pdfig.tfdgel.R;
import com.imagecropper.CropImage;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The activity is its own UploadListener, so the presenter reports each upload back through
 * onSuccess, onProgress and onFailure.
 */
public class UserProfileActivity extends ToolbarActivity implements UploadListener {

  //region ButterKnife Binding

  @BindView(R.id.user_avatar_item_layout) RelativeLayout avatarLayout;

  @BindView(R.id.user_profile_nickname_view) UserProfileItemView nickNameLayout;

  @BindView(R.id.user_profile_personal_introduce) UserProfileItemView personalIntroduceLayout;

  @BindView(R.id.user_profile_identify_validate) UserProfileItemView identifyLayout;

  @BindView(R.id.user_profile_album) UserProfileItemView albumLayout;

  @BindView(R.id.user_profile_avatar) ImageView avatarImage;

  @BindView(R.id.user_profile_to_homepage_btn) Button homePageBtn;

  //join points
  private static JoinPoint.StaticPart avatarClickJoinPoint;
  private static JoinPoint.StaticPart nicknameClickJoinPoint;
  private static JoinPoint.StaticPart personalIntroClickJoinPoint;
  private static JoinPoint.StaticPart identifyClickJoinPoint;
  private static JoinPoint.StaticPart albumClickJoinPoint;
  private static JoinPoint.StaticPart homePageClickJoinPoint;

  /**
   * Describes each click handler's signature for the aspect: modifier string, name, declaring
   * class, parameter type and name, and return type. The names must match the real methods, or the
   * reports will carry the wrong method name.
   */
  private static void initJoinPoints() {
    Factory factory = new Factory("UserProfileActivity.java", UserProfileActivity.class);

    avatarClickJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("0", "onAvatarLayoutClick", "com.android.pig.travel.activity.UserProfileActivity",
            "android.view.View", "view", "", "void"), 85);
    nicknameClickJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("0", "onNicknameLayoutClick", "com.android.pig.travel.activity.UserProfileActivity",
            "android.view.View", "view", "", "void"), 105);
    personalIntroClickJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("0", "onPersonalIntroLayoutClick",
            "com.android.pig.travel.activity.UserProfileActivity", "android.view.View", "view", "", "void"), 112);
    identifyClickJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("0", "onIdentifyValidateLayoutClick",
            "com.android.pig.travel.activity.UserProfileActivity", "android.view.View", "view", "", "void"), 123);
    albumClickJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("0", "onAlbumLayoutClick", "com.android.pig.travel.activity.UserProfileActivity",
            "android.view.View", "view", "", "void"), 128);
    homePageClickJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("0", "onHomePageBtnClick", "com.android.pig.travel.activity.UserProfileActivity",
            "android.view.View", "view", "", "void"), 134);

  }

  static {
    // Runs once, when the class is initialized and before any instance exists, so every handler
    // finds its static part already set.
    initJoinPoints();
  }
  //endregion

  private File cameraImageFile;//相机返回的照片

  /**
   * Created together with the object, before onInitView. Its listener stays unset until onInitView
   * runs.
   */
  private BaseUploader presenter = UploaderFactory.create();

  @Override protected void onInitView(Bundle savedInstanceState) {
    super.onInitView(savedInstanceState);
    // Binding has to happen before any @BindView field is used, including avatarImage in
    // onSuccess.
    ButterKnife.bind(UserProfileActivity.this);
    presenter.setListener(this);
    // Restoring the camera file path lets request 167 in onActivityResult still find the photo if
    // the activity was recreated in between.
    if (savedInstanceState != null) {
      String cameraPath = savedInstanceState.getString("camera_image_file");
      if (cameraPath != null) {
        cameraImageFile = new File(cameraPath);
      }
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The path is saved only once a capture has started. Otherwise the key is absent and
    // onInitView leaves the field null.
    if (cameraImageFile != null) {
      outState.putString("camera_image_file", cameraImageFile.getAbsolutePath());
    }
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_user_profile;
  }

  @OnClick(R.id.user_avatar_item_layout) void onAvatarLayoutClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(avatarClickJoinPoint, this, this, view);
    try {
      // The sheet has two buttons, and each one dismisses the sheet before starting its own
      // permission check.
      final ActionSheetDialog actionSheet = new ActionSheetDialog(this);
      actionSheet.addButton(R.string.take_photo, 0, new View.OnClickListener() {

        // Each anonymous listener has its own static part, set by its instance initializer, so it
        // is rebuilt every time a new listener is created.
        private JoinPoint.StaticPart clickJoinPoint;

        {
          initClickJoinPoint();
        }

        private void initClickJoinPoint() {
          Factory factory = new Factory("UserProfileActivity.java", getClass());

          clickJoinPoint = factory.makeSJP("method-execution",
                  factory.makeMethodSig("1", "onClick", "com.android.pig.travel.activity.UserProfileActivity$1",
                  "android.view.View", "v", "", "void"), 89);
        }

        @Override public void onClick(View v) {
          JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
          try {
            actionSheet.dismiss();
            checkCameraPermission();
          } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
          }
        }
      });
      actionSheet.addButton(R.string.choose_from_album, 0, new View.OnClickListener() {

        private JoinPoint.StaticPart clickJoinPoint;

        {
          initClickJoinPoint();
        }

        private void initClickJoinPoint() {
          Factory factory = new Factory("UserProfileActivity.java", getClass());

          clickJoinPoint = factory.makeSJP("method-execution",
                  factory.makeMethodSig("1", "onClick", "com.android.pig.travel.activity.UserProfileActivity$2",
                  "android.view.View", "v", "", "void"), 96);
        }

        @Override public void onClick(View v) {
          JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
          try {
            actionSheet.dismiss();
            checkStoragePermission();
          } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
          }
        }
      });
      actionSheet.show();
    } finally {
      ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
    }

  }

  @OnClick(R.id.user_profile_nickname_view) void onNicknameLayoutClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(nicknameClickJoinPoint, this, this, view);
    try {
      UriRouter.openUriForResult(UserProfileActivity.this, UriRouter.buildInnerUrl("edit_user_nick_name"), true, 0);
    } finally {
      ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
    }
  }

  @OnClick(R.id.user_profile_personal_introduce) void onPersonalIntroLayoutClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(personalIntroClickJoinPoint, this, this, view);
    try {
      // Passes a topic name and a character limit of 500 as parameters of the inner
      // edit_intro_profile url.
      UriRouter.openUriForResult(this, UriRouter.buildInnerUrlWithParams("edit_intro_profile", new Pair[] {
        new Pair<String, Object>("topic_name", "个人介绍"),
        new Pair<String, Object>("text_number_limit", 500)
      }), true, 0);
    } finally {
      ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
    }

  }

  @OnClick(R.id.user_profile_identify_validate) void onIdentifyValidateLayoutClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(identifyClickJoinPoint, this, this, view);
    ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
  }

  @OnClick(R.id.user_profile_album) void onAlbumLayoutClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(albumClickJoinPoint, this, this, view);
    try {
      UriRouter.openUri(UserProfileActivity.this, UriRouter.buildInnerUrl("album"));
    } finally {
      ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
    }

  }

  @OnClick(R.id.user_profile_to_homepage_btn) void onHomePageBtnClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(homePageClickJoinPoint, this, this, view);
    ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
  }

  private void checkCameraPermission() {
    // Before API 23 (Android 6.0), permissions are granted at install time, so the camera opens
    // with no runtime check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      //判断是否有照相机权限
      if (PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)) {
        openCamera();
      } else {
        // This check is true when the user denied the permission before without blocking further
        // prompts, and then a dialog points to settings. Otherwise the permission is requested
        // under code 196, which onRequestPermissionsResult matches to open the camera.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
            Manifest.permission.CAMERA)) {//是否已向用户解释了该权限
          //提示用户前往设置界面开启权限
          PermissionUtil.showPermissionDeniedDialog(this, getString(R.string.camera_permission_tips));
        } else {
          //没有权限直接请求
          PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 196);
        }
      }
    } else {
      openCamera();
    }
  }

  ///
  // 打开相机
  ///
  private void openCamera() {
    // Keeps the file returned by CaptureUtil so that request 167 in onActivityResult can send it
    // to the cropper.
    cameraImageFile = CaptureUtil.captureAvatar(this);
  }

  //region Open photo picker for select
  //访问存储卡权限
  private void checkStoragePermission(){
    // Mirrors checkCameraPermission for READ_EXTERNAL_STORAGE, using request code 194 and opening
    // the photo picker once the permission is granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      //判断是否有读取权限
      if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
        openPhotoPicker();
      } else {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {//是否已向用户解释了该权限
          //提示用户前往设置界面开启权限
          PermissionUtil.showPermissionDeniedDialog(UserProfileActivity.this, getString(R.string.storage_permission_tips));
        } else {
          //没有权限直接请求
          PermissionUtil.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 194);
        }
      }
    } else {
      openPhotoPicker();
    }
  }

  ///
  // 打开图片选择器
  ///
  private void openPhotoPicker() {
    PhotoPickerActivity.startForSelect(this, 1, 181);
  }
  //endregion
  ///
  // 权限申请回调
  ///
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {

    // An empty grantResults means the request was interrupted, so nothing happens and the user has
    // to tap again.
    if (grantResults.length > 0) {

      // Only the first result is read because each request asks for a single permission. Codes
      // other than 194 and 196 are ignored.
      switch (requestCode) {

        case 194:
          if (grantResults[0] == PermissionChecker.PERMISSION_GRANTED) {
            openPhotoPicker();
          }
          break;

        case 196:
          if (grantResults[0] == PermissionChecker.PERMISSION_GRANTED) {
            openCamera();
          }
          break;
      }
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results that are not RESULT_OK are skipped here, but every result, handled or not, still
    // reaches super.onActivityResult.
    if (resultCode == Activity.RESULT_OK) {
      // For 181, the image path is read from the 'image_crop_url' extra and uploaded as it is.
      if (requestCode == 181) {
        String path = data.getStringExtra("image_crop_url");
        presenter.upload(UploadTaskFactory.createDefault(path));
      } else if (requestCode == 167) {
        // For 167, the saved camera file goes to the cropper. Nothing is uploaded in this branch.
        CropImage.startCrop(UserProfileActivity.this, cameraImageFile.getAbsolutePath(),
            true, 300, 300);
      } else if (requestCode == 100) {
        // For 100, the upload path is the path component of the data URI in the returned intent.
        String path = data.getData().getPath();
        presenter.upload(UploadTaskFactory.createDefault(path));
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Hides the dialog that onProgress opened and loads the uploaded image's url into the avatar
   * view.
   */
  @Override public void onSuccess(UploadTask task) {
    hideLoadingDialog();
    ImageUtils.loadImageAppContext(avatarImage, task.getUrl());
  }

  @Override public void onProgress(UploadTask task, int current, int total) {
    // Runs on each progress report, so the dialog text is set and the dialog shown every time.
    updateLoadingDialogText(getString(R.string.pic_upload));
    showLoadingDialog();
  }

  @Override public void onFailure(UploadTask task, String msg) {
    // Closes the loading dialog and shows a toast, leaving the current avatar unchanged.
    hideLoadingDialog();
    ToastUtil.showToast(context,this.getString(R.string.img_upload_filed));
  }
}
