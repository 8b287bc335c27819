/*
 * Edits the user's spoken languages and their levels as one profile item. The item's stored JSON
 * is parsed into LanguageModel entries, each shown through ServiceAreaAdapter, which is wrapped in
 * a LoadMoreAdapter with a tips header and an add-language footer. The languages list and the
 * adapter rows stay index for index: a delete removes the same position from both, and a language
 * returned under request code 214 is appended to both. Save serializes languages to JSON and
 * passes it, with the joined names, to saveItem.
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
import com.android.pig.travel.module.json.LanguageModel;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.JsonUtil;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends EditUserIntoItemActivity {

    private ServiceAreaAdapter adapter;

    /**
     * Parallel to the adapter rows: row i shows languages.get(i), so every change must touch both
     * at the same index.
     */
    private List<LanguageModel> languages = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service_area;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        initView();
    }

    private void initView() {
        setTitleRes(R.string.activity_language_title);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BottomSpaceDecoration());
        adapter = new ServiceAreaAdapter(this);
        adapter.setListener(new ServiceAreaAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Removing the same position from both lists keeps them aligned for later deletes
                // and for save.
                adapter.removeItem(position);
                languages.remove(position);
            }
        });
        // The wrapper adds the footer's add button and the header's tips text around the language
        // rows.
        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(adapter);
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_service_area_footer, recyclerView, false);
        Button addButton = (Button) footerView.findViewById(R.id.btn_add);
        addButton.setText(R.string.label_add_language);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddLanguage();
            }
        });
        loadMoreAdapter.addFooterView(footerView);
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_service_area_header, recyclerView, false);
        TextView tips = (TextView) headerView.findViewById(R.id.tv_tips);
        tips.setText(R.string.label_language_tips);
        loadMoreAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(loadMoreAdapter);
        setRightTextRes(R.string.save);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // item comes from the base class; when it is null nothing was stored yet and both lists
        // start empty.
        if (item != null) {
            Gson gson = new Gson();
            List<LanguageModel> list = gson.fromJson(item.value, new TypeToken<List<LanguageModel>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                for (LanguageModel model : list) {
                    // Entries saved without a level default to level "2"
                    if (TextUtils.isEmpty(model.getLevel())) {
                        model.setLevel("2");
                    }
                    languages.add(model);
                    adapter.addItem(toItem(model));
                }
            }
        }
    }

    /**
     * The row title is the language name, and the subtitle is the level turned into display text
     * by CommonUtils.getSkillLevelText.
     */
    private DestinationPair toItem(LanguageModel model) {
        String title = model.getName();
        String subTitle = CommonUtils.getSkillLevelText(model.getLevel());
        return new DestinationPair(title, subTitle);
    }

    private void openAddLanguage() {
        Navigator.openAddLanguage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 214) {
            // The add-language screen returns the name and the raw level string in these two
            // extras.
            String name = data.getStringExtra("language_name");
            String level = data.getStringExtra("language_level");
            finishWithResult(name, level);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Appends to both lists without finishing the activity. The row shows the level text, while
     * the model keeps the raw level string that is saved.
     */
    private void finishWithResult(String title, String subTitle) {
        adapter.addItem(new DestinationPair(title, CommonUtils.getSkillLevelText(subTitle)));
        languages.add(new LanguageModel(title, subTitle));
    }

    private void save() {
        // An empty list only shows a toast, and nothing is saved.
        if (languages.size() == 0) {
            ToastUtil.showToastOnUi("请添加语言");
        } else {
            // The whole list is stored as JSON, and the joined names serve as the item's display
            // text.
            String result = JsonUtil.toJson(languages);
            Logger.log("DEV", "" + result);
            saveItem(result, CommonUtils.joinLanguageNames(languages));
        }
    }
}
