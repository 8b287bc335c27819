/*
 * Base row for a trip detail list that shows an item's title and summary. For checked items it
 * also shows an edit label and a tappable head zone that calls the subclass's onHeadClick. The
 * item constructor binds at once, while a view built from XML stays empty until setItem is called.
 * setContent later updates both the text and the item's summary in place.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.module.MenuItem;
import com.asdid.pdfig.tfdgel.R;

public abstract class TripListItemView extends FrameLayout {

    /**
     * Subclasses read this in onHeadClick; it stays null until an item is given.
     */
    protected MenuItem item = null;

    private TextView nameView;

    private TextView editView;

    private TextView contentView;

    private RelativeLayout headZone;

    public TripListItemView(Context context, MenuItem item) {
        super(context);
        this.item = item;
        initViews();
        bindItem(item);
    }

    public TripListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 设置item
     * 
     * @param item
     *            item
     */
    public void setItem(MenuItem item) {
        this.item = item;
        bindItem(item);
    }

    private void initViews() {
        inflate(getContext(), R.layout.trip_detail_list_item_layout, this);
        nameView = (TextView) findViewById(R.id.trip_list_item_name);
        editView = (TextView) findViewById(R.id.trip_list_item_set);
        contentView = (TextView) findViewById(R.id.trip_list_item_content);
        headZone = (RelativeLayout) findViewById(R.id.trip_list_item_head_zone);
    }

    private void bindItem(MenuItem item) {// 填充标题和内容,并决定编辑入口的显示
        if (item != null) {
            nameView.setText(item.getTitle());
            // A null or empty summary falls back to the default trip text, but the item's own
            // summary is left as it was.
            if (TextUtils.isEmpty(item.getSummary())) {
                contentView.setText(R.string.default_trip_content);
            } else {
                contentView.setText(item.getSummary());
            }
            // A checked item shows the edit label and makes the head zone tappable. An unchecked
            // item hides the label and clears the head zone's tap.
            if (item.isChecked()) {// 可编辑时显示编辑入口并响应点击
                editView.setVisibility(View.VISIBLE);
                headZone.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onHeadClick();
                    }
                });
            } else {
                editView.setVisibility(View.GONE);
                headZone.setOnClickListener(null);
            }
        }
    }

    /**
     * 更新内容文本
     * 
     * @param content
     *            content
     */
    public void setContent(String content) {
        // Skips empty text and text equal to the current summary, so the view and the item change
        // only on a real edit. An item has to be set first, since its summary is read here.
        if (!TextUtils.isEmpty(content) && !content.equals(item.getSummary())) {
            contentView.setText(content);
            item.setSummary(content);
        }
    }

    protected abstract void onHeadClick();

    /**
     * Needed for links in the content text to react to taps; the setting stays for text set
     * afterwards.
     */
    public void enableLinkMovement() {
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
