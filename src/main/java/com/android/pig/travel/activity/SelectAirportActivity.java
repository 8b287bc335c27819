/*
 * Lets the user pick a city, then an airport in that city, and returns the airport to the caller.
 * Tapping the city row opens a separate picker, and its result (request code 235) sets cityId and
 * fires an airport list request whose response fills the adapter. The airport is returned either
 * by tapping one in the list or by receiving one from the add-airport screen (request code 236).
 * In both cases the screen finishes with a small JSON of city and airport ids, the airport name,
 * and the list positions the caller passed in. The request listener is added in onInitView and
 * removed in onDestroy.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pig.travel.adapter.recyclerview.AirportSelectAdapter;
import com.android.pig.travel.adapter.recyclerview.BottomSpaceDecoration;
import com.android.pig.travel.request.AirportListHandler;
import com.android.pig.travel.callback.AirportListCallback;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.CommonListItem;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Airport;
import com.obririx.api.business.protobuf.AirportListResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Destination;
import com.squareup.wire.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择机场
 */

public class SelectAirportActivity extends ToolbarActivity {
    private CommonListItem cityItem;
    private View airportLayout;
    private AirportSelectAdapter airportAdapter;

    /**
     * Echoed back unchanged in the result intent so the caller knows which section and item to
     * update; both default to 0 when absent.
     */
    private int sectionPosition;
    private int itemPosition;
    /**
     * Zero until a city is chosen; zero blocks airport requests and is passed as-is to the
     * add-airport screen.
     */
    private long cityId;

    private AirportListHandler airportSearcher = new AirportListHandler();
    private AirportListCallback airportCallback = new AirportListCallback() {
        @Override
        public void onResponse(AirportListResponse response) {
            hideLoadingDialog();
            // The airport area becomes visible on any successful response, even when the list is
            // empty.
            airportLayout.setVisibility(View.VISIBLE);
            if (ListUtils.isEmpty(response.airports)) {
                ToastUtil.showToastOnUi("当前城市没有机场数据");
                airportAdapter.clear();
            } else {
                airportAdapter.replaceAll(response.airports);
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            showLoadingDialog();
        }

        @Override
        public void onError(int code, String msg) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(msg);
            // Clearing on error keeps rows from an earlier response from staying on screen.
            airportAdapter.clear();
        }
    };


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_airport;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        airportSearcher.addListener(airportCallback);
        sectionPosition = getIntent().getIntExtra("section_position", 0);
        itemPosition = getIntent().getIntExtra("item_position", 0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        airportSearcher.removeListener(airportCallback);
        super.onDestroy();
    }

    private void initViews() {
        cityItem = (CommonListItem) findViewById(R.id.item_select_city);
        airportLayout = findViewById(R.id.airport_display_layout);
        RecyclerView recycleView = (RecyclerView) findViewById(R.id.airport_list);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(new BottomSpaceDecoration());
        airportAdapter = new AirportSelectAdapter(this);
        recycleView.setAdapter(airportAdapter);
        airportAdapter.setListener(new AirportSelectAdapter.OnAirportSelectListener() {
            @Override
            public void onAirportSelected(Airport airport, int position) {
                finishWithAirport(airport);
            }
        });

        findViewById(R.id.btn_add_airport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openAddAirport(SelectAirportActivity.this, cityId);
            }
        });
        cityItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openCustomCitySelect(SelectAirportActivity.this);
            }
        });
    }

    private void requestAirports() {
        // Guards against asking for airports before a city has been picked.
        if (cityId > 0)
            airportSearcher.requestAirportList(cityId);
        else
            ToastUtil.showToastOnUi("请先选择机场所在城市");
    }

    /**
     * Builds a JSON object from the current cityId and the airport's id; for cityId 12 and airport
     * id 7 the result is {"cityId":12,"id":7}. If a put fails, the exception is printed and an
     * empty string is returned.
     */
    private String buildAirportJson(Airport airport) {
        JSONObject object = new JSONObject();
        String json = "";
        try {
            object.put("cityId", cityId);
            object.put("id", airport.id);
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }


    private void finishWithAirport(Airport airport) {
        String json = buildAirportJson(airport);
        setResultAndFinish(json, airport.nameCn);
    }

    private void setResultAndFinish(String jsonStr, String airportName) {
        Intent data = new Intent();
        // Positions come from the launching intent, not from the tapped row.
        data.putExtra("section_position", sectionPosition);
        data.putExtra("item_position", itemPosition);
        data.putExtra("value", jsonStr);
        data.putExtra("text", airportName);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Result of the city picker: its Destination replaces cityId and the shown city name,
            // then the airport list for that city is requested.
            if (requestCode == 235) {
                Destination city = (Destination) data.getSerializableExtra("value");
                cityId = city.id.longValue();
                cityItem.setContent(city.nameCn);
                requestAirports();
            } else if (requestCode == 236) {
                Airport airport = (Airport) data.getSerializableExtra("value");
                finishWithAirport(airport);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
