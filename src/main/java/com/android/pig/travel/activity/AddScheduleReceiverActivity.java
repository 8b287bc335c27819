/*
 * Collects a schedule receiver's name, phone and photo, saves them through a
 * ScheduleReceiverHandler, and returns the saved ScheduleReceiver to the caller. A picked or
 * captured photo comes back through onActivityResult and is uploaded. On success it both fills the
 * preview and sets receiverImage, which submit requires before saving. Each save registers a fresh
 * callback that removes itself from the handler on success or error, so a finished attempt leaves
 * no listener behind. The camera file path survives recreation through the saved instance state.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.pig.travel.callback.ScheduleReceiverCallback;
import com.android.pig.travel.request.ScheduleReceiverHandler;
import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.listener.UploadListener;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.view.TitleEditText;
import com.android.pig.travel.view.custom.DisplayImageView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Image;
import com.obririx.api.business.protobuf.ScheduleReceiver;
import com.squareup.wire.Message;

import java.io.File;

public class AddScheduleReceiverActivity extends PhotoPermissionActivity {
    private TitleEditText nameInput;
    private TitleEditText phoneInput;
    private DisplayImageView imageView;
    /**
     * Camera output file, set by onCameraPermissionGranted and restored in onInitView after
     * recreation; onActivityResult reads it for request code 167.
     */
    private File imageFile;

    /**
     * Set only by a successful upload; while it is null, submit stops with a toast.
     */
    private Image receiverImage;

    private ScheduleReceiverHandler receiverPresenter = new ScheduleReceiverHandler();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Restores the path saved in onSaveInstanceState, so a capture result delivered after
        // recreation still has a file to upload.
        if (savedInstanceState != null && savedInstanceState.getString("camera_image_file") != null) {
            imageFile = new File(savedInstanceState.getString("camera_image_file"));
        }
        initViews();
    }

    private void initViews() {
        nameInput = findViewById(R.id.name_view);
        phoneInput = findViewById(R.id.phone_view);
        // Saving is triggered by the layout's btn_save button, not by the toolbar's right action.
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        imageView = findViewById(R.id.display_image_view);
        imageView.setUploadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoPicker();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_schedule_receiver;
    }

    /**
     * Checks name, phone and then photo, in that order, and stops at the first missing one with
     * its own toast.
     */
    private void submit() {
        String name = nameInput.getContent();
        String phone = phoneInput.getContent();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToastOnUi("请填写接待人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastOnUi("请填写联系电话");
            return;
        }

        if (receiverImage == null) {
            ToastUtil.showToastOnUi("请上传接待人照片");
            return;
        }

        saveReceiver(name, phone, receiverImage);
    }

    // Kept here: the request senders hold their listeners weakly.
    private ScheduleReceiverCallback saveCallback;

    private void saveReceiver(String name, String phone, Image receiverImage) {
        // Removes itself from the handler on both success and error; the Cmd/Message response only
        // shows the loading dialog.
        final ScheduleReceiverCallback scheduleReceiverCallback = new ScheduleReceiverCallback() {

            @Override
            public void onResponse(ScheduleReceiver scheduleReceiver) {
                hideLoadingDialog();
                receiverPresenter.removeListener(this);
                finishWithResult(scheduleReceiver);
            }

            @Override
            public void onResponse(Cmd cmd, Message data) {
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onError(int errorCode, String errorText) {
                hideLoadingDialog();
                receiverPresenter.removeListener(this);
                ToastUtil.showToastOnUi(errorText);
            }

        };
        receiverPresenter.addListener(saveCallback = scheduleReceiverCallback);

        // The receiver delivered to onResponse, not this local object, is what gets returned to
        // the caller.
        ScheduleReceiver receiver = new ScheduleReceiver(0L, name, phone, receiverImage);
        receiverPresenter.addScheduleReceiver(receiver);
    }

    @Override
    protected void onStoragePermissionGranted() {
        // 181 is matched in onActivityResult, which reads the cropped path from "image_crop_url".
        PhotoPickerActivity.startForResult(this, 1, 181, 1);
    }

    @Override
    protected void onCameraPermissionGranted() {
        imageFile = CaptureUtil.captureAvatar(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("camera_image_file", imageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results skip uploading; for 181 the path comes from the picker extra, and for
        // 167 from imageFile.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 181:
                    uploadImage(data.getStringExtra("image_crop_url"));
                    break;

                case 167:
                    uploadImage(imageFile.getAbsolutePath());
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadImage(String path) {
        // Each upload builds its own uploader and listener. The loading message is shown from
        // onProgress, so the dialog appears only once progress is reported.
        BaseUploader uploader = UploaderFactory.create();
        uploader.setListener(new UploadListener() {
            @Override
            public void onSuccess(UploadTask task) {
                hideLoadingDialog();
                // The preview and the stored Image use the same url, so the photo shown is the one
                // saved with the receiver.
                imageView.setImage(task.getUrl());
                receiverImage = new Image(task.getUrl(), task.getWidth(), task.getHeight());
            }

            @Override
            public void onProgress(UploadTask task, int progress, int total) {
                showLoadingDialogWithMessage("正在上传照片");
            }

            @Override
            public void onFailure(UploadTask task, String error) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(error);
            }
        });
        uploader.upload(UploadTaskFactory.create(path, 12));
    }

    /**
     * Returns the handler's saved receiver under "value" with RESULT_OK, then closes.
     */
    private void finishWithResult(ScheduleReceiver scheduleReceiver) {
        Intent intent = new Intent();
        intent.putExtra("value", scheduleReceiver);
        setResult(RESULT_OK, intent);
        finish();
    }
}
