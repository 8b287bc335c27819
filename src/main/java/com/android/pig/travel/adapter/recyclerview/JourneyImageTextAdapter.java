/*
 * Lists journey intros, each as a square thumbnail with text, and reports taps and long presses on
 * a row to an optional OnImageTextClickListener, passing the intro and its bind-time position.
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
import com.obririx.api.business.protobuf.JourneyImageTextIntro;

public class JourneyImageTextAdapter extends BaseListAdapter<JourneyImageTextIntro> {
    /**
     * Null until setListener is called; both click handlers check it, so taps on rows do nothing
     * without it.
     */
    private OnImageTextClickListener listener;

    public JourneyImageTextAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_journey_image_text, parent, false);
        return new ImageTextHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            // The cast holds because onCreateViewHolder only creates ImageTextHolder.
            ImageTextHolder imageTextHolder = (ImageTextHolder) holder;
            final JourneyImageTextIntro intro = getItem(position);
            imageTextHolder.text.setText(intro.text);
            // The thumbnail is requested as a square of the holder's imageSize in pixels.
            String imageUrl = ImageUtils.buildImageUrl(intro.image.url, imageTextHolder.imageSize, imageTextHolder.imageSize);
            ImageUtils.loadImageInContext(getContext(), imageTextHolder.image, imageUrl);
            // The intro and position captured here are the ones from this bind; each bind replaces
            // both listeners, so recycled rows report their current item.
            imageTextHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(intro, position);
                    }
                }
            });

            imageTextHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) {
                        listener.onItemLongClick(intro, position);
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire when the finger lifts.
                    return true;
                }
            });
        }
    }

    public void setListener(OnImageTextClickListener listener) {
        this.listener = listener;
    }

    private class ImageTextHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;
        int imageSize;

        public ImageTextHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_image);
            text = (TextView) view.findViewById(R.id.tv_text);
            // Read once per holder from the image_small_size dimension and reused on each bind.
            imageSize = getContext().getResources().getDimensionPixelSize(R.dimen.image_small_size);
        }
    }

    public interface OnImageTextClickListener {
        void onItemClick(JourneyImageTextIntro intro, int position);

        void onItemLongClick(JourneyImageTextIntro intro, int position);
    }


}
