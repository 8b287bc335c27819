/*
 * Builds and drives the user profile tab. The shown sections depend on whether the user is logged
 * in, whether they are a guide, and whether guide mode is on. Badge counts come from
 * MyCountsPresenter and UnreadCountManager, and notice tips come from UserTipsHandler, each
 * reporting back through a listener field. RefreshEvent posts on the EventBus repaint the header
 * and counts. The listeners are attached in onCreate and detached in onDestroy. Views exist only
 * after onCreateView, which onResume and every listener callback rely on.
 */
package com.android.pig.travel.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import com.android.pig.travel.CachePaths;
import com.android.pig.travel.activity.BaseActivity;
import com.android.pig.travel.manager.UnreadCountManager;
import com.android.pig.travel.manager.UnreadCountManager.CountListener;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.monitor.event.RefreshEvent;
import com.android.pig.travel.request.MyCountsPresenter;
import com.android.pig.travel.request.UserTipsHandler;
import com.android.pig.travel.callback.MyCountsView;
import com.android.pig.travel.callback.UserTipsCallback;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.AppSettings;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.ConfigHelper;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.ActionSheetDialog;
import com.android.pig.travel.view.FragmentUserHeaderView;
import com.android.pig.travel.view.ImageTextIndicatorView;
import com.android.pig.travel.view.LoadingDialogView;
import com.android.pig.travel.view.UserFragmentItemView;
import com.android.pig.travel.view.custom.UserTipsView;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.MyCounts;
import com.obririx.api.business.protobuf.OrderCount;
import com.obririx.api.business.protobuf.UserTipsResponse;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The three point items sit in different layout groups, but setOrderCount writes the same tip
     * text to each, so the points number matches in every mode.
     */
    private UserFragmentItemView myPointItem;
    private UserFragmentItemView guideMyPointItem;
    private UserFragmentItemView myPointGuideItem;
    /**
     * Only this guide-side favorite item shows the favorite count, through setFavoriteCount.
     */
    private UserFragmentItemView guideFavoriteItem;

    /**
     * In every branch of onResume, exactly one of these three layouts ends up visible:
     * guideModeLayout for a guide in guide mode, guideTouristModeLayout for a guide in tourist
     * mode, and touristModeLayout otherwise.
     */
    private LinearLayout touristModeLayout;
    private LinearLayout guideModeLayout;
    private LinearLayout guideTouristModeLayout;

    /**
     * The order rows switch with the mode: guideOrderLayout is visible only for a logged-in guide
     * in guide mode, and orderLayout is visible in every other case.
     */
    private LinearLayout orderLayout;
    private LinearLayout guideOrderLayout;

    /**
     * 切换身份按钮
     */
    private Button switchModeButton;

    /**
     * 用户头部view
     */
    private FragmentUserHeaderView headerView;

    /**
     * 游客模式部分
     */
    private ImageTextIndicatorView myOrderIndicator;
    private ImageTextIndicatorView myCouponIndicator;
    private ImageTextIndicatorView journeyManageIndicator;
    private ImageTextIndicatorView commentManageIndicator;

    /**
     * 向导模式部分
     */
    private UserFragmentItemView beGuideItem;
    private UserFragmentItemView memberItem;

    /**
     * 消息公告view
     */
    private ViewFlipper noticeFlipper;

    /**
     * 向导模式引导
     */
    private View guideGuidanceView;

    /**
     * Receives unread counts from UnreadCountManager and shows them as the comment-management
     * badge; onResume triggers a new count through fetchCount for guides.
     */
    private CountListener modeListener = new CountListener() {
        @Override
        public void onCountChanged(int newCount) {
            setCommentCount(newCount);
        }
    };


    public UserFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and removed in onDestroy, so the manager holds this listener for the
        // fragment's whole lifetime, not just while the view exists.
        UnreadCountManager.getInstance().addListener(modeListener);

        // countsRequester and tipsRequester are field-initialized, so they already exist here even
        // though they are declared further down the class.
        countsRequester.addListener(countsListener);
        tipsRequester.addListener(tipsListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.user_fragment, container, false);
        initViews(root);
        // Unregistering happens only in onDestroy, so a recreated view would register again.
        // EventBus throws if the same subscriber registers twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Calls the subscriber directly, with no event, to paint the mode button, counts and
        // header once the views exist; the handler never reads its argument.
        onEventMainThread(null);
        return root;
    }

    private void initViews(View root) {
        setLoadingDialog((LoadingDialogView) root.findViewById(R.id.loading_dialog_view));

        headerView = (FragmentUserHeaderView) root.findViewById(R.id.login_header_view);
        // Logged-out users go to login. Logged-in users who are not guides, or are guides without
        // ID verification, go to profile editing. Only verified guides open the booking page. The
        // click is tracked in every case.
        headerView.setProfileClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSessionManager.getInstance().isLoggedIn()) {
                    if (!UserSessionManager.getInstance().isGuide() || !UserSessionManager.getInstance().isIdVerified()) {
                        UriRouter.openUri(getActivity(), UriRouter.buildInnerUrl("edit_user_info"));
                    } else {
                        openBookingPage();
                    }
                } else {
                    UriRouter.openUri(getActivity(), UriRouter.buildInnerUrl("login"));
                }
                EventTracker.trackProfileEntryClick(getActivity());
            }
        });

        orderLayout = (LinearLayout) root.findViewById(R.id.fragment_user_order_view);
        guideOrderLayout = (LinearLayout) root.findViewById(R.id.fragment_user_guide_order_view);

        touristModeLayout = (LinearLayout) root.findViewById(R.id.user_fragment_tourist_mode_layout);
        guideModeLayout = (LinearLayout) root.findViewById(R.id.user_fragment_guide_mode_layout);
        guideTouristModeLayout = (LinearLayout) root.findViewById(R.id.user_fragment_guide_tourist_mode_layout);

        switchModeButton = (Button) root.findViewById(R.id.user_fragment_switch_mode_btn);

        // All these items share this fragment's onClick, which tells them apart by view id.
        root.findViewById(R.id.user_fragment_contact_service).setOnClickListener(this);
        root.findViewById(R.id.user_fragment_guide_contact_service_t).setOnClickListener(this);
        root.findViewById(R.id.user_fragment_about).setOnClickListener(this);
        root.findViewById(R.id.user_fragment_my_point).setOnClickListener(this);
        root.findViewById(R.id.user_fragment_guide_my_point).setOnClickListener(this);
        root.findViewById(R.id.user_fragment_my_point_guide).setOnClickListener(this);

        // These same views were given click listeners above; they are also kept as fields so
        // setOrderCount can write their tip text.
        myPointItem = (UserFragmentItemView) root.findViewById(R.id.user_fragment_my_point);
        guideMyPointItem = (UserFragmentItemView) root.findViewById(R.id.user_fragment_guide_my_point);
        myPointGuideItem = (UserFragmentItemView) root.findViewById(R.id.user_fragment_my_point_guide);

        root.findViewById(R.id.user_fragment_quick_order).setOnClickListener(this);
        root.findViewById(R.id.user_fragment_guide_use_lesson).setOnClickListener(this);
        root.findViewById(R.id.user_fragment_guide_contact_service).setOnClickListener(this);
        root.findViewById(R.id.user_fragment_guide_about).setOnClickListener(this);
        root.findViewById(R.id.user_fragment_guide_about_t).setOnClickListener(this);
        root.findViewById(R.id.user_fragment_calculate_price).setOnClickListener(this);
        root.findViewById(R.id.user_fragment_insurance_list).setOnClickListener(this);
        root.findViewById(R.id.user_fragment_guide_insurance_list).setOnClickListener(this);
        root.findViewById(R.id.user_fragment_invite_friend).setOnClickListener(this);
        root.findViewById(R.id.user_fragment_guide_invite_friend).setOnClickListener(this);
        root.findViewById(R.id.user_fragment_guide_favorite).setOnClickListener(this);

        guideFavoriteItem = (UserFragmentItemView) root.findViewById(R.id.user_fragment_guide_favorite);

        journeyManageIndicator = (ImageTextIndicatorView) root.findViewById(R.id.user_center_journey_manage);
        journeyManageIndicator.setOnClickListener(this);

        root.findViewById(R.id.user_center_home_page).setOnClickListener(this);

        commentManageIndicator = (ImageTextIndicatorView) root.findViewById(R.id.user_center_comment_manage);
        commentManageIndicator.setOnClickListener(this);

        View scheduleView = root.findViewById(R.id.user_fragment_schedule);
        scheduleView.setOnClickListener(this);
        // The schedule entry is visible only when CachePaths reports test mode; otherwise it is
        // removed from the layout.
        scheduleView.setVisibility(CachePaths.isTestMode() ? View.VISIBLE : View.GONE);

        beGuideItem = (UserFragmentItemView) root.findViewById(R.id.user_fragment_be_guide);
        beGuideItem.setOnClickListener(this);

        switchModeButton.setOnClickListener(this);
        myOrderIndicator = (ImageTextIndicatorView) root.findViewById(R.id.user_mode_my_order);
        myCouponIndicator = (ImageTextIndicatorView) root.findViewById(R.id.user_mode_my_coupon);
        myOrderIndicator.setOnClickListener(this);
        myCouponIndicator.setOnClickListener(this);

        root.findViewById(R.id.user_mode_my_favorite).setOnClickListener(this);

        memberItem = (UserFragmentItemView) root.findViewById(R.id.user_fragment_member);
        memberItem.setOnClickListener(this);

        noticeFlipper = (ViewFlipper) root.findViewById(R.id.notice_layout);

        guideGuidanceView = root.findViewById(R.id.guide_mode_guidance_view);
        // Consumes clicks so they do not reach the views behind the overlay
        guideGuidanceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // This button is the only way to close the guidance overlay that showGuidance opens.
        root.findViewById(R.id.iv_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideGuidanceView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Non-guides never see the switch button. For guides, the text and background reflect the
     * current mode, so calling this after a mode change keeps the button in sync.
     */
    private void refreshModeButton() {
        if (UserSessionManager.getInstance().isGuide()) {
            switchModeButton.setVisibility(View.VISIBLE);
            String modeText;
            if (CommonUtils.isGuideMode()) {
                modeText = getString(R.string.gudie_mode_title);
                switchModeButton.setBackgroundResource(R.drawable.switch_mode_btn_guide_bg);
            } else {
                modeText = getString(R.string.user_mode_title);
                switchModeButton.setBackgroundResource(R.drawable.switch_mode_btn_normal_bg);
            }
            switchModeButton.setText(modeText);
        } else {
            switchModeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserSessionManager.getInstance().isLoggedIn()) {
            // Made visible first; refreshModeButton then hides it again for logged-in users who
            // are not guides.
            switchModeButton.setVisibility(View.VISIBLE);
            refreshModeButton();
            // Both requests report back asynchronously through countsListener and tipsListener.
            loadCounts();

            loadTips();

            if (shouldShowGuidance()) {
                // Waits 1300 ms before showing the overlay; showGuidanceDelayed checks that the
                // fragment is still attached when the delay ends.
                showGuidanceDelayed(1300);
            }

            if (UserSessionManager.getInstance().isGuide()) {
                // The result comes back through modeListener and fills the comment badge.
                UnreadCountManager.getInstance().fetchCount();

                touristModeLayout.setVisibility(View.GONE);
                if (CommonUtils.isGuideMode()) {
                    guideTouristModeLayout.setVisibility(View.GONE);
                    guideModeLayout.setVisibility(View.VISIBLE);
                    orderLayout.setVisibility(View.GONE);
                    guideOrderLayout.setVisibility(View.VISIBLE);
                    headerView.setBackgroundResource(R.drawable.user_fragment_guide_mode_bg);

                    if (UserSessionManager.getInstance().isTeamLeader()) {//显示成员
                        memberItem.setVisibility(View.VISIBLE);
                    } else {
                        memberItem.setVisibility(View.GONE);
                    }

                } else {
                    guideTouristModeLayout.setVisibility(View.VISIBLE);
                    guideModeLayout.setVisibility(View.GONE);
                    orderLayout.setVisibility(View.VISIBLE);
                    guideOrderLayout.setVisibility(View.GONE);
                    headerView.setBackgroundResource(R.drawable.user_fragment_normal_mode_bg);
                }
            } else {
                guideTouristModeLayout.setVisibility(View.GONE);
                touristModeLayout.setVisibility(View.VISIBLE);
                orderLayout.setVisibility(View.VISIBLE);
                guideOrderLayout.setVisibility(View.GONE);

                guideModeLayout.setVisibility(View.GONE);
                headerView.setBackgroundResource(R.drawable.user_fragment_normal_mode_bg);
            }

        } else {
            switchModeButton.setVisibility(View.GONE);
            touristModeLayout.setVisibility(View.VISIBLE);
            orderLayout.setVisibility(View.VISIBLE);
            guideModeLayout.setVisibility(View.GONE);
            guideTouristModeLayout.setVisibility(View.GONE);

            resetCounts();
            headerView.setBackgroundResource(R.drawable.user_fragment_normal_mode_bg);
            noticeFlipper.setVisibility(View.GONE);

            orderLayout.setVisibility(View.VISIBLE);
            guideOrderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only a logged-in guide can flip the mode. The tab-change event is posted before the new mode
     * is stored and the user tab reopens. The button is refreshed in every case.
     */
    private void toggleMode() {
        boolean guideMode = CommonUtils.isGuideMode();
        if (UserSessionManager.getInstance().isLoggedIn() && UserSessionManager.getInstance().isGuide()) {
            EventPublisher.getInstance().postTabChange();
            setGuideMode(!guideMode);
        }
        refreshModeButton();
    }

    /**
     * Stores the flag first, so the reopened user tab reads the new mode through
     * CommonUtils.isGuideMode.
     */
    private void setGuideMode(boolean value) {
        CommonUtils.setGuideMode(value);
        UriRouter.openUri(getActivity(), UriRouter.buildInnerUrl("user_tab"));
    }

    /**
     * MAIN thread mode makes EventBus deliver on the UI thread, so views can be touched directly.
     * The event argument is ignored, which is why onCreateView can pass null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (UserSessionManager.getInstance().isLoggedIn()) {
            refreshModeButton();
            refreshCounts();
        } else {
            resetCounts();
        }

        // The avatar and name are refreshed whether or not the user is logged in.
        headerView.refreshAvatar();
        headerView.refreshUserName();
    }

    /**
     * Mirrors the registrations in onCreate and onCreateView, so the long-lived managers and
     * EventBus stop referencing this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UnreadCountManager.getInstance().removeListener(modeListener);

        countsRequester.removeListener(countsListener);
        tipsRequester.removeListener(tipsListener);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.user_fragment_contact_service:
            case R.id.user_fragment_guide_contact_service:
            case R.id.user_fragment_guide_contact_service_t:
                showContactMenu();
                break;

            case R.id.user_fragment_calculate_price:
                Navigator.openCalc(getActivity());
                break;

            case R.id.user_fragment_about:
            case R.id.user_fragment_guide_about:
            case R.id.user_fragment_guide_about_t:
                UriRouter.openUri(context, UriRouter.buildInnerUrl("setting_activity"));
                break;

            case R.id.user_fragment_invite_friend:
            case R.id.user_fragment_guide_invite_friend:
                // When logged out, requireLogin is called only for its side effect, and its result
                // is ignored.
                if (UserSessionManager.getInstance().isLoggedIn()) {
                    Navigator.openBrowser(getActivity(), "http://h5.travel.example/invitation.html");
                } else {
                    Navigator.requireLogin();
                }
                break;

            case R.id.user_fragment_quick_order:
                // Starts journey selection in order-creation mode, passing the current user id as
                // guide_no.
                String url = UriRouter.buildInnerUrlWithParams("select_journey", new Pair<>("guide_no", UserSessionManager.getInstance().getUserId()), new Pair<>("is_create_order", true));
                UriRouter.openUri(BaseActivity.getCurrentActivity(), url);
                break;

            case R.id.user_fragment_guide_use_lesson:
                UriRouter.openUri(BaseActivity.getCurrentActivity(), "http://h5.travel.example/handbook.html");
                break;

            case R.id.user_fragment_be_guide:
                Navigator.openDefaultGuideInfoInput(getActivity());
                break;

            case R.id.user_fragment_switch_mode_btn:
                toggleMode();
                break;

            case R.id.user_mode_my_order:
                // Navigation and tracking run only when requireLogin returns true.
                if (Navigator.requireLogin()) {
                    Navigator.openOrderList(getActivity(), 0);
                    EventTracker.trackMyOrderClick(getActivity(), "查看全部订单");
                }
                break;

            case R.id.user_mode_my_coupon:
                if (Navigator.requireLogin()) {
                    Navigator.openHomeBrowser(getActivity());
                    EventTracker.trackMenuItemClick(getActivity(), "我的优惠券");
                }
                break;

            case R.id.user_mode_my_favorite:
                if (Navigator.requireLogin()) {
                    Navigator.openFavorites(getActivity());
                    EventTracker.trackMenuItemClick(getActivity(), "我的收藏");
                }
                break;

            case R.id.user_fragment_guide_favorite:
                if (Navigator.requireLogin()) {
                    Navigator.openFavorites(getActivity());
                }
                break;

            case R.id.user_center_journey_manage:
                openJourneyManage();
                EventTracker.trackMenuItemClick(getActivity(), "玩法管理");
                break;

            case R.id.user_center_home_page:
                UriRouter.openUri(context, UriRouter.buildInnerUrlWithParams("guide", new Pair<String, Object>("guide_no", UserSessionManager.getInstance().getUserId())));
                EventTracker.trackMenuItemClick(getActivity(), "个人主页");
                break;

            case R.id.user_center_comment_manage:
                UriRouter.openUri(context, UriRouter.buildInnerUrl("comment_manager"));
                EventTracker.trackMenuItemClick(getActivity(), "评价管理");
                break;

            case R.id.user_fragment_insurance_list:
            case R.id.user_fragment_guide_insurance_list:
                if (UserSessionManager.getInstance().isLoggedIn()) {
                    Navigator.openBrowser(getActivity(), AppHelper.getAppConfig().getInsuranceListUrl());
                } else {
                    Navigator.requireLogin();
                }
                break;

            case R.id.user_fragment_schedule:
                Navigator.openScheduleList(getActivity());
                break;

            case R.id.user_fragment_my_point:
            case R.id.user_fragment_guide_my_point:
            case R.id.user_fragment_my_point_guide:
                // Unlike the other login-gated entries, a logged-out click here opens the login
                // page directly.
                if (UserSessionManager.getInstance().isLoggedIn()) {
                    Navigator.openMyPoint(getContext());
                    EventTracker.trackMenuItemClick(getActivity(), "我的积分");
                } else {
                    Navigator.openLogin(getActivity());
                }
                break;

            case R.id.user_fragment_member:
                Navigator.openTeamMembers(getActivity());
                break;

            default:
                break;
        }

        if (v instanceof UserFragmentItemView) {
            String title = ((UserFragmentItemView) v).getText();
            EventTracker.trackProfileItemClick(getActivity(), title);
        }
    }

    private void openJourneyManage() {
        Navigator.openManageJourney(getActivity());
    }

    private void openBookingPage() {
        Navigator.openGuideInfoRecord(this, "0");

    }

    /**
     * Holds the last MyCounts result so refreshCounts can repaint without a request; resetCounts
     * clears only the badges and leaves this value in place.
     */
    private MyCounts counts = null;
    private MyCountsPresenter countsRequester = new MyCountsPresenter();

    /**
     * Only a successful load changes anything: it caches the result and renders it. The generic
     * response and error callbacks are empty, so a failure leaves the badges unchanged.
     */
    private MyCountsView countsListener = new MyCountsView() {
        @Override
        public void onLoaded(MyCounts mrequest) {
            counts = mrequest;
            updateCounts(counts);
        }

        @Override
        public void onResponse(Cmd cmd, Message response) {

        }

        @Override
        public void onError(int errorCode, String message) {

        }
    };

    private UserTipsHandler tipsRequester = new UserTipsHandler();
    /**
     * A non-empty tip list shows the flipper and fills it; a null or empty list hides the notice
     * area.
     */
    private UserTipsCallback tipsListener = new UserTipsCallback() {

        @Override
        public void onResponse(UserTipsResponse response) {
            if (response.userTipsList != null && response.userTipsList.size() > 0) {
                noticeFlipper.setVisibility(View.VISIBLE);
                UserTipsView.showTips(noticeFlipper, response.userTipsList);
            } else {
                noticeFlipper.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResponse(Cmd cmd, Message response) {

        }

        @Override
        public void onError(int errorCode, String message) {

        }
    };

    private void loadCounts() {
        countsRequester.loadMyCounts();
    }

    private void loadTips() {
        tipsRequester.requestUserTips();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses the cached result when there is one, and falls back to a network load through
     * countsListener when there is none.
     */
    public void refreshCounts() {
        if (counts != null) {
            updateCounts(counts);
        } else {
            loadCounts();
        }
    }

    /**
     * Sums every OrderCount entry, treating a missing count as 0 through Wire.get; entries 2, null
     * and 3 give a badge of 5. The point tips come from the session total, not from this response.
     */
    public void updateCounts(MyCounts mrequest) {
        int orderCount = 0;
        for (OrderCount item : mrequest.orderCount) {
            orderCount += Wire.get(item.orderCount, 0);
        }
        myOrderIndicator.setBadgeCount(orderCount);

        int journeyManageCount = Wire.get(mrequest.rejectJourneyCount, 0);
        journeyManageIndicator.setBadgeCount(journeyManageCount);

        int couponCount = Wire.get(mrequest.couponCount, 0);
        myCouponIndicator.setBadgeCount(couponCount);

        int favoriteCount = Wire.get(mrequest.favoriteCount, 0);
        setFavoriteCount(favoriteCount);

        setOrderCount(UserSessionManager.getInstance().getTotalPoint());
    }

    /**
     * Zeroes all four badges, including the comment badge, and resets UnreadCountManager so a
     * later count starts from zero.
     */
    public void resetCounts() {
        myCouponIndicator.setBadgeCount(0);
        myOrderIndicator.setBadgeCount(0);
        journeyManageIndicator.setBadgeCount(0);
        commentManageIndicator.setBadgeCount(0);
        UnreadCountManager.getInstance().reset();

        setOrderCount(0);
        setFavoriteCount(0);
    }

    /**
     * Despite the name, this fills the three point items. Counts of zero or less become an empty
     * string, so 120 shows "120" and 0 shows nothing.
     */
    public void setOrderCount(int count) {
        String orderCount = count > 0 ? String.valueOf(count) : "";
        myPointItem.setTips(orderCount);
        guideMyPointItem.setTips(orderCount);
        myPointGuideItem.setTips(orderCount);
    }

    /**
     * Same rule as setOrderCount: positive counts are shown as text, and anything else clears the
     * tip.
     */
    public void setFavoriteCount(int count) {
        String favoriteCount = count > 0 ? String.valueOf(count) : "";
        guideFavoriteItem.setTips(favoriteCount);
    }

    private void setCommentCount(int commentCount) {
        commentManageIndicator.setBadgeCount(commentCount);
    }

    /**
     * The fragment may be detached or its activity finishing by the time the delay ends. The
     * runnable therefore returns early unless the activity and view are both still present.
     */
    public void showGuidanceDelayed(long delay) {
        AppHelper.postToMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                    return;
                }
                showGuidance();
            }
        }, delay);
    }

    /**
     * Scrolls to the top so the overlay lines up with the header area. Saving false for the
     * preference makes shouldShowGuidance return false afterwards, so the overlay appears once.
     */
    public void showGuidance() {
        ScrollView scrollView = (ScrollView) getView().findViewById(R.id.scroll_view);
        scrollView.scrollTo(0, 0);
        if (!guideGuidanceView.isShown()) {
            guideGuidanceView.setVisibility(View.VISIBLE);
            AppSettings.saveBoolean("show_guide_mode_guidance", false);
        }
    }

    /**
     * All four conditions must hold: guide mode is on, the overlay has not been shown before (the
     * default is true), the fragment is visible to the user, and the user's ID is verified.
     */
    private boolean shouldShowGuidance() {
        return CommonUtils.isGuideMode() &&
                AppSettings.getBoolean("show_guide_mode_guidance", true) &&
                getUserVisibleHint() &&
                UserSessionManager.getInstance().isIdVerified();
    }

    /**
     * Each option dismisses the sheet before acting, then records the click under its own label.
     */
    private void showContactMenu() {
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
        dialog.addButton("在线咨询", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String chatUrl = UriRouter.buildSystemChatUrl(getActivity(), false);
                UriRouter.openUri(getActivity(), chatUrl);
                EventTracker.trackProfileItemClick(getActivity(), "在线咨询");
            }
        });

        dialog.addButton("电话联系客服", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String phoneNumber = ConfigHelper.getOfficialTel();
                Navigator.dialPhone(getActivity(), phoneNumber);
                EventTracker.trackProfileItemClick(getActivity(), "电话联系客服");
            }
        });

        dialog.show();
    }
}
