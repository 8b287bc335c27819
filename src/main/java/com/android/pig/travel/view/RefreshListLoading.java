/*
 * Header or footer view of a pull-to-refresh list, driven by TXLoadingLayoutBase through state
 * callbacks that swap the title text and toggle the arrow, progress bar, result image, left block
 * and subtitle. setupViews runs first in the constructor: it loads the labels, inflates the layout
 * and binds the child views. It also anchors the content to the bottom when pulling from start, or
 * to the top otherwise. The flip animations turn the arrow, and the subtitle shows the time since
 * the last update read from LongPrefs. setupLayout and onStart work as a pair, hiding and then
 * restoring visible children.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.LongPrefs;
import com.android.pig.travel.util.DisplayUtils;
import com.asdid.pdfig.tfdgel.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshListLoading extends TXLoadingLayoutBase {

    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;
    private CharSequence loadFinishLabel;
    private TextView titleText;
    private TextView subText;
    private ImageView arrowImage;
    private ImageView resultImage;
    private ProgressBar progressBar;
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    private CharSequence successLabel;
    private RelativeLayout contentLayout;
    private View leftLayout;
    //保存上次更新时间所用的键
    private String lastUpdateTime;
    /**
     * Computed in onRefreshing and reused by releaseToRefresh; null hides the subtitle.
     */
    private String lastUpdateText;

    public RefreshListLoading(Context context, TXScrollViewBase.Orientation orientation, TXScrollViewBase.Mode mode) {
        super(context, orientation, mode);
        // this.mode is set by the superclass constructor, which runs first.
        setupViews(context, this.mode);

        initAnimations();
    }

    private void initAnimations() {
        // Each rotation turns about the arrow's centre over 100 ms. setFillAfter holds the end
        // angle until clearAnimation is called.
        flipUpAnimation =
                new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(100);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation =
                new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(100);
        flipDownAnimation.setFillAfter(true);
    }

    @Override
    public void reset() {
        // The arrow and left block are shown only for PULL_FROM_START.
        if ((mode == TXScrollViewBase.Mode.PULL_FROM_START)) {
            arrowImage.setVisibility(View.VISIBLE);
            leftLayout.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.GONE);
            leftLayout.setVisibility(View.GONE);
        }
        // Drops any flipped angle held by fillAfter.
        arrowImage.clearAnimation();
        titleText.setText(pullLabel);
        progressBar.setVisibility(View.GONE);
        resultImage.setVisibility(View.GONE);
    }

    @Override
    public void onPull(int scrollValue) {
    }

    @Override
    public void onRefreshing() {
        arrowImage.setVisibility(View.VISIBLE);
        arrowImage.clearAnimation();
        titleText.setText(pullLabel);
        // Recomputed on each call, so the elapsed time is current.
        lastUpdateText = buildLastUpdateText();
        if (lastUpdateText == null) {
            subText.setVisibility(View.GONE);
        } else {
            subText.setText(lastUpdateText);
            subText.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
        resultImage.setVisibility(View.GONE);
    }

    @Override
    public void releaseToRefresh() {
        arrowImage.clearAnimation();
        // Cleared first so the flip starts from 0 degrees.
        arrowImage.startAnimation(flipUpAnimation);
        titleText.setText(releaseLabel);
        if (lastUpdateText == null) {
            subText.setVisibility(View.GONE);
        } else {
            subText.setText(lastUpdateText);
            subText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void pullToRefresh() {
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.GONE);
        resultImage.setVisibility(View.GONE);
        titleText.setText(refreshingLabel);
        subText.setVisibility(View.GONE);
        leftLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadFinished() {
        // Only the content layout is hidden; reset does not make it visible again.
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void setPullLabel(int refreshingLabelId) {
        // The argument is applied as the view's width in pixels, which needs layout params to be
        // already set.
        getLayoutParams().width = refreshingLabelId;
        requestLayout();
    }

    @Override
    public void setRefreshLabel(int releaseLabelId) {
        // The argument is applied as the height in pixels.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, releaseLabelId);
        }
        params.height = releaseLabelId;
        requestLayout();
    }

    @Override
    public void setupLayout() {
        // Only VISIBLE children become INVISIBLE, so onStart can restore exactly those by looking
        // for INVISIBLE; GONE children stay GONE through both calls.
        if (arrowImage.getVisibility() == View.VISIBLE) {
            arrowImage.setVisibility(View.INVISIBLE);
        }
        if (resultImage.getVisibility() == View.VISIBLE) {
            resultImage.setVisibility(View.INVISIBLE);
        }
        if (titleText.getVisibility() == View.VISIBLE) {
            titleText.setVisibility(View.INVISIBLE);
        }

        if (subText.getVisibility() == View.VISIBLE) {
            subText.setVisibility(View.INVISIBLE);
        }

        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        if (arrowImage.getVisibility() == View.INVISIBLE) {
            arrowImage.setVisibility(View.VISIBLE);
        }
        if (resultImage.getVisibility() == View.INVISIBLE) {
            resultImage.setVisibility(View.VISIBLE);
        }
        if (titleText.getVisibility() == View.INVISIBLE) {
            titleText.setVisibility(View.VISIBLE);
        }
        if (subText.getVisibility() == View.INVISIBLE) {
            subText.setVisibility(View.VISIBLE);
        }
        if (progressBar.getVisibility() == View.INVISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContentHeight() {
        // Height of the inflated content, not of this view.
        return contentLayout.getHeight();
    }

    private void setupViews(Context context, TXScrollViewBase.Mode mode) {
        if (mode == TXScrollViewBase.Mode.PULL_FROM_START) {
            pullLabel = context.getString(R.string.refresh_list_loading_pull_from_start);
        } else {
            pullLabel = context.getString(R.string.refresh_list_loading_pullToRefresh);
        }

        releaseLabel = context.getString(R.string.refresh_list_loading_releaseToRefresh);
        refreshingLabel = context.getString(R.string.refresh_list_loading_refreshing);
        loadFinishLabel = context.getString(R.string.refresh_list_loading_loadfinish);
        successLabel = context.getString(R.string.refresh_suc);

        // Inflates into this view, so the findViewById calls below find the children.
        LayoutInflater.from(context).inflate(R.layout.view_refresh_list_loading, this);
        contentLayout = (RelativeLayout) findViewById(R.id.refresh_list_loading_content);
        leftLayout = findViewById(R.id.left_ly);
        progressBar = (ProgressBar) findViewById(R.id.refresh_list_loading_progress);
        arrowImage = (ImageView) findViewById(R.id.refresh_image);
        resultImage = (ImageView) findViewById(R.id.result_img);
        titleText = (TextView) findViewById(R.id.refresh_text);
        subText = (TextView) findViewById(R.id.small_txt);
        if (mode == TXScrollViewBase.Mode.PULL_FROM_START) {
            // The title is kept at least as wide as the release label measured at 15 dp.
            Paint paint = new Paint();
            paint.setTextSize(DisplayUtils.dpToPx(15.0F));
            titleText.setMinWidth((int) paint.measureText(releaseLabel.toString()));
        }

        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        if (mode == TXScrollViewBase.Mode.PULL_FROM_START) {
            params.gravity = Gravity.BOTTOM;
            arrowImage.setVisibility(View.VISIBLE);
        } else {
            params.gravity = Gravity.TOP;
            arrowImage.setVisibility(View.GONE);
        }

        // Applies the initial visibility, so it must come after the views are bound.
        reset();
    }

    private String buildLastUpdateText() {

        String lastUpdateText = null;
        // Returns null when there is no key or the stored time is 0.
        if (lastUpdateTime != null) {
            long lastUpdateLong = LongPrefs.getLong(lastUpdateTime, 0L);
            if (lastUpdateLong != 0) {
                long thisUpdateTime = System.currentTimeMillis();
                Context context = getContext();
                String updateAt = context.getString(R.string.last_update);
                Date lastDate = new Date(lastUpdateLong);
                Date thisDate = new Date();
                // Elapsed seconds. Under 60 shows "now"; under 1800 shows whole minutes, so 125 s
                // gives 2. Otherwise it shows HH:mm on the same day, M-d HH:mm in the same year,
                // and yy-M-d in any other year.
                long intervalTime = (thisUpdateTime - lastUpdateLong) / 1000;
                SimpleDateFormat sdf = new SimpleDateFormat();
                if (intervalTime < 60) {
                    lastUpdateText = updateAt + context.getString(R.string.now);
                } else if (intervalTime < 30 * 60) {
                    lastUpdateText = updateAt +
                            String.valueOf(intervalTime / 60) +
                            context.getString(R.string.minute_before);
                } else if (lastDate.getYear() == thisDate.getYear()
                        && lastDate.getMonth() == thisDate.getMonth()
                        && lastDate.getDate() == thisDate.getDate()) {
                    sdf.applyPattern("HH:mm");
                    lastUpdateText = updateAt +
                            context.getString(R.string.this_day) +
                            " " +
                            sdf.format(lastDate);
                } else if (lastDate.getYear() == thisDate.getYear()) {
                    sdf.applyPattern("M-d HH:mm");
                    lastUpdateText = updateAt + sdf.format(lastDate);
                } else {
                    sdf.applyPattern("yy-M-d");
                    lastUpdateText = updateAt + sdf.format(lastDate);
                }
            }

        }
        return lastUpdateText;
    }
}
