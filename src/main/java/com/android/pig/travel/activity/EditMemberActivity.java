/*
 * Form screen for adding or editing a team member, held as a Guide record. bindViews picks the
 * mode from the "guide" intent extra. With the extra, the form is filled, a delete action is added
 * and full details are loaded; without it, a blank add form is shown. Album, identity and avatar
 * results come back through onActivityResult and are merged into the guide field through
 * buildGuide, which supplies a Guide with id 0 when none exists yet. Listeners for the detail
 * loader, the deleter, the saver and the uploader are registered in onInitView and removed in
 * onDestroy, and a save or delete outcome ends the screen through finishWithResult.
 */
package com.android.pig.travel.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.GuideDetailView;
import com.android.pig.travel.request.DeleteMemberRequester;
import com.android.pig.travel.request.MemberDetailPresenter;
import com.android.pig.travel.request.MemberSaver;
import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.listener.UploadListener;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.view.CommonItemImage;
import com.android.pig.travel.view.CommonListItem;
import com.android.pig.travel.view.TextAreaItem;
import com.android.pig.travel.view.TitleEditText;
import com.asdid.pdfig.tfdgel.R;
import com.imagecropper.CropImage;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.VerifyState;
import com.squareup.wire.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑导游界面
 */
public class EditMemberActivity extends PhotoPermissionActivity {

    // 昵称
    private TitleEditText nameView;
    // 头像
    private CommonItemImage avatarView;
    // 相册
    private CommonListItem albumView;
    // 身份
    private CommonListItem identityView;
    // 个人简介
    private TextAreaItem introView;
    // 保存按钮
    private Button saveButton;

    /**
     * Current member record. It stays null in add mode until an album or identity result creates
     * one, and it is replaced rather than changed, because each setter rebuilds it through
     * newBuilder and build.
     */
    private Guide guide;

    // file written by the camera capture
    private File tempImageFile;

    private MemberDetailPresenter guidePresenter = new MemberDetailPresenter();

    /**
     * Receives the detail load started at the end of bindViews in edit mode. On success it stores
     * the fresh record and refreshes only the album count and the intro, leaving name and avatar
     * as filled from the intent extra.
     */
    private GuideDetailView guideCallback = new GuideDetailView() {
        @Override
        public void onLoaded(Guide guide) {
            hideLoadingDialog();
            EditMemberActivity.this.guide = guide;

            // update form
            String albumText = ListUtils.isEmpty(guide.bgImgs) ? "请上传" : getResources().getString(R.string.album_count, guide.bgImgs.size());
            albumView.setContent(albumText);
            introView.setContent(guide.intro);
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            showLoadingDialog();
        }

        @Override
        public void onError(int status, String msg) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(msg);
        }
    };

    /**
     * Returns the outcome with RESULT_OK: either a saved guide with delete_member false, or null
     * with delete_member true after a deletion.
     */
    private void finishWithResult(Guide guide, boolean deleteMember) {
        Intent data = new Intent();
        data.putExtra("guide", guide);
        data.putExtra("delete_member", deleteMember);

        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private DeleteMemberRequester deleteMemberPresenter = new DeleteMemberRequester();
    /**
     * Handles the request sent from confirmDelete; on success it shows a toast and finishes with a
     * null guide and the delete flag set.
     */
    private DismissCallback deleteMemberCallback = new DismissCallback() {

        @Override
        public void onAction() {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(getResources().getString(R.string.delete_member_success_toast));
            finishWithResult(null, true);
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            showLoadingDialog();
        }

        @Override
        public void onError(int status, String msg) {
            hideLoadingDialog();
            ToastUtil.showToast(EditMemberActivity.this, msg);
        }
    };

    private MemberSaver saveMemberPresenter = new MemberSaver();
    private GuideDetailView saveMemberCallback = new GuideDetailView() {

        @Override
        public void onLoaded(Guide guide) {
            hideLoadingDialog();

            // buildGuide reads the activity's own guide, which this callback does not overwrite,
            // so id 0 means the form was in add mode. Adding shows a dialog and finishes only when
            // it is confirmed, while updating shows a toast and finishes at once.
            if (buildGuide().id == 0) {
                // add success
                DialogUtils.showConfirmDialog(getResources().getString(R.string.tips), getResources().getString(R.string.add_member_success_tips), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The guide returned to the caller is the one delivered by the saver, not
                        // the activity's field.
                        finishWithResult(guide, false);
                    }
                }).show();
            } else {
                // update success
                ToastUtil.showToastOnUi(getResources().getString(R.string.save_success_toast));
                finishWithResult(guide, false);
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            showLoadingDialogWithMessage("");
        }

        @Override
        public void onError(int status, String msg) {
            hideLoadingDialog();
            ToastUtil.showToast(EditMemberActivity.this, msg);
        }
    };

    /**
     * Uploads avatar images; on success the returned URL goes into avatarView, which is where
     * submit later reads the avatar from.
     */
    private BaseUploader uploadManager = UploaderFactory.create();
    private UploadListener uploadListener = new UploadListener() {
        @Override
        public void onSuccess(UploadTask uploadTask) {
            hideLoadingDialog();
            avatarView.setImageUrl(uploadTask.getUrl());
        }

        @Override
        public void onFailure(UploadTask uploadTask, String errorMsg) {
            hideLoadingDialog();
            ToastUtil.showToast(EditMemberActivity.this, errorMsg);
        }

        // Progress is ignored; the loading dialog stays until success or failure is reported.
        @Override
        public void onProgress(UploadTask uploadTask, int transferredBytes, int totalBytes) {

        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_member;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Restores the camera capture path after the activity is recreated, so the capture result
        // under request code 167 can still find the file; onSaveInstanceState writes this key.
        if (savedInstanceState != null && savedInstanceState.getString("camera_image_file") != null) {
            tempImageFile = new File(savedInstanceState.getString("camera_image_file"));
        }

        // Listeners are registered before bindViews so that the detail load bindViews may start in
        // edit mode already has its callback in place.
        deleteMemberPresenter.addListener(deleteMemberCallback);
        saveMemberPresenter.addListener(saveMemberCallback);
        guidePresenter.addListener(guideCallback);
        uploadManager.setListener(uploadListener);

        bindViews();
    }

    @Override
    protected void onDestroy() {
        // Undoes each registration made in onInitView before the activity goes away.
        deleteMemberPresenter.removeListener(deleteMemberCallback);
        saveMemberPresenter.removeListener(saveMemberCallback);
        guidePresenter.removeListener(guideCallback);
        uploadManager.setListener(null);

        super.onDestroy();
    }

    private void bindViews() {
        // views
        nameView = (TitleEditText) findViewById(R.id.name_view);
        avatarView = (CommonItemImage) findViewById(R.id.avatar_view);
        albumView = (CommonListItem) findViewById(R.id.album_view);
        introView = (TextAreaItem) findViewById(R.id.text_area);
        saveButton = (Button) findViewById(R.id.btn_save);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        // album
        albumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no record or no images, the album screen opens with a null list;
                    // otherwise a copy of bgImgs is passed. Both use request code 210, which
                    // onActivityResult handles.
                    if (guide == null || guide.bgImgs == null) {
                        Navigator.openMemberAlbum(EditMemberActivity.this, (ArrayList<String>)null, 210);
                    } else {
                        ArrayList<String> bgImgs = new ArrayList<>();
                        bgImgs.addAll(guide.bgImgs);
                        Navigator.openMemberAlbum(EditMemberActivity.this, bgImgs, 210);
                    }
                }
            });
        identityView = (CommonListItem) findViewById(R.id.identity_view);
        identityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The identity screen opens unless the record's verify state is SUCCESS; a
                    // null record or a null state also opens it.
                    if (guide == null || guide.memberVerifyState == null || guide.memberVerifyState != VerifyState.SUCCESS) {
                        Navigator.openMemberIdAuth(EditMemberActivity.this);
                    }
                }
            });
        // avatar
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPhotoPicker();
            }
        });

        // guide
        Guide extra = (Guide)getIntent().getSerializableExtra("guide");
        // A guide extra selects edit mode; its absence selects add mode.
        if (extra != null) {
            // edit
            guide = extra;

            setTitleRes(R.string.label_manager_member);
            setRightTextRes(R.string.delete);
            setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDelete();
                }
            });

            // fill nickname , avatar , intro
            fillForm(extra);

            // Shows the verify state carried by the extra until the identity row is changed by a
            // result.
            identityView.setContent(CommonUtils.getVerifyStateText(guide.memberVerifyState));

            // load guide detail information
            guidePresenter.loadMemberDetail(extra.id);
        } else {
            // add
            setTitleRes(R.string.label_add_member);
            // Placeholder texts for the album and identity rows in add mode, replaced when their
            // results arrive.
            albumView.setContent("请上传");
            identityView.setContent("请提交");
        }
    }

    private void fillForm(Guide item) {
        nameView.setContent(item.name);
        avatarView.setImageUrl(item.avatar);
        introView.setContent(item.intro);
    }

    private void confirmDelete() {
        // Only acts in edit mode, where guide came from the extra. The member's name is formatted
        // into the prompt, and the delete request is sent only after the user confirms.
        if (guide != null) {
            DialogUtils.showConfirmDialog(getResources().getString(R.string.tips), getResources().getString(R.string.delete_member_tips, guide.name), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    deleteMemberPresenter.requestDeleteMember(guide.id);
                }
            }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored here, but every result is still passed to the
        // superclass afterwards.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 210) {
                // member album result
                ArrayList<String> imageList = data.getStringArrayListExtra("image_list");

                // buffer images , hold in memory
                setBgImages(imageList);

                // A null list is still stored, but the album count text is then left unchanged.
                if (imageList != null) {
                    albumView.setContent(getResources().getString(R.string.album_count, imageList.size()));
                }
            } else if (requestCode == 181) {
                // cropper
                String url = data.getStringExtra("image_crop_url");
                // The photo picker started in onStoragePermissionGranted uses 181, so picked photos arrive here
                // as "image_crop_url".
                uploadAvatar(url);
            } else if (requestCode == 167) {
                // capture file
                CropImage.startCrop(this, tempImageFile.getAbsolutePath(), true, 300, 300);
            } else if (requestCode == 100) {
                // pick result
                Uri uri = data.getData();
                // A gallery pick under code 100 is uploaded straight from the URI's path, without
                // going through the cropper.
                uploadAvatar(uri.getPath());
            } else if (requestCode == 212) {
                // ID auth
                String savedPath = data.getStringExtra("member_identity_photo");
                // Stores the identity photo path in the record, creating an add-mode record if
                // needed; submit accepts this path when the record has no verify state.
                setMemberIdImage(savedPath);
                identityView.setContent("已上传");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStoragePermissionGranted() {
        // select a single photo from the gallery
        PhotoPickerActivity.startForSelect(this, 1, 181);
    }

    @Override
    protected void onCameraPermissionGranted() {
        // Keeps the file the camera writes to; its path survives recreation through
        // onSaveInstanceState and is cropped at 300 by 300 when the capture result arrives.
        tempImageFile = CaptureUtil.captureAvatar(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempImageFile != null) {
            outState.putString("camera_image_file", tempImageFile.getAbsolutePath());
        }
    }

    private void setBgImages(List<String> imageList) {
        // Both setters rebuild from buildGuide, so in add mode the first result creates a Guide
        // with id 0 that later results are merged into.
        guide = buildGuide().newBuilder().bgImgs(imageList).build();
    }

    private void setMemberIdImage(String savedPath) {
        guide = buildGuide().newBuilder().memberIdImage(savedPath).build();
    }

    private Guide buildGuide() {
        // Id 0 marks a new member; saveMemberCallback uses it to tell an add from an update.
        return guide != null ? guide : new Guide.Builder().id(0L).build();
    }

    private void uploadAvatar(String path) {
        // Null or empty paths are skipped; otherwise a loading dialog shows until uploadListener
        // reports success or failure.
        if (!TextUtils.isEmpty(path)) {
            showLoadingDialogWithMessage(getString(R.string.uploading_avatar));

            UploadTask task = UploadTaskFactory.createTeamMember(path);
            uploadManager.upload(task);
        }
    }

    private void submit() {
        // validate form info
        String name = nameView.getContent();
        String avatar = avatarView.getImageUrl();
        String intro =  introView.getContent();

        // Checks run in the order name, intro, avatar, identity, and only the first failure is
        // shown. The identity check fails only when the record has neither a verify state nor an
        // identity photo path, so a member with any state passes.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToastRes(this, R.string.label_input_member_name);
        } else if (TextUtils.isEmpty(intro)) {
            ToastUtil.showToastRes(this, R.string.input_member_intro_toast);
        } else if (TextUtils.isEmpty(avatar)) {
            ToastUtil.showToastRes(this, R.string.label_select_member_avatar);
        } else if (buildGuide().memberVerifyState == null && TextUtils.isEmpty(buildGuide().memberIdImage)) {
            ToastUtil.showToast(this, getString(R.string.upload_member_identity_toast));
        } else {
            // Form values are laid over the current record, which keeps its id, images, identity
            // photo and state; the saver's reply goes to saveMemberCallback.
            Guide req = buildGuide().newBuilder()
                    .name(name)
                    .avatar(avatar)
                    .intro(introView.getContent())
                    .build();

            saveMemberPresenter.saveMember(req);
        }
    }
}
