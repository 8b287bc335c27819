/*
 * Shows Guide entries as selectable rows with a rounded avatar and a name, marking the chosen row
 * by coloring its name. A tap stores the row position as the selection, tells an optional
 * listener, and then redraws the whole list, so the old choice loses its highlight and the new one
 * gains it. The state label from the shared item_cooperated_guide_view layout is always hidden
 * here.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Guide;

public class SelectTeamMemberAdapter extends BaseListAdapter<Guide> {

    // 选中
    private int selectedPosition = -1;

    /**
     * Null until setListener is called, and until then only the selection changes on a tap.
     */
    private OnItemClickListener listener;

    public SelectTeamMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_cooperated_guide_view, parent, false);
        return new SelectTeamMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }

        SelectTeamMemberViewHolder teamMemberHolder = (SelectTeamMemberViewHolder) holder;
        final Guide item = getItem(position);

        // The avatar URL asks for a square image of image_middle_size pixels; for example, a
        // 96-pixel dimension gives buildImageUrl(avatar, 96, 96).
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.image_middle_size);
        String avaUrl = ImageUtils.buildImageUrl(item.avatar, size , size);
        ImageUtils.loadRoundedImage(getContext(), teamMemberHolder.avatarView, avaUrl, R.drawable.default_user_bg);

        teamMemberHolder.nameView.setText(item.name);

        // Only the row whose bound position equals selectedPosition turns red. With the initial
        // value of -1 no row matches, so every name starts in the secondary color.
        int textColorRes = position == selectedPosition ? R.color.app_red : R.color.secondary_text_color;
        teamMemberHolder.nameView.setTextColor(getContext().getResources().getColor(textColorRes));

        teamMemberHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
                // A full refresh is needed because the previously selected row must be bound again
                // to drop its red color.
                notifyDataSetChanged();
            }
        });

        // The label is hidden on every bind because this list shows no verification state.
        teamMemberHolder.stateView.setVisibility(View.GONE);
    }

    private class SelectTeamMemberViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;

        TextView nameView;

        TextView stateView;

        public SelectTeamMemberViewHolder(View itemView) {
            super(itemView);


            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            stateView = (TextView) itemView.findViewById(R.id.state);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Guide item, int position);
    }

}
