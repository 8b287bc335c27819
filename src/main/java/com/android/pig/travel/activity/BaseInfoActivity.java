/*
 * Shows a guide's basic information as a list. onInitView sets the layout, binds the ListView,
 * registers a callback on a GuideBasicInfoRequester, and requests data for the guide number
 * BaseActivity parsed. The callback builds one GuideBasicInfoAdapter row per returned entry and
 * hands them to a fresh MultiTypeAdapter. Errors go to the shared error page, and the callback is
 * removed in onDestroy.
 */
package com.android.pig.travel.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.adapter.GuideBasicInfoAdapter;
import com.android.pig.travel.adapter.MultiTypeAdapter;
import com.android.pig.travel.request.GuideBasicInfoRequester;
import com.android.pig.travel.util.ListUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideBasicInfoResponse;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

public class BaseInfoActivity extends BaseActivity {
    @BindView(R.id.list_view) ListView mListView;
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_info);
        ButterKnife.bind(this);

        // The callback is added before the request is sent, so the reply reaches it.
        basicInfoRequest.addListener(basicInfoCallback);
        // getGuideNo is -1 when guide_no was missing or unparsable, and that value is still
        // requested.
        basicInfoRequest.requestBasicInfo(Long.valueOf(getGuideNo()));
    }

    GuideBasicInfoRequester basicInfoRequest = new GuideBasicInfoRequester();

    GuideBasicInfoRequester.GuideBasicInfoListener basicInfoCallback = new GuideBasicInfoRequester.GuideBasicInfoListener() {
        @Override
        public void onBasicInfo(GuideBasicInfoResponse resp) {
            // Switches from loading or error to the list before filling it.
            showMainView();
            hideError();
            // A new adapter for each reply, so a repeated reply replaces the list rather than
            // appending to it.
            MultiTypeAdapter adapter = new MultiTypeAdapter(context);
            mListView.setAdapter(adapter);

            List<BaseViewCreator> creators = new ArrayList<>();
            int size = ListUtils.size(resp.guideBasicInfos);
            for (int i = 0; i < size; i++) {
                GuideBasicInfoAdapter creator = new GuideBasicInfoAdapter(resp.guideBasicInfos.get(i));
                creators.add(creator);
            }

            adapter.replaceItems(creators);
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            // Each raw response switches to the loading view; onBasicInfo is what reveals the
            // list.
            showLoadingView();
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            showNormalError(errorCode, errorMsg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in onInitView.
        basicInfoRequest.removeListener(basicInfoCallback);
    }
}
