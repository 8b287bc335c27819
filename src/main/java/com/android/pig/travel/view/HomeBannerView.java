/*
 * Banner carousel for a list of BannerItem, one image page per item, each using the click listener
 * its item supplies. setBanners copies the list, then populateBanners rebuilds the pages and the
 * dot row and decides whether to loop. When enabled, a Handler message advances the page every
 * four seconds. Page height and auto-play come from XML attributes, which only the two-argument
 * constructor reads. startAutoPlay and stopAutoPlay are public so callers can pause the rotation.
 * getFirstDrawable hands out a new Drawable made from the first page's image.
 */
package com.android.pig.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pig.travel.AppAttrs;
import com.android.pig.travel.adapter.Recyclable;
import com.android.pig.travel.module.BannerItem;
import com.android.pig.travel.util.DisplayUtils;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ListUtils;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerView extends RelativeLayout implements Recyclable {

    private Context context = null;
    private LayoutInflater inflater = null;

    /**
     * Own copy of the last non-empty list given to setBanners; populateBanners, updateIndicator
     * and startAutoPlay all read its size.
     */
    private List<BannerItem> items = new ArrayList<BannerItem>();
    private boolean autoPlaying = false;
    private HorizonScrollLayout scrollLayout = null;
    private LinearLayout indicatorLayout = null;

    private int screenWidth;
    private int bannerHeight;

    private String defaultId = "-1";
    private TextView descText;

    /**
     * Both flags stay false unless the two-argument constructor reads them; there, hbv_autoPlay
     * defaults to true and hbv_useScreenHeight to false.
     */
    private boolean useScreenHeight = false;
    private boolean autoPlayEnabled = false;

    public HomeBannerView(Context context) {
        super(context, null);
        init(context);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.HomeBannerView);
        useScreenHeight = a.getBoolean(R.styleable.HomeBannerView_hbv_useScreenHeight, false);
        autoPlayEnabled = a.getBoolean(R.styleable.HomeBannerView_hbv_autoPlay, true);
        a.recycle();
        init(context);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
    }

    public void setDesc(String desc) {
        descText.setText(desc);
        descText.setVisibility(VISIBLE);
    }

    /**
     * Existing children are removed before inflating, so a second call does not stack two headers.
     * setBanners makes that second call after an empty list has cleared the view.
     */
    private void initViews() {
        removeAllViews();
        inflater.inflate(R.layout.home_page_list_header, this);
        descText = (TextView) findViewById(R.id.banner_desc);
        screenWidth = DisplayUtils.getScreenWidth();
        // The default height is 480/640 of screen width, e.g. 1080 px gives 810 px; with
        // useScreenHeight the page takes the full screen height.
        if (!useScreenHeight) {
            bannerHeight = (int) (DisplayUtils.getScreenWidth() * 1.0f * 480 / 640);
        } else {
            bannerHeight = DisplayUtils.getScreenHeight();
        }

        LayoutParams params = new LayoutParams(screenWidth, bannerHeight);

        scrollLayout = (HorizonScrollLayout) findViewById(R.id.images);
        scrollLayout.setLayoutParams(params);
        scrollLayout.setOverscrollEnabled(false);
        scrollLayout.setSlopRatio(1.75f);
        scrollLayout.setPageListener(new HorizonScrollLayout.PageChangeListener() {
            @Override
            public void onScrollStateChanged(int oldState, int newState) {
                // When the previous state is 1 the timer stops; when it is 0 the timer restarts.
                if (1 == oldState) {
                    stopAutoPlay();
                } else if (oldState == 0) {
                    startAutoPlay();
                }
            }

            @Override
            public void onScroll(View view, float direction, float offset) {

            }

            @Override
            public void onPageSelected(int index) {
                // No dots are drawn before any banners have been set.
                if (items.size() > 0) {
                    updateIndicator(index);
                }
            }
        });

        indicatorLayout = (LinearLayout) findViewById(R.id.points);

    }

    /**
     * Auto-play stops first so no queued message advances a page while the content changes. A null
     * or empty list makes the background transparent and removes every child, including the scroll
     * layout. The next non-empty call then finds no children and inflates them again.
     */
    public void setBanners(List<BannerItem> offers) {
        stopAutoPlay();
        if (offers == null || offers.size() <= 0) {
            setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            removeAllViews();
            return;
        }

        items.clear();

        int len = offers.size();
        BannerItem adItem;

        for (int i = 0; i < len; i++) {
            adItem = offers.get(i);
            items.add(adItem);
        }

        if (items.size() > 0) {
            if (getChildCount() == 0) {
                initViews();
            }
            populateBanners();
        } else {
            setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            removeAllViews();
        }

    }

    /**
     * Image views of the current pages in page order; getFirstDrawable reads index 0.
     */
    private List<ImageView> bannerImages = new ArrayList<>();

    private void populateBanners() {
        scrollLayout.removeAllViews();
        bannerImages.clear();

        int index = 0;
        for (int len = items.size(); index < len; index++) {
            BannerItem item = items.get(index);
            View bigImageView = inflater.inflate(R.layout.banner_big_image, scrollLayout, false);
            ImageView imgPic = (ImageView) bigImageView.findViewById(R.id.pic);
            // Each thumbnail is requested at the page size worked out in initViews.
            ImageUtils.loadImage(imgPic, item.getThumbnailUrl(screenWidth, bannerHeight));
            bannerImages.add(imgPic);

            View.OnClickListener listener = item.getClickListener();
            bigImageView.setOnClickListener(listener);

            scrollLayout.addView(bigImageView);
        }

        scrollLayout.scrollToFirstPage();

        updateIndicator(0);

        // Looping and auto-play need both the enabled flag and at least two items. Otherwise loop
        // is off and any pending advance is cancelled.
        if (autoPlayEnabled) {
            if (items.size() > 1) {
                scrollLayout.setLoop(true);
                startAutoPlay();
            } else {
                scrollLayout.setLoop(false);
                stopAutoPlay();
            }
        } else {
            scrollLayout.setLoop(false);
            stopAutoPlay();
        }
    }

    private void updateIndicator(int index) {
        indicatorLayout.removeAllViews();
        // The old dots are removed first, so fewer than two items leaves the row empty.
        if (items.size() < 2) {
            return;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DisplayUtils.dpToPx(2.0F);
        lp.rightMargin = DisplayUtils.dpToPx(2.0F);
        lp.height = DisplayUtils.dpToPx(8.0F);
        lp.width = DisplayUtils.dpToPx(8.0F);
        ImageView item;
        for (int i = 0; i < items.size(); i++) {
            item = new ImageView(context);
            item.setLayoutParams(lp);
            if (index == i) {
                item.setImageResource(R.drawable.dot_selected);
            } else {
                item.setImageResource(R.drawable.dot_normal);
            }
            indicatorLayout.addView(item);
        }
    }

    public void startAutoPlay() {
        // With zero or one item nothing is scheduled. Otherwise any pending message is replaced,
        // restarting the 4000 ms delay.
        if (items.size() > 1) {
            autoPlaying = true;
            if (autoPlayHandler != null) {
                autoPlayHandler.removeMessages(888);
                autoPlayHandler.sendEmptyMessageDelayed(888, 4000);
            }
        }
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        if (autoPlayHandler != null) {
            autoPlayHandler.removeMessages(888);
        }
    }

    @Override
    public void recycle() {
    }

    private int currentIndex = 0;
    /**
     * Each 888 message advances one page while autoPlaying is set and always queues the next one
     * 4000 ms later, until stopAutoPlay removes it.
     */
    private Handler autoPlayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 888:
                    if (autoPlaying) {
                        scrollLayout.scrollToNextPage();
                    }
                    // loop
                    if (autoPlayHandler != null) {
                        autoPlayHandler.sendEmptyMessageDelayed(888, 4000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns null when there are no pages. It also returns null when the first image has no
     * drawable or constant state yet, since that case throws NullPointerException and is caught.
     * newDrawable builds a separate Drawable instance from the shared constant state.
     */
    public Drawable getFirstDrawable() {
        Drawable drawable;
        try {
            if (ListUtils.size(bannerImages) > 0) {
                 drawable = bannerImages.get(0).getDrawable();
                Drawable.ConstantState constantState = drawable.getConstantState();
                return constantState.newDrawable();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }
}
