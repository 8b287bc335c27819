/*
 * Shows a three-column continent/country/city picker and returns the chosen country and city.
 * Destination data comes from DataCache when present, otherwise from AllDestinationHandler. Either
 * way it passes through MergeCityTask, which on a background thread folds user-added cities from
 * the city cache into their countries, then fills the view on the main thread. Picking a city
 * returns it with its parent country. The optional footer opens an add-city screen whose result is
 * saved to the cache and returned at once, and a SearchEvent delivered on the main thread retries
 * the network load.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.request.AllDestinationHandler;
import com.android.pig.travel.callback.ContinentsDestinationsCallback;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.view.selectcityview.CityHierarchy;
import com.android.pig.travel.view.selectcityview.SelectCityView;
import com.android.pig.travel.view.selectcityview.SelectableItem;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.AllContinentsDestinations;
import com.obririx.api.business.protobuf.CityCache;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.ContinentDestinations;
import com.obririx.api.business.protobuf.Destination;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCityActivity extends ToolbarActivity {
    private SelectCityView cityView;
    /**
     * Its listener is added in onInitView and removed in onDestroy.
     */
    private AllDestinationHandler cityLoader = new AllDestinationHandler();
    /**
     * Column data built from the latest merged destinations and rebuilt each time showDestinations
     * runs.
     */
    private CityHierarchy cityPickerData;
    /**
     * The tree that selection lookups search; it is set from the cache at start and replaced by
     * each merged result.
     */
    private AllContinentsDestinations destinations;
    private ContinentsDestinationsCallback cityCallback = new ContinentsDestinationsCallback() {
        @Override
        public void onResponse(AllContinentsDestinations allContinentsDestinations) {
            hideLoadingDialog();
            hideError();
            startMergeTask(allContinentsDestinations);
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            // The picker stays hidden from the start of a network load until a merged result is
            // shown.
            cityView.setVisibility(View.GONE);
            showLoadingDialogWithMessage("");
        }

        @Override
        public void onError(int code, String msg) {
            hideLoadingDialog();
            showNormalError(code, msg);
        }
    };

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        cityLoader.addListener(cityCallback);
        setupCityView();
        // With cached data the network request is skipped, but the merge still runs so that cached
        // custom cities appear.
        destinations = DataCache.getAllDestinationsResponse();
        if (destinations != null)
            startMergeTask(DataCache.getAllDestinationsResponse());
        else
            loadDestinations();
    }

    @Override
    protected void onDestroy() {
        cityLoader.removeListener(cityCallback);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_city;
    }

    private void setupCityView() {
        // The footer leading to the add-city screen shows unless the caller passes false.
        boolean showCustomCity = getIntent().getBooleanExtra("custom_city", true);
        cityView = (SelectCityView) findViewById(R.id.select_city_view);
        cityView.setFooterVisible(showCustomCity);
        cityView.setListener(new SelectCityView.SelectCityListener() {
            @Override
            public void onCityItemSelected(int firstIndex, int secondIndex, int thirdIndex, SelectableItem selection) {
                // Both lookups search the current destinations tree by the selected item's id, one
                // for its parent country and one for the city itself.
                Destination country = CommonUtils.findParentDestination(destinations.continentDestList, selection.getId());
                Destination city = CommonUtils.findChildDestination(destinations.continentDestList, selection.getId());
                returnSelection(country, city);
            }

            @Override
            public void onCityClicked(int firstIndex, int secondIndex, long countryId) {
                Navigator.openAddCity(SelectCityActivity.this, countryId);
            }
        });
    }

    public void startMergeTask(AllContinentsDestinations allDestinations) {
        new MergeCityTask().execute(allDestinations);
    }

    /**
     * Folds each cached city into the tree in turn, each call building on the previous result. A
     * city with no parentId is matched against -1, so it joins only a country whose id is -1.
     */
    private AllContinentsDestinations mergeCityCache(AllContinentsDestinations allDestinations) {
        CityCache cityCache = DataCache.getCityCache();
        if (cityCache != null && !ListUtils.isEmpty(cityCache.destinations)) {
            for (Destination city : cityCache.destinations) {
                allDestinations = insertChild(allDestinations, city, city.parentId != null ? city.parentId.longValue() : -1);
            }
        }

        return allDestinations;
    }

    /**
     * Returns a rebuilt copy of the tree, since the messages are changed only through their
     * builders. In each country whose id equals parentId, a child with newDestination's id is
     * replaced in place, otherwise newDestination is appended. For children [A(1), B(2)], a new
     * city with id 2 gives [A, new] and one with id 3 gives [A, B, new]; countries that do not
     * match are copied over as they are.
     */
    private AllContinentsDestinations insertChild(AllContinentsDestinations allDestinations, Destination newDestination, long parentId) {
        List<ContinentDestinations> newContinents = new ArrayList<>();
        for (int i = 0; i < allDestinations.continentDestList.size(); i++) {
            List<Destination> newCountries = new ArrayList<>();
            for (int j = 0; j < allDestinations.continentDestList.get(i).destinationList.size(); j++) {
                Destination country = allDestinations.continentDestList.get(i).destinationList.get(j);
                if (parentId == country.id.longValue()) {
                    List<Destination> cities = new ArrayList<>();
                    boolean exists = false;
                    for (int k = 0; k < country.children.size(); k++) {
                        Destination city = country.children.get(k);
                        if (city.id.equals(newDestination.id)) {
                            //新添加的城市
                            if (!cities.contains(newDestination))
                                cities.add(newDestination);
                            exists = true;
                        } else {
                            cities.add(city);
                        }
                    }
                    if (!exists) {
                        cities.add(newDestination);
                    }

                    country = country.newBuilder().children(cities).build();
                }

                newCountries.add(country);
            }

            newContinents.add(allDestinations.continentDestList.get(i).newBuilder().destinationList(newCountries).build());
        }

        return allDestinations.newBuilder().continentDestList(newContinents).build();
    }


    /**
     * A null result leaves the current data and view untouched.
     */
    private void showDestinations(AllContinentsDestinations allDestinations) {
        if (allDestinations != null) {
            destinations = allDestinations;
            cityPickerData = CityHierarchy.build(allDestinations.continentDestList);
            cityView.setData(cityPickerData.firstColumn, cityPickerData.secondColumn, cityPickerData.thirdColumn);
        }
    }

    private void loadDestinations() {
        cityLoader.requestAllDestination();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retry(SearchEvent event) {
        loadDestinations();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Result of the add-city screen: the new city is saved to the cache under the returned
            // country id (0 if absent), so later merges include it. The country is then looked up
            // in the current tree and both are returned.
            if (requestCode == 234) {
                Destination city = (Destination) data.getSerializableExtra("value");
                long countryId = data.getLongExtra("country", 0);
                saveCountry(city, countryId);
                Destination country = CommonUtils.findTopDestination(destinations.continentDestList, countryId);
                returnSelection(country, city);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void saveCountry(Destination city, long parentId) {
        DataCache.addCityDestination(city, parentId);
    }

    private void returnSelection(Destination country, Destination city) {
        Intent data = new Intent();
        data.putExtra("value", city);
        data.putExtra("country", country);
        setResult(RESULT_OK, data);
        finish();
    }


    /**
     * Runs mergeCityCache off the main thread and shows its result on the main thread, with the
     * loading dialog covering the merge.
     */
    private class MergeCityTask extends AsyncTask<AllContinentsDestinations, Void, AllContinentsDestinations> {

        @Override
        protected void onPreExecute() {
            showLoadingDialog();
        }

        @Override
        protected AllContinentsDestinations doInBackground(AllContinentsDestinations... params) {
            return mergeInBackground(params);
        }

        @Override
        protected void onPostExecute(AllContinentsDestinations allDestinations) {
            showMergedResult(allDestinations);
        }

        protected AllContinentsDestinations mergeInBackground(AllContinentsDestinations... params) {
            return mergeCityCache(params[0]);
        }

        protected void showMergedResult(AllContinentsDestinations allDestinations) {
            hideLoadingDialog();
            cityView.setVisibility(View.VISIBLE);
            showDestinations(allDestinations);
        }
    }
}
