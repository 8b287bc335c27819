/*
 * Lets the user choose one identity photo, either from the picker (request 181, one image) or from
 * the camera (request 167). It previews the photo and uploads it when the save button is pressed.
 * onActivityResult sets imagePath, enables the button and loads the preview, and onclickBtn
 * uploads imagePath as a private-read task. The activity is its own UploadListener. onSuccess
 * returns the URL under "member_identity_photo" and finishes, while onFailure keeps the screen
 * open for another try. cameraFile is saved as an absolute path so a capture result survives
 * recreation.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.upload.listener.UploadListener;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;

import java.io.File;

/**
 * 上传会员证件的Activity
 */
public class MemberIdAuthActivity extends PhotoPermissionActivity implements
        UploadListener {

    @BindView(R.id.save_btn)
    Button submitBtn;

    @BindView(R.id.pic)
    ImageView imageView;

    @BindView(R.id.tips)
    TextView tipsView;

    /**
     * Created in onInitView with this activity as its listener. The listener is cleared in
     * onDestroy so callbacks stop after the activity is gone.
     */
    private BaseUploader uploader;
    /**
     * Local path of the chosen photo, set only by onActivityResult and read when the upload
     * starts.
     */
    private String imagePath;
    private File cameraFile;

    private boolean photoSelected = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_id_auth;
    }

    @Override
    protected void onInitView(Bundle saveInstance) {
        super.onInitView(saveInstance);
        // The saved path is turned back into a File before the views are bound.
        if (saveInstance != null && saveInstance.getString("camera_image_file") != null) {
            cameraFile = new File(saveInstance.getString("camera_image_file"));
        }
        ButterKnife.bind(this);
        uploader = UploaderFactory.create();
        uploader.setListener(this);
        setTitleRes(R.string.activity_member_auth_title);
        tipsView.setText(getString(R.string.label_member_auth));
    }

    @OnClick({R.id.save_btn})
    public void onclickBtn(View view) {
        showLoadingDialogWithMessage(getResources().getString(R.string.uploading_photo));
        // Uploads whatever imagePath holds when the button is pressed.
        UploadTask uploadTask = UploadTaskFactory.createPrivateRead(imagePath);
        uploader.upload(uploadTask);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        uploader.setListener(null);
        super.onDestroy();
    }

    @OnClick(R.id.select_pic)
    public void selectPic(View view) {
        showPhotoPicker();
    }

    @Override
    protected void onStoragePermissionGranted() {
        // The picker runs with request code 181 and a limit of one image.
        PhotoPickerActivity.startForResult(this, 1, 181,
                1);
    }

    @Override
    protected void onCameraPermissionGranted() {
        cameraFile = CaptureUtil.captureAvatar(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("camera_image_file", cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 167:
                    // 拍照时候按照原始图片上传
                    imagePath = cameraFile.getAbsolutePath();
                    break;

                case 181:
                    // 图片选择器获取的图片
                    String pickedPath = data.getStringExtra("image_crop_url");
                    // An empty crop result keeps the previously chosen path instead of clearing
                    // it.
                    if (!TextUtils.isEmpty(pickedPath)) {
                        imagePath = pickedPath;
                    }
                    break;
            }
            // Runs after either case, so any OK result that leaves a path enables submit and
            // refreshes the preview.
            if (!TextUtils.isEmpty(imagePath)) {
                photoSelected = true;
                submitBtn.setEnabled(photoSelected);
                ImageUtils.loadImageAppContext(imageView, imagePath);
            }
        }
    }

    @Override
    public void onSuccess(UploadTask uploadTask) {
        hideLoadingDialog();
        ToastUtil.showToastOnUi("照片已上传");

        Intent intent = new Intent();
        // The uploaded URL goes back to the caller, and the activity finishes in the same step.
        intent.putExtra("member_identity_photo", uploadTask.getUrl());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onProgress(UploadTask uploadTask, int i, int i1) {

    }

    @Override
    public void onFailure(UploadTask uploadTask, String s) {
        hideLoadingDialog();
        // The loading dialog is closed and the uploader's message is shown, and the activity stays
        // open.
        ToastUtil.showToast(this, s);
    }
}
