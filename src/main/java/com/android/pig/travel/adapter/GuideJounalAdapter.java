/*
 * Renders one guide journal card with a date, read count, title and cover image, and a tap opens
 * the journal's forward URL through UriRouter. createView sizes the card to the screen width and a
 * 72:128 height and stores those pixel sizes. bindView then requests an image of matching size, so
 * createView must have run on the same instance first, or the request carries zero sizes.
 */
package com.android.pig.travel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.UriRouter;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.GuideJournal;

public final class GuideJounalAdapter extends BaseViewCreator {
    private GuideJournal journal;
    /**
     * Set in createView; both stay 0 until then.
     */
    private int imageWidth;
    private int imageHeight;

    public GuideJounalAdapter(GuideJournal j) {
        this.journal = j;
    }

    @Override
    public View createView(final Context context, LayoutInflater layoutInflater, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.adapter_guide_jounal, parent, false);

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(0,0);
        params.width = imageWidth = DisplayUtils.getScreenWidth();
        // Height is the padded inner width times 72/128: on a 1080-pixel screen with 24 pixels of
        // padding each side, 1032 × 0.5625 = 580.5, truncated to 580. Width is the full screen
        // width, with no padding removed.
        params.height = imageHeight = (int)((DisplayUtils.getScreenWidth() - view.getPaddingLeft()-view.getPaddingRight())*72f/128f);
        view.setLayoutParams(params);

        return view;
    }

    @Override
    public SparseArray<View> findViews(View view) {
        SparseArray<View> array = new SparseArray<>();
        array.put(R.id.publish_time, view.findViewById(R.id.publish_time));
        array.put(R.id.read_count, view.findViewById(R.id.read_count));
        array.put(R.id.title, view.findViewById(R.id.title));
        array.put(R.id.img_view, view.findViewById(R.id.img_view));
        return array;
    }

    @Override
    public void bindView(final Context context, View view, SparseArray<View> viewCache) {
        TextView publishTimeTv = (TextView)viewCache.get(R.id.publish_time);
        TextView readCnt = (TextView)viewCache.get(R.id.read_count);
        TextView title = (TextView)viewCache.get(R.id.title);
        ImageView imageView = (ImageView)viewCache.get(R.id.img_view);

        publishTimeTv.setText(journal.date);
        // A missing read count shows an empty string rather than "null".
        readCnt.setText(journal.readCount == null ? "" : journal.readCount + "");
        // A null or empty title hides the title view.
        if(!TextUtils.isEmpty(journal.title)){
            title.setText(journal.title);
        }else{
            title.setVisibility(View.GONE);
        }

        ImageUtils.loadImage(imageView, ImageUtils.buildImageUrl(
                journal.imgUrl, imageWidth, imageHeight));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UriRouter.openUri(context, journal.forwardUrl);
            }
        });

    }

}
