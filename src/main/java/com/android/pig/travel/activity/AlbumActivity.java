/*
 * Shows the guide's background photo album as a four-column grid, lets the user add photos by
 * camera or picker, and lets them delete several photos at once. On start it adds listeners to the
 * GuideBgRequester, DeleteGuideBgRequester and AddGuideBgHandler singletons and requests the list,
 * which onLoaded puts into the grid. Adding a photo goes from capture or picking to
 * onActivityResult, then uploadPhoto, then the uploader callback, then addGuideBg, whose success
 * appends one tile. photoItems holds the images, displayPhotos adds a trailing ADD tile, and
 * selectedPhotos maps grid positions to paths while edit mode is on. The listeners are added to
 * shared singletons, so onDestroy must remove them.
 */
package com.android.pig.travel.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.adapter.recyclerview.AlbumAdapter;
import com.android.pig.travel.adapter.recyclerview.ItemSpacingDecoration;
import com.android.pig.travel.adapter.recyclerview.RecyclerItemTouchListener;
import com.android.pig.travel.module.PhotoItem;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.request.AddGuideBgHandler;
import com.android.pig.travel.request.DeleteGuideBgRequester;
import com.android.pig.travel.request.GuideBgRequester;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.StringListView;
import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.listener.UploadListener;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.PermissionUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.ActionSheetDialog;
import com.android.pig.travel.view.dialog.PhotoSampleDialog;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumActivity extends ToolbarActivity {
    @BindView(R.id.activity_album_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_album_del_layout)
    RelativeLayout mDelLayout;
    @BindView(R.id.activity_album_del_btn)
    TextView mDelBtn;

    /**
     * True while the user is selecting photos to delete. Only toggleEditMode changes it, and it
     * also clears the selection.
     */
    private boolean editMode = false;
    /**
     * Set only after the user taps upload in the sample dialog. It is not saved in instance state,
     * so a new activity instance shows the guide again.
     */
    private boolean hasSeenGuide = false;
    /**
     * Adapter contents: photoItems in order, plus an optional ADD tile at the end. Because of this
     * order, an image's grid position equals its index in photoItems.
     */
    private List<PhotoItem> displayPhotos = new ArrayList<>();
    private List<PhotoItem> photoItems = new ArrayList<>();
    /**
     * Keys are adapter positions of the selected tiles and values are their paths. The values are
     * what the delete request sends.
     */
    private Map<Integer, String> selectedPhotos = new HashMap<>();
    private AlbumAdapter photoAdapter;
    private BaseUploader photoUploader = UploaderFactory.create();
    /**
     * File of the last camera capture. It is saved and restored across recreation so the camera
     * result can still be found.
     */
    private File cameraPhotoFile;
    /**
     * The most recent add listener, kept only so onDestroy can unregister it if its response has
     * not arrived.
     */
    private DismissCallback uploadListener;
    /**
     * Receives the file upload result. On success the returned URL goes to addUploadingPhoto to be
     * recorded; on failure the loading dialog closes and the error is shown.
     */
    private UploadListener photoUploadCallback = new UploadListener() {
        @Override
        public void onSuccess(UploadTask task) {
            addUploadingPhoto(task.getUrl());
        }

        @Override
        public void onProgress(UploadTask task, final int done, final int total) {
        }

        @Override
        public void onFailure(UploadTask task, String err) {
            hideLoadingDialog();
            ToastUtil.showToast(AlbumActivity.this, err);
        }
    };
    /**
     * Handles the album list from GuideBgRequester. onResponse shows loading, and onLoaded
     * replaces the grid with the returned paths plus the ADD tile.
     */
    private StringListView photoUploadListener = new StringListView() {
        @Override
        public void onLoaded(List<String> data) {
            hideLoadingDialog();
            hideError();
            showPhotos(data, true);
        }

        @Override
        public void onResponse(Cmd cmd, Message data) {
            showLoadingDialog();
        }

        @Override
        public void onError(int errorId, String errorMessage) {
            hideLoadingDialog();
            showNormalError(errorId, errorMessage);
        }
    };
    /**
     * After a confirmed delete, removes the photos at the selected positions from both lists, then
     * toggleEditMode leaves edit mode and redraws. Example: with photos A, B, C and positions 0
     * and 2 selected, A and C go, leaving B and the ADD tile.
     */
    private DismissCallback albumListener = new DismissCallback() {
        @Override
        public void onAction() {
            hideLoadingDialog();
            List<PhotoItem> photoItem = new ArrayList<>();
            // The items are collected first and removed afterwards. Removing by index inside the
            // loop would shift the later positions. removeAll then matches these same instances.
            for (int i : selectedPhotos.keySet()) {
                photoItem.add(photoItems.get(i));
            }
            photoItems.removeAll(photoItem);
            displayPhotos.removeAll(photoItem);
            toggleEditMode();
        }

        @Override
        public void onResponse(Cmd cmd, Message data) {
            updateLoadingDialogText("正在删除照片");
            showLoadingDialog();
        }

        @Override
        public void onError(int errorId, String errorMessage) {
            hideLoadingDialog();
            ToastUtil.showToast(AlbumActivity.this, errorMessage);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_album;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        ButterKnife.bind(this);
        // Restores the capture path, because the activity can be recreated while the camera app is
        // in front.
        if (savedInstanceState != null && savedInstanceState.getString("camera_photo_path") != null) {
            cameraPhotoFile = new File(savedInstanceState.getString("camera_photo_path"));
        }
        initViews();
        photoUploader.setListener(photoUploadCallback);

        // The listeners are in place before requestGuideBg so the first response is not missed.
        GuideBgRequester.getInstance().addListener(photoUploadListener);
        DeleteGuideBgRequester.getInstance().addListener(albumListener);

        GuideBgRequester.getInstance().requestGuideBg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results upload. Code 167 takes the camera file and code 181 takes the
        // crop path extra from the picker. Any other code leaves path empty, which uploadPhoto
        // ignores.
        if (resultCode == RESULT_OK) {
            String path = "";
            switch (requestCode) {
                case 167:
                    path = cameraPhotoFile.getAbsolutePath();
                    break;
                case 181:
                    path = data.getStringExtra("image_crop_url");
                    break;
                default:
                    break;
            }
            uploadPhoto(path);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts an asynchronous upload of a local file. The loading dialog stays up until
     * photoUploadCallback or the later add step closes it.
     */
    private void uploadPhoto(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        updateLoadingDialogText("正在上传照片");
        showLoadingDialog();
        UploadTask task = UploadTaskFactory.createUserBackground(path);
        photoUploader.upload(task);
    }


    private void initViews() {
        setRightTextRes(R.string.edit);
        setRightClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                      toggleEditMode();
                                  }
                              });

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration());
        photoAdapter = new AlbumAdapter(this);
        mRecyclerView.setAdapter(photoAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // In edit mode, image tiles toggle selection; otherwise they open the viewer at
                // this position. The ADD tile opens the source dialog, going through the sample
                // guide the first time.
                if (holder instanceof AlbumAdapter.AlbumViewHolder) {
                    int position = holder.getAdapterPosition();
                    Logger.debug(tag, "position=" + position);

                    if (editMode) {
                        // position is also the photoItems index, because images come before the
                        // ADD tile and edit mode hides that tile.
                        boolean isSelected = selectedPhotos.keySet().contains(Integer.valueOf(position));
                        ((AlbumAdapter.AlbumViewHolder) holder).setSelected(!isSelected);
                        if (isSelected) {
                            selectedPhotos.remove(position);
                        } else {
                            selectedPhotos.put(position, photoItems.get(position).getPath());
                        }

                    } else {
                        UriRouter.showImageList(extractPhotoPaths(photoItems), position);
                    }
                } else if (holder instanceof AlbumAdapter.AddItemHolder) {
                    if (hasSeenGuide) {
                        showPhotoSourceDialog();
                    } else {
                        showGuide();
                    }
                }
            }
        });
    }

    /* 切换编辑模式 */
    private void toggleEditMode() {
        // Switching mode drops any selection and rebuilds the grid from photoItems. The ADD tile
        // appears only outside edit mode.
        selectedPhotos.clear();
        editMode = !editMode;
        setRightTextRes(editMode ? R.string.cancel : R.string.edit);
        mDelLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        showPhotos(extractPhotoPaths(photoItems), !editMode);
    }

    @OnClick(R.id.activity_album_del_btn)
    public void onDelBtnClick(View view) {
        // An empty selection shows a notice instead of sending a request. Delete results arrive in
        // albumListener.
        if (selectedPhotos.size() > 0) {
            List<String> paths = new ArrayList<>();
            paths.addAll(selectedPhotos.values());
            DeleteGuideBgRequester.getInstance().requestDeleteGuideBg(paths);
        } else {
            DialogUtils.showNoticeDialog(getString(R.string.tips), "请选择照片").show();
        }
    }

    /**
     * Only a non-null, non-empty paths list replaces the current items. Otherwise the current
     * image items are kept and only the ADD tile may be appended.
     */
    public void showPhotos(List<String> paths, boolean showAdd) {
        // Example: paths [a, b, c] with showAdd true give four entries, with the ADD tile at
        // position 3. An empty or null list keeps photoItems and only rebuilds the display list.
        displayPhotos.clear();
        if (null != paths && paths.size() > 0) {
            photoItems.clear();
            for (String path : paths) {
                PhotoItem item = new PhotoItem(PhotoItem.ItemType.IMAGE, path, false);
                photoItems.add(item);
            }
        }
        displayPhotos.addAll(photoItems);
        if (showAdd) {
            PhotoItem item = new PhotoItem(PhotoItem.ItemType.ADD, "", false);
            displayPhotos.add(item);
        }
        photoAdapter.replaceAll(displayPhotos);
    }

    /**
     * Sample dialog whose upload button continues to the source dialog and marks the guide as
     * seen.
     */
    private void showGuide() {
        final PhotoSampleDialog dialog = new PhotoSampleDialog(this);
        dialog.setSample(R.drawable.img_guide_album_sample, R.string.label_guide_album_sample);
        dialog.setSkipAnimation(true);
        dialog.setUploadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showPhotoSourceDialog();
                hasSeenGuide = true;
            }
        });
        dialog.show();
    }

    private void addUploadingPhoto(final String path) {
        // One-shot listener on AddGuideBgHandler. It removes itself on success or error, and a
        // success appends the uploaded URL as a tile.
        uploadListener = new DismissCallback() {
            @Override
            public void onAction() {
                hideLoadingDialog();
                AddGuideBgHandler.getInstance().removeListener(this);
                appendPhoto(path);
            }

            @Override
            public void onResponse(Cmd cmd, Message data) {
                showLoadingDialogWithMessage("正在上传照片");
            }

            @Override
            public void onError(int errorId, String errorMessage) {
                hideLoadingDialog();
                AddGuideBgHandler.getInstance().removeListener(this);
                ToastUtil.showToastOnUi(errorMessage);
            }
        };
        AddGuideBgHandler.getInstance().addListener(uploadListener);
        AddGuideBgHandler.getInstance().addGuideBg(path);
    }

    private void appendPhoto(String path) {
        PhotoItem item = new PhotoItem(PhotoItem.ItemType.IMAGE, path, false);
        // The index is read before adding. With 3 images the new one goes to position 3, after the
        // last image and ahead of any ADD tile.
        int index = photoItems.size();
        photoItems.add(item);
        photoAdapter.insert(index, item);
    }

    private void showPhotoSourceDialog() {
        // Each button closes the sheet first, then goes through a permission check before capture
        // or picking.
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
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
                checkStoragePermission();
            }
        });
        dialog.show();
    }

    /**
     * 从PhotoItem中抽取相片path，构建list
     */
    private List<String> extractPhotoPaths(List<PhotoItem> photoItems) {
        // Null or empty input gives an empty list, never null.
        List<String> result = new ArrayList<>();
        if (null != photoItems && photoItems.size() > 0) {
            for (PhotoItem item : photoItems) {
                result.add(item.getPath());
            }
        }
        return result;
    }

    @Override
    public View.OnClickListener getMenuClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult();
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the caller receives the photo count instead of a plain finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return false;
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // The caller gets the number of images; the ADD tile is not counted.
        intent.putExtra("value", photoItems.size());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraPhotoFile != null) {
            outState.putString("camera_photo_path", cameraPhotoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering from the shared singletons stops callbacks from reaching this destroyed
        // activity.
        GuideBgRequester.getInstance().removeListener(photoUploadListener);
        DeleteGuideBgRequester.getInstance().removeListener(albumListener);
        if (uploadListener != null) {
            AddGuideBgHandler.getInstance().removeListener(uploadListener);
        }
    }

    private void checkCameraPermission() {
        // Before API 23, permissions are granted at install, so the camera opens directly. When a
        // rationale is due, only the denied dialog shows and no request is made. Otherwise the
        // request uses code 196, handled in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)) {
                openCamera();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {
                    PermissionUtil.showPermissionDeniedDialog(this, getString(R.string.camera_permission_tips));
                } else {
                    PermissionUtil.requestPermission(this,
                            Manifest.permission.CAMERA,
                            196);
                }
            }
        } else {
            openCamera();
        }
    }

    private void openCamera() {
        // The returned file is kept so onActivityResult can upload it.
        cameraPhotoFile = CaptureUtil.captureAvatar(this);
    }

    private void checkStoragePermission() {
        // Same flow as the camera check, using storage read permission and code 194.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openAlbum();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PermissionUtil.showPermissionDeniedDialog(this, getString(R.string.storage_permission_tips));
                } else {
                    PermissionUtil.requestPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            194);
                }
            }
        } else {
            openAlbum();
        }
    }

    private void openAlbum() {
        // Request code 181 must match the onActivityResult branch that reads the crop path extra.
        PhotoPickerActivity.startForResult(this, 1, 181, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // An empty grantResults array is ignored. Only the first result is read, since each
        // request asks for one permission.
        if (grantResults.length > 0) {
            switch (requestCode) {
                case 194:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    }
                    break;
                case 196:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    }
                    break;
            }
        }
    }
}
