/*
 * Lets the user edit a list of destination cities and return it to the caller. The starting cities
 * come from a DestinationList2 under the "value" extra. New ones arrive from the city picker
 * through onActivityResult, and a long press on a row offers deletion. The submit button sends the
 * list back wrapped in a new DestinationList2. Every change touches both the working list and the
 * adapter: additions go to both, and deletions rebuild the adapter from the list.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.android.pig.travel.adapter.recyclerview.BottomSpaceDecoration;
import com.android.pig.travel.adapter.recyclerview.ScheduleCityAdapter;
import com.android.pig.travel.module.DestinationList2;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.view.dialog.OperationDialog;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreAdapter;
import com.obririx.api.business.protobuf.Destination;

import java.util.ArrayList;
import java.util.List;

public class ScheduleCityActivity extends ToolbarActivity {


    /**
     * This is the working list. The adapter is rebuilt from it with replaceAll or extended in step
     * with addItem, so both must change together.
     */
    private List<Destination> cities = new ArrayList<>(); //选择的城市

    /**
     * Wrapped by a LoadMoreAdapter in initViews so a footer with the add button sits after the
     * rows; all row changes go through this inner adapter.
     */
    private ScheduleCityAdapter cityAdapter;



    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        initViews();

        DestinationList2 destinationList = (DestinationList2) getIntent().getSerializableExtra("value");
        // A missing extra or an empty list leaves the working list empty, so the screen starts
        // with only the footer.
        if (destinationList != null && !ListUtils.isEmpty(destinationList.getDestinations())) {
            cities.addAll(destinationList.getDestinations());
            cityAdapter.replaceAll(cities);
        }
    }

    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BottomSpaceDecoration());

        cityAdapter = new ScheduleCityAdapter(this);
        cityAdapter.setListener(new ScheduleCityAdapter.CityListener() {

            @Override
            public void onCityLongClick(Destination city, int position) {
                showDeleteDialog(city,position);
            }

        });
        LoadMoreAdapter adapter = new LoadMoreAdapter(cityAdapter);
        View footer = LayoutInflater.from(this).inflate(R.layout.layout_service_area_footer, recyclerView, false);
        Button btnAdd = ((Button) footer.findViewById(R.id.btn_add));
        btnAdd.setText("添加城市");
        btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCityPicker();
                }
        });

        adapter.addFooterView(footer);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_summit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping submit with no cities does nothing; the screen stays open and shows no
                // message.
                if (cities.size() > 0) {
                    submitCities();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_schedule_city;
    }

    private void openCityPicker() {
        Navigator.openSelectCity(this,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only results under request code 235 are read, and they must carry a Destination
            // under "value"; other codes or a cancelled picker change nothing.
            if (requestCode == 235) {
                Destination city = (Destination) data.getSerializableExtra("value");
                addCity(city);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addCity(Destination city) {
        // Null results and cities already present by id are dropped, so picking the same city
        // twice still leaves a single row.
        if (city != null && !containsCity(city)) {
            cities.add(city);
            cityAdapter.addItem(city);
        }
    }

    /**
     * A linear scan that compares ids with equals and returns false at once on an empty list. For
     * example, with cities [A(id 1), B(id 2)], picking a city with id 2 returns true at the second
     * item.
     */
    private boolean containsCity(Destination city) {
        if (cities.size() != 0) {
            for (Destination item : cities) {
                if (item.id.equals(city.id)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * The row position is captured when the dialog is built. The dialog's only option, "删除" at
     * index 0, removes that index from cities and redraws the whole adapter from the list, so the
     * which argument is never read.
     */
    private void showDeleteDialog(Destination selected,final int pos) {
        OperationDialog.Builder builder = new OperationDialog.Builder();
        builder.setContext(context);
        builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                cities.remove(pos);
                cityAdapter.replaceAll(cities);
            }
        });
        builder.create(new String[]{"删除"}).show();
    }

    /**
     * Wraps the current cities, with any deletions already applied, in a new DestinationList2
     * under "value" before returning RESULT_OK.
     */
    private void submitCities() {
        Intent intent = new Intent();
        intent.putExtra("value",new DestinationList2(cities));
        setResult(RESULT_OK,intent);
        finish();
    }
}
