/*
 * Lists GuideRegisterType entries, each row showing the type's name and detail text.
 * onBindViewHolder fills the row from getItem and reports a tap, with the item and its position at
 * bind time, to the listener set through setOnGuideTypeClickListener.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.GuideRegisterType;

public class GuideTypeAdapter extends BaseListAdapter<GuideRegisterType> {
    private OnGuideTypeClickListener listener;

    public GuideTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext())
                                  .inflate(R.layout.item_guide_type, parent, false);
        return new GuideTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GuideTypeViewHolder guideTypeHolder = (GuideTypeViewHolder) holder;
        final GuideRegisterType type = getItem(position);
        guideTypeHolder.nameView.setText(type.name);
        guideTypeHolder.detailView.setText(type.detail);
        // The listener is read at tap time, so one set after binding still takes effect; while it
        // is null, taps do nothing.
        guideTypeHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onGuideTypeClick(type, position);
                }
            }
        });
    }


    /**
     * Finds the title and description views once per inflated row.
     */
    private class GuideTypeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView detailView;

        public GuideTypeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_title);
            detailView = itemView.findViewById(R.id.tv_desc);
        }
    }


    public interface OnGuideTypeClickListener {
        void onGuideTypeClick(GuideRegisterType type, int position);
    }

    /**
     * Replaces any earlier listener; passing null turns tap reporting off.
     */
    public void setOnGuideTypeClickListener(OnGuideTypeClickListener listener) {
        this.listener = listener;
    }
}
