/*
 * Runs a multi-page form built from an itinerary template. It loads the template whose id comes
 * from the intent, shows one page's sections in a RecyclerView, and moves back through pages with
 * the previous button. Taps on items are routed by the host of the item's scheme URL to other
 * screens, to a WeChat binding flow, to a photo pick, capture and upload path, or to an in-place
 * save. Single-item saves go to the server first, and only after the server acknowledges do they
 * update the item on screen. When a page's next button is pressed, its required items are checked
 * first. Then its actionUrl either opens another template or submits the guide info; with no
 * actionUrl, the values of every page are saved and the screen finishes.
 */
package com.android.pig.travel.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.pig.travel.adapter.recyclerview.BottomSpaceDecoration;
import com.android.pig.travel.adapter.recyclerview.ItinerarySectionAdapter;
import com.android.pig.travel.manager.GuideTemplateManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.request.GuideInfoDataLoader;
import com.android.pig.travel.request.GuideInfoSaver;
import com.android.pig.travel.request.SummitGuideInfoService;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.GuideInfoView;
import com.android.pig.travel.callback.ReloadCallback;
import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.listener.UploadListener;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.ItineraryTemplates;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.dialog.AvatarSampleDialog;
import com.android.pig.travel.wxapi.WechatBindManager;
import com.asdid.pdfig.tfdgel.R;
import com.imagecropper.CropImage;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.GuideInfo;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.obririx.api.business.protobuf.ItineraryItemType;
import com.obririx.api.business.protobuf.ItineraryPage;
import com.obririx.api.business.protobuf.ItinerarySection;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.squareup.wire.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideInfoRecordActivity extends BaseTemplateActivity {

    /**
     * Read from the "templateId" intent extra, defaulting to 0, and reused by onRetry so that a
     * retry reloads the same template.
     */
    private int templateId;

    /**
     * Hidden together with the next button when the current page has no nextPageTips.
     */
    private View btnLayout;
    private TextView btnNextStep;
    private TextView btnLastStep;

    /**
     * Holds only the sections of the current page and is refilled wholesale by saveTemplate on
     * every page switch.
     */
    private ItinerarySectionAdapter itineraryAdapter;

    /**
     * One manager serves every load; loadTemplate replaces its listener each time it runs, so
     * repeated retries never stack listeners.
     */
    GuideTemplateManager requestHelper = new GuideTemplateManager();

    /**
     * Set only when the camera permission is granted, and read by onSelected for cropping, so
     * onSelected needs a capture to have happened first.
     */
    private File avatarFile; //头像拍照文件

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback submitCallback, saveAllCallback, saveItemCallback, uploadCallback;
    /**
     * Each of these fields is overwritten by the newest callback of its kind, so only the latest
     * request of each kind keeps its listener referenced from here.
     */
    private ReloadCallback bindCallback;
    private GuideInfoView dataCallback;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide_info_record;
    }

    /**
     * The views and adapter are built before the template is requested because the load callback
     * fills the adapter and the buttons.
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        templateId = getIntExtraOr("templateId", 0);

        initViews();
        loadTemplate(templateId);
    }

    /**
     * The adapter gets two listeners: itemClickListener handles value and action events from
     * items, and imageClickListener handles taps that lead to the avatar upload dialog.
     */
    private void initViews() {
        btnLayout = findViewById(R.id.btn_layout);
        btnNextStep = (TextView) findViewById(R.id.btn_next_step);
        btnLastStep = (TextView) findViewById(R.id.btn_last_step);

        btnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextStepClicked();
            }
        });

        btnLastStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPreviousStep();
            }
        });

        RecyclerView itineraryListView = (RecyclerView) findViewById(R.id.itinerary_list);
        itineraryListView.setLayoutManager(new LinearLayoutManager(this));
        itineraryListView.addItemDecoration(new BottomSpaceDecoration());

        itineraryAdapter = new ItinerarySectionAdapter(this);
        itineraryAdapter.setValueListener(itemClickListener);
        itineraryAdapter.setItemClickListener(imageClickListener);
        itineraryListView.setAdapter(itineraryAdapter);
    }

    /**
     * Validation comes first: the first required item that is still empty blocks progress with a
     * toast. An item titled "Name" gets the formatted message naming it, and an untitled item gets
     * the generic text. Only when nothing is missing is the current page's actionUrl used; an
     * empty actionUrl falls back to saving every page.
     */
    private void onNextStepClicked() {
        ItineraryItem item = findFirstRequiredEmptyItem();
        if (item != null) {
            String toast = TextUtils.isEmpty(item.title) ? "请填写必填项" :
                    getResources().getString(R.string.toast_fill_necessary_item, item.title);
            ToastUtil.showToast(this, toast);
        } else {
            // Relies on a loaded template and on the page index being within its pages.
            String actionUrl = getTemplate().itineraryPages.get(getPageIndex()).actionUrl;
            if (!TextUtils.isEmpty(actionUrl)) {
                handleActionUrl(actionUrl);
            } else {
                saveAllPages();
            }
        }
    }

    /**
     * onTemplateLoaded always resets to the first page and renders it through saveTemplate.
     * onError hides any loading dialog and shows the error view, from which a SearchEvent leads to
     * onRetry.
     */
    private void loadTemplate(int templateId) {
        requestHelper.setListener(new GuideTemplateManager.TemplateListener() {
            @Override
            public void onComplete() {
                showLoadingView();
            }

            @Override
            public void onTemplateLoaded(ItineraryTemplate itineraryTemplate) {
                showMainView();
                hideError();
                setTemplate(itineraryTemplate);
                setPageIndex(0);

                saveTemplate(getTemplate(), getPageIndex());
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                showNormalError(code, msg);
            }
        });
        requestHelper.selectTemplate(templateId);
    }

    /**
     * Only the hosts "guideInfoInput" and "submitGuideInfo" are handled, and any other host does
     * nothing. For example, a URL with host guideInfoInput and query templateId=5 opens the input
     * screen for template 5.
     */
    private void handleActionUrl(String actionUrl) {
        Uri uri = Uri.parse(actionUrl);
        String host = uri.getHost();
        if ("guideInfoInput".equals(host)) {
            handleDeepLink(uri);
        } else if ("submitGuideInfo".equals(host)) {
            submitGuideInfo();
        }
    }

    /**
     * The server response shows a loading dialog with an empty message, and onAction then hides it
     * and shows the success dialog. An error hides the dialog and toasts the server's message.
     */
    private void submitGuideInfo() {
        SummitGuideInfoService service = new SummitGuideInfoService();
        service.addListener(submitCallback = new DismissCallback() {
            @Override
            public void onAction() {
                hideLoadingDialog();
                showSubmitSuccessDialog();
            }

            @Override
            public void onResponse(Cmd cmd, Message message) {
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(errorMessage);
            }
        });
        service.requestSummitGuideInfo();
    }

    /**
     * User info is refreshed before the choice is offered. Both buttons set result code 233 and
     * finish the screen, and "是" also opens journey management first.
     */
    private void showSubmitSuccessDialog() {
        UserSessionManager.getInstance().refreshUserInfo();
        DialogUtils.createTwoButtonDialog(
                getString(R.string.tips),
                getString(R.string.submit_info_success),
                "是", "稍后", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setResult(233);
                        Navigator.openManageJourney(GuideInfoRecordActivity.this);
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setResult(233);
                        finish();
                    }
                })
                .show();

    }

    /**
     * Flattens every item of every page, not just the current one, into id and value pairs in
     * page, section and item order, then sends them in one save for the template's id. On success
     * the screen finishes with RESULT_OK, and with no template nothing is sent.
     */
    private void saveAllPages() {
        if (getTemplate() != null) {
            List<ItineraryDataItem> itineraryDataItemList = new ArrayList<>();
            for (ItineraryPage page : getTemplate().itineraryPages) {
                for (ItinerarySection itinerarySection : page.itinerarySections) {
                    for (ItineraryItem item : itinerarySection.itineraryItems) {
                        itineraryDataItemList.add(new ItineraryDataItem.Builder()
                                .id(item.id)
                                .value(item.value)
                                .build());
                    }
                }
            }
            DismissCallback listener = new DismissCallback() {

                @Override
                public void onResponse(Cmd cmd, Message message) {
                    showLoadingDialogWithMessage("保存中");
                }

                @Override
                public void onAction() {
                    hideLoadingDialog();
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    hideLoadingDialog();
                    ToastUtil.showToastOnUi(errorMessage);
                }
            };

            GuideInfoSaver saver = new GuideInfoSaver();
            saver.addListener(saveAllCallback = listener);
            saver.saveGuideInfo(getTemplate().id, itineraryDataItemList);
        }
    }

    /**
     * Saves the item on the server and then applies it on screen with insertValue set to true.
     */
    private void saveItem(ItineraryItem item, String id, String value, int sectionIndex, int itemIndex) {
        saveItemData(item, id, value, sectionIndex, itemIndex, true);
    }

    /**
     * Sends a single data item for the template. Only when the server acknowledges it does the
     * six-argument saveItem apply the change locally, so a failed save leaves the screen unchanged
     * and just toasts the error message.
     */
    private void saveItemData(final ItineraryItem item, final String id, final String value,
                              final int sectionIndex, final int itemIndex, final boolean insertValue) {
        DismissCallback listener = new DismissCallback() {

            @Override
            public void onResponse(Cmd cmd, Message message) {
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onAction() {
                hideLoadingDialog();
                saveItem(item, id, value, sectionIndex, itemIndex, insertValue);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(errorMessage);
            }
        };

        List<ItineraryDataItem> itineraryDataItemList = buildDataItems(item, id, value);

        GuideInfoSaver saver = new GuideInfoSaver();
        saver.addListener(saveItemCallback = listener);
        saver.saveGuideInfo(getTemplate().id, itineraryDataItemList);
    }

    /**
     * Renders page pageIndex of the given template rather than persisting anything: it puts that
     * page's sections in the adapter, sets the toolbar title and updates the previous button. A
     * null template is ignored, and pageIndex must be a valid page index.
     */
    @Override
    public void saveTemplate(ItineraryTemplate template, int pageIndex) {
        if (template != null) {
            itineraryAdapter.replaceAll(template.itineraryPages.get(pageIndex).itinerarySections);

            String nextPageTips = template.itineraryPages.get(pageIndex).nextPageTips;

            // A page with nextPageTips uses that text as the label of the next button; without it,
            // the whole button bar is hidden.
            if (!TextUtils.isEmpty(nextPageTips)) {
                btnLayout.setVisibility(View.VISIBLE);
                btnNextStep.setVisibility(View.VISIBLE);
                btnNextStep.setText(nextPageTips);
            } else {
                btnLayout.setVisibility(View.GONE);
                btnNextStep.setVisibility(View.GONE);
            }

            setToolbarTitle(template.itineraryPages.get(pageIndex).title);

            updateLastStepVisibility(pageIndex);
        }
    }

    /**
     * Delivered on the main thread by EventBus, and it reloads the same template id read at
     * startup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetry(SearchEvent searchEvent) {
        loadTemplate(templateId);
    }

    /**
     * The callback is added to the singleton WechatBindManager before the bind starts, and it
     * removes itself on both completion and error so that later binds do not call it again. On
     * success the item is updated locally with id "0" and the text "绑定成功".
     */
    private void bindWechat(final int sectionIndex, final int itemIndex) {
        ReloadCallback callback = new ReloadCallback() {
            @Override
            public void onComplete() {
                WechatBindManager.getInstance().removeListener(this);
                hideLoadingDialog();
                ToastUtil.showToast(GuideInfoRecordActivity.this, getResources().getString(R.string
                        .bind_wechat_success));
                updateItem("0", "绑定成功", sectionIndex, itemIndex, true);
            }


            @Override
            public void onResponse(Cmd cmd, Message message) {
                showLoadingDialog();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoadingDialog();
                WechatBindManager.getInstance().removeListener(this);
                ToastUtil.showToast(GuideInfoRecordActivity.this, errorMsg);
            }
        };
        WechatBindManager.getInstance().addListener(bindCallback = callback);
        WechatBindManager.getInstance().startBind();
    }

    /**
     * Both an uploaded image URL and a locally picked path go through the same upload-and-save
     * path below.
     */
    @Override
    protected void onImageUploaded(String imageUrl, EditSelection selection) {
        uploadPhoto(imageUrl, selection);
    }

    @Override
    protected void onPathSelected(String uri, EditSelection selection) {
        uploadPhoto(uri, selection);
    }

    /**
     * Dispatches on the URI host. The verify hosts open with request code 0 and "album" with 225.
     * "newPageInput" chooses a screen by item type: text, text area and checkbox open input
     * screens, select shows a picker in place, and any other type or null does nothing. Unknown
     * hosts are opened with UriRouter without expecting a result.
     */
    @Override
    protected void onItemEdit(String schemeUrl, ItineraryItem item, int section, int itemIndex) {
        Uri uri = Uri.parse(schemeUrl);
        String uriHost = uri.getHost();
        if ("bindWechat".equals(uriHost)) {
            // Binding WeChat reuses onDeselected with the current selection, which leads to
            // bindWechat for that section and item.
            onDeselected(getSelection());
        } else if ("serviceArea".equals(uriHost)) {
            Navigator.openServiceArea(this, item, getTemplate().id, section, itemIndex);
        } else if ("language".equals(uriHost)) {
            Navigator.openLanguage(this, item, getTemplate().id, section, itemIndex);
        } else if ("mobileVerify".equals(uriHost)) {
            UriRouter.openUriForResult(this, schemeUrl, true, 0);
        } else if ("idVerify".equals(uriHost)) {
            UriRouter.openUriForResult(this, schemeUrl, true, 0);
        } else if ("emailVerify".equals(uriHost)) {
            UriRouter.openUriForResult(this, schemeUrl, true, 0);
        } else if ("album".equals(uriHost)) {
            UriRouter.openUriForResult(this, schemeUrl, true, 225);
        } else if ("newPageInput".equals(uriHost)) {
            ItineraryItemType itemType = item.itineraryItemType;

            if (itemType != null) {
                if (itemType == ItineraryItemType.ITINERARY_ITEM_TYPE_TEXT) {
                    Navigator.openTextInput(this, item, getTemplate().id, section, itemIndex, 0);
                } else if (itemType == ItineraryItemType.ITINERARY_ITEM_TYPE_TEXT_AREA) {
                    Navigator.openTextArea(this, item, getTemplate().id, section, itemIndex, 0);
                } else if (itemType == ItineraryItemType.ITINERARY_ITEM_TYPE_CHECKBOX) {
                    Navigator.openMultiChoice(this, item, getTemplate().id, section, itemIndex, 0);
                } else if (itemType == ItineraryItemType.ITINERARY_ITEM_TYPE_SELECT) {
                    showOptionPicker(item);
                }

            }
        } else if ("guideInfoInput".equals(uriHost)) {
            onUriSelected(uri, getSelection());

        }else if("businessLicense".equals(uriHost)) { //填写商家营业执照
            Navigator.openUploadBusinessLicense(this,item,getTemplate().id,section,itemIndex);

        }else if("guideCertificate".equals(uriHost)) {
            Navigator.openGuideCertificate(this,item,getTemplate().id,section,itemIndex);
        } else if ("selectCity".equals(uriHost)) {//自定义城市列表
            Navigator.openCustomCitySelect(this);
        } else {
            UriRouter.openUri(this, schemeUrl);
        }
    }

    /**
     * Crops the captured avatar to 300 by 300, so avatarFile must already have been set by
     * onCameraPermissionGranted.
     */
    @Override
    protected void onSelected(EditSelection selection) {
        CropImage.startCrop(this, avatarFile.getAbsolutePath(), true, 300, 300);
    }

    /**
     * Applies the chosen value on screen only; no save request is sent from here.
     */
    @Override
    protected void onValueSelected(String id, String value, EditSelection selection) {
        updateItem(id, value, selection.sectionIndex, selection.itemIndex, true);
    }

    /**
     * Previewing reloads the guide data saved on the server and merges it into the template
     * instead of using local values.
     */
    @Override
    protected void onPreviewRequested() {
        submitGuideInfoData();
    }

    /**
     * The destination's numeric id becomes the stored value and its Chinese name becomes the
     * displayed text; destination 12 is saved as id "12" together with its nameCn.
     */
    @Override
    protected void onDestinationSelected(Destination destination, EditSelection selection) {
        String value = String.valueOf(destination.id);
        String text = destination.nameCn;
        saveItem(selection.item, value, text, selection.sectionIndex, selection.itemIndex);
    }

    @Override
    protected void onDeselected(EditSelection selection) {
        bindWechat(selection.sectionIndex, selection.itemIndex);
    }

    /**
     * Unlike onValueSelected, this change goes through the server save before it is shown.
     */
    @Override
    protected void onSelectionChanged(String id, String value, EditSelection selection) {
        saveItem(selection.item, id, value,
                selection.sectionIndex, selection.itemIndex);
    }

    @Override
    protected void onUriSelected(Uri uri, EditSelection selection) {
        handleDeepLink(uri);
    }

    @Override
    protected void onStoragePermissionGranted() {
        //跳转到相册
        PhotoPickerActivity.startForSelect(this, 1, 181);
    }

    /**
     * Keeps the capture target so that onSelected can crop the same file later.
     */
    @Override
    protected void onCameraPermissionGranted() {
        avatarFile = CaptureUtil.captureAvatar(this);
    }

    /**
     * An empty path is ignored. The uploading dialog opened here stays up through the upload and
     * the following server save, and it is closed either by uploadItemImage's callback or by an
     * upload failure.
     */
    private void uploadPhoto(String photoPath, final EditSelection selection) {
        if (!TextUtils.isEmpty(photoPath)) {
            showLoadingDialogWithMessage(getString(R.string.uploading_avatar));

            final BaseUploader uploader = UploaderFactory.create();
            UploadListener listener = new UploadListener() {
                @Override
                public void onSuccess(UploadTask task) {
                    // The uploaded file's URL is passed on as the item's id and not as its value.
                    uploadItemImage(selection.item, task.getUrl(), selection.sectionIndex, selection.itemIndex);
                }

                @Override
                public void onProgress(UploadTask task, int progress, int total) {
                }

                @Override
                public void onFailure(UploadTask task, String error) {
                    hideLoadingDialog();
                    ToastUtil.showToast(GuideInfoRecordActivity.this, error);
                }
            };
            uploader.setListener(listener);
            UploadTask task = UploadTaskFactory.createCircleBackground(photoPath);
            uploader.upload(task);
        }
    }

    /**
     * Stores the uploaded URL as the item's id with an empty value, and only after the server
     * acknowledges it updates the item on screen and shows the success toast. onResponse is left
     * empty because uploadPhoto already shows the dialog.
     */
    private void uploadItemImage(final ItineraryItem item, final String id, final int sectionIndex, final int itemIndex) {
        DismissCallback listener = new DismissCallback() {
            @Override
            public void onResponse(Cmd cmd, Message message) {

            }

            @Override
            public void onAction() {
                hideLoadingDialog();
                updateItem(id, "", sectionIndex, itemIndex, true);
                ToastUtil.showToastOnUi(getResources().getString(R.string.upload_avatar_success));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(errorMessage);
            }
        };

        GuideInfoSaver saver = new GuideInfoSaver();
        saver.addListener(uploadCallback = listener);

        List<ItineraryDataItem> benefitDataItemList = buildDataItems(item, id, "");

        saver.saveGuideInfo(getTemplate().id, benefitDataItemList);
    }

    /**
     * Always returns a one-element list pairing the item's own id and disabled flag with the given
     * id and value.
     */
    private List<ItineraryDataItem> buildDataItems(ItineraryItem benefitItem, String id, String value) {
        ItineraryDataItem dataItem = new ItineraryDataItem(benefitItem.id, id, value, benefitItem.disabled);
        List<ItineraryDataItem> dataItems = new ArrayList<>();
        dataItems.add(dataItem);
        return dataItems;
    }

    /**
     * A missing or non-numeric templateId makes Integer.valueOf throw; the exception is caught and
     * printed, so nothing opens. A URI with templateId=42 opens the input screen for template 42.
     */
    public void handleDeepLink(Uri uri) {
        try {
            int templateId = Integer.valueOf(uri.getQueryParameter("templateId"));
            openTemplate(templateId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the template in a new input screen instead of reloading this one.
     */
    private void openTemplate(int templateId) {
        Navigator.openGuideInfoInput(this, templateId);
    }

    /**
     * Requests the saved guide info for the current template with an empty second argument. The
     * returned data items are merged into the template, and the current page is re-rendered
     * without changing the page index.
     */
    private void submitGuideInfoData() {
        GuideInfoDataLoader loader = new GuideInfoDataLoader();
        GuideInfoView defaultView = new GuideInfoView() {
            @Override
            public void onLoaded(GuideInfo guideInfo) {
                hideLoadingDialog();
                setTemplate(
                        ItineraryTemplates.mergeDataItems(getTemplate(), guideInfo.dataItemList));
                saveTemplate(getTemplate(), getPageIndex());
            }

            @Override
            public void onResponse(Cmd cmd, Message message) {
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(errorMessage);
            }
        };

        loader.addListener(dataCallback = defaultView);
        loader.loadGuideInfoData(getTemplate().id, "");
    }

    /**
     * The previous button appears only after the first page, for example on page index 1 but not
     * on 0.
     */
    private void updateLastStepVisibility(int pageIndex) {
        btnLastStep.setVisibility(pageIndex > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing on the first page. Otherwise it steps back one page and re-renders, so index 2
     * becomes 1.
     */
    private void goPreviousStep() {
        if (getPageIndex() > 0) {
            setPageIndex(getPageIndex() - 1);
            saveTemplate(getTemplate(), getPageIndex());
        }
    }

    /**
     * onActionClick starts an edit through beginEdit. In onValueChanged, text and text-area items
     * are updated locally with an empty value and insertValue false. Every other type is saved on
     * the server with the item id passed as both id and value. The photo callbacks do nothing
     * here.
     */
    private ItinerarySectionAdapter.ItineraryValueListener itemClickListener = new ItinerarySectionAdapter.ItineraryValueListener() {
        @Override
        public void onActionClick(String itemId, int sectionIndex, int itemIndex, ItineraryItem item) {
            beginEdit(itemId, item, sectionIndex, itemIndex);
        }

        @Override
        public void onValueChanged(ItineraryItem item, String itemId, int sectionIndex, int itemIndex) {
            if (item.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_TEXT
                    || item.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_TEXT_AREA) {
                updateItem(itemId, "", sectionIndex, itemIndex, false);
            } else {
                saveItemData(item, itemId, itemId, sectionIndex, itemIndex, false);
            }
        }

        @Override
        public void onPhotoClicked(int section, int item, int selectedIndex, String id, List<String> options, String value) {

        }

        @Override
        public void onPhotosChanged(int section, int item, List<String> selectedIndexList, String id, int selectedType) {

        }

        @Override
        public void onUploadImageClick(int fromSection, int toSection) {

        }
    };

    /**
     * Records the tapped position as the current selection before anything else, because the later
     * crop, upload and save callbacks read the section, item and item index from it.
     */
    private ItinerarySectionAdapter.ItineraryItemClickListener imageClickListener = new ItinerarySectionAdapter.ItineraryItemClickListener() {
        @Override
        public void onItemClick(final ItineraryItem item, int sectionIndex, int itemIndex) {
            EditSelection selection = new EditSelection();
            selection.sectionIndex = sectionIndex;
            selection.itemIndex = itemIndex;
            selection.item = item;
            setSelection(selection);

            final AvatarSampleDialog dialog = new AvatarSampleDialog(GuideInfoRecordActivity.this);
            dialog.setSample(R.drawable.img_avatar_sample, R.string.upload_avatar_tips);
            dialog.setUploadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sample dialog is dismissed before the picker opens, so only one of the
                    // two is visible at a time.
                    dialog.dismiss();

                    showPhotoPicker();
                }
            });
            dialog.show();
        }
    };
}
