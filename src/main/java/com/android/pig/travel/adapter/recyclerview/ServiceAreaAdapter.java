/*
 * Lists DestinationPair service areas, with each row showing a main title, a subtitle and a delete
 * button. Pressing delete only reports the row position to an optional listener. The adapter
 * removes nothing itself, so whoever owns the listener must change the items and refresh the list.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.pig.travel.module.DestinationPair;
import com.asdid.pdfig.tfdgel.R;

public class ServiceAreaAdapter extends BaseListAdapter<DestinationPair> {

    /**
     * Null until setListener is called, and until then delete presses are ignored.
     */
    private OnDeleteClickListener listener;

    public ServiceAreaAdapter(Context context) {
        super(context);
    }

    public void setListener(OnDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_service_area, parent, false);
        return new ServiceAreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }

        ServiceAreaViewHolder serviceHolder = (ServiceAreaViewHolder) holder;
        DestinationPair item = getItem(position);
        serviceHolder.titleView.setText(item.getMainTitle());
        serviceHolder.subtitleView.setText(item.getSubTitle());

        // Only the delete button is clickable; the row itself gets no handler. The listener
        // receives the position captured when the row was bound.
        serviceHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(position);
                }
            }
        });

    }

    private class ServiceAreaViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        private TextView subtitleView;

        private Button deleteButton;

        /**
         * The three views are looked up once per inflated row, so binding only sets text and a
         * handler.
         */
        public ServiceAreaViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_main_title);
            subtitleView = (TextView) itemView.findViewById(R.id.tv_sub_title);
            deleteButton = (Button) itemView.findViewById(R.id.btn_delete);
        }
    }


    public interface OnDeleteClickListener {

        void onDeleteClick(int position);
    }
}
