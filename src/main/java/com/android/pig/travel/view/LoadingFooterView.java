/*
 * Footer for the pull-to-load layout. It shows normalText while pulling, when ready to release,
 * while refreshing and after reset, and otherText once loading finishes. setPullLabel and
 * setRefreshLabel resize the footer's width and height directly.
 */
package com.android.pig.travel.view;

import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingFooterView extends TXLoadingLayoutBase {

    protected LoadingFooterView() {
        super(null, null, null);
    }

    @Override
    public void loadFinished() {
        textView.setText(otherText);
    }

    private LinearLayout footerLayout;
    private TextView textView;
    private CharSequence normalText, otherText;
    @Override
    public void reset() {
        textView.setText(normalText);
    }

    @Override
    public void onStart() {

    }

    @Override
    public int getContentHeight() {
        // Returns the footer layout's height from its last layout pass, which is 0 before the
        // first layout.
        return footerLayout.getHeight();
    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void onPull(int scrollValue) {

    }

    @Override
    public void onRefreshing() {
        textView.setText(normalText);
    }

    @Override
    public void releaseToRefresh() {
        textView.setText(normalText);
    }

    @Override
    public void pullToRefresh() {
        textView.setText(normalText);
    }

    @Override
    public void setPullLabel(int width) {
        // Sets the layout width, not a label, then requests a new layout; the view must already
        // have layout params.
        getLayoutParams().width = width;
        requestLayout();
    }

    @Override
    public void setRefreshLabel(int height) {
        // Sets the layout height, not a label, then requests a new layout.
        getLayoutParams().height = height;
        requestLayout();
    }
}
