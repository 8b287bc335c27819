/*
 * Edits a user's service areas, shown as parent/child destination pairs. It restores entries from
 * the saved item's JSON list of destination ids, resolved against DataCache.getAllDestinations,
 * and adds entries from the city selector's result. The toolbar's save button stores the ids as
 * JSON and the names joined into one string. The adapter rows, selectedDestinationIds and
 * selectedDestinationNames are added to and removed from together, so one index refers to the same
 * destination in all three.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pig.travel.adapter.recyclerview.BottomSpaceDecoration;
import com.android.pig.travel.adapter.recyclerview.ServiceAreaAdapter;
import com.android.pig.travel.module.DestinationPair;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.JsonUtil;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreAdapter;
import com.obririx.api.business.protobuf.ContinentDestinations;
import com.obririx.api.business.protobuf.Destination;

import java.util.ArrayList;
import java.util.List;

public class ServiceAreaActivity extends EditUserIntoItemActivity {
    private ServiceAreaAdapter destinationAdapter;
    private List<ContinentDestinations> continentDestinations;
    /**
     * Holds each selected child destination's id as a string; it is index-aligned with the adapter
     * rows and selectedDestinationNames.
     */
    private List<String> selectedDestinationIds = new ArrayList<>();
    private List<String> selectedDestinationNames = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service_area;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        continentDestinations = DataCache.getAllDestinations();
        initViews();
        restoreSelectedDestinations();
    }

    private void initViews(){
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BottomSpaceDecoration());

        destinationAdapter = new ServiceAreaAdapter(this);
        destinationAdapter.setListener(new ServiceAreaAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // The clicked position is used as the index into the adapter and both lists, which
                // only works while all three stay in step.
                try {
                    destinationAdapter.removeItem(position);
                    selectedDestinationIds.remove(position);
                    selectedDestinationNames.remove(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // LoadMoreAdapter wraps the list so the tips header and the add button footer can sit
        // around the destination rows.
        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(destinationAdapter);

        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_service_area_footer, recyclerView, false);
        Button button = (Button) footerView.findViewById(R.id.btn_add);
        button.setText(R.string.label_add_service_area);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddServiceArea();
            }
        });
        loadMoreAdapter.addFooterView(footerView);

        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_service_area_header, recyclerView, false);
        TextView tvTips = (TextView) headerView.findViewById(R.id.tv_tips);
        tvTips.setText(R.string.service_area_tips);
        loadMoreAdapter.addHeaderView(headerView);

        recyclerView.setAdapter(loadMoreAdapter);

        setRightTextRes(R.string.save);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveServiceAreas();
            }
        });
    }

    private void restoreSelectedDestinations() {
        // Without a saved item or with an empty value there is nothing to restore.
        if (item == null || TextUtils.isEmpty(item.value)) {
            return;
        }
        // The saved value is a JSON array of id strings such as ["12","34"], each parsed with
        // Long.valueOf below.
        final List<String> destinationIds = JsonUtil.fromJsonList(item.value);
        if (destinationIds == null || destinationIds.size() <= 0) {
            return;
        }
        if (continentDestinations == null) {
            return;
        }
        // A non-numeric id throws and ends the loop, but entries added before it stay in the
        // adapter and both lists.
        try {
            for (String did : destinationIds) {
                long destinationId = Long.valueOf(did);
                Destination childDestination = CommonUtils.findChildDestination(continentDestinations, destinationId);
                Destination parentDestination = CommonUtils.findParentDestination(continentDestinations, destinationId);
                // Ids that are not found in the cached destinations are skipped; the pair shows
                // the parent's and child's nameCn, and the child's id is what is kept.
                if (childDestination != null && parentDestination != null) {
                    DestinationPair pair = new DestinationPair(parentDestination.nameCn, childDestination.nameCn);
                    destinationAdapter.addItem(pair);
                    selectedDestinationIds.add(String.valueOf(childDestination.id));
                    selectedDestinationNames.add(childDestination.nameCn);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openAddServiceArea() {
        Navigator.openCustomCitySelect(this);
    }

    private void saveServiceAreas(){
        // With no selection, save does nothing, so an empty list is never written through this
        // button.
        if (selectedDestinationIds.size() == 0) {
            return;
        }
        saveItem(JsonUtil.toJson(selectedDestinationIds), CommonUtils.joinStrings(selectedDestinationNames));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for request 235 carries "country" and "value" destinations; the row shows
        // both names, while only value's id and name are kept for saving.
        if (resultCode == RESULT_OK && requestCode == 235) {
            Destination country = (Destination) data.getSerializableExtra("country");
            Destination value = (Destination) data.getSerializableExtra("value");
            DestinationPair pair = new DestinationPair(country.nameCn, value.nameCn);
            destinationAdapter.addItem(pair);
            selectedDestinationIds.add(String.valueOf(value.id));
            selectedDestinationNames.add(value.nameCn);
        }
        // super is called for every result, including the handled one.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
