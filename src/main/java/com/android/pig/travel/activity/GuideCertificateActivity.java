/*
 * Lets a guide view, replace and submit one certificate image for a single itinerary item. The
 * item, its section and item positions, and the template id come from the intent, and the item's
 * current value is shown as the starting image. A photo picked from the gallery or taken with the
 * camera comes back through onActivityResult, which uploads it and stores the returned URL in
 * imageUrl. The toolbar's right button saves that URL through GuideInfoSaver and then finishes
 * with a result carrying the URL, a label text and the original positions.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.request.GuideInfoSaver;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.listener.UploadListener;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.custom.DisplayImageView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.squareup.wire.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GuideCertificateActivity extends PhotoPermissionActivity {

    private DisplayImageView imageView;

    /**
     * Section and item indexes from the intent, returned unchanged in the result so the caller can
     * update the matching row.
     */
    protected int sectionPosition;

    protected int itemPosition;

    protected ItineraryItem item;

    /**
     * Target file of a camera capture; saved in onSaveInstanceState because the camera result can
     * arrive after the activity has been recreated.
     */
    private File photoFile;

    /**
     * Starts as item.value and is replaced by each successful upload; submitting does nothing
     * while it is empty.
     */
    private String imageUrl;

    /**
     * Defaults to 0 when the intent has no "template_id"; passed as is to saveGuideInfo.
     */
    private int templateId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide_certificate;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Restores the capture path so a camera result can still locate its file after recreation.
        if (savedInstanceState != null && savedInstanceState.getString("camera_image_file") != null) {
            photoFile = new File(savedInstanceState.getString("camera_image_file"));
        }

        item = (ItineraryItem) getIntent().getSerializableExtra("value");
        sectionPosition = getIntent().getIntExtra("section_position", 0);
        itemPosition = getIntent().getIntExtra("item_position", 0);
        templateId = getIntent().getIntExtra("template_id", 0);

        initViews();
    }

    private void initViews() {
        imageView = (DisplayImageView) findViewById(R.id.display_image_view);
        imageView.setUploadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoPicker();
            }
        });

        // item comes from the "value" extra and is read without a null check, so the caller has to
        // supply it.
        imageUrl = item.value;
        showImage(imageUrl);

        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitUploaded();
            }
        });
    }

    private void showImage(String imageUrl) {
        // Empty URLs are ignored, so with no existing image the view keeps its initial state and
        // the button visibility is left unchanged.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setImage(imageUrl);
            imageView.setButtonVisible(true);
        }
    }

    private void uploadImage(String path) {
        // The loading dialog covers the whole upload and is hidden in both the success and failure
        // callbacks.
        showLoadingDialogWithMessage("");
        BaseUploader uploader = UploaderFactory.create();
        uploader.setListener(new UploadListener() {
            @Override
            public void onSuccess(UploadTask task) {
                hideLoadingDialog();
                // Only a successful upload replaces imageUrl; on failure the previous image and
                // URL stay and a toast shows the message.
                imageUrl = task.getUrl();
                showImage(imageUrl);
            }

            @Override
            public void onFailure(UploadTask task, String msg) {
                hideLoadingDialog();
                ToastUtil.showToast(GuideCertificateActivity.this, msg);
            }

            @Override
            public void onProgress(UploadTask task, int progress, int max) {

            }
        });

        UploadTask task = UploadTaskFactory.create(path, 11);
        uploader.upload(task);
    }

    @Override
    protected void onStoragePermissionGranted() {
        // 181 is the same request code that onActivityResult matches in order to read the cropped
        // image path.
        PhotoPickerActivity.startForResult(this, 1, 181, 1);
    }

    @Override
    protected void onCameraPermissionGranted() {
        // Keeps the capture target so onActivityResult can read its path when the camera returns.
        photoFile = CaptureUtil.captureAvatar(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("camera_image_file", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results skip the upload entirely. Any request code other than the two below
        // leaves photoUrl empty, so nothing is uploaded.
        if (resultCode == RESULT_OK) {
            String photoUrl = "";
            switch (requestCode) {
                case 167:
                    // The camera result carries no path in the intent; the file chosen before the
                    // capture started is used instead.
                    photoUrl = photoFile.getAbsolutePath();
                    break;
                case 181:
                    photoUrl = data.getStringExtra("image_crop_url");
                    break;
            }

            if (!TextUtils.isEmpty(photoUrl)) {
                uploadImage(photoUrl);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The positions are echoed from the intent so the caller can find the section and item that
     * were edited.
     */
    private void finishWithResult(String value, String text) {
        Intent data = new Intent();
        data.putExtra("value", value);
        data.putExtra("section_position", sectionPosition);
        data.putExtra("item_position", itemPosition);
        data.putExtra("text", text);
        setResult(RESULT_OK, data);
        finish();
    }

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback saveCallback;

    protected void submitItinerary(final String url, final String text) {
        GuideInfoSaver guideInfoSaver = new GuideInfoSaver();
        // A one-element list holding the item's id and disabled flag together with the new url and
        // text.
        ItineraryDataItem guideInfo = new ItineraryDataItem(item.id, url, text, item.disabled);
        List<ItineraryDataItem> itineraryInfo = new ArrayList<>();
        itineraryInfo.add(guideInfo);
        guideInfoSaver.addListener(saveCallback = new DismissCallback() {
            @Override
            public void onAction() {
                hideLoadingDialog();
                // The activity finishes with its result only after the save succeeds; on error it
                // stays open with the current image.
                finishWithResult(url, text);
            }

            @Override
            public void onResponse(Cmd cmd, Message buf) {
                // The loading dialog appears when a response arrives; onAction and onError both
                // hide it.
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(msg);
            }
        });

        guideInfoSaver.saveGuideInfo(templateId, itineraryInfo);
    }

    private void submitUploaded() {
        if (!TextUtils.isEmpty(imageUrl)) {
            // This fixed label is passed as the text and returned to the caller alongside the URL.
            submitItinerary(imageUrl, "已上传");
        }
    }
}
