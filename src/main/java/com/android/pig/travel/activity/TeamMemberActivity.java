/*
 * Lists team members in a three-column grid, in one of two modes chosen by the "by_user" extra. In
 * by-user mode the list comes from the "team_members" extra, tapping a member opens that guide's
 * page, and nothing is fetched. Otherwise the list is fetched through MemberListPresenter. Tapping
 * a member or the footer button opens the member editor with request code 211, and a returned
 * result reloads the list. memberCallback is registered in onInitView and removed in onDestroy,
 * and it feeds loaded members into memberAdapter, which LoadMoreAdapter wraps so the footer can be
 * added.
 */
package com.android.pig.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.pig.travel.adapter.recyclerview.TeamMemberAdapter;
import com.android.pig.travel.monitor.event.LogoutEvent;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.request.MemberListPresenter;
import com.android.pig.travel.callback.TeamMemberListView;
import com.android.pig.travel.util.Navigator;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreAdapter;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.TeamMemberListResponse;
import com.squareup.wire.Message;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamMemberActivity extends ToolbarActivity {
    private TeamMemberAdapter memberAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private MemberListPresenter teamMemberLoader = new MemberListPresenter();
    private TextView tipsView;

    private boolean byUser;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_team_member;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Must be read before initViews, which branches on it for tips visibility, click
        // behaviour, data source and footer.
        byUser = getIntent().getBooleanExtra("by_user", false);
        initViews();
        // Registered before loadMemberList so that the first reply reaches memberCallback.
        teamMemberLoader.addListener(memberCallback);
        if (!byUser){
            teamMemberLoader.loadMemberList();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the presenter no longer calls back into this activity after it is
        // destroyed.
        teamMemberLoader.removeListener(memberCallback);
        super.onDestroy();
    }

    private void initViews(){
        tipsView = (TextView) findViewById(R.id.tv_tips);
        tipsView.setVisibility(byUser ? View.VISIBLE : View.GONE);
        RecyclerView listView = (RecyclerView) findViewById(R.id.member_list);
        // Three members per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        listView.setLayoutManager(gridLayoutManager);

        memberAdapter = new TeamMemberAdapter(this);
        memberAdapter.setListener(new TeamMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Guide guide, int position) {
                if (byUser){
                    Navigator.openGuide(TeamMemberActivity.this, guide.id);
                } else {
                    Navigator.openEditMember(TeamMemberActivity.this, guide,
                        211);
                }
            }
        });
        // The list view holds this wrapper, so changes to memberAdapter are announced through
        // loadMoreAdapter.notifyDataSetChanged.
        loadMoreAdapter = new LoadMoreAdapter(memberAdapter);
        listView.setAdapter(loadMoreAdapter);

        if (byUser){
            // getSerializableExtra returns null when the caller put no "team_members" extra, and
            // that null is what replaceAll receives.
            ArrayList<Guide> members = (ArrayList<Guide>) getIntent().getSerializableExtra(
                "team_members");
            hideError();
            memberAdapter.setShowState(false);
            memberAdapter.replaceAll(members);
            loadMoreAdapter.notifyDataSetChanged();
            setTitleRes(R.string.activity_team_member_title2);
        }

        if (!byUser){
            View addGuideFooterView = LayoutInflater.from(this).
                inflate(R.layout.layout_team_member_footer_view, listView, false);
            addGuideFooterView.findViewById(
                R.id.btn_add_member).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openEditMember(TeamMemberActivity.this, null,
                        211);
                }
            });
            loadMoreAdapter.addFooterView(addGuideFooterView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK){
            // Only OK results for request code 211, the code used to open the member editor, reach
            // this block; everything else goes straight to the superclass.
            if(requestCode == 211){
                Guide guide = (Guide) data.getSerializableExtra("guide");
                boolean deleteMember = data.getBooleanExtra("delete_member", false);
                // A deletion clears the list and fetches it again, then returns without calling
                // super.onActivityResult.
                if (deleteMember){
                    memberAdapter.clear();
                    teamMemberLoader.loadMemberList();
                    return;
                } else {
                    // An edit that returns no guide changes nothing, while a returned guide
                    // triggers a full reload rather than an update of one row.
                    if (guide != null){
                        hideError();
                        memberAdapter.clear();
                        teamMemberLoader.loadMemberList();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addGuideEvent(LogoutEvent logoutEvent){
        Navigator.openEditMember(this, null,
            211);
    }

    /**
     * onResponse shows the loading view; onLoaded and onError both switch back to the main view
     * before showing data or an error.
     */
    private TeamMemberListView memberCallback = new TeamMemberListView() {
        @Override
        public void onLoaded(TeamMemberListResponse response) {
            showMainView();
            hideError();
            // A null or empty member list shows the no-collaborator error and leaves the adapter
            // as it is.
            if (response.teamMembers == null || response.teamMembers.size() <= 0){
                showError(ErrorInfo.noCollaborator);
            } else {
                memberAdapter.replaceAll(response.teamMembers);
                loadMoreAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {
            showLoadingView();
        }

        @Override
        public void onError(int errorCode, String msg) {
            showMainView();
            showNormalError(errorCode, msg);
        }
    };
}
