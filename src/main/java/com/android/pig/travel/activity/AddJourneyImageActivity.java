/*
 * Edits one image-and-text intro item: it loads the intro passed in the intent, lets the user pick
 * or capture a photo, uploads it, and saves the edited intro, returning it with the item's
 * position. A picked or captured file comes back through onActivityResult and goes to uploadImage.
 * On upload success handleUploaded rebuilds journeyIntro with the new JourneyImage, and submit
 * rebuilds it again with the typed text before sending it through a JourneyImageTextSaver.
 * journeyIntro is shared state replaced at each step, and the camera file path survives recreation
 * through the saved instance state.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.callback.JourneyImageTextIntroView;
import com.android.pig.travel.request.JourneyImageTextSaver;
import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.listener.UploadListener;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.JourneyImage;
import com.obririx.api.business.protobuf.JourneyImageTextIntro;
import com.squareup.wire.Message;

import java.io.File;

public class AddJourneyImageActivity extends PhotoPermissionActivity{
    private ImageView imageView;
    private TextView uploadView;
    private EditText textInput;
    private JourneyImageTextIntro journeyIntro;
    private File imageFile;
    /**
     * One uploader serves the whole activity; its listener is set once in onInitView.
     */
    private BaseUploader uploader = UploaderFactory.create();

    /**
     * Position of the edited item in the caller's list, -1 when the extra is absent; it is echoed
     * back unchanged in the result.
     */
    private int itemPosition;

    private UploadListener uploadCallback = new UploadListener() {
        @Override
        public void onSuccess(UploadTask task) {
            hideLoadingDialog();
            handleUploaded(task);
        }

        // Progress is not shown; the dialog opened in uploadImage stays until success or failure
        // hides it.
        @Override
        public void onProgress(UploadTask task, int done, int total) {

        }

        @Override
        public void onFailure(UploadTask task, String error) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(error);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_journey_image;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Restores the camera output path written in onSaveInstanceState, so a capture result that
        // arrives after recreation can still find its file.
        if (savedInstanceState != null && savedInstanceState.getString("camera_image_file") != null) {
            imageFile = new File(savedInstanceState.getString("camera_image_file"));
        }

        uploader.setListener(uploadCallback);

        // Null when no intro was sent; then nothing is prefilled and submit returns without doing
        // anything.
        journeyIntro = (JourneyImageTextIntro) getIntent().getSerializableExtra("value");
        itemPosition = getIntent().getIntExtra("item_position", -1);

        initViews();

        if (journeyIntro != null) {
            if (journeyIntro.image != null) {
                showImage(journeyIntro.image.url);
            }

            if (!TextUtils.isEmpty(journeyIntro.text)) {
                textInput.setText(journeyIntro.text);
                // Cursor position is capped at 300 characters
                int selection = journeyIntro.text.length() > 300 ? 300 : journeyIntro.text.length();
                // A 450-character text puts the cursor at 300; a 120-character one puts it at its
                // end, 120.
                textInput.setSelection(selection);
            }
        }
    }

    private void initViews() {
        imageView = findViewById(R.id.iv_image);
        uploadView = findViewById(R.id.tv_upload);
        textInput = findViewById(R.id.et_text);

        uploadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoPicker();
            }
        });

        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    private void showImage(String url) {
        // Width is the screen width minus padding_h on both sides, and height is a fixed 200dp;
        // for example, a 1080px screen with 32px padding gives a width of 1080 - 64 = 1016px.
        int imageWidth = DisplayUtils.getScreenWidth() - getResources().getDimensionPixelOffset(R.dimen.padding_h) * 2;
        int imageHeight = DisplayUtils.dpToPx(this, 200f);
        String imageUrl = ImageUtils.buildImageUrl(url, imageWidth, imageHeight);
        ImageUtils.loadImageInContext(this, imageView, imageUrl);
    }

    @Override
    protected void onCameraPermissionGranted() {
        // Keeps the file from captureAvatar, so onActivityResult can upload it and
        // onSaveInstanceState can persist its path.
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
    protected void onStoragePermissionGranted() {
        // Request code 181 is matched in onActivityResult, which reads the picker's cropped path
        // from "image_crop_url".
        PhotoPickerActivity.startForResult(this, 1, 181, 1);
    }

    private void uploadImage(String path) {
        showLoadingDialogWithMessage(getResources().getString(R.string.uploading_photo));
        // The dialog opens before the upload starts; both onSuccess and onFailure hide it.
        uploader.upload(UploadTaskFactory.create(path, 10));
    }

    /**
     * Builds a JourneyImage from the task's url and size, and replaces journeyIntro with a copy
     * carrying it only when an intro exists, then shows the uploaded url.
     */
    private void handleUploaded(UploadTask task) {
        String url = task.getUrl();
        int height = task.getHeight();
        int width = task.getWidth();

        JourneyImage image = new JourneyImage(url, width, height);
        if (journeyIntro != null) {
            journeyIntro = journeyIntro.newBuilder()
                    .image(image).build();
        }

        showImage(url);
    }

    // Kept here: the request senders hold their listeners weakly.
    private JourneyImageTextIntroView saveCallback;

    private void submit() {
        // With no intro there is nothing to save, so the click is ignored without a message.
        if (journeyIntro == null) {
            return;
        }

        if (journeyIntro.image == null) {
            ToastUtil.showToast(this, "请上传图片");
            return;
        }

        // The text is read at submit time, so the saved intro carries whatever the field holds
        // now.
        journeyIntro = journeyIntro.newBuilder()
                .text(textInput.getText().toString())
                .build();

        // Each submit builds a fresh saver and listener. The intro returned to the caller is the
        // one delivered to onLoaded, not the local journeyIntro.
        JourneyImageTextSaver saver = new JourneyImageTextSaver();
        saver.addListener(saveCallback = new JourneyImageTextIntroView() {
            @Override
            public void onLoaded(JourneyImageTextIntro journeyImageTextIntro) {
                hideLoadingDialog();
                finishWithResult(journeyImageTextIntro);
            }

            @Override
            public void onResponse(Cmd cmd, Message data) {
                showLoadingDialogWithMessage("保存中...");
            }

            @Override
            public void onError(int errorCode, String errorText) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(errorText);
            }
        });
        saver.saveJourneyImageText(journeyIntro);
    }

    private void finishWithResult(JourneyImageTextIntro intro) {
        Intent intent = new Intent();
        intent.putExtra("value", intro);
        intent.putExtra("item_position", itemPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are ignored, and unknown request codes leave path null, so nothing is
        // uploaded.
        if (resultCode == RESULT_OK) {
            String path = null;
            switch (requestCode) {
                case 167:
                    // Uses imageFile, which onCameraPermissionGranted set or onInitView restored.
                    path = imageFile.getAbsolutePath();
                    break;
                case 181:
                    path = data.getStringExtra("image_crop_url");
                    break;
                default:
                    break;
            }

            // isEmpty also covers a null "image_crop_url" extra.
            if (!TextUtils.isEmpty(path)) {
                uploadImage(path);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
