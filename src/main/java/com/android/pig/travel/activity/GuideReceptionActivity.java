/*
 * Lets a guide confirm who will receive the guests, either themselves or another person. Choosing
 * "other" reveals a reason field. For team leaders it also loads the team once through
 * MemberListPresenter: verified members fill a three-column grid to pick from, and otherwise a
 * name field is shown. The OK button finishes with RESULT_OK, and it adds the other person's name
 * and reason as extras only when "other" is chosen. Every click is wrapped in a join point passed
 * to ViewOnClickListenerAspectj, and the member listener is registered in onInitView and removed
 * in onDestroy.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.pig.travel.adapter.recyclerview.SelectTeamMemberAdapter;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.request.MemberListPresenter;
import com.android.pig.travel.callback.TeamMemberListView;
import com.android.pig.travel.util.ToastUtil;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.TeamMemberListResponse;
import com.obririx.api.business.protobuf.VerifyState;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GuideReceptionActivity extends ToolbarActivity implements View.OnClickListener {
    /**
     * Built once in the static initializer; each onClick pairs it with the clicked view.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    private View myselfReceptionLayout;
    private View otherReceptionLayout;
    private RadioButton myselfRadio, otherRadio;
    private LinearLayout otherReasonLayout;
    private EditText receptionNameInput, otherReasonInput;
    private Button okButton;

    private View inputNameLayout;
    private TextView cooperateTipsView;
    private RecyclerView cooperateGuideList;
    private SelectTeamMemberAdapter guideAdapter;

    /**
     * Set on the first successful member load. It stops further loads and decides whether
     * confirmReception reads the grid choice or the typed name.
     */
    private boolean teamLoaded = false;
    /**
     * Name of the grid member tapped last; it stays null until a tap, which confirmReception
     * treats as an empty name.
     */
    private String selectedGuideName;
    /**
     * Only verified members are added and the list is never cleared, which is why loading is
     * limited to once by teamLoaded.
     */
    private List<Guide> teamGuides = new ArrayList<>();
    private MemberListPresenter teamMemberRequest = new MemberListPresenter();
    private TeamMemberListView teamMemberCallback = new TeamMemberListView() {

        @Override
        public void onLoaded(TeamMemberListResponse response) {
            teamLoaded = true;
            hideLoadingDialog();
            // Only members in VerifyState.SUCCESS are kept, so a team of three with one verified
            // member shows one cell.
            for (Guide guide : response.teamMembers) {
                if (guide.memberVerifyState == VerifyState.SUCCESS) {
                    teamGuides.add(guide);
                }
            }
            // When no member is verified, the name input is shown so the user can type a name
            // instead.
            if (teamGuides.size() > 0) {
                showMemberList();
                guideAdapter.replaceAll(teamGuides);
            } else {
                showNameInput();
            }
        }

        @Override
        public void onResponse(Cmd msgCode, Message body) {
            // The dialog shown here is hidden again in onLoaded or onError.
            showLoadingDialogWithMessage("团队成员加载中...");
        }

        @Override
        public void onError(int code, String message) {
            hideLoadingDialog();
            ToastUtil.showToastOnUi(message);
        }
    };

    static {
        initStaticParts();
    }

    // Join point of onClick, reported to the click tracking aspect
    private static void initStaticParts() {
        Factory factory = new Factory("GuideReceptionActivity.java", GuideReceptionActivity.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.android.pig.travel.activity.GuideReceptionActivity", "android.view.View",
                "view", "", "void"), 160);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide_guarantee;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // The listener is registered before any member load can start.
        teamMemberRequest.addListener(teamMemberCallback);
        initViews();
    }

    private void initViews() {
        okButton = (Button) findViewById(R.id.btn_ok);
        myselfReceptionLayout = findViewById(R.id.myself_reception_layout);
        otherReceptionLayout = findViewById(R.id.other_reception_layout);
        myselfReceptionLayout.setOnClickListener(this);
        otherReceptionLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);

        myselfRadio = (RadioButton) findViewById(R.id.myself_reception_btn);
        otherRadio = (RadioButton) findViewById(R.id.other_reception_btn);
        // "Myself" is checked by default, so pressing OK without other input returns RESULT_OK
        // with no extras.
        myselfRadio.setChecked(true);

        receptionNameInput = (EditText) findViewById(R.id.et_reception_name);
        otherReasonInput = (EditText) findViewById(R.id.et_other_reception_reason);
        otherReasonLayout = (LinearLayout) findViewById(R.id.other_reception_input_layout);

        inputNameLayout = findViewById(R.id.input_guide_name_layout);
        cooperateTipsView = (TextView) findViewById(R.id.tv_cooperate_tips);
        cooperateGuideList = (RecyclerView) findViewById(R.id.cooperate_guide_list);
        // The grid layout and guideAdapter are created only for team leaders. Member loading also
        // starts only for leaders, so onLoaded's use of guideAdapter stays on that path.
        if (UserSessionManager.getInstance().isTeamLeader()) {
            cooperateGuideList.setLayoutManager(new GridLayoutManager(this, 3));
            guideAdapter = new SelectTeamMemberAdapter(this);
            guideAdapter.setListener(new SelectTeamMemberAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Guide guide, int position) {
                    selectedGuideName = guide.name;
                }
            });
            cooperateGuideList.setAdapter(guideAdapter);
        }
    }

    private void showNameInput() {
        inputNameLayout.setVisibility(View.VISIBLE);
        cooperateGuideList.setVisibility(View.GONE);
    }

    private void showMemberList() {
        inputNameLayout.setVisibility(View.GONE);
        cooperateTipsView.setText(R.string.label_choose_reception_member);
        cooperateGuideList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        teamMemberRequest.removeListener(teamMemberCallback);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The join point is created before dispatch, and the finally block hands it to the aspect
        // even if a handler throws.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.myself_reception_layout:
                    selectMyself();
                    break;
                case R.id.other_reception_layout:
                    selectOther();
                    break;
                case R.id.btn_ok:
                    confirmReception();
                    break;
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }

    private void selectMyself() {
        // This acts only on a change, so tapping the option that is already selected does nothing.
        if (!myselfRadio.isChecked()) {
            myselfRadio.setChecked(true);
            otherRadio.setChecked(false);
            otherReasonLayout.setVisibility(View.GONE);
        }
    }

    private void selectOther() {
        if (!otherRadio.isChecked()) {
            otherRadio.setChecked(true);
            otherReasonLayout.setVisibility(View.VISIBLE);
            myselfRadio.setChecked(false);
            // The team load starts only for leaders and only until a load succeeds; after an error
            // teamLoaded stays false, so switching back to "other" retries.
            if (UserSessionManager.getInstance().isTeamLeader() && !teamLoaded) {
                teamMemberRequest.loadMemberList();
            }
        }
    }

    private void confirmReception() {
        if (otherRadio.isChecked()) {
            String receptionName;
            // With a non-empty verified list, the name comes from the grid selection; otherwise it
            // comes from the typed input.
            if (teamLoaded && teamGuides.size() > 0) {
                receptionName = selectedGuideName;
            } else {
                receptionName = receptionNameInput.getText().toString();
            }
            String receptionReason = otherReasonInput.getText().toString();
            // An empty name blocks finishing, while an empty reason is allowed; the toast text
            // differs between the grid case and the typed case.
            if (TextUtils.isEmpty(receptionName)) {
                if (teamLoaded && teamGuides.size() > 0) {
                    ToastUtil.showToast(this, getResources().getString(R.string.input_reception_name_and_reason_toast_1));
                } else {
                    ToastUtil.showToast(this, getResources().getString(R.string.input_reception_name_and_reason_toast));
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("other_reception_name", receptionName);
                intent.putExtra("other_reception_reason", receptionReason);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            // The "myself" result carries no intent and no extras.
            setResult(RESULT_OK);
            finish();
        }
    }
}
