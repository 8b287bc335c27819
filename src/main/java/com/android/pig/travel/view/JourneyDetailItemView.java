/*
 * Builds one day of a journey itinerary as a view: an optional day-number header, then one block
 * per service item listing its content items as text, an image or both. createView does all of the
 * work in one pass. findViews returns no holder and bindView is empty, so each instance renders
 * only the JourneyDay given to its constructor. When stopAfterFirst is set, only the first content
 * item of the first service item is built, which gives a short preview. Every image URL built
 * while rendering is also appended to imageUrls.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.adapter.BaseViewCreator;
import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.ContentItem;
import com.obririx.api.business.protobuf.ContentType;
import com.obririx.api.business.protobuf.JourneyDay;
import com.obririx.api.business.protobuf.ServiceItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JourneyDetailItemView extends BaseViewCreator implements ListViewForScrollView.ScrollAdapter {
    private int dayNumber;
    private boolean showDayNumber;
    /**
     * When true, rendering stops after the first content item of the first service item.
     */
    private boolean stopAfterFirst;
    private JourneyDay journeyDay;
    /**
     * Each call to createView appends the URLs of the images it renders, in the order they appear.
     */
    private List<String> imageUrls = new ArrayList<String>();

    public JourneyDetailItemView(JourneyDay journeyDay, int dayNumber, boolean showDayNumber, boolean stopAfterFirst) {
        this.journeyDay = journeyDay;
        this.dayNumber = dayNumber;
        this.showDayNumber = showDayNumber;
        this.stopAfterFirst = stopAfterFirst;
    }

    @Override
    public SparseArray<View> findViews(View convertView) {
        // No holder is produced; bindView ignores its holder argument.
        return null;
    }

    @Override
    public void recycle() {
        super.recycle();

    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        // Inflated with a null parent, so the view is not attached here; the caller adds it.
        View view = inflater.inflate(R.layout.journey_day_view, null);

        LinearLayout titleView = (LinearLayout) view.findViewById(R.id.day_title);
        // With showDayNumber off the whole title row is hidden; otherwise only the count text is
        // set.
        if (!showDayNumber) {
            titleView.setVisibility(View.GONE);
        } else {
            TextView dayTextView = (TextView) view.findViewById(R.id.day_count);
            dayTextView.setText(String.valueOf(dayNumber));
        }

        LinearLayout whole = (LinearLayout) view.findViewById(R.id.container);
        // Clears whatever children the layout declares in the container, so only the service
        // blocks added below appear.
        whole.removeAllViews();
        Iterator<ServiceItem> itt = journeyDay.serviceItems.iterator();
        while (itt.hasNext()) {
            ServiceItem item = itt.next();
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.journey_server_item_view, null);
            LinearLayout container = (LinearLayout) layout.findViewById(R.id.server_contain);
            // Same clearing for each service block, leaving only the content views added in the
            // inner loop.
            container.removeAllViews();
            TextView title = (TextView) layout.findViewById(R.id.server_title);
            title.setText(item.name);
            Iterator<ContentItem> iterator = item.contentItems.iterator();
            while (iterator.hasNext()) {
                ContentItem contentItem = iterator.next();
                View i = inflater.inflate(R.layout.journey_content_view, null);
                TextView txt = (TextView) i.findViewById(R.id.server_desc);
                // MIXTURE matches both this check and the image check below, so it shows text and
                // image; TEXT shows only text and PICTURE only the image.
                if (contentItem.type == ContentType.TEXT || contentItem.type == ContentType.MIXTURE) {
                    txt.setText(contentItem.text);
                    txt.setVisibility(View.VISIBLE);
                }
                if (contentItem.type == ContentType.MIXTURE || contentItem.type == ContentType.PICTURE) {
                    TXImageView serverImage = (TXImageView) i.findViewById(R.id.server_img);
                    ViewGroup.LayoutParams params = serverImage.getLayoutParams();
                    // ImageUtils computes the box from the image's reported width and height and
                    // this view's left and right padding; the same width and height go into the
                    // image URL, so the requested image matches the box.
                    params.height = ImageUtils.calcScaledHeight(contentItem.imgWidth.intValue(), contentItem.imgHeight.intValue(),
                            serverImage.getPaddingLeft(), serverImage.getPaddingRight());
                    params.width = ImageUtils.calcAvailableWidth(contentItem.imgWidth.intValue(), contentItem.imgHeight.intValue(),
                            serverImage.getPaddingLeft(), serverImage.getPaddingRight());
                    serverImage.setLayoutParams(params);
                    this.imageUrls.add(ImageUtils.buildImageUrl(contentItem.imgUrl, params.width, params.height));
                    serverImage.loadImage(ImageUtils.buildImageUrl(contentItem.imgUrl, params.width, params.height));
                    serverImage.setVisibility(View.VISIBLE);
                }
                container.addView(i);
                // Leaves this service item after its first content view.
                if (stopAfterFirst) {
                    break;
                }
            }
            whole.addView(layout);
            // Returns right after the first service block, so later service items are never
            // inflated.
            if (stopAfterFirst) {
                return view;
            }
        }
        return view;
    }

    @Override
    public void bindView(Context context, View view, SparseArray<View> holder) {

    }
}
