/*
 * Shows one journey's detail page: it loads the journey through JourneyDetailLoader, builds a
 * header (banner, introduction, guide, team, circle images, tab bar) and puts the content items of
 * every tab into one flat RecyclerView list. tabOffsets records where each tab starts in that
 * list, so a tab click scrolls to its items and scrolling selects the matching tab. A floating
 * copy of the tab bar is shown once the header's own bar scrolls under the toolbar, and the same
 * scroll callback fades the toolbar from transparent to white. Favorite, consult and order actions
 * check the login session first, and login or date results come back through onActivityResult; the
 * class also supplies the title, link, image and description for the inherited share flow.
 */
package com.android.pig.travel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.pig.travel.adapter.recyclerview.JourneyDetailAdapter;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.BannerItem;
import com.android.pig.travel.request.CancelFavHandler;
import com.android.pig.travel.request.FavoriteService;
import com.android.pig.travel.request.JourneyDetailLoader;
import com.android.pig.travel.callback.DismissCallback;
import com.android.pig.travel.callback.JourneyDetailView;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.ConfigHelper;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.ListUtils;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.CommonListItem;
import com.android.pig.travel.view.HomeBannerView;
import com.android.pig.travel.view.JourneyDetailGuideView;
import com.android.pig.travel.view.JourneyDetailIntroduceView;
import com.android.pig.travel.view.SimpleViewPagerIndicator;
import com.android.pig.travel.view.dialog.BookDialog;
import com.asdid.pdfig.tfdgel.R;
import com.colin.library.loadmore.LoadMoreAdapter;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.CommentType;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.JourneyContentItem;
import com.obririx.api.business.protobuf.JourneyDetail;
import com.obririx.api.business.protobuf.JourneyDetailItemType;
import com.obririx.api.business.protobuf.JourneyPriceItem;
import com.obririx.api.business.protobuf.JourneyTab;
import com.obririx.api.business.protobuf.JourneyTextItem;
import com.obririx.api.business.protobuf.RelatedJourneyItem;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the loader's results as JourneyDetailView and handles the consult and order buttons as
 * their shared click listener.
 */
public class JourneyDetailActivityNew extends ShareActivity implements View.OnClickListener, JourneyDetailView {
    private RecyclerView recyclerView;
    private LoadMoreAdapter loadMoreAdapter;
    private JourneyDetailAdapter detailAdapter;
    private HomeBannerView bannerView;

    private SimpleViewPagerIndicator fakeTabIndicator;
    private SimpleViewPagerIndicator headerTabIndicator;
    private LinearLayout fakeTabLayout;
    private View orderLayout;

    /**
     * Loads the detail and reports back through onLoaded, onResponse and onError; it is registered
     * in onInitView and unregistered in onDestroy.
     */
    private JourneyDetailLoader favoriteController;
    /**
     * Stays null until onLoaded gets a non-null detail; the share getters and most click handlers
     * check it before reading fields.
     */
    private JourneyDetail detail;
    /** toolbar中间操作收藏按钮 */
    private ImageView favButton;
    /**
     * Both favorite services report through the callbacks declared at the end of the class.
     */
    private FavoriteService favoriteAdder = FavoriteService.getInstance();
    private CancelFavHandler favoriteRemover = new CancelFavHandler();
    private BookDialog bookingDialog;

    /**
     * Mirrors favButton's selected state; it is written only in shareToWeChat, so the flag and the
     * button change together.
     */
    private boolean favorited = false;

    /**
     * Maps a tab index to the index of that tab's first item in the flat list given to
     * detailAdapter; for example, tabs with 3, 5 and 2 items give 0, 3 and 8.
     */
    private SparseArray<Integer> tabOffsets = new SparseArray<>();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // The views are built before the load starts because onLoaded writes to favButton, the
        // adapters and the header views.
        initViews();

        favoriteController = new JourneyDetailLoader();
        favoriteController.addListener(this);
        favoriteController.loadJourneyDetail(getJourneyNo());

        favoriteAdder.addListener(addFavCallback);
        favoriteRemover.addListener(cancelFavCallback);

        // Each share target reports the journey id together with a label naming the channel.
        setShareCallback(new ShareCallback() {
            @Override
            public void onShareToSession() {
                EventTracker.trackPlayDetailShare(JourneyDetailActivityNew.this, String.valueOf(detail.id), "微信");
            }

            @Override
            public void onShareToTimeline() {
                EventTracker.trackPlayDetailShare(JourneyDetailActivityNew.this, String.valueOf(detail.id), "朋友圈");
            }

            @Override
            public void onCopyLink() {
                EventTracker.trackPlayDetailShare(JourneyDetailActivityNew.this, String.valueOf(detail.id), "复制");
            }

            @Override
            public void onShareMore() {
                EventTracker.trackPlayDetailShare(JourneyDetailActivityNew.this, String.valueOf(detail.id), "好友");
            }
        });
    }

    @Override
    protected boolean shouldShowShareMenu() {
        // The favorite and share buttons added by initRightMenu are used in place of the inherited
        // share menu.
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_journey_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the three addListener calls made in onInitView, so no callback reaches this
        // activity after it is destroyed.
        favoriteController.removeListener(this);
        favoriteAdder.removeListener(addFavCallback);
        favoriteRemover.removeListener(cancelFavCallback);
    }

    /**
     * Puts a view holding the favorite and share buttons in the toolbar centre; favButton must be
     * assigned here before shareToWeChat is ever called.
     */
    private void initRightMenu() {
        View view = getLayoutInflater().inflate(R.layout.journey_detail_right_view, null);
        setCenterView(view);

        favButton = (ImageView) view.findViewById(R.id.journey_detail_right_fav_btn);

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();
            }
        });

        View share = view.findViewById(R.id.journey_detail_right_share_btn);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    /**
     * 收藏 或 取消收藏
     */
    public void toggleFavorite() {
        // Without a session the login page opens with REQUEST_LOGIN_FAVORITE, and onActivityResult
        // calls this method again after a successful login.
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            UriRouter.openUriForResult(context, UriRouter.buildInnerUrl("login"), true, REQUEST_LOGIN_FAVORITE);
        } else {
            // The current flag chooses the request: a journey already marked is removed, otherwise
            // it is added.
            if (favorited) {
                /** 收藏过, 取消 */
                favoriteRemover.cancelFavoriteJourney(getJourneyNo());
            } else {
                this.favoriteAdder.addJourneyFavorite(getJourneyNo());
            }
            // Tracked only once the detail has loaded, since it reads detail.id.
            if (detail != null) {
                EventTracker.trackPlayDetailCollect(this, String.valueOf(detail.id));
            }
            // Flips the local flag and the button right away, without waiting for the request. The
            // callbacks below show a toast, or restore the previous state on error.
            shareToWeChat(!favorited);
        }
    }

    private void initViews() {
        initRightMenu();

        recyclerView = (RecyclerView) findViewById(R.id.activity_journey_detail_list);
        // A LinearLayoutManager is needed because the scroll helpers below cast the layout manager
        // to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        detailAdapter = new JourneyDetailAdapter(this);
        // The items these callbacks come from are filled only in onLoaded, after detail has been
        // set, so detail.id is read from a loaded journey.
        detailAdapter.setListener(new JourneyDetailAdapter.OnJourneyActionListener() {
            @Override
            public void onCommentTitleClick() {
                String router = UriRouter.buildInnerUrlWithParams("comment_list", new Pair<String, Object>("comment_type", CommentType.C_ORDER_JOURNEY.getValue()), new Pair<String, Object>("comment_target", detail.id));
                UriRouter.openUri(JourneyDetailActivityNew.this, router);
                EventTracker.trackPlayDetailItemClick(JourneyDetailActivityNew.this, String.valueOf(detail.id), "全部评价", router);
            }

            @Override
            public void onPriceExpand() {
                EventTracker.trackPlayDetailItemClick(JourneyDetailActivityNew.this, String.valueOf(detail.id), "价格展开", "");
            }

            @Override
            public void onRelatedJourneyClick(RelatedJourneyItem item) {
                EventTracker.trackPlayDetailItemClick(JourneyDetailActivityNew.this, String.valueOf(detail.id), "相关玩法", String.valueOf(item.id));
            }
        });

        // The wrapper lets a header view sit at adapter position 0 ahead of the content items,
        // which is why the tab math adds 1 to each offset.
        loadMoreAdapter = new LoadMoreAdapter(detailAdapter);
        recyclerView.setAdapter(loadMoreAdapter);

        // Every scroll step first updates the toolbar alpha and then the floating tab's visibility
        // and selection.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateTitleBarAlpha();
                syncTabWithScroll();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Clears the flag set by scrollToTab once a programmatic scroll settles, so
                // syncTabWithScroll picks tabs from the scroll position again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tabScrollInProgress = false;
                }
            }
        });

        // This reference is replaced by the header's own banner in createHeaderView, and
        // getShareImage reads whichever is current.
        bannerView = (HomeBannerView) findViewById(R.id.activity_journey_detail_covers_view);
        fakeTabIndicator = (SimpleViewPagerIndicator) findViewById(R.id.activity_journey_detail_tab_layout_fake);
        fakeTabLayout = (LinearLayout) findViewById(R.id.fake_tab_layout);

        orderLayout = findViewById(R.id.activity_journey_detail_order_layout);
        View consultBtn = findViewById(R.id.activity_journey_detail_consult_btn);
        View orderBtn = findViewById(R.id.activity_journey_detail_order_btn);

        // Both buttons go to onClick, which dispatches on the view id.
        consultBtn.setOnClickListener(this);
        orderBtn.setOnClickListener(this);

    }

    @Override
    public void onLoaded(JourneyDetail detail) {
        // The main view and the order bar are shown before the null check, so a null detail leaves
        // the bar visible over an empty list.
        showMainView();
        hideError();

        orderLayout.setVisibility(View.VISIBLE);

        if (detail == null) {
            return;
        }

        this.detail = detail;
        refreshShareMenu();
        // Applies the server's favorite flag to both favorited and favButton.
        shareToWeChat(detail.isFavorite);

        // The header is added before the items so that it holds adapter position 0.
        View headerView = createHeaderView(detail);
        loadMoreAdapter.addHeaderView(headerView);

        List<JourneyContentItem> items = new ArrayList<>();
        // Flattens the tabs in order while recording each start; with tabs of 3, 5 and 2 items,
        // offset goes 0, 3, 8 and the list ends with 10 items.
        int offset = 0;
        for (int i = 0; i < detail.tabs.size(); i++) {
            tabOffsets.put(i, offset);
            JourneyTab tab = detail.tabs.get(i);
            items.addAll(tab.items);
            offset += tab.items.size();
        }

        detailAdapter.replaceAll(items);
        // The wrapper is notified because it, not detailAdapter, is attached to the RecyclerView.
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponse(Cmd cmd, Message response) {
        showLoadingView();
    }

    @Override
    public void onError(int errorCode, String msg) {
        showMainView();
        // Hides the consult and order bar because there is no detail to act on.
        orderLayout.setVisibility(View.GONE);
        showNormalError(errorCode, msg);
    }

    private View createHeaderView(JourneyDetail detail) {
        // Inflated against recyclerView so its layout params suit the list, but not attached,
        // since the adapter adds it as a header.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_journey_detail_header_view, recyclerView, false);

        bannerView = (HomeBannerView) view.findViewById(R.id.activity_journey_detail_banner);
        fillBanner(bannerView, detail);

        JourneyDetailIntroduceView introduceView = (JourneyDetailIntroduceView) view.findViewById(R.id.activity_journey_detail_introduce_view);
        fillIntroduce(introduceView, detail);

        JourneyDetailGuideView guideView = (JourneyDetailGuideView) view.findViewById(R.id.activity_journey_detail_guide_view);
        fillGuide(guideView, detail);

        fillCooperateGuide(view, detail);

        fillCircleImages(view, detail);

        headerTabIndicator = (SimpleViewPagerIndicator) view.findViewById(R.id.activity_journey_detail_tab_layout);
        // setupTabs runs last because it needs headerTabIndicator from this header layout.
        setupTabs(detail);

        return view;
    }

    /**
     * Each image url becomes one banner page with an empty second value; the price range is
     * overlaid only when buildPriceText returns text.
     */
    private void fillBanner(HomeBannerView bannerView, JourneyDetail detail) {
        List<BannerItem> list = new ArrayList<>();
        for (String url : detail.imgUrls) {
            list.add(new BannerItem(url, ""));
        }

        String desc = buildPriceText(detail);
        if (!TextUtils.isEmpty(desc)) {
            bannerView.setDesc(desc);
        }

        bannerView.setBanners(list);

        bannerView.startAutoPlay();
    }

    /**
     * Decodes every price item of every tab and reduces them to a minimum and maximum; the unit
     * comes from the last item decoded. Prices 99, 150 and 199 give the range "99-199" followed by
     * the unit inside price_desc, equal prices give one number, and with no decodable price item
     * the unit stays null and null is returned.
     */
    private String buildPriceText(JourneyDetail detail) {
        String desc = null;

        String unit = null;
        // Starting at the int extremes lets the first decoded price replace both bounds.
        float min = Integer.MAX_VALUE;
        float max = Integer.MIN_VALUE;
        for (JourneyTab tab : detail.tabs) {
            for (JourneyContentItem item : tab.items) {
                if (item.itemType == JourneyDetailItemType.ITEM_TYPE_JOURNEY_PRICE) {
                    try {
                        JourneyPriceItem priceItem = JourneyPriceItem.ADAPTER.decode(item.itemData);
                        unit = priceItem.unit;
                        min = priceItem.price < min ? priceItem.price : min;
                        max = priceItem.price > max ? priceItem.price : max;
                    } catch (Exception e) {
                        // A price item that fails to decode is skipped and the others still count.
                        e.printStackTrace();
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(unit)) {
            if (min == max) {
                desc = getResources().getString(R.string.price_desc, TextFormatUtil.formatFloat(min) + unit);
            } else {
                desc = getResources().getString(R.string.price_desc, TextFormatUtil.formatFloat(min) + "-" + TextFormatUtil.formatFloat(max) + unit);
            }
        }

        return desc;
    }

    /**
     * The one place favorited is written; it also sets favButton's selected state, and is used on
     * load, on toggle and to restore the state when a favorite request fails.
     */
    private void shareToWeChat(boolean favorite) {
        this.favorited = favorite;
        favButton.setSelected(favorited);
    }

    private void fillIntroduce(JourneyDetailIntroduceView introduceView, JourneyDetail detail) {
        introduceView.setName(detail.name);
        introduceView.setAddress(detail.address);
        List<String> tags = detail.tags;
        // Joins the tags with " | ", so a, b, c become "a | b | c"; the separator is added only
        // once sb already holds text.
        StringBuffer sb = new StringBuffer();
        for (String tag : tags) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(" | ");
            }
            sb.append(tag);
        }
        introduceView.setTheme(sb.toString());
        introduceView.setType(detail.typeName);

        introduceView.bindDetail(detail);
    }

    private void fillGuide(JourneyDetailGuideView guideView, JourneyDetail detail) {
        // The whole guide card is hidden when the journey has no guide.
        if (detail.guide == null) {
            guideView.setVisibility(View.GONE);
            return;
        }
        guideView.bindGuide(this, detail.guide);
        guideView.setTopics(detail.guide.topics);
        guideView.setStatistics(detail.guide.statisticsInfos);
    }

    private void fillCooperateGuide(View rootView, final JourneyDetail detail) {
        View cooperateGuideLayout = rootView.findViewById(R.id.activity_journey_detail_cooperate_guide_view);
        CommonListItem guideView = (CommonListItem) rootView.findViewById(R.id.cooperate_guide_view);

        // The team row is hidden without a guide or team; otherwise one member shows "A", two show
        // "A、B" and three or more show "A、B等".
        if (detail.guide == null || ListUtils.isEmpty(detail.guide.teamMembers)) {
            cooperateGuideLayout.setVisibility(View.GONE);
        } else {
            cooperateGuideLayout.setVisibility(View.VISIBLE);

            String content;
            if (detail.guide.teamMembers.size() == 1) {
                content =  detail.guide.teamMembers.get(0).name;
            } else if (detail.guide.teamMembers.size() == 2) {
                content =  detail.guide.teamMembers.get(0).name + "、" + detail.guide.teamMembers.get(1).name;

            } else {
                content =  detail.guide.teamMembers.get(0).name + "、" + detail.guide.teamMembers.get(1).name + "等";
            }

            guideView.setContent(content);

            cooperateGuideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the team into an ArrayList to pass to Navigator.
                    ArrayList<Guide> guides = new ArrayList<>();
                    guides.addAll(detail.guide.teamMembers);
                    Navigator.openTeamMembersByUser(JourneyDetailActivityNew.this, guides);
                }
            });
        }
    }

    /**
     * Shows up to four of the guide's circle images in one row and opens the guide's circle on
     * tap; the row is hidden when there are no images.
     */
    private void fillCircleImages(View rootView, final JourneyDetail detail) {
        final View circleLayout = rootView.findViewById(R.id.activity_journey_detail_circle_view);

        if (detail != null && detail.guide != null && !ListUtils.isEmpty(detail.guide.circleImgs)) {
            LinearLayout gridImageContainer = (LinearLayout) rootView.findViewById(R.id.image_container);
            // Caps the count at four: six images give four views and three give three.
            int size = detail.guide.circleImgs.size() > 4 ? 4 : detail.guide.circleImgs.size();
            for (int i = 0; i < size; i++) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_journey_detail_circle_view, gridImageContainer, false);
                // Zero width with weight 1 splits the row evenly, so four images each take a
                // quarter.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                params.gravity = Gravity.LEFT;
                itemView.setLayoutParams(params);
                gridImageContainer.addView(itemView);

                final ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_cover);
                // Asks for a square image with both sides equal to this dimension.
                int imageSize = getResources().getDimensionPixelSize(R.dimen.journey_detail_circle_image_size);
                String url = ImageUtils.buildImageUrl(detail.guide.circleImgs.get(i), imageSize, imageSize);
                ImageUtils.loadImageInContext(this, imageView, url);
            }


            circleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openGuideDetailCircle(context, detail.guide.id);
                }
            });

        } else {
            circleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both indicators get the same titles, and a click on either selects the same index on the
     * other and scrolls to the tab, which keeps the two in step.
     */
    private void setupTabs(JourneyDetail detail) {
        List<String> titles = new ArrayList<>();
        for (JourneyTab tab : detail.tabs) {
            titles.add(tab.name);
        }

        fakeTabIndicator.setTitles(titles.toArray(new String[titles.size()]));
        fakeTabIndicator.setOnTabClickListener(new SimpleViewPagerIndicator.OnTabClickListener() {
            @Override
            public void onTabSelected(int position) {
                if (headerTabIndicator != null) {
                    headerTabIndicator.selectTab(position);
                }
                scrollToTab(position);
            }
        });
        // Starts with the first tab selected, matching the top of the list.
        fakeTabIndicator.selectTab(0);

        if (headerTabIndicator != null) {
            headerTabIndicator.setTitles(titles.toArray(new String[titles.size()]));
            headerTabIndicator.setOnTabClickListener(new SimpleViewPagerIndicator.OnTabClickListener() {
                @Override
                public void onTabSelected(int position) {
                    fakeTabIndicator.selectTab(position);
                    scrollToTab(position);
                }
            });
            headerTabIndicator.selectTab(0);
        }
    }

    /**
     * Set by a tab click and cleared when scrolling goes idle; while set, syncTabWithScroll leaves
     * the selection alone so the clicked tab is not replaced mid-scroll.
     */
    private boolean tabScrollInProgress = false;

    private void scrollToTab(int position) {

        tabScrollInProgress = true;

        int offset = tabOffsets.get(position);

        // Adds 1 for the header at position 0: tab offset 3 becomes adapter position 4.
        int positionOffset = offset + 1;

        // Placing the item this many pixels from the top puts the tab's first item just under the
        // toolbar and the floating tab bar.
        int stickyBottom = fakeTabIndicator.getHeight() + getToolbarView().getHeight();
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(positionOffset, stickyBottom);

    }

    private int getFirstVisiblePosition() {
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private int getLastVisiblePosition() {
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

    /**
     * Fades the toolbar from transparent to white over the first two toolbar heights of scrolling;
     * with a 56 px toolbar the range is 112 px and 56 px of scrolling gives alpha 127. The right
     * view is hidden while the fade runs and shown once the toolbar is opaque.
     */
    private void updateTitleBarAlpha() {
        int firstVisiblePos = getFirstVisiblePosition();
        int scrollY = Math.abs(getViewTop(0));
        int maxScrollY = getToolbarView().getHeight() * 2;
        if (firstVisiblePos == 0 && scrollY <= maxScrollY) {
            int alpha = (int) (((float) scrollY) / maxScrollY * 255);
            setToolbarBackgroundColor(Color.argb(alpha, 255, 255, 255));
            hideRightView();
        } else {
            setToolbarBackgroundColor(Color.WHITE);
            showRightView();
        }
    }

    /**
     * Shows the floating tab bar once the header's tab bar has scrolled under the toolbar, then,
     * unless a tab-click scroll is running, selects the tab whose items sit at the bottom edge of
     * the floating bar.
     */
    private void syncTabWithScroll() {
        int firstVisibleItemPos = getFirstVisiblePosition();
        int lastVisibleItemPos = getLastVisiblePosition();

        if (firstVisibleItemPos != 0) {
            // 如果不是第一条
            fakeTabLayout.setVisibility(View.VISIBLE);
        } else {

            // 第一条的 top，0 表示头部完全显示；否则为已滚动的距离
            int scrollY = Math.abs(getViewTop(0));
            int titleBarHeight = getToolbarView().getHeight();

            // The header is at position 0, which is first visible in this branch.
            int headerViewHeight = recyclerView.getLayoutManager().findViewByPosition(0).getHeight();

            // With a 900 px header, a 150 px toolbar and a 120 px tab bar, the floating bar
            // appears after 630 px of scrolling.
            if (scrollY > (headerViewHeight - titleBarHeight - fakeTabIndicator.getHeight())) {
                // 头部中的 Tab 已滚到标题栏下方, 显示浮动 Tab
                fakeTabLayout.setVisibility(View.VISIBLE);
            } else {
                fakeTabLayout.setVisibility(View.GONE);
            }
        }

        // Skipped while a tab-click scroll is running.
        if (!tabScrollInProgress) {
            // While the header's own bar is still visible the list is at its start, so the first
            // tab is selected.
            if (!fakeTabLayout.isShown()) {
                fakeTabIndicator.selectTab(0);

                if (headerTabIndicator != null) {
                    headerTabIndicator.selectTab(0);
                }

            } else {
                // The bottom of the toolbar and floating bar, measured from the list top; an item
                // above this line counts as scrolled past.
                int stickyBottom = fakeTabIndicator.getHeight() + getToolbarView().getHeight();

                // Walks the tabs in order and stops at the first branch that selects one; if no
                // branch selects, for example because a needed view is not laid out, the previous
                // selection stays.
                for (int i = 0, size = tabOffsets.size(); i < size; i++) {
                    // Adapter position of tab i's first item, with the header counted.
                    int offset = tabOffsets.get(tabOffsets.keyAt(i)) + 1;
                    Logger.debug(tag, "posOffset=" + offset);

                    // Tab i starts above the visible range.
                    if (offset < firstVisibleItemPos) {
                        // If tab i's last item is also above the visible range, no branch below
                        // matches and the loop moves on to tab i+1.
                        if (i + 1 < size) {
                            offset = tabOffsets.get(tabOffsets.keyAt(i + 1)) + 1;
                            // The next tab's first position minus one is tab i's last item: with
                            // offsets 0, 3 and 8, tab 0 spans positions 1 to 3, so this yields 3.
                            offset -= 1;
                            if (offset > lastVisibleItemPos) {
                                // 后一个标签的条目在可见区之后, 选中当前标签
                                selectTab(i);
                                break;
                            } else if (offset >= firstVisibleItemPos) {
                                // 否则, 如果后一个条目还在可见区
                                // offset 对应 view
                                View view = recyclerView.getLayoutManager().findViewByPosition(offset);
                                // 如果该 view 不存在, 不处理
                                if (view != null) {
                                    if (view.getBottom() > stickyBottom) {
                                        // 后一个条目底部仍在浮动 Tab 下方, 选中标签仍然为 i
                                        selectTab(i);
                                        break;
                                    } else {
                                        // 后一个条目已滚过浮动 Tab 底部, 选中标签为 i + 1
                                        selectTab(i + 1);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // The last tab starts above the screen, so it stays selected.
                            selectTab(i);
                            break;
                        }
                    } else if (offset <= lastVisibleItemPos) {
                        // 当前条目位于屏幕内
                        View view = recyclerView.getLayoutManager().findViewByPosition(offset);
                        // A view that is not laid out falls through to the next tab.
                        if (view != null) {
                            // Tab i's first item still starts below the floating bar, so the
                            // previous tab is what shows under it.
                            if (view.getTop() > stickyBottom) {
                                // 当前条目还在浮动 Tab 下方, 选中标签为上一个标签
                                selectTab(i > 0 ? i - 1 : 0);
                                break;
                            } else {
                                // 确定当前 tab-i 为候选项
                                if (view.getBottom() > stickyBottom) {
                                    // 当前条目底部仍在浮动 Tab 下方, 选中标签为当前标签 tab-i
                                    selectTab(i);
                                    break;
                                } else {
                                    if (i + 1 < size) {
                                        offset = tabOffsets.get(tabOffsets.keyAt(i + 1)) + 1;
                                        // Again the position of tab i's last item.
                                        offset -= 1;
                                        if (offset > lastVisibleItemPos) {
                                            // 后一个标签的条目在可见区之后, 选中当前标签
                                            selectTab(i);
                                            break;
                                        } else {
                                            // 当前条目已滚过浮动 Tab, 查看下条目, 决定 Tab 取值
                                            view = recyclerView.getLayoutManager().findViewByPosition(offset);
                                            // 如果下条条目的 view 不存在, 继续查找
                                            if (view != null) {
                                                if (view.getBottom() > stickyBottom) {
                                                    // 下条条目底部仍在浮动 Tab 下方, 选中标签为当前标签
                                                    selectTab(i);
                                                    break;
                                                } else {
                                                    // 下条条目已滚过浮动 Tab 底部, 选中标签为下一标签
                                                    selectTab(i+1);
                                                    break;
                                                }
                                            }
                                        }
                                    } else {
                                        // 当前已经为最后一个标签, 选中为当前标签
                                        selectTab(i);
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // 当前标签的条目在可见区之后, 选中上一标签并退出
                        if (i > 0) {
                            selectTab(i - 1);
                        } else {
                            selectTab(0);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns 0 when the view at that position is not laid out, which the callers treat as an
     * unscrolled header.
     */
    public int getViewTop(int position) {
        View firstView = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(position);
        return firstView != null ? firstView.getTop() : 0;
    }

    /**
     * headerTabIndicator may be null until createHeaderView has run, so only the floating bar is
     * updated then.
     */
    private void selectTab(int index) {
        fakeTabIndicator.selectTab(index);

        if (headerTabIndicator != null) {
            headerTabIndicator.selectTab(index);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the consult and order buttons are registered with this listener.
        switch (v.getId()) {
            case R.id.activity_journey_detail_consult_btn:
                onConsultClick();
                break;
            case R.id.activity_journey_detail_order_btn:
                onOrderClick();
                break;
        }
    }

    private void onConsultClick() {
        // After login through REQUEST_LOGIN_CHAT the consultation opens from onActivityResult;
        // tracking fires whether or not the user is logged in, once detail is loaded.
        if (UserSessionManager.getInstance().isLoggedIn()) {
            showConsultation();
        } else {
            UriRouter.openUriForResult(context, UriRouter.buildInnerUrl("login"), true, REQUEST_LOGIN_CHAT);
        }

        if (detail != null) {
            EventTracker.trackPlayDetailConsultClick(this, String.valueOf(detail.id), "咨询达人");
        }
    }

    private void onOrderClick() {
        // The dialog and the tracking run only for a logged-in user with a loaded detail.
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            Navigator.openLogin(this);
        } else {
            if (detail != null) {
                showBookingDialog(detail);
                EventTracker.trackPlayDetailConsultClick(this, String.valueOf(detail.id), "立即预定");
            }
        }
    }

    private void showBookingDialog(JourneyDetail detail) {
        // The dialog is created and bound only on first use; later taps reuse it with that binding
        // and any dates already set.
        if (bookingDialog == null) {
            bookingDialog = new BookDialog(this);
            bookingDialog.bindDetail(detail);
        }
        bookingDialog.show();
    }

    private void showConsultation() {
        // The preference defaults to true, so the first time a tips dialog is shown and the
        // consultation opens when it is dismissed, which also stores false; later calls open the
        // consultation directly.
        if (!AppHelper.getSettingsPreferences().getBoolean("is_first_show_consultation_tip", true)) {
            Navigator.openConsultationFromDetail(this, detail);
        } else {
            DialogUtils.showMessageDialogWithDismiss(getString(R.string.consultation_tips), "在您与达人会话前，需要您填写一个咨询单，以便达人能更好的回答您的问题。",
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            AppHelper.getSettingsPreferences().edit().putBoolean("is_first_show_consultation_tip", false).apply();
                            Navigator.openConsultationFromDetail(JourneyDetailActivityNew.this, detail);
                        }
                    }).show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The favorite retry needs the RESULT_LOGIN_SUCCESS result code, the chat retry checks the
        // session instead of the result code, and date results need RESULT_OK.
        if (requestCode == REQUEST_LOGIN_FAVORITE && resultCode == RESULT_LOGIN_SUCCESS) {
            toggleFavorite();
        } else if (requestCode == REQUEST_LOGIN_CHAT && UserSessionManager.getInstance().isLoggedIn()) {
            showConsultation();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_DATE_PICKER) {
            // Missing extras default to 0, and the dates are passed on only when the booking
            // dialog already exists.
            long startTime = data.getLongExtra("key_start_time", 0L);
            long endTime = data.getLongExtra("key_end_time", 0L);
            if (bookingDialog != null) {
                bookingDialog.setDates(startTime, endTime);
            }
        }
    }

    @Override
    public boolean canShare() {
        // Sharing is allowed only once a detail has been loaded.
        return detail != null;
    }

    @Override
    public String getShareUrl() {
        if (detail == null) {
            return "";
        }
        // Fills the configured label with the journey id.
        return TextFormatUtil.formatArgs(ConfigHelper.getDefaultLabel(), new String[]{String.valueOf(detail.id)});
    }

    @Override
    public String getShareTitle() {
        if (detail == null) {
            return "";
        }
        return detail.name;
    }

    @Override
    public Bitmap getShareImage() {
        // The thumbnail is the header banner's first drawable scaled to these dimensions, or the
        // default launcher bitmap when that gives null.
        int thumWidth = (int) getResources().getDimension(R.dimen.journey_cover_thu_img_width);
        int thumHeight = (int) getResources().getDimension(R.dimen.journey_cover_thu_img_height);

        Bitmap bmp = ImageUtils.drawableToBitmap(bannerView.getFirstDrawable(), thumWidth, thumHeight);
        if (bmp == null) {
            bmp = ImageUtils.defaultLauncherBitmap(this);
        }
        return bmp;
    }

    @Override
    public String getShareDescription() {
        if (detail != null) {
            StringBuilder sb = new StringBuilder();
            if (detail.tabs != null && detail.tabs.size() > 0) {
                for (JourneyTab tab : detail.tabs) {
                    if (!ListUtils.isEmpty(tab.items)) {

                        for (JourneyContentItem item : tab.items) {
                            if (item.itemType == JourneyDetailItemType.ITEM_TYPE_TEXT) {
                                // 默认显示文本类型
                                try {
                                    JourneyTextItem textItem = JourneyTextItem.ADAPTER.decode(item.itemData);
                                    if (textItem != null && !TextUtils.isEmpty(textItem.content)) {
                                        if (sb.length() > 0) {
                                            sb.append("\n");
                                        }
                                        sb.append(textItem.content);

                                        if (sb.length() >= 50) {
                                            return sb.toString();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                }
            }
        }
        return "";
    }

    @Override
    public String getShareImageUrl() {
        String imgUrl = "";
        // The first image url, or an empty string when there is no detail or no image.
        if (detail != null && detail.imgUrls.size() > 0) {
            imgUrl = detail.imgUrls.get(0);
        }
        return imgUrl;
    }

    @Override
    public String getShareLink() {
        // Built from the journey number given to the activity, so it does not depend on the detail
        // being loaded.
        String uri = UriRouter.buildInnerUrlWithParams("journey", new Pair<String, Object>("journey_no", getJourneyNo()));
        return uri;
    }

    /**
     * Distinct request codes tell the results apart in onActivityResult; RESULT_LOGIN_SUCCESS is
     * the result code the favorite retry expects from login.
     */
    private static final int REQUEST_LOGIN_CHAT = 0x00b0;
    private static final int REQUEST_LOGIN_FAVORITE = 0x00af;
    private static final int REQUEST_DATE_PICKER = 0x00ca;
    private static final int RESULT_LOGIN_SUCCESS = 0x009d;
    /**
     * Shows a toast on onAction and restores the previous favorite state on onError. The response
     * callback does nothing.
     */
    private DismissCallback addFavCallback = new DismissCallback() {
        @Override
        public void onAction() {
            ToastUtil.showToast(context, getString(R.string.add_fav_success));
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {

        }

        @Override
        public void onError(int errorCode, String msg) {
            // Sets the flag back to false, because toggleFavorite already marked the journey
            // before the add request answered.
            shareToWeChat(false);
        }
    };
    /**
     * Counterpart of addFavCallback: a toast on success, and on error the flag is set back to true
     * because toggleFavorite cleared it before the removal answered.
     */
    private DismissCallback cancelFavCallback = new DismissCallback() {
        @Override
        public void onAction() {
            ToastUtil.showToast(context, getString(R.string.cancel_fav_success));
        }

        @Override
        public void onResponse(Cmd cmd, Message message) {

        }

        @Override
        public void onError(int errorCode, String msg) {
            shareToWeChat(true);
        }
    };
}
