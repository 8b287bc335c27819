/*
 * Manages the album as one shared photos list, shown in a four-column grid. A footer "add" item
 * follows the photos while there are fewer than 10 and edit mode is off. Outside edit mode,
 * tapping a photo opens a preview of all paths, and tapping the footer starts adding a photo.
 * Photos picked from the picker (request 181) or taken with the camera (request 167) go to
 * uploadPhotos, and each uploaded URL is appended to photos. In edit mode, taps toggle entries in
 * selectedPhotos, which deleteSelectedPhotos removes from photos.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.android.pig.travel.adapter.recyclerview.AlbumAdapter;
import com.android.pig.travel.adapter.recyclerview.ItemSpacingDecoration;
import com.android.pig.travel.adapter.recyclerview.RecyclerItemTouchListener;
import com.android.pig.travel.module.PhotoItem;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.listener.UploadListener;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits an album of at most 10 photos. It starts from the "image_list" extra and uploads new
 * photos. On back or the click listener from createLeftClickListener, it returns the current paths under
 * "image_list".
 */
public class MemberAlbumActivity extends PhotoPermissionActivity {

    /**
     * Created with the activity and reused for every batch. Its listener is replaced on each
     * uploadPhotos call and cleared in onDestroy.
     */
    private BaseUploader uploader = UploaderFactory.create();
    /**
     * Target file of the latest camera capture. It is kept in the saved state so a capture result
     * can still be handled after the activity is recreated.
     */
    private File cameraFile;
    private AlbumAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private View addItemView;
    private List<PhotoItem> photos = new ArrayList<>();
    /**
     * Selected items keyed by their adapter position. The keys are valid because the footer is
     * removed in edit mode, so every tapped position indexes photos.
     */
    private SparseArray<PhotoItem> selectedPhotos = new SparseArray<>();
    private View delLayout;
    private boolean editMode = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_album;
    }

    @Override
    protected void onInitView(Bundle saveInstance) {
        super.onInitView(saveInstance);
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        uploader.setListener(null);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // getSerializable returns null for a missing key, so restoring works whether or not a
        // camera file was saved.
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putSerializable("camera_file", cameraFile);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A cameraFile that is already set is not overwritten by the saved value.
        if (cameraFile == null) {
            cameraFile = (File) savedInstanceState.getSerializable("camera_file");
        }
    }

    @Override
    protected View.OnClickListener createLeftClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult();
            }
        };
    }

    private void initRecyclerView() {
        RecyclerView listView = (RecyclerView) findViewById(R.id.photo_list);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        listView.setLayoutManager(manager);
        listView.addItemDecoration(new ItemSpacingDecoration());
        adapter = new AlbumAdapter(this);
        loadMoreAdapter = new LoadMoreAdapter(adapter);
        loadMoreAdapter.setLoadMoreEnabled(false);

        listView.setAdapter(loadMoreAdapter);
        listView.addOnItemTouchListener(new RecyclerItemTouchListener(listView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                int pos = holder.getAdapterPosition();
                // The footer is gone in edit mode, so pos always refers to a photo here. For
                // example, tapping position 2 once stores photos[2] under key 2, and tapping it
                // again removes the key and clears its selected flag.
                if (editMode) {
                    // 选中或取消选中待删除的图片
                    boolean selected = selectedPhotos.get(pos) != null;
                    photos.get(pos).setSelected(!selected);
                    if (selected) {
                        selectedPhotos.remove(pos);
                    } else {
                        selectedPhotos.put(pos, photos.get(pos));
                    }

                    // The whole list is handed back to the adapter so that the changed selected
                    // flag is redrawn.
                    adapter.replaceAll(photos);

                } else if (pos >= photos.size()) {
                    // 添加图片的入口
                    addPhoto();
                } else {
                    UriRouter.showImageList(getPhotoPaths(photos), pos);
                }
            }
        });

        addItemView = LayoutInflater.from(this).inflate(R.layout.album_recycler_view_add_item_layout, listView, false);
        ArrayList<String> imageList = getIntent().getStringArrayListExtra("image_list");

        if (!ListUtils.isEmpty(imageList)) {
            for (String url : imageList) {
                PhotoItem photoItem = new PhotoItem(PhotoItem.ItemType.IMAGE, url, false);
                photos.add(photoItem);
            }
            adapter.replaceAll(photos);

            // With exactly 10 incoming paths the footer is never added, so the album cannot grow
            // past the limit from the grid.
            if (imageList.size() < 10) {
                loadMoreAdapter.addFooterView(addItemView);
            }

        } else {
            loadMoreAdapter.addFooterView(addItemView);
        }

        setRightTextRes(R.string.edit);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });

        delLayout = findViewById(R.id.del_layout);
        View delBtn = findViewById(R.id.album_del_btn);

        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping delete with nothing selected does nothing and leaves the delete bar
                // visible.
                if (selectedPhotos.size() > 0) {
                    deleteSelectedPhotos();
                    delLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Removes items by object rather than by index, so earlier removals cannot shift later
     * targets. For example, with keys {1, 3}, removing photos[1] first does not make key 3 hit the
     * wrong item. Afterwards it leaves edit mode and restores the footer when there is room.
     */
    private void deleteSelectedPhotos() {

        int len = selectedPhotos.size();
        if (len > 0) {

            for (int i = 0; i < len; i++) {
                int key = selectedPhotos.keyAt(i);
                PhotoItem item = selectedPhotos.get(key);
                photos.remove(item);
            }

            adapter.replaceAll(photos);
            selectedPhotos.clear();

            editMode = false;
            updateEditButton();

            if (photos.size() < 10) {
                loadMoreAdapter.addFooterView(addItemView);
            }
        }
    }

    private void updateEditButton() {
        if (editMode) {
            setRightTextRes(R.string.cancel);
        } else {
            setRightTextRes(R.string.edit);
        }
    }

    private void toggleEditMode() {
        // Leaving edit mode clears the selected flags, redraws only if some flag was set, and
        // brings the footer back when there are fewer than 10 photos.
        if (editMode) {
            // 退出编辑状态

            delLayout.setVisibility(View.GONE);

            boolean updateUI = false;
            for (int i = 0; i < photos.size(); i++) {
                PhotoItem photoItem = photos.get(i);
                if (photoItem.isSelected()) {
                    photoItem.setSelected(false);
                    updateUI = true;
                }
            }
            editMode = false;
            updateEditButton();

            if (updateUI) {
                adapter.replaceAll(photos);
            }

            selectedPhotos.clear();

            if (photos.size() < 10) {
                loadMoreAdapter.addFooterView(addItemView);
            }


        } else {
            // Entering edit mode removes the footer, so every tap selects a photo.
            editMode = true;

            delLayout.setVisibility(View.VISIBLE);
            updateEditButton();
            selectedPhotos.clear();

            loadMoreAdapter.removeFooterView(addItemView);
        }
    }

    private void addPhoto() {
        if (photos.size() < 10) {
            showPhotoPicker();
        } else {
            // The limit 10 is passed into the message as its format argument.
            ToastUtil.showToast(this, getResources().getString(R.string.label_too_many_photo, 10));
        }

    }

    private ArrayList<String> getPhotoPaths(List<PhotoItem> photos) {
        ArrayList<String> imageList = new ArrayList<>();
        // A null or empty input gives an empty list, never null.
        if (photos != null && photos.size() > 0) {
            for (PhotoItem photoItem : photos) {
                imageList.add(photoItem.getPath());
            }
        }
        return imageList;
    }

    @Override
    protected void onStoragePermissionGranted() {
        // The picker runs with request code 181 and allows only the remaining slots, for example 7
        // photos leave 10 − 7 = 3 picks.
        PhotoPickerActivity.startForResult(this, 0, 181,
                10 - photos.size());
    }

    @Override
    protected void onCameraPermissionGranted() {
        cameraFile = CaptureUtil.captureAvatar(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // cameraFile was set in onCameraPermissionGranted before the capture started, and
                // is restored from the saved state if the activity was recreated.
                case 167:
                    // 拍照时候按照原始图片上传
                    if (cameraFile == null) {
                        break;
                    }
                    // The captured file is uploaded as a single-item batch.
                    String imgPath = cameraFile.getAbsolutePath();
                    ArrayList<String> tempList = new ArrayList<>();
                    tempList.add(imgPath);
                    uploadPhotos(tempList);
                    break;

                case 181:
                    // 图片选择器获取的图片
                    ArrayList<String> selectedPhotos = data.getStringArrayListExtra("image_pick_url_array");
                    uploadPhotos(selectedPhotos);
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void uploadPhotos(final List<String> paths) {

        // A null or empty batch returns before the loading dialog appears, so no dialog is left
        // open.
        if (paths == null || paths.size() == 0) {
            return;
        }

        showLoadingDialogWithMessage(getResources().getString(R.string.uploading_photo));

        // Counts the successes of this batch only. The dialog is hidden once the count reaches the
        // batch size; for example, three paths need three onSuccess calls.
        final List<String> uploadedPaths = new ArrayList<>();

        UploadListener uploadListener = new UploadListener() {
            @Override
            public void onSuccess(UploadTask uploadTask) {
                hideError();
                String url = uploadTask.getUrl();
                uploadedPaths.add(url);

                PhotoItem photoItem = new PhotoItem(PhotoItem.ItemType.IMAGE, url, false);
                // Uploaded URLs are appended in the order they complete, not in the order of
                // paths.
                photos.add(photoItem);

                adapter.replaceAll(photos);

                if (uploadedPaths.size() == paths.size()) {
                    hideLoadingDialog();
                    // The footer is only removed once the whole batch has finished, when the album
                    // has reached the limit.
                    if (photos.size() >= 10) {
                        loadMoreAdapter.removeFooterView(addItemView);
                    }
                }
            }

            @Override
            public void onProgress(UploadTask uploadTask, int i, int i1) {

            }

            @Override
            public void onFailure(UploadTask uploadTask, String s) {
                // A failure hides the dialog at once and shows the uploader's message. Successes
                // that arrive afterwards are still appended to photos.
                hideLoadingDialog();
                ToastUtil.showToast(MemberAlbumActivity.this, s);
            }
        };

        // Replaces any listener from an earlier batch, because the uploader holds a single
        // listener.
        uploader.setListener(uploadListener);

        for (String path : paths) {
            UploadTask uploadTask = UploadTaskFactory.createTeamMember(path);
            uploader.upload(uploadTask);
        }

    }

    /**
     * Always returns RESULT_OK with the current URLs and paths, even when nothing changed.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("image_list", getPhotoPaths(photos));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            // Returning true consumes the back key, so the default back handling does not run
            // after finishWithResult.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
