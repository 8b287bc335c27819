/*
 * Lets the user rate a journey and its guide with stars, choose comment tags, write text and
 * attach up to four photos, then sends a C_ORDER comment for the target id passed in the launching
 * intent. onInitView wires the views, registers this activity with the CommentPresenter and
 * CommentTagRequester singletons, and requests the tag list. Those listeners are removed in
 * onDestroy. On error the tags come from DataCache instead. Star scores drive tag selection
 * through CommentTagManager, and tag or text changes enable the submit button. Submitting either
 * sends the comment at once or first uploads every selected photo, sending once all URLs are back.
 * The CommentCallback methods then close the screen with RESULT_OK.
 */
package com.android.pig.travel.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.CommentImageAdapter;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.callback.CommentCallback;
import com.android.pig.travel.callback.CommentTagCallback;
import com.android.pig.travel.manager.CommentTagManager;
import com.android.pig.travel.request.CommentPresenter;
import com.android.pig.travel.request.CommentTagRequester;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.photopicker.PhotoPreviewActivity;
import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.listener.UploadListener;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.DeviceInfo;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.PermissionUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.ActionSheetDialog;
import com.android.pig.travel.view.CommentStartView;
import com.android.pig.travel.view.CommentTagLayout;
import com.android.pig.travel.view.JourneyCoverView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CommentListResponse;
import com.obririx.api.business.protobuf.CommentResponse;
import com.obririx.api.business.protobuf.CommentTag;
import com.obririx.api.business.protobuf.CommentType;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论点评
 */
public class CommentActivity extends BaseActivity implements CommentCallback {
    @BindView(R.id.journey_cover_img)
    JourneyCoverView journeyCoverImg;
    @BindView(R.id.journey_comment)
    CommentStartView journeyComment;
    @BindView(R.id.guide_comment)
    CommentStartView guideComment;
    @BindView(R.id.comment_content)
    EditText commentContent;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.comment_image_gridview)
    GridView imageContainer;
    @BindView(R.id.comment_tag_layout)
    CommentTagLayout mCommentTagLayout;

    /**
     * Backs the photo grid. It is rebuilt from selectedImagePaths on every change rather than
     * edited in place.
     */
    private MultiTypeAdapter imageAdapter;
    /**
     * Id of the thing being commented on, read from the intent extra "comment_target". Submission
     * refuses to run while it is empty.
     */
    private String commentTarget;
    /**
     * Pixel width of each of the four grid cells, computed once in initImageGrid and reused for
     * every cell created later.
     */
    private int imageWidth;
    /**
     * Local file paths of the chosen photos, in the order they were added. The grid, the picker
     * limit and the upload batch are all derived from it, and it holds at most four entries.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    private CommentTagManager tagController;
    /**
     * One uploader for the activity's lifetime. Each submit replaces its listener before queueing
     * tasks.
     */
    private BaseUploader uploadQueue = UploaderFactory.create();

    /**
     * The order matters: views must be bound before parseIntent fills them, and the tag manager
     * must exist before the text watcher or tag callbacks can reach it. Listeners are registered
     * before requestCommentTags so an early reply is not missed.
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        parseIntent();
        initImageGrid();
        tagController = new CommentTagManager(mCommentTagLayout);
        tagController.setListener(tagSelectionListener);
        CommentTagRequester.getInstance().addListener(commentListener);
        CommentPresenter.getInstance().addListener(this);
        CommentTagRequester.getInstance().requestCommentTags();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only commentTarget survives recreation. Selected photos, scores and text are not written
        // here.
        outState.putString("key_target", commentTarget);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the value stored under the same key in onSaveInstanceState.
        commentTarget = savedInstanceState.getString("key_target");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommentPresenter.getInstance().removeListener(this);
        CommentTagRequester.getInstance().removeListener(commentListener);
    }

    /**
     * Fills the header from intent extras and chooses the submit label by "order_has_activity".
     * The extra is read with a false default, so the common label is used when it is absent. It
     * also hooks up the text and score listeners. These are attached even when there are no
     * extras, leaving commentTarget null, which makes submitComment finish the screen.
     */
    private void parseIntent() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            String journeyCover = bundle.getString("journey_cover_img");
            String journeyName = bundle.getString("journey_name");
            String journeyDest = bundle.getString("journey_dest_name");
            commentTarget = bundle.getString("comment_target");
            journeyCoverImg.setCoverUrl(journeyCover);
            journeyCoverImg.setAddress(journeyDest);
            journeyCoverImg.setName(journeyName);

            boolean hasActivity = bundle.getBoolean("order_has_activity", false);

            if (hasActivity) {
                submitBtn.setText(R.string.btn_comment_title);
            } else {
                submitBtn.setText(R.string.btn_common_comment_title);
            }
        }

        journeyComment.setTitle("");
        guideComment.setTitle("");
        journeyComment.setStarMargin(10);
        guideComment.setStarMargin(10);
        commentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled when at least one tag is selected or the trimmed text is
                // non-blank. For example, only spaces and no tags disables it.
                // tagSelectionListener repeats the same test, so either input can change the
                // state.
                if (tagController.getSelectedIds().isEmpty() && TextUtils.isEmpty(s.toString().trim())) {
                    submitBtn.setEnabled(false);
                } else {
                    submitBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        journeyComment.setScoreListener(new CommentStartView.OnScoreChangeListener() {
            @Override
            public void onScoreChanged(int score) {
                // The second argument tells the tag manager which rating changed: 1 for the
                // journey stars, 2 for the guide stars.
                applyStarLevel(score, 1);
            }
        });

        guideComment.setScoreListener(new CommentStartView.OnScoreChangeListener() {
            @Override
            public void onScoreChanged(int score) {
                applyStarLevel(score, 2);
            }
        });
    }

    /**
     * Fallback used only when the tag request fails. A null or empty cache leaves the tag layout
     * as it was.
     */
    private void loadCachedTags() {
        List<CommentTag> tags = DataCache.getCommentTags();

        if (tags != null && tags.size() > 0) {
            onTagsLoaded(tags);
        }
    }

    private void applyStarLevel(int starLevel, int starModel) {
        tagController.selectRating(starLevel, starModel);
    }

    /**
     * Sets up the photo grid with a single type-2 cell, the add cell, since no photos are chosen
     * yet.
     */
    private void initImageGrid() {

        imageAdapter = new MultiTypeAdapter(this);
        imageContainer.setAdapter(imageAdapter);
        imageContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the cell right after the last image is the "add" button
                if (selectedImagePaths.size() < 4 && position == selectedImagePaths.size()) {
                    ActionSheetDialog dialog = new ActionSheetDialog(CommentActivity.this);

                    dialog.addButton(R.string.choose_from_album, 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The dialog is dismissed before the permission check so it does not
                            // stay open behind the picker or the system prompt.
                            checkStoragePermission();
                        }
                    });

                    dialog.show();
                } else {
                    // Passes the whole path list and the tapped index, so the preview can open at
                    // that photo.
                    PhotoPreviewActivity.startFromSelected(CommentActivity.this, selectedImagePaths, position);
                }
            }
        });

        // Four cells share the screen width minus the grid padding and three 8dp gaps. Example: on
        // a 1080px screen with no padding, if 8dp converts to 24px, the width is (1080 - 0 - 72) /
        // 4 = 252.
        int paddingHorizontal = imageContainer.getPaddingLeft() + imageContainer.getPaddingRight();
        int horizontalSpace = DisplayUtils.dip2px(this, 8.0F);
        imageWidth = (DeviceInfo.screenWidth - paddingHorizontal - horizontalSpace * 3) / 4;

        List<BaseViewCreator> items = new ArrayList<>();
        // Type 2 marks the trailing add cell; photo cells are built with type 1 plus a file URI in
        // addImages.
        CommentImageAdapter titleAdater = new CommentImageAdapter(imageWidth, 2);

        items.add(titleAdater);
        imageAdapter.replaceItems(items);
    }

    private void onTagsLoaded(List<CommentTag> commentTags) {
        tagController.setTags(commentTags);
    }

    /**
     * Runtime permission checks apply only from Android M. Older versions grant storage access at
     * install, so the picker opens directly.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openPhotoPicker();
            } else {
                // When the system says a rationale should be shown, the user has refused before,
                // so an explanation dialog appears instead of a new request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PermissionUtil.showPermissionDeniedDialog(this, getString(R.string.storage_permission_tips));
                } else {
                    // Request code 194 is matched in onRequestPermissionsResult to open the picker
                    // once access is granted.
                    PermissionUtil.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 194);
                }
            }
        } else {
            openPhotoPicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the picker only for this request code and a non-empty, granted result. A cancelled
        // prompt returns an empty array and does nothing.
        if (requestCode == 194 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPhotoPicker();
        }
    }

    private void openPhotoPicker() {
        // The last argument limits the picker to the remaining slots. Example: with one photo
        // already chosen it allows 3. Results come back under request code 181.
        PhotoPickerActivity.startForResult(this, 0, 181, 4 - selectedImagePaths.size());
    }

    /**
     * Both star ratings must be at least 1 before anything is sent, the journey rating checked
     * first. A missing target ends the activity. With photos, sending is deferred until
     * uploadImages has collected every URL. Without photos, the comment goes out immediately with
     * no image list.
     */
    @OnClick(R.id.submit_btn)
    public void submitComment(View view) {
        // 先检查用户度假体验评分
        if (journeyComment.getScore() < 1) {
            ToastUtil.showToast(context, getString(R.string.jonery_satisfaction_level_unset));
            return;
        }

        // 再检查导游服务评分
        if (guideComment.getScore() < 1) {
            ToastUtil.showToast(context, getString(R.string.guide_service_level_unset));
            return;
        }

        if (TextUtils.isEmpty(commentTarget)) {
            ToastUtil.showToast(this, "未知错误");
            finish();
            return;
        }

        if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
            uploadImages(selectedImagePaths);
        } else {
            CommentPresenter.getInstance().addComment(CommentType.C_ORDER,
                    commentTarget,
                    0,
                    guideComment.getScore(),
                    journeyComment.getScore(),
                    commentContent.getText().toString(),
                    tagController.getSelectedIds());
        }
    }

    @Override
    public void onCommentListLoaded(CommentListResponse commentList) {

    }

    /**
     * Treated as a successful submission: shows thanks and returns RESULT_OK so the caller can
     * refresh.
     */
    @Override
    public void onNoComments() {
        hideLoadingDialog();
        ToastUtil.showToast(context, getString(R.string.thank_for_comment_title));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCommentLoaded(CommentResponse comment) {
        hideLoadingDialog();
        // A non-empty activityUrl in the reply is opened through UriRouter instead of the thanks
        // toast. Either way the screen closes with RESULT_OK.
        if (!TextUtils.isEmpty(comment.activityUrl)) {
            UriRouter.openUri(this, comment.activityUrl);
        } else {
            ToastUtil.showToast(context, getString(R.string.thank_for_comment_title));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onResponse(Cmd cmd, Message message) {
        // With photos selected, uploadImages has already shown the loading dialog. It is shown
        // here only for the direct, photo-less path.
        if (selectedImagePaths == null || selectedImagePaths.size() <= 0) {
            showLoadingDialog();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        hideLoadingDialog();
        ToastUtil.showToast(context, errorMsg);
    }

    /**
     * Receives the tag list. Successful replies fill the tag layout, and errors fall back to the
     * cached tags.
     */
    private CommentTagCallback commentListener = new CommentTagCallback() {
        @Override
        public void onResponse(Cmd cmd, Message data) {
        }

        @Override
        public void onResponse(List<CommentTag> commentTags) {
            Logger.debug(tag, " getTag onResponse size=" + commentTags.size());
            onTagsLoaded(commentTags);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            loadCachedTags();
        }
    };

    private CommentTagManager.TagsChangedListener tagSelectionListener = new CommentTagManager.TagsChangedListener() {
        @Override
        public void onTagsChanged(List<Integer> commentTagList) {
            // Mirrors the text watcher's rule, using the tag list just reported instead of asking
            // the manager.
            if (commentTagList.isEmpty() && TextUtils.isEmpty(commentContent.getText().toString().trim())) {
                submitBtn.setEnabled(false);
            } else {
                submitBtn.setEnabled(true);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes carry paths under "image_pick_url_array". 181 appends the picked
        // photos to the current ones, while 182 replaces the whole list with what comes back.
        if (resultCode == RESULT_OK) {
            if (requestCode == 181) {
                ArrayList<String> photoPaths = data.getStringArrayListExtra("image_pick_url_array");
                addImages(photoPaths);
            } else if (requestCode == 182) {
                ArrayList<String> photoPaths = data.getStringArrayListExtra("image_pick_url_array");
                resetImages(photoPaths);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null list leaves everything unchanged. Otherwise the paths are appended and every grid
     * cell is recreated, one type-1 cell per photo followed by the add cell. Example: with 2
     * existing and 1 new photo, the grid shows three photos and an add cell; with 4 photos the add
     * cell is left out.
     */
    private void addImages(ArrayList<String> imagePaths) {
        if (imagePaths != null) {
            for (int i = 0; i < imagePaths.size(); i++) {
                selectedImagePaths.add(imagePaths.get(i));
            }

            List<BaseViewCreator> items = new ArrayList<>();

            for (int i = 0; i < selectedImagePaths.size(); i++) {
                CommentImageAdapter adapter = new CommentImageAdapter(imageWidth, 1, ImageUtils.toFileUri(selectedImagePaths.get(i)));

                items.add(adapter);
            }

            if (selectedImagePaths.size() < 4) {
                CommentImageAdapter titleAdater = new CommentImageAdapter(imageWidth, 2);

                items.add(titleAdater);
            }

            imageAdapter.replaceItems(items);
        }
    }

    /**
     * Clears first so the returned list becomes the full selection rather than being added to the
     * old one.
     */
    private void resetImages(ArrayList<String> imagePaths) {
        selectedImagePaths.clear();
        addImages(imagePaths);
    }

    /**
     * Queues one upload per path and collects each returned URL. The comment is sent from the
     * success callback that brings the count up to the number of paths. Example: with three
     * photos, the third success triggers addComment. A failure only hides the dialog and shows its
     * message without adding a URL, so that batch never reaches the count.
     */
    private void uploadImages(final List<String> paths) {
        showLoadingDialog();

        final List<String> uploadedUrls = new ArrayList<>();
        UploadListener listener = new UploadListener() {
            @Override
            public void onSuccess(UploadTask task) {
                Logger.debug(tag, "UPLOAD SUCCESS=" + task.getUrl());
                uploadedUrls.add(task.getUrl());

                // submit once every image has been uploaded
                if (uploadedUrls.size() == paths.size()) {
                    CommentPresenter.getInstance().addComment(CommentType.C_ORDER,
                            commentTarget,
                            0,
                            guideComment.getScore(),
                            journeyComment.getScore(),
                            commentContent.getText().toString(),
                            uploadedUrls,
                            tagController.getSelectedIds());
                }
            }

            @Override
            public void onProgress(UploadTask task, int current, int total) {
                Logger.debug(tag, "UPLOAD onProgress");
            }

            @Override
            public void onFailure(UploadTask task, String msg) {
                hideLoadingDialog();
                ToastUtil.showToast(CommentActivity.this, msg);
            }
        };

        // Set before any task is queued so no completion is reported to an earlier submit's
        // listener.
        uploadQueue.setListener(listener);

        for (String imagePath : paths) {
            // Each task is keyed by its local path together with commentTarget.
            UploadTask task = UploadTaskFactory.createWithKey(imagePath, commentTarget);

            uploadQueue.upload(task);
        }
    }
}
