/*
 * Renders one shared-order card from an OrderShareInfoDetail: cover image, title, description,
 * address and price. setDetail fills the views found in initView and loads a square thumbnail
 * sized by a dimension resource.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pig.travel.util.ImageUtils;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.OrderShareInfoDetail;

public class OrderShareItemView extends LinearLayout {
    private ImageView coverView;
    private TextView titleView;
    private TextView descView;
    private TextView addressView;
    private TextView priceView;

    public OrderShareItemView(Context context) {
        super(context);
        initView(context);
    }

    public OrderShareItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderShareItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors route here, so the child views exist whether the view is built from
     * code or from XML.
     */
    private void initView(Context context) {
        inflate(context, R.layout.item_order_share_layout, this);
        coverView = (ImageView) findViewById(R.id.iv_item_order_share_cover);
        titleView = (TextView) findViewById(R.id.tv_item_order_share_title);
        descView = (TextView) findViewById(R.id.tv_item_order_share_description);
        addressView = (TextView) findViewById(R.id.tv_item_order_share_address);
        priceView = (TextView) findViewById(R.id.tv_item_order_share_price);
    }

    public void setDetail(OrderShareInfoDetail detail) {
        // A null detail leaves every field as it was.
        if (detail != null) {
            titleView.setText(detail.name);
            // The address row is hidden for a null or empty address and shown otherwise, so
            // reusing the card for another detail restores it.
            addressView.setVisibility(TextUtils.isEmpty(detail.address) ? GONE : VISIBLE);
            addressView.setText(detail.address);
            priceView.setText(detail.priceStr);
            descView.setText(detail.orderShareInfo);

            // The same pixel size is passed as width and height when building the image URL, which
            // asks for a square image.
            int imageSize = getContext().getResources().getDimensionPixelSize(R.dimen.item_order_share_image_size);
            String url = ImageUtils.buildImageUrl(detail.imgUrl, imageSize, imageSize);
            ImageUtils.loadImageInContext(getContext(), coverView, url);
        }
    }
}
