/*
 * Lists a guide's own journeys for management, binding each GuideJourney's cover, name, info and
 * state text. An offline button appears only for published journeys. Taps, long presses and
 * offline taps go to a single OnJourneyActionListener set through setListener. That listener is
 * read when the event fires, so it may be set or changed after rows are bound. Each callback gets
 * the row position captured at bind time and the journey bound to that row.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.GuideJourney;
import com.obririx.api.business.protobuf.JourneyState;

public class JourneyManageAdapter extends BaseListAdapter<GuideJourney> {

    /**
     * May stay null; every click handler checks it before calling.
     */
    private OnJourneyActionListener listener;

    public JourneyManageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_journey_manage, parent, false);
        return new JourneyManageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        JourneyManageViewHolder viewHolder = (JourneyManageViewHolder) holder;
        final GuideJourney journey = getItem(position);

        // A null item skips both binding and attaching listeners for this row.
        if (journey != null) {
            viewHolder.bind(journey);
            // Listeners are reattached on every bind, so a recycled row reports its current
            // position and journey.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onJourneyClick(position, journey);
                    }
                }
            });

            // The button handles its own taps, so pressing it reaches onOfflineClick rather than
            // the row's onJourneyClick.
            viewHolder.offlineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onOfflineClick(position, journey);
                    }
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) {
                        listener.onJourneyLongClick(position, journey);
                    }
                    // Returning true consumes the long press, so the normal click does not also
                    // fire on release.
                    return true;
                }
            });
        }
    }

    public void setListener(OnJourneyActionListener listener) {
        this.listener = listener;
    }

    private class JourneyManageViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView nameView;
        TextView typeView;
        TextView stateView;
        Button offlineButton;

        public JourneyManageViewHolder(View view) {
            super(view);
            coverView = (ImageView) view.findViewById(R.id.iv_journey_cover);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            typeView = (TextView) view.findViewById(R.id.tv_type);
            stateView = (TextView) view.findViewById(R.id.tv_state);
            offlineButton = (Button) view.findViewById(R.id.btn_off_line);
        }

        public void bind(GuideJourney journey) {
            // The cover is requested as a square of the image_middle_size dimension, resolved
            // again on each bind.
            int imgSize = getContext().getResources().getDimensionPixelSize(R.dimen.image_middle_size);
            String imgUrl = ImageUtils.buildImageUrl(journey.imgUrl, imgSize, imgSize);

            ImageUtils.loadImageInContext(getContext(), coverView, imgUrl);

            nameView.setText(journey.name);
            typeView.setText(journey.info);
            // The state label comes from CommonUtils for the journey's state value.
            stateView.setText(CommonUtils.getJourneyStateText(journey.journeyState));

            //发布中的可以下线
            boolean isPublished = journey.journeyState == JourneyState.JOURNEY_STATE_PUBLISH;
            // Every state other than published hides the button with GONE, which also resets a
            // button left visible on a recycled row.
            offlineButton.setVisibility(isPublished ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Callbacks for the three row gestures; each receives the row position first, then the journey
     * bound to it.
     */
    public interface OnJourneyActionListener {
        void onJourneyClick(int position, GuideJourney journey);

        void onOfflineClick(int position, GuideJourney journey);

        void onJourneyLongClick(int position, GuideJourney journey);
    }
}
