/*
 * Drives a multi-page form that fills in a journey's content from an ItineraryTemplate passed in
 * the intent. The template is the shared state. pageIndex picks which page's sections go to an
 * ItinerarySectionAdapter, and every edit or result from another screen is written back by
 * rebuilding the immutable template through updateItem. The next button checks the current page's
 * required items before moving on. On the last page it either saves every item value or, in
 * publish mode, moves the journey to review, and after success the screen finishes with RESULT_OK.
 * Photo items go through a permission, the picker or camera, an optional crop and an upload, while
 * link actions open other screens whose results come back in onActivityResult.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.JourneyContentView;
import com.android.pig.travel.callback.SaveJourneyContentView;
import com.android.pig.travel.request.JourneyContentLoader;
import com.android.pig.travel.request.JourneyContentSaver;
import com.android.pig.travel.request.ChangeJourneyStateHandler;
import com.android.pig.travel.adapter.recyclerview.ItinerarySectionAdapter;
import com.android.pig.travel.adapter.recyclerview.BottomSpaceDecoration;
import com.android.pig.travel.manager.ItineraryManager;
import com.android.pig.travel.upload.listener.UploadListener;
import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.JsonUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.util.ItineraryTemplates;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.module.json.ImageJsonModel;
import com.android.pig.travel.monitor.event.ImageListEvent;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.photopicker.PhotoPreviewActivity;
import com.asdid.pdfig.tfdgel.R;
import com.imagecropper.CropImage;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.ItineraryDataItem;
import com.obririx.api.business.protobuf.ItineraryItem;
import com.obririx.api.business.protobuf.ItineraryItemType;
import com.obririx.api.business.protobuf.ItineraryPage;
import com.obririx.api.business.protobuf.ItinerarySection;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.JourneyContentResponse;
import com.obririx.api.business.protobuf.JourneyState;
import com.obririx.api.business.protobuf.SaveJourneyContentResponse;
import com.squareup.wire.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Overrides the camera and storage permission hooks of PhotoPermissionActivity to start capture or
 * picking.
 */
public class CreateJourneyContentActivity extends PhotoPermissionActivity {
    /**
     * Read from intent extras in onInitView, defaulting to 0 when absent; journeyId is sent with
     * every save, state change and reload request.
     */
    private long journeyId;
    private int priceId;
    private int scheduleId;
    private int dayId;
    /**
     * Switches the last step from saving content to submitting the journey for review, and adds
     * the toolbar preview button.
     */
    private boolean isPublish;
    /**
     * Holds all form data for every page; it is replaced wholesale by updateItem and
     * loadTemplateData. It stays null when the extra is missing, and then showPage and both submit
     * paths do nothing.
     */
    private ItineraryTemplate template;
    private boolean autoFinishTemplate;
    private ItinerarySectionAdapter itineraryAdapter;
    private TextView nextStepView;
    private TextView lastStepView;
    /**
     * Zero-based index into template.itineraryPages of the page on screen; only onNextStep and
     * onLastStep change it, one page at a time.
     */
    private int pageIndex = 0;
    private BaseUploader imageUploader = UploaderFactory.create();
    /**
     * Records which item the next photo result belongs to. It is set when an upload, preview or
     * photo-change action starts. onUploadSuccess, onPhotosPicked and onImageCropped read it
     * later, using its type as the section index and its index as the item index.
     */
    private ImageListEvent pendingPhotoTarget;
    /**
     * Written when the camera permission is granted and read back when request 167 returns.
     */
    private File cropImageFile;
    /**
     * Section and item positions saved by handleLink, so results 228 and 235, whose intents carry
     * no positions, know which item to update.
     */
    private int pendingSection;
    private int pendingItem;

    /**
     * Both outcomes close the loading dialog that uploadPhoto opened; a failure only shows its
     * message and leaves the item unchanged.
     */
    private UploadListener uploadListener = new UploadListener() {
        @Override
        public void onSuccess(UploadTask task) {
            hideLoadingDialog();
            onUploadSuccess(task);
        }

        @Override
        public void onProgress(UploadTask task, int bytes, int totalBytes) {

        }

        @Override
        public void onFailure(UploadTask task, String msg) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(msg);
        }
    };

    private JourneyContentSaver journeyService = new JourneyContentSaver();
    /**
     * onResponse shows a loading dialog, a successful save closes the screen with RESULT_OK, and
     * an error shows its message while the screen stays open.
     */
    private SaveJourneyContentView saveListener = new SaveJourneyContentView() {
        @Override
        public void onLoaded(SaveJourneyContentResponse response) {
            hideLoadingDialog();
            finishWithResult();
        }

        @Override
        public void onResponse(Cmd cmd, Message model) {
            showLoadingDialogWithMessage("");
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(errorMsg);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_itinerary;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        journeyId = getIntent().getLongExtra("key_journey_id", 0);
        priceId = getIntent().getIntExtra("key_price_id", 0);
        scheduleId = getIntent().getIntExtra("journey_schedule_id", 0);
        dayId = getIntent().getIntExtra("journey_day_id", 0);
        isPublish = getIntent().getBooleanExtra("is_publish", false);
        // Registered here and removed in onDestroy, so save results reach this screen only while
        // it exists.
        journeyService.addListener(saveListener);
        template = (ItineraryTemplate) getIntent().getSerializableExtra("itinerary_template");
        autoFinishTemplate = getIntent().getBooleanExtra("auto_finish_template", false);
        initViews();
        // pageIndex is still 0 at this point, so the form opens on the first page.
        showPage(template, pageIndex);
    }

    @Override
    protected void onDestroy() {
        journeyService.removeListener(saveListener);
        super.onDestroy();
    }

    private void initViews() {
        nextStepView = (TextView) findViewById(R.id.btn_next_step);
        lastStepView = (TextView) findViewById(R.id.btn_last_step);
        nextStepView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextStep();
            }
        });
        lastStepView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLastStep();
            }
        });
        RecyclerView itineraryList = (RecyclerView) findViewById(R.id.itinerary_list);
        itineraryList.setLayoutManager(new LinearLayoutManager(this));
        itineraryList.addItemDecoration(new BottomSpaceDecoration());
        itineraryAdapter = new ItinerarySectionAdapter(this);
        itineraryAdapter.setValueListener(itemListener);
        itineraryList.setAdapter(itineraryAdapter);
        // The preview button exists only in publish mode and opens the journey by its id.
        if (isPublish) {
            setRightTextRes(R.string.journey_preview);
            setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openJourney(CreateJourneyContentActivity.this, journeyId);
                }
            });
        }
    }

    private void showLastStepButton(int pageIndex) {
        // The back button is hidden on the first page, where onLastStep would have nothing to do.
        int visibility = pageIndex > 0 ? View.VISIBLE : View.GONE;
        lastStepView.setVisibility(visibility);
    }

    private void onNextStep() {
        // Only the current page is checked, so required items on later pages are caught when the
        // user reaches them.
        ItineraryItem incompleteItem = findIncompleteItem();
        int pageSize = 0;
        if (template != null && template.itineraryPages != null) {
            pageSize = template.itineraryPages.size();
        }
        if (incompleteItem != null) {
            String content;
            if (!TextUtils.isEmpty(incompleteItem.title)) {
                content = getResources().getString(R.string.toast_fill_necessary_item, incompleteItem.title);
            } else {
                // Used when the incomplete item has no title to put into the formatted message.
                content = "请填写必填项";
            }
            ToastUtil.showToast(CreateJourneyContentActivity.this, content);
        } else {
            // Example: with three pages, pageIndex 2 equals pageSize - 1 and submits, while 0 or 1
            // moves forward. With no template, pageSize is 0, neither branch matches and the click
            // does nothing.
            if (pageIndex == pageSize - 1) {
                if (isPublish) {
                    submitForReview();
                } else {
                    submitJourney();
                }
            } else if (pageIndex < pageSize - 1) {
                pageIndex ++;
                showPage(template, pageIndex);
            }
        }
    }

    private void onLastStep() {
        if (pageIndex > 0) {
            pageIndex --;
            showPage(template, pageIndex);
        }
    }

    private void submitJourney() {
        if (template == null) {
            return;
        }
        List<ItineraryDataItem> dataItems = new ArrayList<>();
        // Flattens every item of every page, not just the current one, into id and value pairs;
        // item text is not sent.
        for (ItineraryPage page : template.itineraryPages) {
            for (ItinerarySection section : page.itinerarySections) {
                for (ItineraryItem item : section.itineraryItems) {
                    dataItems.add(new ItineraryDataItem.Builder().id(item.id).value(item.value).build());
                }
            }
        }
        // The result arrives through saveListener, registered in onInitView.
        journeyService.saveJourneyContent(journeyId, priceId, template.id, dataItems, dayId, scheduleId);
    }

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback reviewCallback;

    private void submitForReview() {
        if (template == null) {
            return;
        }
        // A new handler is made for each submission. Its listener removes itself on success or
        // error, so each handler serves one request.
        final ChangeJourneyStateHandler handler = new ChangeJourneyStateHandler();
        handler.addListener(reviewCallback = new DismissCallback() {
            @Override
            public void onAction() {
                handler.removeListener(this);
                hideLoadingDialog();
                finishWithResult();
            }

            @Override
            public void onResponse(Cmd cmd, Message model) {
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.removeListener(this);
                hideLoadingDialog();
                ToastUtil.showToastOnUi(errorMsg);
            }
        });
        // Asks for the journey to move to the reviewing state under this template; success closes
        // the screen with RESULT_OK.
        handler.changeJourneyStateById(journeyId, JourneyState.JOURNEY_STATE_REVIEWING, template.id);
    }

    private ItineraryItem findIncompleteItem() {
        // Returning null means nothing is missing, and it also covers a missing template or a
        // pageIndex past the last page.
        if (template == null || template.itineraryPages == null || pageIndex >= template.itineraryPages.size()) {
            return null;
        }
        ItineraryPage page = template.itineraryPages.get(pageIndex);
        for (ItinerarySection section : page.itinerarySections) {
            for (ItineraryItem item : section.itineraryItems) {
                // notNull is a boxed flag, so null counts as optional. An item is incomplete only
                // when it is marked required and its value is null or empty.
                if (item.notNull != null
                        && item.notNull
                        && TextUtils.isEmpty(item.value)) {
                    return item;
                }
            }
        }
        return null;
    }

    private void showPage(ItineraryTemplate data, int page) {
        if (data != null) {
            // The adapter gets the current page's sections. The next button shows the page's
            // nextPageTips text and is hidden when that text is empty.
            itineraryAdapter.replaceAll(data.itineraryPages.get(page).itinerarySections);
            String nextPageTips = data.itineraryPages.get(pageIndex).nextPageTips;
            if (!TextUtils.isEmpty(nextPageTips)) {
                nextStepView.setVisibility(View.VISIBLE);
                nextStepView.setText(nextPageTips);
            } else {
                nextStepView.setVisibility(View.GONE);
            }
            setToolbarTitle(data.itineraryPages.get(pageIndex).title);
            showLastStepButton(pageIndex);
        }
    }

    /**
     * Receives edits and clicks from the adapter, with sectionIndex and itemIndex relative to the
     * current page.
     */
    private ItinerarySectionAdapter.ItineraryValueListener itemListener = new ItinerarySectionAdapter.ItineraryValueListener() {
        @Override
        public void onValueChanged(ItineraryItem item, String value, int sectionIndex, int itemIndex) {
            // A select item stores the choice as both value and text and redraws the page. Other
            // items store the value with empty text and skip the redraw, so the views already on
            // screen are kept.
            if (item.itineraryItemType == ItineraryItemType.ITINERARY_ITEM_TYPE_SELECT) {
                updateItem(value, value, sectionIndex, itemIndex, true);
            } else {
                updateItem(value, "", sectionIndex, itemIndex, false);
            }
        }

        @Override
        public void onUploadImageClick(int sectionIndex, int itemIndex) {
            // Remembers the target item before opening the picker, whose result comes back later
            // through onActivityResult.
            pendingPhotoTarget = new ImageListEvent(sectionIndex, itemIndex);
            showPhotoPicker();
        }

        @Override
        public void onActionClick(String link, int sectionIndex, int itemIndex, ItineraryItem item) {
            handleLink(link, sectionIndex, itemIndex);
        }

        @Override
        public void onPhotoClicked(int itemIndex, int type, int index, String url, List<String> imageUrlArray, String photos) {
            // Marks the target as holding several images and loads the item's current images from
            // its JSON value, so a later pick or upload can be written back as a list.
            pendingPhotoTarget = new ImageListEvent(itemIndex, type, true);
            pendingPhotoTarget.parseImages(photos);
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.addAll(imageUrlArray);
            PhotoPreviewActivity.startFromSelected(CreateJourneyContentActivity.this, imageUrls, index);
        }

        @Override
        public void onPhotosChanged(int itemIndex, int type, List<String> urls, String value, int maxCapacity) {
            // Same target setup as a preview, but it opens the picker to change the item's photos.
            pendingPhotoTarget = new ImageListEvent(itemIndex, type, true);
            pendingPhotoTarget.parseImages(value);
            showPhotoPicker();
        }
    };

    // Protobuf messages are immutable, so the item, its section, its page and the template are rebuilt.
    private void updateItem(String value, String text, int sectionIndex, int itemIndex, boolean needRefreshItem) {
        // Always edits the current page. Example: changing section 2, item 0 copies that section's
        // items with index 0 replaced, then the page's sections with index 2 replaced, then the
        // template's pages with pageIndex replaced.
        ItineraryPage page = template.itineraryPages.get(pageIndex);
        ItinerarySection section = page.itinerarySections.get(sectionIndex);
        ItineraryItem item = section.itineraryItems.get(itemIndex);
        item = item.newBuilder()
                .value(value)
                .text(text)
                .build();

        List<ItineraryItem> items = new ArrayList<>();
        for (int i = 0; i < section.itineraryItems.size(); i++) {
            if (i == itemIndex) {
                items.add(item);
            } else {
                items.add(section.itineraryItems.get(i));
            }
        }
        section = section.newBuilder().itineraryItems(items).build();

        List<ItinerarySection> sections = new ArrayList<>();
        for (int i = 0; i < page.itinerarySections.size(); i++) {
            if (i == sectionIndex) {
                sections.add(section);
            } else {
                sections.add(page.itinerarySections.get(i));
            }
        }
        page = page.newBuilder().itinerarySections(sections).build();

        List<ItineraryPage> pages = new ArrayList<>();
        for (int i = 0; i < template.itineraryPages.size(); i ++) {
            if (i == pageIndex) {
                pages.add(page);
            } else {
                pages.add(template.itineraryPages.get(i));
            }
        }
        template = template.newBuilder()
                .itineraryPages(pages)
                .build();

        // Without a refresh, the template holds the new value but the adapter keeps the sections
        // it was last given.
        if (needRefreshItem) {
            showPage(template, pageIndex);
        }
    }

    private void handleLink(String link, int sectionIndex, int itemIndex) {
        // An empty or null link is ignored and leaves pendingSection and pendingItem unchanged.
        if (!TextUtils.isEmpty(link)) {
            pendingSection = sectionIndex;
            pendingItem = itemIndex;
            Uri uri = Uri.parse(link);
            // Dispatch is on the uri host, so a link whose host is selectCity opens city
            // selection. Any host not listed is handed to UriRouter with the raw link.
            String path = uri.getHost();
            if ("selectCity".equals(path)) {
                Navigator.openCustomCitySelect(this);
            } else if ("selectAirport".equals(path)) {
                Navigator.openSelectAirport(this, sectionIndex, itemIndex);
            } else if ("selectCar".equals(path)) {
                Navigator.openCarList(this, sectionIndex, itemIndex);
            } else if ("journeyContentInput".equals(path)) {
                openTemplateInput(uri);
            } else if ("journeyPriceManage".equals(path)) {
                Navigator.openPriceList(this, journeyId, uri);
            } else if ("journeyImageTextList".equals(path)) {
                Navigator.openJourneyImageTextList(this, journeyId);
            } else if ("journeyDay".equals(path)) {
                openJourneyDay(uri);
            } else if ("journeySchedule".equals(path)) {
                openSchedule(uri);
            } else if ("calculatePrice".equals(path)) {
                openCalculatePrice(uri);
            } else {
                UriRouter.openUri(this, link);
            }
        }
    }

    private void openTemplateInput(Uri uri) {
        try {
            // A missing or non-numeric templateId makes Integer.valueOf throw; the exception is
            // caught and printed, and nothing opens.
            int templateId = Integer.valueOf(uri.getQueryParameter("templateId"));
            // Progress returns through templateListener: onSuccess shows a loading dialog and
            // onSaved leads on to loadTemplate.
            templateLoader.startCreate(templateId, 0, 0, templateListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadTemplate(long journeyId, int journeyMultiId, ItineraryTemplate template) {
        // Asks ItineraryManager to save this template and report back through the same
        // templateListener, whose onContentLoaded opens the next screen.
        templateLoader.saveAndNotify(journeyId, journeyMultiId, template, templateListener);
    }

    private void openJourneyDay(Uri uri) {
        int templateId = Integer.valueOf(uri.getQueryParameter("templateId"));
        Navigator.openJourneyScheduleDayList(this, journeyId, templateId);
    }

    private void openSchedule(Uri uri) {
        int templateId = Integer.valueOf(uri.getQueryParameter("templateId"));
        Navigator.openJourneyScheduleList(this, journeyId, 0, templateId, true, null);
    }

    private void openCalculatePrice(Uri uri) {
        String type = uri.getQueryParameter("type");
        // Only the type query parameter is passed on, with an empty second string.
        Navigator.openBrowserUrl(this, type, "");
    }

    @Override
    protected void onCameraPermissionGranted() {
        // The file is kept so request 167 can find the captured image later.
        cropImageFile = CaptureUtil.captureAvatar(this);
    }

    @Override
    protected void onStoragePermissionGranted() {
        PhotoPickerActivity.startForResult(this, 1, 181, 1);
    }

    private void uploadPhoto(String uploadFilePath) {
        // The listener is set again before each upload, so this uploader's results always reach
        // this screen.
        imageUploader.setListener(uploadListener);
        showLoadingDialogWithMessage(getResources().getString(R.string.uploading_photo));
        imageUploader.upload(UploadTaskFactory.create(uploadFilePath, 10));
    }

    private void onUploadSuccess(UploadTask task) {
        try {
            String width = String.valueOf(task.getWidth());
            String height = String.valueOf(task.getHeight());
            // There are two value formats. A list item gets a JSON array of its existing images
            // plus the new one; for example, two images already present give an array of three. A
            // single-image item gets one JSON object with url, width and height, all stored as
            // strings.
            if (pendingPhotoTarget.loadMore) {
                List<ImageJsonModel> newlyValues = new ArrayList<>();
                if (pendingPhotoTarget.images != null) {
                    newlyValues.addAll(pendingPhotoTarget.images);
                }
                newlyValues.add(new ImageJsonModel(task.getUrl(), width, height));
                updateItem(JsonUtil.toJson(newlyValues), "", pendingPhotoTarget.type, pendingPhotoTarget.index, true);
            } else {
                JSONObject json = new JSONObject();
                json.put("url", task.getUrl());
                json.put("width", width);
                json.put("height", height);
                updateItem(json.toString(), "", pendingPhotoTarget.type, pendingPhotoTarget.index, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled here, but super gets every result, including
        // cancelled ones.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Request 100 uploads the returned uri path directly and skips the crop-ratio
                    // check in onImageCropped.
                    uploadPhoto(data.getData().getPath());
                    break;
                case 167:
                    // Request 167 returns no path in the intent, so the file saved when the camera
                    // permission was granted is used.
                    onImageCropped(cropImageFile.getAbsolutePath());
                    break;
                // 181 is the request code that onStoragePermissionGranted gives the photo picker.
                case 181:
                    onImageCropped(data.getStringExtra("image_crop_url"));
                    break;
                case 182:
                    // The picker returns the full list of urls still selected, which
                    // onPhotosPicked compares against the target's images.
                    ArrayList<String> pickedPhotos = data.getStringArrayListExtra("image_pick_url_array");
                    onPhotosPicked(pickedPhotos);
                    break;
                case 216:
                case 222: {
                    // These results carry their own positions, defaulting to 0 when absent.
                    int sectionIndex = data.getIntExtra("section_position", 0);
                    int itemIndex = data.getIntExtra("item_position", 0);
                    String selectValue = data.getStringExtra("value");
                    String selectText = data.getStringExtra("text");
                    updateItem(selectValue, selectText, sectionIndex, itemIndex, true);
                    break;
                }
                case 218:
                case 219:
                case 220:
                case 223:
                    // These results do not change an item directly; saved content is reloaded from
                    // the server into the template.
                    loadTemplateData();
                    break;
                case 221:
                    // Request 221 closes the screen with RESULT_OK when auto_finish_template was
                    // set, and otherwise reloads like the codes above.
                    if (autoFinishTemplate) {
                        finishWithResult();
                    } else {
                        loadTemplateData();
                    }
                    break;
                case 228: {
                    String value = data.getStringExtra("value");
                    // The value is stored as both value and text, at the positions handleLink
                    // saved.
                    updateItem(value, value, pendingSection, pendingItem, true);
                    break;
                }
                case 235: {
                    Destination destination = (Destination) data.getSerializableExtra("value");
                    // The destination id becomes the value and its nameCn becomes the text shown
                    // for the item.
                    updateItem(String.valueOf(destination.id), destination.nameCn, pendingSection, pendingItem, true);
                    break;
                }
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Keeps only the already uploaded images whose urls are still in the picked list.
    private void onPhotosPicked(ArrayList<String> pickedPhotos) {
        // If the target has no images, nothing changes. Example: with images A, B and C and picked
        // urls C and A, the new value is the array [C, A] in picked order; picked urls that match
        // no image are dropped.
        if (pendingPhotoTarget.images != null) {
            List<ImageJsonModel> validImages = new ArrayList<>();
            for (String pickedPhoto : pickedPhotos) {
                for (ImageJsonModel image : pendingPhotoTarget.images) {
                    if (image.getUrl().equals(pickedPhoto)) {
                        validImages.add(image);
                        break;
                    }
                }
            }

            updateItem(JsonUtil.toJson(validImages), "", pendingPhotoTarget.type, pendingPhotoTarget.index, true);
        }
    }

    // Kept here: the request senders hold their listeners weakly.
    private JourneyContentView contentCallback;

    private void loadTemplateData() {
        // The price id takes precedence over the schedule id.
        int journeyMultiId = priceId > 0 ? priceId : scheduleId > 0 ? scheduleId : 0;
        final JourneyContentLoader templateLoader = new JourneyContentLoader();
        templateLoader.addListener(contentCallback = new JourneyContentView() {
            @Override
            public void onLoaded(JourneyContentResponse resp) {
                hideLoadingDialog();
                templateLoader.removeListener(this);
                // Server data items are merged into the current template, and the current page is
                // redrawn so the user stays on the same page.
                template = ItineraryTemplates.mergeDataItems(template, resp.itineraryDataItems);
                showPage(template, pageIndex);
            }

            @Override
            public void onResponse(Cmd cmd, Message model) {
                showLoadingDialog();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoadingDialog();
                templateLoader.removeListener(this);
                ToastUtil.showToastOnUi(errorMsg);
            }
        });
        // template must be set here, since its id is read.
        templateLoader.loadJourneyContent(journeyId, journeyMultiId, template.id);
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private ItineraryManager templateLoader = new ItineraryManager();
    /**
     * Handles both calls on templateLoader: starting a template input and saving it. onSaved
     * chains into loadTemplate, and onContentLoaded hands the result to another screen.
     */
    private ItineraryManager.TemplateCallback templateListener = new ItineraryManager.TemplateCallback() {

        @Override
        public void onSuccess() {
            showLoadingDialog();
        }

        @Override
        public void onContentLoaded(long journeyId, int journeyMultiId, ItineraryTemplate template, List<ItineraryDataItem> dataItems) {
            hideLoadingDialog();
            // Passes this screen's dayId and scheduleId along with the loaded template and its
            // data items.
            Navigator.openCreateJourneyContentWithDataSchedule(CreateJourneyContentActivity.this, journeyId, journeyMultiId, dayId, scheduleId, template, dataItems);
        }

        @Override
        public void onSaved(long journeyId, int journeyMultiId, ItineraryTemplate template) {
            // Ignores the journeyId and multi id it receives and rebuilds them from this screen's
            // own fields.
            int multiId = 0;
            if (priceId > 0) {
                multiId = priceId;
            } else if (scheduleId > 0) {
                multiId = scheduleId;
            }
            loadTemplate(CreateJourneyContentActivity.this.journeyId, multiId, template);
        }

        @Override
        public void onError(int code, String message) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(message);
        }
    };

    @Override
    protected View.OnClickListener createLeftClickListener() {
        // Closes without setResult, so the caller receives RESULT_CANCELED, the Android default.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateJourneyContentActivity.this.finish();
            }
        };
    }

    // Crops the image first when the item asks for a crop ratio, otherwise uploads it directly.
    private void onImageCropped(String path) {
        if (!TextUtils.isEmpty(path)) {
            // Looks up the target item on the current page to read its crop ratio.
            ItineraryItem item = template.itineraryPages.get(pageIndex).itinerarySections.get(pendingPhotoTarget.type).itineraryItems.get(pendingPhotoTarget.index);
            if (item.cropRatio != null && item.cropRatio > 0) {
                // Example: on a 1080-pixel-wide screen with cropRatio 0.75, cropWidth is 720 and
                // cropHeight is 540; the cast truncates any fraction.
                int cropWidth = DisplayUtils.getScreenWidth() * 2 / 3;
                int cropHeight = (int)(cropWidth * item.cropRatio);
                CropImage.startCrop(CreateJourneyContentActivity.this, path, true, cropWidth, cropHeight);
            } else {
                uploadPhoto(path);
            }
        }
    }

}
