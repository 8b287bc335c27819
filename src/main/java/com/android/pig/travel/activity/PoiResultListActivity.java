/*
 * Shows points of interest for a list of destinations and returns the one the user picks. The POIs
 * are split into five tabbed pages by place type, and the destinations come from the "value"
 * extra. A title view in the toolbar opens a popup to switch destination, which pushes the new
 * destination into every page and reloads the visible one. Tapping a POI in any page ends the
 * activity with that MapAddressItem under "value", and so does an accepted result with request
 * code 200.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.android.pig.travel.adapter.ViewPagerAdapter;
import com.android.pig.travel.adapter.recyclerview.PoiResultAdapter;
import com.android.pig.travel.module.DestinationList2;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.view.custom.PoiListCenterView;
import com.android.pig.travel.view.custom.PoiListView;
import com.android.pig.travel.view.popup.JourneySortWindow;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.MapAddressItem;
import com.obririx.api.business.protobuf.PoiPlaceType;

import java.util.ArrayList;
import java.util.List;

public class PoiResultListActivity extends ToolbarActivity {

    private ViewPager viewPager;
    private DestinationList2 destinationList;
    private Destination selectedDestination;
    private PoiListCenterView centerView;
    private JourneySortWindow destinationPopup;
    private List<PoiListView> poiListViews = new ArrayList<>();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Both fields are read before super.onInitView. Because of get(0), the extra must hold at
        // least one destination.
        destinationList = (DestinationList2) getIntent().getSerializableExtra("value");
        selectedDestination = destinationList.getDestinations().get(0);
        super.onInitView(savedInstanceState);
        initCenterView();
        initViews();
        initDestinationPopup();
        if (selectedDestination != null) {
            centerView.setTitle(selectedDestination.nameCn);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_poi_result_list;
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.page_view);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // One page per place type, all starting on the first destination. A page's index in
        // poiListViews is the ViewPager position used by onPageSelected and refreshPoiLists.
        poiListViews.add(new PoiListView(this, selectedDestination, PoiPlaceType.PLACE_TYPE_FEATURE_SPOT));
        poiListViews.add(new PoiListView(this, selectedDestination, PoiPlaceType.PLACE_TYPE_REPAST));
        poiListViews.add(new PoiListView(this, selectedDestination, PoiPlaceType.PLACE_TYPE_SHOPPING));
        poiListViews.add(new PoiListView(this, selectedDestination, PoiPlaceType.PLACE_TYPE_HOTEL));
        poiListViews.add(new PoiListView(this, selectedDestination, PoiPlaceType.PLACE_TYPE_TRAFFIC));
        String[] tabNames = getResources().getStringArray(R.array.poi_result_tabs);
        ViewPagerAdapter adapter = new ViewPagerAdapter(poiListViews, tabNames);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page gets onShow when it becomes the selected page.
                poiListViews.get(position).onShow();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // On a fresh pager already at item 0, this call does not fire onPageSelected. The first
        // page therefore gets its onShow from the delayed post below.
        viewPager.setCurrentItem(0);

        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        for (PoiListView listView : poiListViews) {
            // Every page returns a tapped POI the same way, through returnSelectedItem.
            listView.setAdapterListener(new PoiResultAdapter.PoiClickListener() {
                @Override
                public void onPoiClick(MapAddressItem addressItem, int position) {
                    returnSelectedItem(addressItem);
                }
            });
        }
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens POI search for the currently selected destination, which reflects the
                // latest choice from the popup.
                Navigator.openSearchPoi(PoiResultListActivity.this, selectedDestination);
            }
        });

        // Runs 300 ms later. The isDestroyed check skips onShow if the activity has closed within
        // that delay.
        AppHelper.postToMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    poiListViews.get(0).onShow();
                }
            }
        }, 300L);
    }

    private void initCenterView() {
        // The custom title view is placed through setRightView. Tapping it shows or hides the
        // destination popup anchored under the toolbar.
        centerView = new PoiListCenterView(this);
        centerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDestinationPopup(getToolbarView());
            }
        });
        setRightView(centerView);
    }

    private void initDestinationPopup() {
        destinationPopup = new JourneySortWindow(this);
        List<String> destinationNames = new ArrayList<>();
        // Names are added in list order, so the clicked index i maps straight back to
        // getDestinations().get(i).
        for (Destination destination : destinationList.getDestinations()) {
            destinationNames.add(destination.nameCn);
        }
        destinationPopup.setSortNames(destinationNames);
        destinationPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                destinationPopup.dismiss();
                selectedDestination = destinationList.getDestinations().get(i);
                centerView.setTitle(selectedDestination.nameCn);
                refreshPoiLists(selectedDestination);
            }
        });
    }

    /**
     * Every page is given the new destination, but only the visible page gets onShow now. The
     * others get it when onPageSelected fires for them.
     */
    private void refreshPoiLists(Destination destination) {
        for (PoiListView view : poiListViews) {
            view.setDestination(destination);
        }
        poiListViews.get(viewPager.getCurrentItem()).onShow();
    }

    private void toggleDestinationPopup(View dropDownView) {
        if (destinationPopup.isShowing()) {
            destinationPopup.dismiss();
        } else {
            destinationPopup.showAsDropDown(dropDownView, 0, 0);
        }
    }

    private void returnSelectedItem(MapAddressItem addressItem) {
        Intent intent = new Intent();
        intent.putExtra("value", addressItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 200 and RESULT_OK is read as a MapAddressItem from "value"
        // and returned exactly like a tap in the lists. super still runs for every result.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            MapAddressItem addressItem = (MapAddressItem) data.getSerializableExtra("value");
            returnSelectedItem(addressItem);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
