/*
 * Shows three full-screen intro images in a swipeable pager. A tap on the last image returns
 * RESULT_OK to the caller and closes the screen. The back key is consumed, so the intro cannot be
 * dismissed any other way.
 */
package com.android.pig.travel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.pig.travel.adapter.ViewPagerAdapter;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.points)
    LinearLayout pointsLy;

    private List<ImageView> pageViews = new ArrayList<>();

    /**
     * Page order follows this array; the last entry is the only page that responds to a tap.
     */
    private int[] pageImages = {R.drawable.img_1, R.drawable.img_2, R.drawable.img_3};

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 处理界面
     */
    private void initViews() {
        for (int i = 0; i < pageImages.length; i++) {
            ImageView pageView = new ImageView(this);
            pageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            pageView.setImageResource(pageImages[i]);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            pageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Only the final page gets a click listener, so the user has to swipe to the end to
            // finish.
            if (i == pageImages.length - 1) {
                pageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
            }
            pageViews.add(pageView);
        }

        PagerAdapter adapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for BACK consumes it, so back does nothing here; other keys go to the
        // default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
