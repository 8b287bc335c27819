/*
 * Shows the country list grouped and fully expanded, and keeps groups from collapsing. Tapping a
 * country returns its name, code and pinyin with result code 166, then finishes. All groups are
 * expanded once, after the adapter is set.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pig.travel.adapter.CountryAdapter;
import com.android.pig.travel.module.CountryCodeItem;
import com.asdid.pdfig.tfdgel.R;

public class SelectCountryActivity extends BaseActivity {
    @BindView(R.id.list_view)
    ExpandableListView listView;

    CountryAdapter countryAdapter=null;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_country);
        ButterKnife.bind(this);
        countryAdapter = new CountryAdapter(context);
        listView.setChildDivider( new ColorDrawable(getResources().getColor(R.color.divid_color)));
        listView.setAdapter(countryAdapter);
        listView.setGroupIndicator(null); //隐藏右侧箭头
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The adapter resolves the tapped child to its country by group and child
                // position.
                CountryCodeItem countryCodeItem = countryAdapter.getCountry(groupPosition, childPosition);
                Intent intent = new Intent();
                intent.putExtra("select_country_name", countryCodeItem.getName());
                intent.putExtra("select_country_code", countryCodeItem.getCode());
                // The "id" extra carries the country's pinyin value.
                intent.putExtra("select_country_id", countryCodeItem.getPinyin());
                setResult(166, intent);
                finish();
                return false;
            }
        });
        //展开所有组
        int groupCount = countryAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            // Returning true consumes every group click, so a group can never be collapsed. Each
            // pass installs an equivalent listener that replaces the previous one.
            listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
            // Expands each group so every country is visible; when there are zero groups, nothing
            // is expanded.
            listView.expandGroup(i);
        }
    }
}
