/*
 * Shows one chat conversation by placing a ConsultationView inside the bound frame container. The
 * view gets the peer id from the "uin" extra and a conversation type that ImManager derives from
 * the "conversation_type" extra. The view is created and loaded once in onInitView and listens
 * only between onResume and onPause. When another screen returns RESULT_OK under a matching
 * request code, it is told to reload, refresh its order, change its remark, refund, or change its
 * price.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.view.ConsultationView;
import com.asdid.pdfig.tfdgel.R;
import com.tencent.TIMConversationType;

public class ConsultationDetailActivity extends ToolbarActivity {

    private String targetUin;
    private TIMConversationType conversationType;
    private ConsultationView consultationView;

    @BindView(R.id.consultation_detail_container)
    FrameLayout mConsultationContainer;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        targetUin = getIntent().getStringExtra("uin");
        // A missing extra gives -1, which is passed to getConversationType unchanged.
        int requestType = getIntent().getIntExtra("conversation_type", -1);
        conversationType = ImManager.getInstance().getConversationType(requestType);

        // Without a peer id there is nothing to load, so the screen closes before any view is
        // bound or created.
        if (TextUtils.isEmpty(targetUin)) {
            finish();
            return;
        }

        ButterKnife.bind(this);

        consultationView = new ConsultationView(this);
        mConsultationContainer.addView(consultationView);

        consultationView.loadConversation(targetUin, conversationType);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_consultation_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so the view only listens while this
        // screen is in the foreground.
        consultationView.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        consultationView.unregister();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch requires RESULT_OK. Any other result, or an unmatched request code, goes
        // only to the superclass call below.
        if (resultCode == RESULT_OK && requestCode == 189) {
            consultationView.loadConversation(targetUin, conversationType);
        } else if (resultCode == RESULT_OK && requestCode == 6666) {
            consultationView.refreshOrder();
        } else if (resultCode == RESULT_OK && requestCode == 190) {
            String remark = data.getStringExtra("request_back_result");
            consultationView.updateRemark(remark);
        } else if (resultCode == RESULT_OK && requestCode == 204) {
            // Name and reason fall back to empty strings when the result has no data or lacks
            // either extra.
            String reason = "";
            String name = "";
            if (data != null) {
                if (data.hasExtra("other_reception_name")) {
                    name = data.getStringExtra("other_reception_name");
                }
                if (data.hasExtra("other_reception_reason")) {
                    reason = data.getStringExtra("other_reception_reason");
                }
            }
            consultationView.refundOrder(name, reason);
        } else if (resultCode == RESULT_OK && requestCode == 228) {
            String editPrice = data.getStringExtra("value");
            consultationView.modifyPrice(editPrice);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
