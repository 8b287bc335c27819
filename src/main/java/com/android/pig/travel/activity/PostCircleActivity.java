/*
 * Lets the user compose a post of text, up to nine images, an optional journey link and an
 * optional location, then publishes it. Images come from the camera or the photo picker through
 * onActivityResult, and each change rebuilds the grid adapter in addImages. Journey and location
 * choices are written into the shared Article postData. Submitting uploads any images through
 * UploadManager2 first and calls CirclePublisher.publishCircle with the resulting URLs only after
 * that; without images it publishes directly. The publisher callback is registered in onInitView
 * and removed in onDestroy, and a successful publish broadcasts the new item and closes the
 * screen.
 */
package com.android.pig.travel.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.adapter.CommentImageAdapter;
import com.android.pig.travel.callback.CircleInfoItemView;
import com.android.pig.travel.location.LocationCallback;
import com.android.pig.travel.location.LocationFetcherFactory;
import com.android.pig.travel.location.LocationInfo;
import com.android.pig.travel.manager.UploadManager2;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.Article;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.photopicker.PhotoPreviewActivity;
import com.android.pig.travel.request.CirclePublisher;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.DeviceInfo;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.PermissionUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.ActionSheetDialog;
import com.android.pig.travel.view.ListGridView;
import com.android.pig.travel.view.PostJourneyView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.CircleInfoItem;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PostCircleActivity extends ToolbarActivity implements View.OnClickListener {

    private EditText inputText;
    private ListGridView gridView;
    private PostJourneyView journeyView;
    private MultiTypeAdapter imageAdapter;
    private TextView locationText;

    /**
     * Pixel edge of each grid cell, computed once in initImageGrid and passed to every
     * CommentImageAdapter cell.
     */
    private int imageSize;
    /**
     * Local paths of the chosen images in display order; its size drives the nine-image cap, the
     * position of the add cell and whether submit is offered.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Path returned by CaptureUtil.captureImage when the camera opens, read back when result 167
     * arrives; null if preparing the capture threw.
     */
    private String cameraPhotoPath;
    /**
     * Last successful fix from the location fetcher, handed to the POI picker; null until a fix
     * succeeds.
     */
    private LocationInfo currentLocation;

    /**
     * Collects the description, image URLs, journey id and link, and location title and subtitle
     * until publishCircle reads them.
     */
    private Article postData = new Article();
    private UploadManager2 imageUploader = new UploadManager2();
    /**
     * Index exchanged with the POI picker: 0 is the no-location choice, a successful fix sets it
     * to 1, and the picker's result overwrites it.
     */
    private int locationPosition = 0;
    private static final int SELECT_LOCATION = 200;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // Paired with the removal in onDestroy so publisher callbacks stop reaching this activity
        // once it is gone.
        mPostCircleManager.addListener(mPostCircleCallback);

        initViews();

        // Run once at start so the toolbar matches the empty input before anything is typed.
        updateSubmitState();
        checkLocationPermission();
    }

    private void initViews() {
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPost();
            }
        });

        inputText = (EditText) findViewById(R.id.post_circle_input);
        gridView = (ListGridView) findViewById(R.id.post_circle_grid_view);
        journeyView = (PostJourneyView) findViewById(R.id.post_circle_journey_view);
        locationText = (TextView) findViewById(R.id.post_circle_location_text);
        locationText.setEnabled(false);
        findViewById(R.id.post_circle_location_Layout).setOnClickListener(this);
        journeyView.setOnClickListener(this);

        inputText.addTextChangedListener(inputWatcher);
        initImageGrid();

        findViewById(R.id.circle_rule_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openBrowser(PostCircleActivity.this, "http://h5.example/moments/rule.html");
            }
        });
    }

    private void initImageGrid() {
        imageAdapter = new MultiTypeAdapter(this);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // is add button
                if (imagePaths.size() < 9 && i == imagePaths.size()) {
                    final ActionSheetDialog dialog = new ActionSheetDialog(PostCircleActivity.this);
                    dialog.addButton(R.string.take_photo, 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            checkCameraPermission();
                        }
                    });
                    dialog.addButton(R.string.choose_from_album, 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            checkAlbumPermission();
                        }
                    });
                    dialog.show();
                } else {
                    // preview images
                    PhotoPreviewActivity.startFromSelected(PostCircleActivity.this, imagePaths, i);
                }
            }
        });

        int leftPadding = gridView.getPaddingLeft();
        int rightPadding = gridView.getPaddingRight();
        int divideWidth = DisplayUtils.dpToPx(this, 8.0F);
        int padding = DisplayUtils.dpToPx(this, 16.0F) * 2;
        // Four cells per row share the width left after the grid padding, three 8dp gaps and 16dp
        // on each side; e.g. a 1080px screen with no grid padding, 24px gaps and 96px side padding
        // gives (1080 - 72 - 96) / 4 = 228px.
        imageSize = (DeviceInfo.screenWidth - leftPadding - rightPadding - 3 * divideWidth - padding) / 4;

        List<BaseViewCreator> images = new ArrayList<>();
        // Starts with only the add cell (type 2), since no image is chosen yet.
        images.add(new CommentImageAdapter(imageSize, 2));
        imageAdapter.replaceItems(images);
    }

    private void addImage(String image) {
        // A null or empty path, as when preparing the camera file failed, adds nothing.
        if (!TextUtils.isEmpty(image)) {
            ArrayList<String> images = new ArrayList<>();
            images.add(image);
            addImages(images);
        }
    }

    private void addImages(ArrayList<String> paths) {
        // A null list, as when a picker result has no image array, leaves the grid untouched.
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                imagePaths.add(paths.get(i));
            }

            // The whole cell list is rebuilt from imagePaths, so existing images keep their order
            // and the add cell always ends up last.
            List<BaseViewCreator> images = new ArrayList<>();
            for (int i = 0; i < imagePaths.size(); i++) {
                BaseViewCreator item = new CommentImageAdapter(imageSize, 1,
                        ImageUtils.toFileUri(imagePaths.get(i)));
                images.add(item);
            }
            if (imagePaths.size() < 9) {
                BaseViewCreator item = new CommentImageAdapter(imageSize, 2);
                images.add(item);
            }
            imageAdapter.replaceItems(images);

            updateSubmitState();
        }
    }

    private void updateSubmitState() {
        // Submit is offered as soon as there is any text or at least one image; with both empty
        // the toolbar is hidden.
        if (!TextUtils.isEmpty(inputText.getText().toString()) || imagePaths.size() > 0) {
            setToolbarVisible(true);

        } else {
            setToolbarVisible(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPostCircleManager.removeListener(mPostCircleCallback);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_post_circle;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.post_circle_journey_view:
                openJourneySelect();
                break;
            case R.id.post_circle_location_Layout:
                openLocationPicker();
                break;
        }
    }

    private void checkLocationPermission() {
        // Runtime permissions exist only from API 23; earlier versions hold the permission from
        // install and go straight to the fetch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestLocation();
            } else {
                requestLocationPermission();
            }

        } else {
            requestLocation();
        }
    }

    private void requestLocation() {
        // A disabled loading label shows until the fetcher reports back.
        setLocationText(R.string.loading_location, false);

        LocationFetcherFactory.create(getApplicationContext())
                .requestLocation(new LocationCallback() {
                    @Override
                    public void onSuccess(LocationInfo locationInfo) {
                        Logger.debug(tag, "on location success latitude=" + locationInfo.getLatitude()
                                + " longitude=" + locationInfo.getLongitude());
                        currentLocation = locationInfo;
                        // Records that a real fix is in use, so the POI picker receives 1 instead
                        // of the 0 that means no location.
                        locationPosition = 1;
                        setLocationName(locationInfo.getAddress(), true);

                    }

                    @Override
                    public void onError(final int errorCode, final String message) {
                        Logger.debug(tag, "location failed errorCode=" + errorCode + " error message=" + message);
                        // Views and toasts are touched on the UI thread; the label falls back to
                        // the disabled no-location text.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showMainView();
                                setLocationText(R.string.dont_use_location, false);
                                ToastUtil.showToast(PostCircleActivity.this, message);
                            }
                        });
                    }
                });
    }

    private void submitPost() {

        postData.setDescription(inputText.getText().toString());

        // With images, publishing waits until the upload finishes so postData holds the remote
        // URLs; without them it publishes at once with whatever image list postData already has.
        if (imagePaths.size() > 0) {
            uploadImages((List<String>) imagePaths);

        } else {
            mPostCircleManager.publishCircle(postData.getDescription(), postData.getImages(),
                    postData.getId(), postData.getTitle(), postData.getSubtitle());
        }
    }

    private void uploadImages(List<String> data) {
        // The dialog stays up until an upload error or a publisher callback hides it.
        showLoadingDialogWithMessage("发布中...");
        imageUploader.startUpload(data, 6, new UploadManager2.UploadCallback() {
            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                ToastUtil.showToast(PostCircleActivity.this, msg);
            }

            @Override
            public void onProgress(int status, int current, int total) {

            }

            @Override
            public void onComplete(List<UploadTask> tasks) {
                List<String> list = new ArrayList<>();
                // Each finished task contributes its remote URL in list order, and the result
                // replaces the post's image list before publishing.
                for (UploadTask task : tasks) {
                    list.add(task.getUrl());
                }
                postData.setImageUrls(list);
                mPostCircleManager.publishCircle(postData.getDescription(), postData.getImages(),
                        postData.getId(), postData.getTitle(), postData.getSubtitle());
            }
        });
    }

    private void openJourneySelect() {
        // 199 is the request code that onActivityResult matches to read the chosen journey.
        Navigator.openSelectJourney(this, UserSessionManager.getInstance().getUserId(), 199);
    }

    private void openLocationPicker() {
        Navigator.openPoiList(this, locationPosition, currentLocation, SELECT_LOCATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored; each handled branch reads its extras from
        // data.
        if (resultCode == RESULT_OK) {
            if (requestCode == 181) {
                // 181 is the album request from openAlbum, so its paths are appended to the
                // current images.
                ArrayList<String> uriList = data.getStringArrayListExtra("image_pick_url_array");
                addImages(uriList);

            } else if (requestCode == 182) {
                // 182 replaces the whole selection with the returned list instead of appending to
                // it.
                ArrayList<String> uriList = data.getStringArrayListExtra("image_pick_url_array");
                replaceImages(uriList);

            } else if (requestCode == 199) {
                Bundle bundle = data.getExtras();
                long jid = bundle.getLong("key_journey_id");
                String coverUrl = bundle.getString("cover_url");
                String title = bundle.getString("journey_name");
                showJourney(coverUrl, title);
                // Journey id and link are kept on postData, and publishCircle sends the id.
                postData.setId(jid);
                postData.setLink(coverUrl, title);

            } else if (requestCode == SELECT_LOCATION) {
                Bundle bundle = data.getExtras();
                int position = bundle.getInt("location_position");
                String location = bundle.getString("poi_str");
                locationPosition = position;
                boolean isActivated = false;
                // Position 0 clears title and subtitle and shows the disabled no-location text;
                // any other position stores the POI name as title and its id as subtitle and
                // enables the label.
                if (position == 0) {
                    postData.setTitle("");
                    postData.setSubtitle("");
                    location = getString(R.string.dont_use_location);
                } else {
                    postData.setTitle(location);
                    postData.setSubtitle(bundle.getString("poi_ID"));
                    isActivated = true;
                }
                setLocationName(location, isActivated);

            } else if (requestCode == 167) {
                // Adds the path that openCamera saved before the camera was launched.
                addImage(cameraPhotoPath);
            }
        }

        // The superclass still receives every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showJourney(String coverUrl, String title) {
        journeyView.setJourney(coverUrl, title);
    }

    private void checkAlbumPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 读扩展存储 权限
            if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openAlbum();

            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // When the system reports that a rationale is due, after an earlier denial, only
                // the tips dialog is shown and no request is made from this branch.
                PermissionUtil.showPermissionDeniedDialog(this, getString(R.string.storage_permission_tips));

            } else {
                // 194 sends the grant back to openAlbum in onRequestPermissionsResult.
                PermissionUtil.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                        194);
            }

        } else {
            openAlbum();
        }
    }

    private void openAlbum() {
        // The picker is asked only for the free slots, e.g. with 4 images chosen it allows 5; 181
        // selects the append branch in onActivityResult.
        PhotoPickerActivity.startForResult(this, 0, 181, 9 - imagePaths.size());
    }

    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)) {
                openCamera();

            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                PermissionUtil.showPermissionDeniedDialog(this, getString(R.string.camera_permission_tips));

            } else {
                // 196 sends the grant back to openCamera in onRequestPermissionsResult.
                PermissionUtil.requestPermission(this, Manifest.permission.CAMERA,
                        196);
            }

        } else {
            openCamera();
        }
    }

    private void openCamera() {
        try {
            // The returned path is stored before the camera result arrives; if creating the file
            // throws, it is reset to null so addImage ignores the later result.
            cameraPhotoPath = CaptureUtil.captureImage(this);

        } catch (IOException e) {
            cameraPhotoPath = null;
            e.printStackTrace();
        }
    }

    private void replaceImages(ArrayList<String> uriList) {
        // Clearing first makes addImages rebuild the grid from the new list alone.
        imagePaths.clear();
        addImages(uriList);
    }

    @Override
    public void onRequestPermissionsResult(int reqCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is examined; an empty array, which Android delivers for an
        // interrupted request, leads to no action.
        int result = (grantResults.length > 0) ? grantResults[0] : -1;

        if (grantResults.length > 0) {

            switch (reqCode) {
                case 196:
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    }
                    break;
                case 194:
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    }
                    break;
                case 198:
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        requestLocation();

                    } else {
                        // A denied location permission leaves the disabled no-location label.
                        setLocationText(R.string.dont_use_location, false);
                    }
                    break;
            }
        }
    }

    /**
     * Both label setters tie the enabled state to whether a real location is shown.
     */
    private void setLocationText(int strId, boolean isActivated) {
        locationText.setText(strId);
        locationText.setEnabled(isActivated);
    }

    private void setLocationName(String location, boolean isActivated) {
        locationText.setText(location);
        locationText.setEnabled(isActivated);
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Every text change rechecks whether submit should be visible.
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Field initializers run at construction, so the publisher and its callback exist before
     * onInitView registers them.
     */
    private CirclePublisher mPostCircleManager = new CirclePublisher();
    private CircleInfoItemView mPostCircleCallback = new CircleInfoItemView() {
        @Override
        public void onLoaded(CircleInfoItem circleInfoItem) {
            Logger.info(tag, "mPostCircleCallback success");
            hideLoadingDialog();

            // The new item is broadcast only when the server returned one, and the composer closes
            // either way.
            if (circleInfoItem != null) {
                EventPublisher.getInstance().postCircleInfo(circleInfoItem);
            }

            finish();
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            // For posts without images this is where a loading dialog appears, since uploadImages
            // and its publishing dialog are skipped.
            showLoadingDialog();
        }

        @Override
        public void onError(int code, String msg) {
            hideLoadingDialog();
            ToastUtil.showToast(PostCircleActivity.this, msg);
        }
    };
}
