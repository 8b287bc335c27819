/*
 * Lets the user keep an ordered list of image URLs for one itinerary field, then saves that list
 * and hands it back to the calling screen. Existing URLs are parsed from the item's JSON value.
 * Images are added or replaced by picking or taking a photo and uploading it, and entries can be
 * deleted. selectedIndex is set by the click handlers before the picker opens and is read in
 * onActivityResult to choose between appending and replacing. imagePaths holds the list, and the
 * adapter is refilled with replaceAll after every change. Submitting saves the list as JSON
 * through GuideInfoSaver and, once the save calls onAction, returns the value to the caller.
 */
package com.android.pig.travel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.android.pig.travel.adapter.recyclerview.BusinessLicenseAdapter;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.request.GuideInfoSaver;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.listener.UploadListener;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.JsonUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.custom.DisplayImageView;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreAdapter;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.squareup.wire.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadBusinessLicenseActivity extends PhotoPermissionActivity {
    protected ItineraryItem itineraryItem;
    /**
     * The two positions come from the launching intent and are echoed back unchanged, so the
     * caller can find the field that was edited.
     */
    protected int sectionPosition;
    protected int itemPosition;
    private int templateId;

    private BusinessLicenseAdapter imageAdapter;
    private LoadMoreAdapter loadMoreAdapter;

    /**
     * This is the file the camera writes into. It is stored in the saved state because the
     * activity can be recreated while the camera is open.
     */
    private File cameraFile;

    /**
     * -1 means the next upload is appended, and any other value is the position of the image to
     * replace.
     */
    private int selectedIndex = -1;
    /**
     * These are uploaded image URLs in display order, and the whole list is serialized to JSON on
     * submit.
     */
    private List<String> imagePaths = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_business_license;
    }

    @Override
    protected void onInitView(Bundle bundle) {
        super.onInitView(bundle);
        if (bundle != null && bundle.getString("camera_image_file") != null) {
            cameraFile = new File(bundle.getString("camera_image_file"));
        }
        // Both positions and templateId default to 0 when the extras are absent.
        itineraryItem = (ItineraryItem) getIntent().getSerializableExtra("value");
        sectionPosition = getIntent().getIntExtra("section_position", 0);
        itemPosition = getIntent().getIntExtra("item_position", 0);
        templateId = getIntent().getIntExtra("template_id", 0);

        initRecyclerView();

        loadExistingImages();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        imageAdapter = new BusinessLicenseAdapter(this);
        loadMoreAdapter = new LoadMoreAdapter(imageAdapter);
        recyclerView.setAdapter(loadMoreAdapter);

        imageAdapter.setListener(new BusinessLicenseAdapter.OnLicenseActionListener() {
            @Override
            public void onImageClick(int position) {
                selectedIndex = position;
                showPhotoPicker();
            }

            @Override
            public void onDeleteClick(int position) {
                // The adapter is refilled from imagePaths, so the list and the display stay in the
                // same order.
                imagePaths.remove(position);
                imageAdapter.replaceAll(imagePaths);
            }
        });

        // The inflated item acts as an upload slot added after the images. Its delete button is
        // hidden because it holds no image, and its click resets selectedIndex so the upload
        // appends.
        View header = LayoutInflater.from(this).inflate(R.layout.item_business_license, recyclerView, false);
        ((DisplayImageView) header.findViewById(R.id.display_image_view)).setUploadClickListener(view -> {
            selectedIndex = -1;
            showPhotoPicker();
        });
        header.findViewById(R.id.btn_delete).setVisibility(View.GONE);
        loadMoreAdapter.addFooterView(header);

        setRightClickListener(view -> submitAll());
    }

    private void loadExistingImages() {
        try {
            // The value is expected to be a JSON array of URL strings. Any parse failure is
            // printed and leaves the list empty.
            List<String> urls = JsonUtil.fromJsonList(itineraryItem.value);
            if (urls != null && urls.size() > 0) {
                imagePaths.addAll(urls);
                imageAdapter.replaceAll(imagePaths);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The index is captured at call time, so a later click that changes selectedIndex does not
     * redirect this result. For example, index 1 with [a, b, c] removes b and inserts the new URL
     * at 1, giving [a, new, c].
     */
    private void uploadImage(String path, final int index) {
        showLoadingDialogWithMessage("");

        BaseUploader uploader = UploaderFactory.create();
        uploader.setListener(new UploadListener() {
            @Override
            public void onSuccess(UploadTask task) {

                hideLoadingDialog();
                // A negative index appends a new image, otherwise the image at that index is replaced
                if (index < 0) {
                    imagePaths.add(task.getUrl());
                } else {
                    imagePaths.remove(index);
                    imagePaths.add(index, task.getUrl());
                }
                imageAdapter.replaceAll(imagePaths);
            }

            @Override
            public void onProgress(UploadTask task, int percent, int total) {

            }

            @Override
            public void onFailure(UploadTask task, String message) {
                hideLoadingDialog();
                ToastUtil.showToast(UploadBusinessLicenseActivity.this, message);
            }
        });
        uploader.upload(UploadTaskFactory.create(path, 11));
    }

    @Override
    protected void onStoragePermissionGranted() {
        // The third argument is the request code that onActivityResult handles for picker results.
        PhotoPickerActivity.startForResult(this, 1, 181, 1);
    }

    @Override
    protected void onCameraPermissionGranted() {
        // The returned file is kept so the camera result can read its path later.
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
        if (Activity.RESULT_OK == resultCode) {
            // Any other request code leaves the path empty, so nothing is uploaded.
            String imagePath = "";
            // 167: camera capture, 181: cropped image from the photo picker
            switch (requestCode) {
                case 167:
                    imagePath = cameraFile.getAbsolutePath();
                    break;
                case 181:
                    imagePath = data.getStringExtra("image_crop_url");
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(imagePath)) {
                uploadImage(imagePath, selectedIndex);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The result extras use the same keys as the launch extras read in onInitView.
     */
    private void finishWithResult(String value, String text) {
        Intent intent = new Intent();
        intent.putExtra("value", value);
        intent.putExtra("section_position", sectionPosition);
        intent.putExtra("item_position", itemPosition);
        intent.putExtra("text", text);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback saveCallback;

    /**
     * The value is wrapped in a single ItineraryDataItem that keeps the item's id and disabled
     * flag. The screen closes only when the callback's onAction runs.
     */
    protected void saveItinerary(String value, String displayText) {
        GuideInfoSaver infoSaver = new GuideInfoSaver();
        ItineraryDataItem dataItem =
                new ItineraryDataItem(itineraryItem.id, value, displayText, itineraryItem.disabled);
        List<ItineraryDataItem> dataItems = new ArrayList<>();
        dataItems.add(dataItem);

        DismissCallback callback = new DismissCallback() {
            @Override
            public void onAction() {
                hideLoadingDialog();
                finishWithResult(value, displayText);
            }

            @Override
            public void onResponse(Cmd cmd, Message data) {
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(msg);
            }
        };

        // Each save replaces the stored callback, so only the latest request's listener is kept
        // referenced.
        infoSaver.addListener(saveCallback = callback);
        infoSaver.saveGuideInfo(templateId, dataItems);
    }

    private void submitAll() {
        // An empty list makes submit do nothing, and the screen stays open.
        if (imagePaths.size() != 0) {
            saveItinerary(JsonUtil.toJson(imagePaths), "已上传");
        }
    }
}
