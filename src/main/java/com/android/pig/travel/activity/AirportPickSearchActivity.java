/*
 * Collects an airport transfer search (pickup or drop-off tab, pickup and drop-off destinations, a
 * count) and opens the journey list with it as a RouteQuery. Destinations come from the shared
 * DestinationPresenter: the first tap on either picker row starts a load, and destinationsCallback
 * builds the nested name lists the picker shows plus cityGroups, whose indexes the selection
 * handler uses to find the Destination. pickerType records which row opened the picker so the
 * choice lands in the right field, and filling one field also fills the other while it is still
 * empty. The callback is registered in onInitView and removed in onDestroy.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;

import com.android.pig.travel.module.DestinationList;
import com.android.pig.travel.module.RouteQuery;
import com.android.pig.travel.request.DestinationPresenter;
import com.android.pig.travel.callback.AllDestinationsView;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.view.CommonListItem;
import com.android.pig.travel.view.CommonNumberView;
import com.asdid.pdfig.tfdgel.R;
import com.bigkoo.pickerview.OptionsPickerView;
import com.obririx.api.business.protobuf.AllDestinations;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.DestinationCategory;
import com.obririx.api.business.protobuf.DestinationSection;
import com.obririx.api.business.protobuf.Sort;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public class AirportPickSearchActivity extends ToolbarActivity implements View.OnClickListener {
    /**
     * Becomes the query mode: 1 after the first tab is selected, 2 after the second. A value of 0
     * is refused in submitSearch.
     */
    private int trafficType = 2;
    /**
     * Which row opened the picker: 1 for the city row, 2 for the airport row. It is read later,
     * when the user confirms a choice.
     */
    private int pickerType = 1;
    private CommonListItem chooseCityView;
    private CommonListItem airportNameView;
    private CommonNumberView numberView;
    private Button searchButton;
    /**
     * Null until destinations load; its category, destination and child indexes line up with the
     * three name lists below.
     */
    private List<DestinationList> cityGroups;
    private OptionsPickerView cityPicker;
    /**
     * Three parallel name lists: one entry per category, then per destination within a category,
     * then per child of each destination.
     */
    private List<String> categoryNames = new ArrayList<>();
    private List<List<String>> airportNames = new ArrayList<>();
    private List<List<List<String>>> childNames = new ArrayList<>();
    private Destination pickupDestination;
    private Destination dropOffDestination;

    private DestinationPresenter destinationRepository = DestinationPresenter.getInstance();

    private void submitSearch() {
        if (trafficType == 0) {
            ToastUtil.showToastRes(this, R.string.choose_traffic_type_toast);
            return;
        }
        // Only the pickup destination is required; the drop-off one goes into the query as it
        // stands.
        if (pickupDestination == null) {
            ToastUtil.showToastRes(this, R.string.choose_airport_city_toast);
            return;
        }
        RouteQuery query = new RouteQuery();
        query.origin = pickupDestination;
        query.destination = dropOffDestination;
        query.maxResults = numberView.getNumber();
        // Every new search starts with comprehensive order; the list screen can change it
        // afterwards.
        query.sort = Sort.COMPREHENSIVE;
        query.mode = trafficType;

        Navigator.openAirportJourneyList(this, query);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_airport_pick_search;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Registered before any load can be started from this screen, and removed in onDestroy so
        // the shared presenter stops calling back into a closed screen.
        destinationRepository.addListener(destinationsCallback);

        initViews();
    }

    @Override
    protected void onDestroy() {
        destinationRepository.removeListener(destinationsCallback);
        super.onDestroy();
    }

    private void initViews() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // With TabLayout, adding the first tab selects it and fires this listener, which sets
        // trafficType to 1 and writes airportNameView's title. That is why the views are looked up
        // before the tabs are added below.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    trafficType = 1;
                    airportNameView.setTitle(getResources().getString(R.string.label_airport_name));
                } else {
                    trafficType = 2;
                    airportNameView.setTitle(getResources().getString(R.string.label_drop_off_airport_name));
                }
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        chooseCityView = (CommonListItem) findViewById(R.id.choose_city_view);
        airportNameView = (CommonListItem) findViewById(R.id.airport_name_view);
        numberView = (CommonNumberView) findViewById(R.id.number_view);
        searchButton = (Button) findViewById(R.id.btn_search);
        chooseCityView.setOnClickListener(this);
        airportNameView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.label_airport_pickup));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.label_airport_drop_off));

        // A destination passed in the intent prefills both the pickup and drop-off fields.
        Destination destination = (Destination) getIntent().getSerializableExtra("destination");
        if (destination != null) {
            chooseCityView.setContent(destination.nameCn);
            airportNameView.setContent(destination.nameCn);
            this.pickupDestination = destination;
            this.dropOffDestination = destination;
        }

        cityPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override public void onOptionsSelect(int index1, int index2, int index3, View v) {
                // If destinations have not loaded yet, the selection is ignored.
                if (cityGroups != null) {
                    Destination destination = null;
                    // The three picker indexes walk the same nesting as cityGroups; for example
                    // (0, 2, 1) means category 0, its third destination, and that destination's
                    // second child. Each index is bounds-checked, and out-of-range input leaves
                    // destination null.
                    if (index1 < cityGroups.size() && index2 < cityGroups.get(index1).destinations.size()
                            && index3 < cityGroups.get(index1).destinations.get(index2).children.size()) {
                        destination = cityGroups.get(index1).destinations.get(index2).children.get(index3);
                    }
                    if (destination != null) {
                        // A city-row choice sets pickup and copies into drop-off only when
                        // drop-off is empty, so an earlier explicit drop-off is kept; the airport
                        // row mirrors this.
                        if (pickerType == 1) {
                            chooseCityView.setContent(destination.nameCn);
                            pickupDestination = destination;
                            if (dropOffDestination == null) {
                                airportNameView.setContent(destination.nameCn);
                                dropOffDestination = destination;
                            }
                        } else if (pickerType == 2) {
                            airportNameView.setContent(destination.nameCn);
                            dropOffDestination = destination;
                            if (pickupDestination == null) {
                                chooseCityView.setContent(destination.nameCn);
                                pickupDestination = destination;
                            }
                        }
                    }
                }
            }
        }).a("选择城市").build();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_city_view:
                setPickerType(1);
                break;
            case R.id.airport_name_view:
                setPickerType(2);
                break;
            case R.id.btn_search:
                submitSearch();
                break;
        }
    }

    /**
     * pickerType is stored first because the selection handler reads it when the user confirms,
     * possibly after a load has finished.
     */
    private void setPickerType(int type) {
        this.pickerType = type;
        if (cityGroups != null) {
            cityPicker.show();
        } else {
            // With no data yet, the picker opens from destinationsCallback.onLoaded once the load
            // returns.
            destinationRepository.loadDestinations();
        }
    }

    private void loadDestinations(AllDestinations body) {
        // A null body leaves cityGroups null, so the next tap on a row asks for the destinations
        // again.
        if (body != null) {
            cityGroups = new ArrayList<>();
            for (DestinationCategory category : body.categories) {
                DestinationList destinationList = new DestinationList();
                List<Destination> destinations = new ArrayList<>();
                categoryNames.add(category.name);
                List<String> cityList = new ArrayList<>();
                List<List<String>> subCityList = new ArrayList<>();
                // Sections are merged, so each category ends up as one flat destination list. Each
                // destination adds its name and a list of its children's names, keeping all four
                // lists index-aligned.
                for (DestinationSection section : category.sections) {
                    for (Destination destination : section.destinations) {
                        destinations.add(destination);
                        cityList.add(destination.nameCn);
                        List<String> subItems = new ArrayList<>();
                        for (Destination search : destination.children) {
                            subItems.add(search.nameCn);
                        }
                        subCityList.add(subItems);
                    }
                }
                destinationList.destinations = destinations;
                cityGroups.add(destinationList);
                airportNames.add(cityList);
                childNames.add(subCityList);
            }
        }
    }

    private AllDestinationsView destinationsCallback = new AllDestinationsView() {
        // Hides the loading dialog, builds the lists from the body, passes the names to the picker
        // and opens it.
        @Override public void onLoaded(AllDestinations body) {
            hideLoadingDialog();
            loadDestinations(body);

            cityPicker.a(categoryNames, airportNames, childNames);
            cityPicker.show();
        }

        @Override public void onResponse(Cmd cmd, Message response) {
            showLoadingDialog();
        }

        // On failure cityGroups stays null, so the next tap on a row starts a new load.
        @Override public void onError(int errorCode, String message) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(message);
        }
    };

}
