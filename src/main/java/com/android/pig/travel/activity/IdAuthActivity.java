/*
 * Collects two identity photos (the front of an ID and the user holding the ID), uploads both,
 * then submits the resulting URLs for verification. Tapping either image slot records the slot in
 * pickSide and shows a sample dialog. Its upload button opens a camera-or-album sheet that first
 * checks runtime permissions. Picked images come back through onActivityResult and land in
 * whichever slot pickSide names. Submitting uploads both paths on the thread pool, gathers the
 * URLs in slot order, and when both are in, passes them to IdVerificationLoader. On success the
 * screen sets result 164 and finishes.
 */
package com.android.pig.travel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.request.IdVerificationLoader;
import com.android.pig.travel.manager.ThreadPoolManager;
import com.android.pig.travel.upload.ImageUploader;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.PermissionUtil;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.view.ActionSheetDialog;
import com.android.pig.travel.view.custom.DisplayImageView;
import com.android.pig.travel.view.dialog.PhotoSampleDialog;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IdAuthActivity extends ToolbarActivity {

    /**
     * Image slot for the front side of the ID, filled when pickSide is 1.
     */
    private DisplayImageView frontIdView;
    /**
     * Image slot for the photo holding the ID, filled when pickSide is 2.
     */
    private DisplayImageView holdIdView;
    //前台显示图片部分
    private String frontIdPath;
    /**
     * Local path of the holding-ID photo; submitIdAuth refuses to upload while it is empty.
     */
    private String holdIdPath;
    //待上传的图片
    private List<String> selectedPaths = new ArrayList<>();
    //上传成功的图片
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * File the camera writes into; openCamera sets it and case 167 of onActivityResult reads it.
     * It is saved in onSaveInstanceState and restored in onInitView, so the path survives the
     * activity being recreated while the camera app is in front.
     */
    private File cameraImageFile;
    /**
     * Single sample dialog reused for both slots; showSampleDialog swaps its image and text before
     * each show.
     */
    private PhotoSampleDialog pickDialog;
    /**
     * Which slot the next picked image fills: 1 for front, 2 for holding. It is set before the
     * dialogs open and read only when the result returns, so any other value makes setPickedImage
     * ignore the image.
     */
    private int pickSide = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_id_auth;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Restores the camera target path before the views are built, so a camera result that
        // arrives after recreation still finds its file.
        if (savedInstanceState != null && savedInstanceState.getString("camera_image_file") != null) {
            cameraImageFile = new File(savedInstanceState.getString("camera_image_file"));
        }
        initViews();
    }

    private void initViews() {
        frontIdView = (DisplayImageView) findViewById(R.id.front_id_view);
        holdIdView = (DisplayImageView) findViewById(R.id.hold_id_view);
        frontIdView.setUploadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSampleDialog(1, R.drawable.img_front_side_sample, R.string.upload_front_side_id_tips);
            }
        });
        holdIdView.setUploadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSampleDialog(2, R.drawable.img_hold_id_sample, R.string.upload_hold_photo_id_tips);
            }
        });
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitIdAuth();
            }
        });

        // Animation is skipped so that dismissing this dialog and opening the action sheet right
        // after does not overlap two transitions.
        pickDialog = new PhotoSampleDialog(this);
        pickDialog.setSkipAnimation(true);
        pickDialog.setUploadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDialog.dismiss();
                showPickDialog();
            }
        });
    }

    private void showSampleDialog(int side, int res, int resText) {
        // Recorded now because the chosen image only comes back much later, through
        // onActivityResult.
        pickSide = side;
        pickDialog.setSample(res, resText);
        pickDialog.show();
    }

    /**
     * Checks the front photo first, then the holding photo, so only one missing-photo toast shows
     * at a time.
     */
    private void submitIdAuth() {
        if (TextUtils.isEmpty(frontIdPath)) {
            ToastUtil.showToastOnUi("请上传证件正面照片");
        } else if (TextUtils.isEmpty(holdIdPath)) {
            ToastUtil.showToastOnUi("请上传手持证件照片");
        } else {
            // Both lists are cleared on every submit so that a retry after a failed upload starts
            // from zero collected URLs.
            uploadedUrls.clear();
            selectedPaths.clear();
            selectedPaths.add(frontIdPath);
            selectedPaths.add(holdIdPath);
            showLoadingDialogWithMessage("资料上传中");
            // The toolbar, which holds the submit button, stays hidden until an error path or
            // success shows it again, so a second submit cannot start while uploads run.
            setToolbarVisible(false);
            for (String path : selectedPaths) {
                try {
                    // uploadImage only queues work on the pool, so this catch sees scheduling
                    // failures, not upload errors; those arrive in onError.
                    uploadImage(path);
                } catch (Exception e) {
                    hideLoadingDialog();
                    ToastUtil.showToast(context, "资料上传失败");
                    setToolbarVisible(true);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs one upload on a pool thread and reports through the callback on whatever thread
     * ImageUploader uses. The last success to arrive triggers submitIdInfo.
     */
    private void uploadImage(final String path) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ImageUploader.uploadImage(new File(path), "private", new ImageUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        // The two uploads answer on their own threads, so the add and the count
                        // check go together.
                        synchronized (uploadedUrls) {
                            // Each URL goes to its path's place in selectedPaths, so front stays first.
                            int index = selectedPaths.indexOf(path);
                            // Example: if the holding URL arrives first it is appended, giving
                            // [hold]. The front path then has index 0, which is below size 1, so
                            // it is inserted at 0, giving [front, hold]. If front arrives first,
                            // hold's index 1 equals size 1, so it is appended.
                            uploadedUrls.add(index >= 0 && index < uploadedUrls.size() ? index : uploadedUrls.size(), url);
                            if (uploadedUrls.size() == selectedPaths.size()) {
                                // Called on the upload callback thread while the lock is held.
                                submitIdInfo(uploadedUrls);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, final String message) {
                        // Each failed upload shows its own toast and restores the toolbar on the
                        // UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                ToastUtil.showToast(context, message);
                                setToolbarVisible(true);
                            }
                        });
                    }
                });
            }
        });
    }

    private void showPickDialog() {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.addButton(R.string.take_photo, 0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        checkCameraPermission();
                    }
                });
        dialog.addButton(R.string.choose_from_album, 0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        checkStoragePermission();
                    }
                });
        dialog.show();
    }

    private void setPickedImage(String path) {
        // Writes the path to the slot chosen earlier and shows its button, so the slot appears
        // filled.
        if (pickSide == 1) {
            frontIdPath = path;
            frontIdView.setImage(frontIdPath);
            frontIdView.setButtonVisible(true);
        } else if (pickSide == 2) {
            holdIdPath = path;
            holdIdView.setImage(holdIdPath);
            holdIdView.setButtonVisible(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave both slots untouched.
        if (resultCode == Activity.RESULT_OK) {
            String imgPath = "";
            switch (requestCode) {
                //拍照
                case 167: {
                    // The camera result carries no data, so the path comes from the file chosen in
                    // openCamera.
                    imgPath = cameraImageFile.getAbsolutePath();
                    break;
                }
                //相册
                case 181: {
                    // 181 is the request code openAlbum passes to PhotoPickerActivity; the picked
                    // path is in the image_crop_url extra.
                    imgPath = data.getStringExtra("image_crop_url");
                    break;
                }
            }
            // A request code outside the two cases leaves imgPath empty, so nothing is set.
            if (!TextUtils.isEmpty(imgPath)) {
                setPickedImage(imgPath);
            }
        }
    }

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback verifyCallback;

    /**
     * 提交上传成功后的图片
     */
    private void submitIdInfo(List<String> urls) {
        final IdVerificationLoader verifier = new IdVerificationLoader();
        // Each submit makes a fresh loader, and each listener removes itself once it gets a final
        // action or error.
        verifier.addListener(verifyCallback = new DismissCallback() {
            @Override
            public void onAction() {
                verifier.removeListener(this);
                hideLoadingDialog();
                // IdCertificateChooseActivity watches for result code 164 and then closes as well.
                setResult(164);
                ToastUtil.showToastOnUi("身份认证信息提交成功");
                setToolbarVisible(true);
                finish();
            }

            @Override
            public void onResponse(Cmd cmd, Message msg) {

            }

            @Override
            public void onError(int errorCode, String errMsg) {
                verifier.removeListener(this);
                hideLoadingDialog();
                // Shows the server message followed by its error code, and brings the toolbar back
                // so the user can submit again.
                ToastUtil.showToast(context, errMsg + "错误码：" + errorCode);
                setToolbarVisible(true);
            }
        });
        verifier.verifyIdentity(urls);
    }

    /**
     * 检测相机权限
     */
    private void checkCameraPermission() {
        // Below Android M, permissions are granted at install, so the camera opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)) {
                openCamera();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {

                // When Android reports a rationale should be shown, the denial dialog appears
                // instead of a new request. The user must act on it before the camera can open.
                PermissionUtil.showPermissionDeniedDialog(this, getString(R.string.camera_permission_tips));
            } else {
                // 196 is matched in onRequestPermissionsResult, which opens the camera once the
                // permission is granted.
                PermissionUtil.requestPermission(this, Manifest.permission.CAMERA, 196);
            }
        } else {
            openCamera();
        }
    }

    /**
     * 打开相机进行拍摄图片
     */
    private void openCamera() {
        // Keeps the returned file so the camera result, request 167, can read its path.
        cameraImageFile = CaptureUtil.captureAvatar(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraImageFile != null) {
            outState.putString("camera_image_file", cameraImageFile.getAbsolutePath());
        }
    }


    /**
     * 检测相册权限
     */
    private void checkStoragePermission() {
        // Same three-way flow as checkCameraPermission, for read storage, with request code 194.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openAlbum();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {

                PermissionUtil.showPermissionDeniedDialog(this, getString(R.string.storage_permission_tips));
            } else {
                PermissionUtil.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 194);
            }
        } else {
            openAlbum();
        }
    }


    /**
     * 打开系统相册进行选择
     */
    private void openAlbum() {
        // 181 is the request code that onActivityResult treats as the album case.
        PhotoPickerActivity.startForResult(this, 1, 181, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grant array means the request was cancelled, so nothing opens. Only the first
        // entry is checked because each request asks for one permission.
        if (grantResults.length > 0) {
            switch (requestCode) {
                //相机权限
                case 196: {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    }
                    break;
                }
                //存储权限
                case 194: {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    }
                    break;
                }
            }
        }
    }

}
