/*
 * Lists license images; each row has an image with an upload click target and a delete button, and
 * both report the row position to one optional listener. These clicks never change the list
 * themselves: the listener has to change it through the BaseListAdapter methods so the view is
 * notified.
 */
package com.android.pig.travel.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.view.custom.DisplayImageView;
import com.asdid.pdfig.tfdgel.R;

public class BusinessLicenseAdapter extends BaseListAdapter<String> {
    /**
     * The width is the screen width minus a 16dp margin on each side, and the height is 9/16 of
     * that with integer division; for example, a 1080px screen where 16dp is 48px gives 984 and
     * 553.
     */
    private int imageWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(16.0F) * 2;
    private int imageHeight = imageWidth * 9 / 16;
    private OnLicenseActionListener listener;

    public BusinessLicenseAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_business_license, parent, false);
        return new LicenseHolder(itemView);
    }

    /**
     * Both click listeners capture the position at bind time; removeItem and setItem call
     * notifyDataSetChanged, which rebinds the rows so the captured positions follow the list after
     * those changes.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LicenseHolder myHolder = (LicenseHolder) holder;
        String image = getItem(position);
        myHolder.imageView.setImage(image);
        // The button is made visible on every bind, so a recycled view never keeps a hidden state
        // from elsewhere.
        myHolder.imageView.setButtonVisible(true);
        myHolder.imageView.setUploadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, both clicks do nothing.
                if (listener != null) {
                    listener.onImageClick(position);
                }
            }
        });
        myHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeleteClick(position);
                }
            }
        });
    }

    public void setListener(OnLicenseActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the adapter position captured when the row was last bound.
     */
    public interface OnLicenseActionListener {
        void onImageClick(int position);
        void onDeleteClick(int position);
    }

    private class LicenseHolder extends RecyclerView.ViewHolder {
        DisplayImageView imageView;
        ImageView deleteButton;

        public LicenseHolder(View itemView) {
            super(itemView);
            imageView = (DisplayImageView) itemView.findViewById(R.id.display_image_view);
            deleteButton = (ImageView) itemView.findViewById(R.id.btn_delete);
        }
    }
}
