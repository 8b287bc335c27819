/*
 * Lets the user pick a nearby point of interest, or choose no location, and returns the choice to
 * the caller. The starting location comes from the "location" extra or, when that is absent, from
 * a device fix taken after a permission check. Once a location exists, onLoadMore asks
 * PoiListLoader for nearby POIs, and responseListener appends each page to the adapter. Layout
 * position 0 is a fixed "don't use location" header, so each adapter item sits one below its
 * layout position, and selectedPosition is kept in layout positions. A tap records the choice,
 * updates the check marks and finishes with the result at once.
 */
package com.android.pig.travel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.adapter.recyclerview.AddressAdapter;
import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.RecyclerItemTouchListener;
import com.android.pig.travel.callback.AddressListView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.location.LocationCallback;
import com.android.pig.travel.location.LocationFetcherFactory;
import com.android.pig.travel.location.LocationInfo;
import com.android.pig.travel.request.PoiListLoader;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.PermissionUtil;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.AddressItem;
import com.obririx.api.business.protobuf.AddressListResponse;
import com.obririx.api.business.protobuf.Cmd;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地定位选择周边POI地点
 */
public class PoiListActivity extends BaseRecyclerActivity {

    /**
     * Layout position of the current choice, where 0 means the no-location header. It is read from
     * the "position" extra so the list opens with that row marked.
     */
    private int selectedPosition = 0;
    private AddressAdapter addressAdapter;
    private LocationInfo location;
    private PoiListLoader poiPresenter = new PoiListLoader();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        setTitleRes(R.string.activity_poi_list_title);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedPosition = bundle.getInt("position", 0);
            location = (LocationInfo) bundle.getSerializable("location");
        }

        addNoLocationHeader();
        // Converts the layout position to an item index: position 3 marks item 2, and position 0
        // passes -1. addressAdapter is assigned only in createAdapter, which therefore must have
        // run before this line.
        addressAdapter.setSelectedPosition(selectedPosition - 1);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                int position = holder.getLayoutPosition();
                Logger.debug(tag, "position=" + position);
                if (position != selectedPosition) {
                    int lastPosition = selectedPosition;
                    selectedPosition = position;
                    // The header's check mark is refreshed only when the old or new choice is the
                    // header. For example, moving from 2 to 0 updates the header and passes -1 to
                    // the adapter, while moving from 2 to 4 only moves the adapter's own mark.
                    if (lastPosition > 0 && position > 0) {
                        addressAdapter.setSelectedPosition(position - 1);
                    } else {
                        updateNoLocationHeader();
                        addressAdapter.setSelectedPosition(position - 1);
                    }
                }
                // Runs even when the current row is tapped again, so re-tapping the existing
                // choice still returns it.
                selectPoi(position);
            }
        });

        // Without a passed location, the loading view is shown and the list waits for a device
        // fix. With one, the first page is requested straight away.
        if (location == null) {
            findViewById(R.id.loading_dialog_view).setVisibility(View.VISIBLE);
            checkLocationPermission();
        } else {
            onLoadMore();
        }
    }

    @Override
    protected BaseListAdapter createAdapter() {
        addressAdapter = new AddressAdapter(this);
        return addressAdapter;
    }

    @Override
    protected void onLoadMore() {
        if (location != null) {
            poiPresenter.requestNearbyPois(location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    protected BaseRequestListener createManager() {
        return poiPresenter;
    }

    @Override
    protected CmdCallback createListener() {
        return responseListener;
    }

    /**
     * Returns false because nothing can load until a location is known. onLoadMore also does
     * nothing while location is null.
     */
    @Override
    public boolean shouldLoadOnStart() {
        return false;
    }

    private AddressListView responseListener = new AddressListView() {
        @Override
        public void onLoaded(AddressListResponse data) {
            hideLoadingDialog();
            // An empty page counts as load complete, and the server's hasNext flag is passed
            // alongside it.
            boolean loadComplete = ListUtils.isEmpty(data.addressList);
            boolean hasNextPage = data.hasNext;
            getLoadMoreContainer().loadMoreFinish(loadComplete, hasNextPage);
            // An extra item is put ahead of the page's items only when the loader reports page
            // index 2 and the location has a non-empty address. That item has both city and name
            // set to the address and no poiId, and selectPoi recognises it at layout position 1 by
            // the empty poiId.
            if (poiPresenter.getPageIndex() == 2
                    && location != null
                    && !TextUtils.isEmpty(location.getAddress())) {
                AddressItem headerItem = new AddressItem.Builder()
                        .city(location.getAddress())
                        .name(location.getAddress())
                        .build();
                List<AddressItem> itemList = new ArrayList<>();
                itemList.add(headerItem);
                for (AddressItem item : data.addressList) {
                    itemList.add(item);
                }
                addressAdapter.addAll(itemList);
            } else {
                addressAdapter.addAll(data.addressList);
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message msg) {
            // Shows the loading dialog; onLoaded and onError both hide it again.
            showLoadingDialog();
        }

        @Override
        public void onError(int code, final String msg) {
            hideLoadingDialog();
            ToastUtil.showToast(PoiListActivity.this, msg);
        }
    };

    private void checkLocationPermission() {
        // Below API 23, the permission is granted at install, so locating starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                locateCurrentPosition();
            } else {
                requestLocationPermission();
            }
        } else {
            locateCurrentPosition();
        }
    }

    private void locateCurrentPosition() {
        showLoadingDialog();
        // On success the fix is stored in location and the first page is requested through
        // onLoadMore.
        LocationFetcherFactory.create(getApplicationContext()).requestLocation(new LocationCallback() {
            @Override
            public void onSuccess(LocationInfo info) {
                Logger.debug(tag, "on location success latitude=" + info.getLatitude()
                        + " longitude=" + info.getLongitude());
                location = info;
                onLoadMore();
            }

            @Override
            public void onError(int errorCode, final String errorMessage) {
                Logger.debug(tag, "location failed errorCode=" + errorCode + " error message=" + errorMessage);
                // The dialog and toast are posted with runOnUiThread, so they run on the main
                // thread whichever thread calls onError.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtil.showToast(PoiListActivity.this, errorMessage);
                    }
                });
            }
        });
    }

    private void addNoLocationHeader() {
        // The layout's check icon serves as the selection mark and is visible only when
        // selectedPosition is 0.
        View headerView = LayoutInflater.from(this).inflate(R.layout.adapter_sex_select, recyclerView, false);

        TextView title = (TextView) headerView.findViewById(android.support.design.R.id.title);
        title.setText(getString(R.string.dont_use_location));

        ImageView icon = (ImageView) headerView.findViewById(R.id.confirm_btn);
        icon.setVisibility(selectedPosition != 0 ? View.GONE : View.VISIBLE);
        getAdapter().addHeaderView(headerView);
    }

    private void updateNoLocationHeader() {
        ImageView icon = (ImageView) getAdapter().getHeaderView().findViewById(R.id.confirm_btn);
        icon.setVisibility(selectedPosition != 0 ? View.GONE : View.VISIBLE);
    }

    private void selectPoi(int position) {
        String poiStr;
        String poiId;
        // Position 0 returns an empty poiId with the "don't use location" text.
        if (position == 0) {
            poiId = "";
            poiStr = getString(R.string.dont_use_location);
        } else {
            // A tap past the loaded items, such as position 5 with four items, returns without
            // setting a result or finishing.
            if (position - 1 >= addressAdapter.getItems().size()) {
                return;
            }

            AddressItem item = (AddressItem) addressAdapter.getItems().get(position - 1);
            if (position == 1 && TextUtils.isEmpty(item.poiId)) {
                poiId = "";
                poiStr = item.name;
            } else {
                // For ordinary items the label joins city and name with a space, so city "A" and
                // name "B" give "A B", and the item's own poiId is returned.
                String city = item.city;
                String name = item.name;
                poiStr = city + " " + name;
                poiId = item.poiId;
            }
        }

        // The caller receives the layout position, the label and the POI id under these three
        // keys, with RESULT_OK.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("location_position", position);
        bundle.putString("poi_str", poiStr);
        bundle.putString("poi_ID", poiId);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0) {
            // 198 is the only code handled here. On a denial a toast is shown and locating does
            // not start.
            if (requestCode == 198) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locateCurrentPosition();
                } else {
                    ToastUtil.showToast(this, getString(R.string.request_location_permission_failed));
                }
            }
        }
    }
}
