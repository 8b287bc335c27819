/*
 * Shows and edits a guide's profile form, which is built from a server-sent UserInfoTemplate made
 * of sections and items. On start it either opens login or loads the template. A user who is not
 * yet a guide is registered as one first, and only then are the sections handed to a
 * UserSectionAdapter. Tapping an item opens the editor for its type or follows its action URL, and
 * records the section and item position in fields that the later upload, WeChat bind and
 * activity-result handlers read. Every change rebuilds the immutable template, and leaving asks
 * for confirmation while a required item is still empty.
 */
package com.android.pig.travel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.android.pig.travel.adapter.recyclerview.BottomSpaceDecoration;
import com.android.pig.travel.adapter.recyclerview.UserSectionAdapter;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.ReloadCallback;
import com.android.pig.travel.callback.UserInfoTemplateCallback;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.request.BecomeGuideHandler;
import com.android.pig.travel.request.UserInfoModifier;
import com.android.pig.travel.request.UserInfoTemplateService;
import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.listener.UploadListener;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.DateUtil;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.wxapi.WechatBindManager;
import com.asdid.pdfig.tfdgel.R;
import com.bigkoo.pickerview.TimePickerView;
import com.imagecropper.CropImage;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideRegisterType;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.obririx.api.business.protobuf.UserInfoItem;
import com.obririx.api.business.protobuf.UserInfoOption;
import com.obririx.api.business.protobuf.UserInfoSection;
import com.obririx.api.business.protobuf.UserInfoTemplate;
import com.obririx.api.business.protobuf.UserInfoType;
import com.squareup.wire.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideRegisterActivity extends PhotoPermissionActivity {

    /**
     * Holds the camera capture file. It survives recreation through the "camera_image_file" key
     * written in onSaveInstanceState and read back in onInitView, and it is cropped when request
     * 167 returns.
     */
    private File imageFile;
    private UserSectionAdapter adapter;
    /**
     * This modifier is shared and only sends text results returned under request 213. Option, date
     * and avatar saves each create their own modifier instead.
     */
    private UserInfoModifier infoUpdater = new UserInfoModifier();
    private DismissCallback updateCallback = new DismissCallback() {
        @Override
        public void onResponse(Cmd cmd, Message message) {
            showLoadingDialog();
        }

        @Override
        public void onAction() {
            hideLoadingDialog();
        }

        @Override
        public void onError(int bizCode, String msg) {
            hideLoadingDialog();
            ToastUtil.showToast(GuideRegisterActivity.this, msg);
        }
    };
    /**
     * Position of the item last tapped in onItemEdit or onItemAction. Upload success, the WeChat
     * bind reply and most onActivityResult branches write into this slot, so a new tap made before
     * an earlier reply arrives moves the target.
     */
    private int sectionPosition;
    private int itemPosition;
    private ReloadCallback wechatBindCallback = new ReloadCallback() {
        @Override
        public void onComplete() {
            hideLoadingDialog();
            ToastUtil.showToast(GuideRegisterActivity.this, getResources().getString(R.string.bind_wechat_success));
            // Gives the bound item an empty value and a fixed success label, at the position
            // stored when its action was tapped.
            updateItemValue("", "绑定成功", sectionPosition, itemPosition, true);
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            showLoadingDialog();
        }

        @Override
        public void onError(int bizCode, String msg) {
            hideLoadingDialog();
            ToastUtil.showToast(GuideRegisterActivity.this, msg);
        }
    };
    private UserInfoTemplateService templateLoader = new UserInfoTemplateService();
    private UserInfoTemplateCallback templateCallback = new UserInfoTemplateCallback() {
        @Override
        public void onResponse(UserInfoTemplate template) {
            // Stored before branching, because guideTypeCallback.onAction later shows this same
            // template's sections.
            GuideRegisterActivity.this.template = template;
            // Guides see the form at once. Anyone else is first registered as a guide, and the
            // form appears only after that request succeeds.
            if (UserSessionManager.getInstance().isGuide()) {
                showMainView();
                hideError();
                setTitleRes(R.string.label_guide_info);
                showSections(template.sectionList);
            } else {
                onNotLoggedIn();
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            showLoadingView();
        }

        @Override
        public void onError(int bizCode, String msg) {
            showMainView();
            showNormalError(bizCode, msg);
        }
    };
    private UserInfoTemplate template;
    private BecomeGuideHandler guideTypeRequester = new BecomeGuideHandler();
    private DismissCallback guideTypeCallback = new DismissCallback() {
        @Override
        public void onResponse(Cmd cmd, Message message) {
        }

        @Override
        public void onAction() {
            showMainView();
            hideError();
            // Marks the session user as a guide locally, so later checks of isGuide pass without
            // another request.
            UserSessionManager.getInstance().becomeGuide();
            setTitleRes(R.string.label_become_guide);
            showSections(template.sectionList);
        }

        @Override
        public void onError(int bizCode, String msg) {
            showMainView();
            showNormalError(bizCode, msg);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide_register;
    }

    @Override
    protected void onInitView(Bundle savedInstance) {
        super.onInitView(savedInstance);
        // Restores the capture path when the activity was recreated while the camera was open, so
        // the 167 branch of onActivityResult still has a file to crop.
        if (savedInstance != null && savedInstance.getString("camera_image_file") != null) {
            imageFile = new File(savedInstance.getString("camera_image_file"));
        }
        // The four listeners are attached before loadTemplate so that the first responses reach
        // them. onDestroy detaches the same four.
        infoUpdater.addListener(updateCallback);
        templateLoader.addListener(templateCallback);
        guideTypeRequester.addListener(guideTypeCallback);
        WechatBindManager.getInstance().addListener(wechatBindCallback);
        initRecyclerView();
        loadTemplate();
    }

    @Override
    protected void onDestroy() {
        infoUpdater.removeListener(updateCallback);
        templateLoader.removeListener(templateCallback);
        guideTypeRequester.removeListener(guideTypeCallback);
        WechatBindManager.getInstance().removeListener(wechatBindCallback);
        super.onDestroy();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BottomSpaceDecoration());
        adapter = new UserSectionAdapter(this);
        adapter.setListener(new UserSectionAdapter.UserSectionListener() {
            @Override
            public void onItemEdit(UserInfoItem item, int sectionPosition, int itemPosition) {
                GuideRegisterActivity.this.sectionPosition = sectionPosition;
                GuideRegisterActivity.this.itemPosition = itemPosition;
                // Dispatches on the item type. Types not listed here do nothing on tap; number
                // changes arrive through onNumberChanged instead.
                if (item.type == UserInfoType.AVATAR) {
                    showPhotoPicker();
                } else if (item.type == UserInfoType.TEXT) {
                    onTextItemClick(item, sectionPosition, itemPosition);
                } else if (item.type == UserInfoType.TEXT_AREA) {
                    onTextAreaClick(item, sectionPosition, itemPosition);
                } else if (item.type == UserInfoType.RADIO) {
                    showOptionPicker(item, sectionPosition, itemPosition);
                } else if (item.type == UserInfoType.CHECKBOX) {
                    onCheckboxClick(item, sectionPosition, itemPosition);
                } else if (item.type == UserInfoType.DATE || item.type == UserInfoType.TIME || item.type == UserInfoType.DATETIME) {
                    showDatePicker(item, sectionPosition, itemPosition);
                }
            }

            @Override
            public void onNumberChanged(UserInfoItem item, int sectionPosition, int itemPosition, int number) {
                try {
                    // Changes only the local template, without re-feeding the adapter or sending
                    // anything to the server. For example, the number 3 becomes value "3" with
                    // empty display text.
                    updateItemValue(String.valueOf(number), "", sectionPosition, itemPosition, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemAction(UserInfoItem item, int sectionPosition, int itemPosition) {
                GuideRegisterActivity.this.sectionPosition = sectionPosition;
                GuideRegisterActivity.this.itemPosition = itemPosition;
                // The URL's host picks the handler. For example, a host of "album" opens that
                // screen under request 225, whose result stores the uploaded count. The hosts
                // serviceArea and language do nothing, and unknown hosts open without waiting for
                // a result.
                Uri uri = Uri.parse(item.actionUrl);
                String formId = uri.getHost();
                if ("bindWechat".equals(formId)) {
                    bindWechat();
                } else if ("serviceArea".equals(formId) || "language".equals(formId)) {
                    //skip
                } else if ("mobileVerify".equals(formId)) {
                    // Opened under request code 0, which onActivityResult never tests. Whatever
                    // comes back is matched there by result code alone.
                    UriRouter.openUriForResult(GuideRegisterActivity.this, item.actionUrl, true, 0);
                } else if ("idVerify".equals(formId)) {
                    UriRouter.openUriForResult(GuideRegisterActivity.this, item.actionUrl, true, 0);
                } else if ("emailVerify".equals(formId)) {
                    UriRouter.openUriForResult(GuideRegisterActivity.this, item.actionUrl, true, 0);
                } else if ("album".equals(formId)) {
                    UriRouter.openUriForResult(GuideRegisterActivity.this, item.actionUrl, true, 225);
                } else {
                    UriRouter.openUri(GuideRegisterActivity.this, item.actionUrl);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void showSections(List<UserInfoSection> sections) {
        // A null list is ignored, and the adapter keeps its current sections.
        if (sections != null) {
            adapter.replaceAll(sections);
        }
    }

    private void loadTemplate() {
        // When not logged in, the login screen opens under request 227, and onActivityResult calls
        // this method again when it returns result code 157.
        boolean isLoggedIn = UserSessionManager.getInstance().isLoggedIn();
        if (!isLoggedIn) {
            Navigator.openLoginForResult(this, 227);
        } else {
            templateLoader.requestUserInfoTemplate();
        }
    }

    private void onNotLoggedIn() {
        // Not a guide yet: become one, of the default type (id 0); then the sections show.
        guideTypeRequester.requestBecomeGuide(new GuideRegisterType.Builder().id(0).build());
    }

    @Override
    protected void onStoragePermissionGranted() {
        // Picks one image under request 181. onActivityResult reads its "image_crop_url" extra and
        // uploads that path.
        PhotoPickerActivity.startForSelect(this, 1, 181);
    }

    @Override
    protected void onCameraPermissionGranted() {
        // Keeps the file the camera writes to, so the crop step started on result 167 can read it.
        imageFile = CaptureUtil.captureAvatar(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("camera_image_file", imageFile.getAbsolutePath());
        }
    }

    private void uploadAvatar(String picturePath) {
        // A null or empty path is ignored, and no dialog is shown.
        if (!TextUtils.isEmpty(picturePath)) {
            showLoadingDialogWithMessage(getString(R.string.uploading_avatar));
            BaseUploader uploader = UploaderFactory.create();
            uploader.setListener(new UploadListener() {
                @Override
                public void onProgress(UploadTask task, int progress, int total) {

                }

                @Override
                public void onSuccess(UploadTask task) {
                    hideLoadingDialog();
                    // Reads the item at the stored positions when the upload completes, not when
                    // it starts, then sends the returned URL to the server.
                    UserInfoItem item = template.sectionList.get(sectionPosition).itemList.get(itemPosition);
                    saveAvatarValue(item, task.getUrl());
                }

                @Override
                public void onFailure(UploadTask task, String error) {
                    hideLoadingDialog();
                    ToastUtil.showToast(GuideRegisterActivity.this, error);
                }
            });
            uploader.upload(UploadTaskFactory.createDefault(picturePath));
        }
    }

    private void onTextItemClick(UserInfoItem item, int sectionPosition, int itemPosition) {
        // action_type 1: the editor only returns the text under request 213, saved from there.
        Navigator.openTextInput(this, toItineraryItem(item), 0, sectionPosition, itemPosition, 1);
    }

    private void onTextAreaClick(UserInfoItem item, int sectionPosition, int itemPosition) {
        // Uses the same editor contract as onTextItemClick, but opens the multi-line editor.
        Navigator.openTextArea(this, toItineraryItem(item), 0, sectionPosition, itemPosition, 1);
    }

    /** The text editors take an itinerary item: the user-info item's id, title, value and hint. */
    private static ItineraryItem toItineraryItem(UserInfoItem item) {
        return new ItineraryItem.Builder().id(item.id).title(item.title).value(item.val).placeholder(item.placeholder).build();
    }

    private void showDatePicker(final UserInfoItem item, final int sectionPosition, final int itemPosition) {
        // The default already covers DATE. Only DATE, TIME and DATETIME items are routed here, and
        // each picks its matching picker layout.
        TimePickerView.Type type = TimePickerView.Type.YEAR_MONTH_DAY;
        if (item.type == UserInfoType.DATE) {
            type = TimePickerView.Type.YEAR_MONTH_DAY;
        } else if (item.type == UserInfoType.DATETIME) {
            type = TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN;
        } else if (item.type == UserInfoType.TIME) {
            type = TimePickerView.Type.HOURS_MINS;
        }
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats the date for the item's type, then saves it straight to the server
                // through saveItemValue rather than only locally.
                String value = formatDate(item.type, date);
                saveItemValue(item, value, sectionPosition, itemPosition);
            }
        }).setType(type).build();
        pvTime.show();
    }

    private String formatDate(UserInfoType type, Date date) {
        // Any type other than the three date kinds yields an empty string.
        String value = "";
        if (type == UserInfoType.DATE) {
            value = DateUtil.formatShortDate(date);
        } else if (type == UserInfoType.TIME) {
            value = DateUtil.formatTime(date);
        } else if (type == UserInfoType.DATETIME) {
            value = DateUtil.formatDateTime(date);
        }
        return value;
    }

    private void showOptionPicker(final UserInfoItem item, final int sectionPosition, final int itemPosition) {
        // Dialog rows are the option texts in list order, so the clicked index maps back to the
        // same option. With options ("Male","1") and ("Female","2"), tapping row 1 saves "2".
        List<String> options = new ArrayList<String>();
        for (UserInfoOption option : item.optionList) {
            options.add(option.text);
        }
        DialogUtils.showListDialog(options.toArray(new String[options.size()]), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String value = item.optionList.get(i).val;
                saveItemValue(item, value, sectionPosition, itemPosition);
            }
        }).show();
    }

    private void onCheckboxClick(UserInfoItem item, int sectionPosition, int itemPosition) {
    }

    /**
     * The outcome arrives through wechatBindCallback, which updates the item at the stored
     * positions.
     */
    private void bindWechat() {
        WechatBindManager.getInstance().startBind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 181) {
                // Result of the photo picker opened under request 181: the cropped image path is
                // uploaded as the avatar.
                String url = data.getStringExtra("image_crop_url");
                uploadAvatar(url);
            } else if (requestCode == 167) {
                // Crops the camera shot to 300 by 300 from imageFile, which has to be set by then,
                // either by onCameraPermissionGranted or by the restore in onInitView.
                CropImage.startCrop(GuideRegisterActivity.this, imageFile.getAbsolutePath(), true, 300, 300);
            } else if (requestCode == 100) {
                // For request 100, the path of the returned Uri is uploaded as the avatar.
                uploadAvatar(data.getData().getPath());
            } else if (requestCode == 213) {
                // The editor echoes back the positions it was opened with, defaulting to 0. The
                // local copy is updated first, and then the shared infoUpdater sends that same
                // updated item.
                int sectionPosition = data.getIntExtra("section_position", 0);
                int itemPosition = data.getIntExtra("item_position", 0);
                String text = data.getStringExtra("text");
                String value = data.getStringExtra("value");
                updateItemValue(value, text, sectionPosition, itemPosition);
                infoUpdater.modifyUserInfo(template.sectionList.get(sectionPosition).itemList.get(itemPosition));
            } else if (requestCode == 225) {
                int number = data.getIntExtra("value", 0);
                // A positive count such as 4 stores value "4" with the uploaded label. A count of
                // 0 stores "" with the prompt-to-upload label.
                String text = number > 0 ? "已上传" : "请上传";
                updateItemValue(number > 0 ? String.valueOf(number) : "", text, sectionPosition, itemPosition);
            }
        } else if (resultCode == 162) {
            String value = data.getStringExtra("value");
            updateItemValue(value, value, sectionPosition, itemPosition);
        } else if (resultCode == 164) {
            updateItemValue("0", "已上传", sectionPosition, itemPosition);
        } else if (resultCode == 165) {
            String value = data.getStringExtra("value");
            updateItemValue(value, value, sectionPosition, itemPosition);
        } else if (requestCode == 227) {
            if (resultCode == 157) {
                loadTemplate();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateItemValue(final String value, final String text, final int sectionPosition, final int itemPosition) {
        updateItemValue(value, text, sectionPosition, itemPosition, true);
    }

    /**
     * Wire messages are immutable, so the template is rebuilt around one new item. For a template
     * of three sections with sectionPosition 1 and itemPosition 2, sections 0 and 2 are reused,
     * and section 1 is rebuilt with its item 2 replaced. Out-of-range positions throw inside the
     * try, the error is printed, and the template stays unchanged. A null template does nothing.
     */
    private void updateItemValue(final String value, final String text, final int sectionPosition, final int itemPosition,
                                 boolean notify) {
        if (template != null) {
            try {
                UserInfoItem item = template.sectionList.get(sectionPosition).itemList.get(itemPosition);
                item = item.newBuilder().val(value).text(text).build();
                List<UserInfoSection> sections = new ArrayList<>();
                for (int i = 0, sz = template.sectionList.size(); i < sz; i++) {
                    UserInfoSection section = template.sectionList.get(i);
                    List<UserInfoItem> items = new ArrayList<>();
                    if (i == sectionPosition) {
                        for (int j = 0, endJ = section.itemList.size(); j < endJ; j++) {
                            if (j == itemPosition) {
                                items.add(item);
                            } else {
                                items.add(section.itemList.get(j));
                            }
                        }
                        section = section.newBuilder().itemList(items).build();
                        sections.add(section);
                    } else {
                        sections.add(section);
                    }
                }
                template = template.newBuilder().sectionList(sections).build();
                // With notify false only the data changes. The adapter keeps showing its previous
                // lists until the next showSections.
                if (notify) {
                    showSections(template.sectionList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback saveCallback, avatarCallback;

    /**
     * Sends one item with its new value through a fresh UserInfoModifier. The local template is
     * updated only after success, and with empty display text.
     */
    private void saveItemValue(UserInfoItem item, final String value, final int sectionPosition, final int itemPosition) {
        item = item.newBuilder().val(value).build();
        final UserInfoModifier modifier = new UserInfoModifier();
        final UserInfoItem updatedItem = item;
        modifier.addListener(saveCallback = new DismissCallback() {
            @Override
            public void onResponse(Cmd cmd, Message message) {
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onAction() {
                hideLoadingDialog();
                // Detaching here and in onError keeps the listener one-shot for this modifier.
                modifier.removeListener(this);
                updateItemValue(value, "", sectionPosition, itemPosition);
            }

            @Override
            public void onError(int bizCode, String msg) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(msg);
                modifier.removeListener(this);
            }
        });
        modifier.modifyUserInfo(updatedItem);
    }

    /**
     * Works like saveItemValue but for the uploaded avatar URL. On success, the local update goes
     * to the positions held in the fields at that moment.
     */
    private void saveAvatarValue(UserInfoItem item, final String value) {
        item = item.newBuilder().val(value).build();
        final UserInfoModifier modifier = new UserInfoModifier();
        final UserInfoItem updatedItem = item;
        modifier.addListener(avatarCallback = new DismissCallback() {
            @Override
            public void onResponse(Cmd cmd, Message message) {
                showLoadingDialogWithMessage(getString(R.string.uploading_avatar));
            }

            @Override
            public void onAction() {
                hideLoadingDialog();
                modifier.removeListener(this);
                updateItemValue(updatedItem.val, "", sectionPosition, itemPosition);
                ToastUtil.showToastOnUi(getResources().getString(R.string.upload_avatar_success));
            }

            @Override
            public void onError(int bizCode, String msg) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(msg);
                modifier.removeListener(this);
            }
        });
        modifier.modifyUserInfo(updatedItem);
    }

    @Override
    public View.OnClickListener getMenuClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Applies the same exit rule as the back key.
                if (hasMissingRequiredField()) {
                    confirmExit();
                } else {
                    exitActivity();
                }
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed. Other keys return false without calling the superclass.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = true;
            if (hasMissingRequiredField()) {
                confirmExit();
            } else {
                exitActivity();
            }
        }
        return handled;
    }

    private void confirmExit() {
        // Only the positive button is wired, and choosing it exits with RESULT_OK. The other
        // button just closes the dialog.
        DialogUtils.showCustomConfirmDialog("提示", "您的达人资料尚未完善，部分功能可能被限制使用。如需下次再完善资料，请到\"达人模式-个人中心-达人资料管理\"中去继续补充。确定要此时退出吗？", "退出", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                exitActivity();
            }
        }).show();
    }

    private void exitActivity() {
        // RESULT_OK is set whether or not the required items are filled.
        setResult(RESULT_OK);
        finish();
    }

    private boolean hasMissingRequiredField() {
        if (template != null) {
            for (UserInfoSection section : template.sectionList) {
                for (UserInfoItem item : section.itemList) {
                    // notNull is a boxed Boolean, so null counts as optional. An item is missing
                    // when its value is null or "", and the first such item ends the scan.
                    if (item.notNull != null && item.notNull && TextUtils.isEmpty(item.val)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs on an EventBus background thread and reloads the template on every SearchEvent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRetry(SearchEvent event) {
        loadTemplate();
    }
}
