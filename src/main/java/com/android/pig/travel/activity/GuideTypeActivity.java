/*
 * Lists the guide types a user can register as, and registers the one tapped. BaseRecyclerActivity
 * takes the adapter, loader and callback from the three create hooks. onLoadMore asks the loader
 * for the list, and the callback places it in the adapter. Tapping a type sends a become-guide
 * request; on success the session's user info is refreshed and the info input opens with that
 * type's template id.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;

import com.android.pig.travel.adapter.recyclerview.BaseListAdapter;
import com.android.pig.travel.adapter.recyclerview.GuideTypeAdapter;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.GuideInfoTypeView;
import com.android.pig.travel.contract.BaseRequestListener;
import com.android.pig.travel.contract.list.CmdCallback;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.BecomeGuideHandler;
import com.android.pig.travel.request.GuideTypeListLoader;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.GuideInfoTypeResponse;
import com.obririx.api.business.protobuf.GuideRegisterType;
import com.squareup.wire.Message;

public class GuideTypeActivity extends BaseRecyclerActivity {
    private GuideTypeAdapter typeAdapter;
    private GuideTypeListLoader typeLoader;
    private GuideInfoTypeView typeCallback;

    @Override
    protected void onInitView(Bundle savedInstance) {
        super.onInitView(savedInstance);
        setTitleRes(R.string.guide_type_title);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        typeAdapter = new GuideTypeAdapter(this);
        // Taps go straight to the server request. Nothing is stored locally until it succeeds.
        typeAdapter.setOnGuideTypeClickListener(new GuideTypeAdapter.OnGuideTypeClickListener() {
            @Override
            public void onGuideTypeClick(GuideRegisterType guideType, int position) {
                selectGuideType(guideType);
            }
        });
        return typeAdapter;
    }

    @Override
    protected void onLoadMore() {
        // typeLoader is assigned only in createManager, and this call relies on it.
        typeLoader.loadGuideTypeList();
    }

    @Override
    protected BaseRequestListener createManager() {
        typeLoader = new GuideTypeListLoader();
        return typeLoader;
    }

    @Override
    protected CmdCallback createListener() {
        typeCallback = new GuideInfoTypeView() {

            @Override
            public void onLoaded(GuideInfoTypeResponse response) {
                showMainView();
                hideError();
                // Each load replaces the whole list, and loadMoreFinish(false, false) closes the
                // load-more state.
                typeAdapter.replaceAll(response.guideTypeList);
                getLoadMoreContainer().loadMoreFinish(false,false);
            }

            @Override
            public void onResponse(Cmd cmd, Message body) {
                showLoadingView();
            }

            @Override
            public void onError(int cmd, String msg) {

                showMainView();
                showNormalError(cmd, msg);
            }
        };
        return typeCallback;
    }

    // Kept here: the request senders hold their listeners weakly.
    private DismissCallback becomeGuideCallback;

    /**
     * Each tap builds its own requester. The dialog shows on the response and hides on either
     * action or error.
     */
    private void selectGuideType(final GuideRegisterType type) {
        BecomeGuideHandler typeRequester = new BecomeGuideHandler();
        typeRequester.addListener(becomeGuideCallback = new DismissCallback() {
            @Override
            public void onResponse(Cmd cmd, Message message) {
                showLoadingDialogWithMessage("");
            }

            @Override
            public void onAction() {
                hideLoadingDialog();
                UserSessionManager.getInstance().refreshUserInfo();
                // Uses the chosen type's templateId to open the form for that type.
                Navigator.openGuideInfoInput(GuideTypeActivity.this, type.templateId);
            }

            @Override
            public void onError(int bizCode, String msg) {
                hideLoadingDialog();
                ToastUtil.showToastOnUi(msg);
            }
        });
        typeRequester.requestBecomeGuide(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of 233 for request 221 closes this screen as well.
        if (resultCode == 233 && requestCode == 221) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
