/*
 * Shows Guide entries as team member rows with a rounded avatar, a name and an optional
 * verification state label, and reports row taps to an optional listener. The label appears only
 * when showState is true and the guide has a memberVerifyState, and its text comes from
 * CommonUtils.getVerifyStateText. Callers can turn the label off with setShowState.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Guide;

public class TeamMemberAdapter extends BaseListAdapter<Guide> {

    // 审核状态 默认显示
    private boolean showState = true;

    /**
     * Null until setListener is called, and until then taps do nothing.
     */
    private OnItemClickListener listener;

    public TeamMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_cooperated_guide_view, parent, false);
        return new TeamMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }

        TeamMemberViewHolder teamMemberHolder = (TeamMemberViewHolder) holder;
        final Guide item = getItem(position);

        // The avatar URL asks for a square image sized to image_middle_size; for example, a
        // 96-pixel dimension gives buildImageUrl(avatar, 96, 96).
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.image_middle_size);
        String avaUrl = ImageUtils.buildImageUrl(item.avatar, size , size);
        ImageUtils.loadRoundedImage(getContext(), teamMemberHolder.avatarView, avaUrl, R.drawable.default_user_bg);

        teamMemberHolder.nameView.setText(item.name);

        teamMemberHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });

        // Both branches set visibility, so a recycled row never keeps a label from another guide;
        // for example, a showState of false hides the label even for a verified guide.
        if (showState && item.memberVerifyState != null) {
            teamMemberHolder.stateView.setVisibility(View.VISIBLE);
            teamMemberHolder.stateView.setText(CommonUtils.getVerifyStateText(item.memberVerifyState));
        } else {
            teamMemberHolder.stateView.setVisibility(View.GONE);
        }
    }

    private class TeamMemberViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;

        TextView nameView;

        TextView stateView;

        public TeamMemberViewHolder(View itemView) {
            super(itemView);


            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            stateView = (TextView) itemView.findViewById(R.id.state);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rows already on screen are not refreshed, so the new value applies only as rows are bound
     * again.
     */
    public void setShowState(boolean showState) {
        this.showState = showState;
    }

    public interface OnItemClickListener {
        void onItemClick(Guide item, int position);
    }

}
