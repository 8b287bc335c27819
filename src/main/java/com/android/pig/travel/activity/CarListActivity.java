/*
 * Shows the user's cars and returns the chosen one to the caller as a result. The base list
 * activity ties together the adapter, the CarListHandler request sender and the CarListCallback;
 * loadData asks for the list and the callback replaces the adapter's contents. Tapping a car
 * returns it at once, while the add button and the edit action open the car manager screen. When
 * that screen returns, onActivityResult either hands back the newly created car or reloads the
 * list. The section and item positions from the launching intent are echoed back so the caller can
 * tell which field to fill.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.CarAdapter;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.request.CarListHandler;
import com.android.pig.travel.callback.CarListCallback;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Car;
import com.obririx.api.business.protobuf.CarListResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

public class CarListActivity extends BaseServiceListActivity {
    private CarListHandler presenter;
    private CarAdapter adapter;
    private CarListCallback callback;

    /**
     * Both positions default to 0 and are never changed here, only copied into the result intent.
     */
    private int sectionPosition;
    private int itemPosition;

    /**
     * Set when the car manager is opened from the add button and cleared on edit; it decides
     * whether a saved car is returned directly or only refreshes the list.
     */
    private boolean addingCar;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        sectionPosition = getIntent().getIntExtra("section_position", 0);
        itemPosition = getIntent().getIntExtra("item_position", 0);

        super.onInitView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected BaseListAdapter createDataAdapter() {
        adapter = new CarAdapter(this);
        adapter.setListener(new CarAdapter.OnCarActionListener() {
            @Override
            public void onItemClick(Car item, int position) {
                returnSelectedCar(item);
            }

            @Override
            public void onEditClick(Car item, int position) {
                // An edited car should not close this screen, so its save only triggers a reload.
                addingCar = false;

                // The car manager loads an existing car only for ids above 0, so this opens it in
                // edit mode.
                Navigator.openCarManager(CarListActivity.this, item.id.intValue());
            }
        });
        return adapter;
    }

    @Override
    protected void loadData() {
        presenter.requestCarList();
    }

    @Override
    protected BaseRequestListener createManager() {
        presenter = new CarListHandler();
        return presenter;
    }

    @Override
    protected CmdCallback createListener() {
        callback = new CarListCallback() {
            @Override
            public void onResponse(CarListResponse response) {
                showMainView();
                // The whole list is replaced, so a reload after an edit shows the updated car
                // without duplicates.
                adapter.replaceAll(response.cars);
            }

            @Override
            public void onResponse(Cmd cmd, Message message) {
                // This overload only shows the loading view; the typed response and the error both
                // switch back to the main view.
                showLoadingView();
            }

            @Override
            public void onError(int code, String error) {
                showMainView();
                showNormalError(code, error);
            }
        };
        return callback;
    }

    @Override
    protected int getTipsTextRes() {
        return R.string.add_car_tips;
    }

    @Override
    protected int getButtonTextRes() {
        return R.string.label_add_car;
    }

    @Override
    protected int getTitleRes() {
        return R.string.activity_car_list_title;
    }

    @Override
    protected void onAddClicked() {
        addingCar = true;

        // Id 0 makes the car manager start with an empty form for a new car.
        Navigator.openCarManager(this, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the car manager's result under code 215 is handled here; every result still reaches
        // super.
        if (resultCode == RESULT_OK && requestCode == 215) {
            Car car = (Car) data.getSerializableExtra("value");

            // A newly added car is returned straight to the caller; after an edit, or without a
            // car in the data, the list is fetched again.
            if (car != null && addingCar) {
                returnSelectedCar(car);
            } else {
                presenter.requestCarList();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void returnSelectedCar(Car car) {
        Intent intent = new Intent();
        intent.putExtra("section_position", sectionPosition);
        intent.putExtra("item_position", itemPosition);
        // The caller receives the id as a string and a display text of model plus year plus a
        // suffix, e.g. model "X5" and year 2018 give "X52018款".
        intent.putExtra("value", String.valueOf(car.id));
        intent.putExtra("text", car.model + car.year + "款");
        setResult(RESULT_OK, intent);
        finish();
    }
}
