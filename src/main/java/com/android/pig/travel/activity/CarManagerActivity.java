/*
 * Form for creating or editing a car: model, year, seat and baggage counts, and three typed
 * photos. When the intent's "value" id is above 0, CarDetailHandler loads the car and fillForm
 * copies it into the views and photo fields. Tapping a photo view records which slot is being
 * changed in photoType and opens the picker; the camera or gallery result is uploaded, and the
 * upload callback writes the returned URL and size into the matching CarImage. submit validates
 * the form, builds a Car and sends it with CarSaver; on success the activity finishes and returns
 * the car, with the server's id, as the "value" extra.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.pig.travel.module.YearItem;
import com.android.pig.travel.photopicker.PhotoPickerActivity;
import com.android.pig.travel.request.CarDetailHandler;
import com.android.pig.travel.request.CarSaver;
import com.android.pig.travel.callback.CarCallback;
import com.android.pig.travel.callback.CarView;
import com.android.pig.travel.upload.BaseUploader;
import com.android.pig.travel.upload.UploadTask;
import com.android.pig.travel.upload.UploadTaskFactory;
import com.android.pig.travel.upload.UploaderFactory;
import com.android.pig.travel.upload.listener.UploadListener;
import com.android.pig.travel.util.CaptureUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.CommonListItem;
import com.android.pig.travel.view.CommonNumberView;
import com.android.pig.travel.view.TitleEditText;
import com.android.pig.travel.view.UploadImageView;
import com.asdid.pdfig.tfdgel.R;
import com.bigkoo.pickerview.OptionsPickerView;
import com.obririx.api.business.protobuf.Car;
import com.obririx.api.business.protobuf.CarImage;
import com.obririx.api.business.protobuf.CarImageType;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CarManagerActivity extends PhotoPermissionActivity implements View.OnClickListener {
    /**
     * Null until a car is loaded, so submit builds a new car with id 0 instead of updating this
     * one.
     */
    private Car car;

    private TitleEditText nameEdit;
    private CommonListItem yearItem;
    private CommonNumberView seatNumberView;
    private CommonNumberView packageNumberView;

    private UploadImageView groupPhotoView;
    private UploadImageView outerPhotoView;
    private UploadImageView innerPhotoView;

    /**
     * 0 means no year chosen, and submit rejects it.
     */
    private int year;

    /**
     * Each slot starts with only its type set and no URL, so submit refuses to save until all
     * three are uploaded or loaded from the car.
     */
    private CarImage groupPhoto = new CarImage.Builder().imageType(CarImageType.TOGETHER_IMG).build();
    private CarImage outerPhoto = new CarImage.Builder().imageType(CarImageType.OUTER_IMG).build();
    private CarImage innerPhoto = new CarImage.Builder().imageType(CarImageType.INNER_IMG).build();

    /**
     * Camera output file; it is saved with the instance state and restored in onInitView so the
     * result for code 167 still finds the photo after the activity is recreated.
     */
    private File tempPhotoFile;
    private List<YearItem> yearOptions;

    private OptionsPickerView yearPicker;

    // 当前操作的图片类型
    private int photoType = 1;

    /**
     * Success and failure both hide the loading dialog that uploadPhoto shows; progress is
     * ignored.
     */
    private UploadListener photoUploadCallback = new UploadListener() {
        @Override
        public void onSuccess(UploadTask task) {
            hideLoadingDialog();
            onPhotoUploaded(task);
        }

        @Override
        public void onProgress(UploadTask task, int done, int total) {

        }

        @Override
        public void onFailure(UploadTask task, String error) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(error);
        }
    };

    private BaseUploader uploadPresenter = UploaderFactory.create();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_manager;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Restores the pending camera file before anything else can read it.
        if (savedInstanceState != null && savedInstanceState.getString("camera_image_file") != null) {
            tempPhotoFile = new File(savedInstanceState.getString("camera_image_file"));
        }

        uploadPresenter.setListener(photoUploadCallback);

        initViews();

        int carId = getIntent().getIntExtra("value", 0);
        // With the default id of 0 the form stays empty and a new car will be created.
        if (carId > 0) {
            loadCar(carId);
        }
    }

    @Override
    protected void onCameraPermissionGranted() {
        // The file is remembered here because the camera result under code 167 carries no path of
        // its own.
        tempPhotoFile = CaptureUtil.captureAvatar(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempPhotoFile != null) {
            outState.putString("camera_image_file", tempPhotoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onStoragePermissionGranted() {
        // The picker's result comes back under request code 181 with the cropped path in
        // "image_crop_url".
        PhotoPickerActivity.startForResult(this, 1, 181, 1);
    }

    private void initViews() {
        nameEdit = (TitleEditText) findViewById(R.id.car_name_view);
        yearItem = (CommonListItem) findViewById(R.id.car_year_view);
        seatNumberView = (CommonNumberView) findViewById(R.id.car_seat_number_view);
        packageNumberView = (CommonNumberView) findViewById(R.id.car_package_view);

        groupPhotoView = (UploadImageView) findViewById(R.id.group_photo_view);
        outerPhotoView = (UploadImageView) findViewById(R.id.outer_photo_view);
        innerPhotoView = (UploadImageView) findViewById(R.id.inner_photo_view);

        groupPhotoView.setOnClickListener(this);
        outerPhotoView.setOnClickListener(this);
        innerPhotoView.setOnClickListener(this);

        yearItem.setOnClickListener(this);

        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        yearOptions = YearItem.getRecentYears();
        yearPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes yearOptions, so the chosen year is stored for submit and shown
                // in the list item at the same time.
                year = yearOptions.get(options1).getYear();
                yearItem.setContent(String.valueOf(year));
            }
        }).build();
        yearPicker.setPicker(yearOptions);
    }

    // Kept here: the request senders hold their listeners weakly.
    private CarCallback carCallback;

    private void loadCar(int carId) {
        final CarDetailHandler handler = new CarDetailHandler();
        handler.addListener(carCallback = new CarCallback() {
            @Override
            public void onResponse(Car car) {
                showMainView();
                // Each handler serves a single request, so the listener is removed after the first
                // response or error.
                handler.removeListener(this);

                // Storing the loaded car makes submit update it, keeping its id and other fields,
                // instead of creating a new one.
                CarManagerActivity.this.car = car;

                fillForm(car);
            }

            @Override
            public void onResponse(Cmd cmd, Message message) {
                showLoadingView();
            }

            @Override
            public void onError(int code, String error) {
                showMainView();
                ToastUtil.showToastOnUi(error);
                handler.removeListener(this);
            }
        });
        handler.requestCarDetail(carId);
    }

    private void fillForm(Car car) {
        if (car != null) {
            nameEdit.setContent(car.model);

            // A missing year shows empty text and resets year to 0, so submit asks for a year
            // again.
            String text = car.year != null ? String.valueOf(car.year) : "";
            year = car.year != null ? car.year : 0;
            yearItem.setContent(text);

            int seatNumber = car.seats != null ? car.seats : 0;
            int packageNumber = car.baggages != null ? car.baggages : 0;

            seatNumberView.setNumber(seatNumber);
            packageNumberView.setNumber(packageNumber);

            // Loaded images replace the default slot objects; types other than the three are
            // ignored, and if a type appears twice the last one wins.
            if (car.images != null) {
                for (CarImage image : car.images) {
                    if (image.imageType == CarImageType.TOGETHER_IMG) {
                        groupPhoto = image;
                        groupPhotoView.setImage(groupPhoto.url);
                    } else if (image.imageType == CarImageType.INNER_IMG) {
                        innerPhoto = image;
                        innerPhotoView.setImage(innerPhoto.url);
                    } else if (image.imageType == CarImageType.OUTER_IMG) {
                        outerPhoto = image;
                        outerPhotoView.setImage(outerPhoto.url);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_year_view:
                showYearPicker();
                break;
            case R.id.group_photo_view:
                // photoType is read only when the upload finishes, so it names the slot that the
                // next uploaded photo goes to.
                photoType = 1;
                showPhotoPicker();
                break;
            case R.id.outer_photo_view:
                photoType = 2;
                showPhotoPicker();
                break;
            case R.id.inner_photo_view:
                photoType = 3;
                showPhotoPicker();
                break;
            default:
                break;
        }
    }

    private void showYearPicker() {
        yearPicker.show();
    }

    private void uploadPhoto(String photoPath) {
        showLoadingDialogWithMessage(getResources().getString(R.string.uploading_photo));
        // The loading dialog stays up until photoUploadCallback reports success or failure.
        uploadPresenter.upload(UploadTaskFactory.create(photoPath, 9));
    }

    private void onPhotoUploaded(UploadTask task) {
        // Value 1 is the group photo and 2 the outer photo; the else branch takes 3 and any other
        // value.
        if (photoType == 1) {
            // newBuilder keeps the slot's type and any loaded fields and replaces only the URL and
            // size.
            groupPhoto = groupPhoto.newBuilder()
                    .url(task.getUrl())
                    .width(task.getWidth())
                    .height(task.getHeight())
                    .build();
            groupPhotoView.setImage(task.getUrl());
        } else if (photoType == 2) {
            outerPhoto = outerPhoto.newBuilder()
                    .url(task.getUrl())
                    .width(task.getWidth())
                    .height(task.getHeight())
                    .build();
            outerPhotoView.setImage(task.getUrl());
        } else {
            innerPhoto = innerPhoto.newBuilder()
                    .url(task.getUrl())
                    .width(task.getWidth())
                    .height(task.getHeight())
                    .build();
            innerPhotoView.setImage(task.getUrl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String photoPath = null;
            switch (requestCode) {
                // 167 is the camera result, read from the remembered file; 181 is the gallery
                // picker result.
                case 167:
                    photoPath = tempPhotoFile.getAbsolutePath();
                    break;
                case 181:
                    photoPath = data.getStringExtra("image_crop_url");
                    break;
                default:
                    break;
            }

            // A missing or empty path, including from other request codes, uploads nothing.
            if (!TextUtils.isEmpty(photoPath)) {
                uploadPhoto(photoPath);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void submit() {
        String name = nameEdit.getContent();

        // The checks run in order and stop at the first failure with a toast: model, then year,
        // then all three photo URLs.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToastOnUi("请填写车辆型号");
        } else if (year == 0) {
            ToastUtil.showToastOnUi("请填写车辆年份");
        } else if (TextUtils.isEmpty(groupPhoto.url) || TextUtils.isEmpty(outerPhoto.url) || TextUtils.isEmpty(innerPhoto.url)) {
            ToastUtil.showToastOnUi("请上传车辆照片");
        } else {
            // The images are always sent in the order group, outer, inner.
            List<CarImage> images = new ArrayList<>();
            images.add(groupPhoto);
            images.add(outerPhoto);
            images.add(innerPhoto);

            if (car != null) {
                // Updating through newBuilder keeps the loaded car's id and any fields the form
                // does not edit.
                car = car.newBuilder()
                        .model(name)
                        .year(year)
                        .seats(seatNumberView.getNumber())
                        .baggages(packageNumberView.getNumber())
                        .images(images)
                        .build();
            } else {
                // A new car is sent with id 0; the server's id is taken from the save response.
                car = new Car(0, name, year, seatNumberView.getNumber(), packageNumberView.getNumber(), images);
            }

            saveCar(car);
        }
    }

    // Kept here: the request senders hold their listeners weakly.
    private CarView saveCallback;

    private void saveCar(final Car car) {
        final CarSaver saver = new CarSaver();
        saver.addListener(saveCallback = new CarView() {
            @Override
            public void onLoaded(Car result) {
                hideLoadingDialog();

                saver.removeListener(this);

                Intent data = new Intent();
                // The submitted car is returned with the id from the response, so a new car comes
                // back with its server id; CarListActivity reads this extra as a serialized Car.
                data.putExtra("value", car.newBuilder().id(result.id).build());
                setResult(RESULT_OK, data);

                finish();
            }

            @Override
            public void onResponse(Cmd cmd, Message message) {
                // Shown when the save response starts; onLoaded and onError both hide it again.
                showLoadingDialogWithMessage("正在保存");
            }

            @Override
            public void onError(int code, String error) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(error);
                saver.removeListener(this);
            }
        });

        saver.saveCar(car);
    }
}
