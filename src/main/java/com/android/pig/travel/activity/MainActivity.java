/*
 * Hosts the main screen: a splash fragment layered on top, a bottom tab bar, and one lazily
 * created fragment per tab in a shared container. onInitView inflates the layout and shows the
 * splash. It builds the bar from the intent's tab id and registers listeners with the IM, state,
 * unread-count and operation-ad singletons. It then refreshes badges, requests permissions and
 * starts loading an operation ad. Tab callbacks drive switchTab, which hides the previous tab's
 * fragment and shows or creates the new one; onDestroy removes every listener onInitView added.
 */
package com.android.pig.travel.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.Toast;

import com.android.pig.travel.callback.OperationADView;
import com.android.pig.travel.request.OperationAdPresenter;
import com.android.pig.travel.request.VersionCheckService;
import com.android.pig.travel.manager.ConversationManager;
import com.android.pig.travel.manager.StateManager;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.manager.UnreadCountManager;
import com.android.pig.travel.fragment.BaseFragment;
import com.android.pig.travel.fragment.ConversationFragment;
import com.android.pig.travel.fragment.DestinationFragment;
import com.android.pig.travel.fragment.DiscoverFragment;
import com.android.pig.travel.fragment.HomeFragment;
import com.android.pig.travel.fragment.OrderListFragment;
import com.android.pig.travel.fragment.SplashFragment;
import com.android.pig.travel.fragment.UserFragment;
import com.android.pig.travel.fragment.WalletFragment;
import com.android.pig.travel.util.AppSettings;
import com.android.pig.travel.util.PushHelper;
import com.android.pig.travel.util.EventTracker;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.AppInitializer;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DataCache;
import com.android.pig.travel.util.DeviceInfo;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.DownloadHelper;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.PermissionUtil;
import com.android.pig.travel.monitor.event.TabChangeEvent;
import com.android.pig.travel.view.HomeOperationWindow;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.Cmd;
import com.obririx.api.business.protobuf.OperationAD;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;
import com.roughike.bottombar.g;
import com.squareup.wire.Message;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main activity.
 */
public class MainActivity extends BaseActivity {
    private BottomBar bottomBar;
    /**
     * Fragments keyed by tab resource id, created on the first visit to a tab and reused
     * afterwards. Tabs are hidden rather than removed, so each keeps its state.
     */
    private SparseArray<BaseFragment> fragmentCache = new SparseArray<>();
    /**
     * Id of the visible tab. It stays 0 until the first switchTab, and hideFragment relies on
     * nothing being cached under 0.
     */
    private int currentTabId;
    private SplashFragment splashFragment;

    private ConversationManager.UnreadCountListener messageCountListener = new ConversationManager
            .UnreadCountListener() {
        @Override
        public void onUnreadCountChanged(final int count) {
            // The badge work is posted to the UI thread because it touches views. A count of 0 or
            // less clears the message badge instead of showing a number.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (count > 0) {
                        MainActivity.this.showMessageBadge(count);
                    } else {
                        MainActivity.this.hideMessageBadge();
                    }
                }
            });
        }
    };

    private StateManager.StateListener orderCountListener = new StateManager.StateListener() {
        @Override
        public void onStateChanged(int state) {
            MainActivity.this.updateOrderBadge(state);
        }
    };

    private UnreadCountManager.CountListener meCountListener = new UnreadCountManager.CountListener() {
        @Override
        public void onCountChanged(int count) {
            // onMeCountChanged shows the me dot when the count is positive or verification is
            // needed, and only in guide mode. With count 0 and verification pending it is shown;
            // with count 5 and guide unavailable it is hidden.
            MainActivity.this.onMeCountChanged(count);
        }
    };

    /**
     * The first back press sets this and a timer clears it 2 seconds later; a second press while
     * it is true takes exitOnSecondBack's else branch.
     */
    private boolean exitPending = false;

    private OperationADView operationListener = new OperationADView() {
        @Override
        public void onLoaded(final OperationAD adv) {
            // The ad window is shown 200 ms later on the main thread, not directly from the
            // callback.
            AppHelper.postToMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    showOperationAd(adv);
                }
            }, 200);
        }

        @Override
        public void onResponse(Cmd cmd, Message data) {
            // Each response from the operation-ad presenter starts a version check; an error does
            // neither.
            checkUpdate();
        }

        @Override
        public void onError(int code, String message) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // setContentView must run first: setupSplash adds into R.id.splash_fragment, and the
        // bottom bar is looked up in this layout.
        setContentView(R.layout.main_activity);
        setupSplash();

        bottomBar = (BottomBar) findViewById(R.id.activity_main_bottom_bar);
        // A missing extra yields 0, which setupBottomBar treats as no requested tab.
        int tabId = getIntent().getIntExtra("main_activity_tab", 0);
        setupBottomBar(tabId);

        // All four registrations are undone in onDestroy. bottomBar must exist beforehand because
        // these callbacks update its tabs.
        ImManager.getInstance().registerUnreadObserver(messageCountListener);
        StateManager.getInstance().addListener(orderCountListener);
        UnreadCountManager.getInstance().addListener(meCountListener);
        OperationAdPresenter.getInstance().addListener(operationListener);

        refreshBadges();
        requestStartPermissions();

        /* 初始化动作：展示广告弹窗   */
        loadOperationAd();
        // 管理信息初始化集合
        AppInitializer.initManagers();
        PushHelper.init(this);
    }

    /**
     * When both phone-state and storage permissions are missing, both are requested in one call
     * with request code 17. If either is already granted, the else branch hands off to
     * requestStoragePermission and requestPhoneStatePermission.
     */
    private void requestStartPermissions() {
        //android 6.0以上动态权限申请
        if (!PermissionUtil.hasPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE)
                && !PermissionUtil.hasPermission(MainActivity.this, Manifest.permission
                .WRITE_EXTERNAL_STORAGE)) {
            //同时申请存储权限和获取手机状态权限
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE},
                    17);
        } else {
            requestStoragePermission();
            requestPhoneStatePermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two results are handled: a scan whose SCAN_RESULT text is opened as a URI, and a return
        // from the intro screen that goToVersionUpdate opened with code 209.
        if (resultCode == RESULT_OK && requestCode == 49374) {
            String result = data.getStringExtra("SCAN_RESULT");
            if (!TextUtils.isEmpty(result)) {
                // Parsing or routing failures are only printed, so an unusable scan result is
                // dropped.
                try {
                    Uri uri = Uri.parse(result);
                    if (uri != null) {
                        UriRouter.openUri(context, uri.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 209) {
            // getIntent() still returns the launching intent. A share link that arrived with a
            // first launch is therefore opened only once the intro returns.
            Intent intent = getIntent();
            handleShareUrl(intent);
        }
    }

    /**
     * 处理url
     */
    private void handleShareUrl(Intent intent) {
        // Only the url query parameter of the intent data is used: data carrying url=X makes
        // UriRouter open X. No data, no parameter or an empty value does nothing.
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String shareUrl = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(shareUrl)) {
                    Uri shareUri = Uri.parse(shareUrl);
                    UriRouter.openUri(MainActivity.this, shareUri.toString());
                }
            }
        }
    }

    private void refreshBadges() {
        // IM
        if (UserSessionManager.getInstance().isLoggedIn()) {
            ImManager.getInstance().syncConversations();
            showMessageBadge(ImManager.getInstance().getUnreadCount());
        } else {
            hideMessageBadge();
        }

        // 订单数量
        updateOrderBadge(StateManager.getInstance().getState());

        // 未读数，认证信息
        onMeCountChanged(UnreadCountManager.getInstance().getCount());
    }

    private void updateOrderBadge(int orderCount) {
        // The dot needs both a positive count and guide availability; a count of 3 with guide
        // unavailable still hides it.
        if (orderCount > 0 && UserSessionManager.getInstance().isGuideAvailable()) {
            showOrderDot();
        } else {
            hideOrderDot();
        }
    }

    /**
     * 更新 me 的角标
     *
     * @param show 是否显示
     */
    private void updateMeBadge(boolean show) {
        if (show) {
            showMeDot();
        } else {
            hideMeDot();
        }
    }

    /**
     * "我" tab 的新消息数更新
     *
     * @param count 消息数
     */
    private void onMeCountChanged(int count) {
        // 是否需要展示小红点
        boolean show = count > 0 || UserSessionManager.getInstance().needsVerification();
        // 红色小红点
        updateMeBadge(show && UserSessionManager.getInstance().isGuideAvailable());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is passed directly because getIntent() keeps returning the original one
        // unless setIntent is called. Rebuilding the bar also reflects any change of guide mode
        // since launch.
        super.onNewIntent(intent);
        handleNewTab(intent);
        handleShareUrl(intent);
    }

    private void handleNewTab(Intent intent) {
        int tabId = intent.getIntExtra("main_activity_tab", 0);
        setupBottomBar(tabId);
        refreshBadges();
    }

    @SuppressWarnings("ResourceType")
    private void setupBottomBar(int tabId) {
        int color;
        // Guide availability picks the tab XML resource and the background: dark #332f2f in guide
        // mode, white otherwise.
        if (UserSessionManager.getInstance().isGuideAvailable()) {
            bottomBar.a(R.xml.guide_mode_bottom_bar);
            color = Color.parseColor("#332f2f");
            bottomBar.setBackgroundColor(color);
        } else {
            bottomBar.a(R.xml.normal_mode_bottom_bar);
            color = Color.WHITE;
            bottomBar.setBackgroundColor(color);
        }
        // The callback receives a tab resource id, swaps fragments first, then records the click
        // through onTabSelected.
        bottomBar.a(new g() {
            @Override
            public void a(@IdRes int itemId) {
                switchTab(itemId);
                onTabSelected(itemId);
            }
        });
        // Only a positive tab id is passed on; the default 0 skips this call.
        if (tabId > 0) {
            bottomBar.b(tabId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While logged out, the message badge is cleared on every resume; StateManager.connect
        // also runs on every resume.
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            hideMessageBadge();
        }
        StateManager.getInstance().connect();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and routed to the double-press check. Any other key returns
        // false without reaching super.onKeyDown.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnSecondBack();
            handled = true;
        }
        return handled;
    }

    private void exitOnSecondBack() {
        // Example: a press at 0 s shows the toast and sets the flag; a press at 1.5 s reaches
        // clearCachesAndNotify. A press at 2.5 s finds the flag cleared and shows the toast again.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, getString(R.string.app_return_click_title),
                    Toast.LENGTH_SHORT).show();
            // The reset runs on the Timer's own thread, not the UI thread, and each first press
            // creates a new Timer.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            AppHelper.clearCachesAndNotify();
        }
    }

    private void switchTab(int tabId) {
        // Ids of 0 or less are ignored. hideFragment must run before currentTabId changes because
        // it needs the old id.
        if (tabId > 0) {
            hideFragment(tabId, currentTabId);
            BaseFragment fragment;
            fragment = fragmentCache.get(tabId);
            // createFragment returns null for an id it doesn't list. showFragment then does
            // nothing, but currentTabId still becomes that id.
            if (fragment == null) {
                fragment = createFragment(tabId);
                fragmentCache.put(tabId, fragment);
            }
            currentTabId = tabId;
            showFragment(fragment);
        }
    }

    private void setupSplash() {
        splashFragment = new SplashFragment();
        splashFragment.setListener(new SplashFragment.SplashListener() {
            @Override
            public void onAdClick(String schema) {
                // isDestroyed guards both callbacks, since the splash may report after the
                // activity is gone.
                if (!isDestroyed()) {
                    hideSplash();
                    UriRouter.openUri(MainActivity.this, schema);
                }
            }

            @Override
            public void onFinished() {
                if (!isDestroyed()) {
                    hideSplash();
                    // On first launch the share link is not handled here. The intro opened by
                    // goToVersionUpdate returns with code 209, and onActivityResult handles the
                    // link then.
                    if (CommonUtils.isFirstLaunch()) {
                        goToVersionUpdate();
                    } else {
                        handleShareUrl(getIntent());
                    }
                }
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // An instance that is already added is only shown, because adding the same fragment twice
        // throws.
        if (splashFragment.isAdded()) {
            transaction.show(splashFragment);
        } else {
            transaction.add(R.id.splash_fragment, splashFragment);
        }
        // commitAllowingStateLoss allows the commit even after state has been saved.
        // executePendingTransactions applies it at once, so the splash is in place before the
        // bottom bar is set up.
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * 跳转到更新版本
     */
    private void goToVersionUpdate() {
        AppSettings.saveString("version_name", DeviceInfo.getVersionName());
        Navigator.openIntro(this, 209);
    }

    private void hideSplash() {
        // The splash is hidden, not removed, so it stays attached for the rest of the activity's
        // life.
        if (splashFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .hide(splashFragment).commitAllowingStateLoss();
        }
    }

    private void showFragment(BaseFragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A cached fragment is already added and is just shown; a new one is added to
            // R.id.container. Pending transactions run immediately so it is attached before the
            // next switch.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.container, fragment);
            }
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    private void hideFragment(int newTabId, int oldTabId) {
        // Nothing is hidden when the same tab is chosen again, or on the first switch, where
        // oldTabId is 0 and nothing is cached under it.
        if (newTabId > 0 && newTabId != oldTabId) {
            BaseFragment fragment = fragmentCache.get(oldTabId);
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().hide(fragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    private BaseFragment createFragment(int tabId) {
        BaseFragment fragment = null;
        switch (tabId) {
            case R.id.tab_home:
                fragment = new HomeFragment();
                break;
            case R.id.tab_destination:
                fragment = new DestinationFragment();
                break;
            case R.id.tab_discover:
                fragment = new DiscoverFragment();
                break;
            case R.id.tab_order:
                fragment = new OrderListFragment();
                break;
            case R.id.tab_message:
                fragment = new ConversationFragment();
                break;
            case R.id.tab_finance:
                fragment = new WalletFragment();
                break;
            case R.id.tab_me:
                fragment = new UserFragment();
                break;
        }
        return fragment;
    }

    private void showTabDot(int tabId) {
        BottomBarTab tab = bottomBar.g(tabId);
        // The tab returned for this id may be null; then nothing changes.
        if (tab != null) {
            tab.c(true);
        }
    }

    private void hideTabDot(int tabId) {
        BottomBarTab tab = bottomBar.g(tabId);
        if (tab != null) {
            tab.c(false);
        }
    }

    private void showMessageBadge(int count) {
        BottomBarTab tab = bottomBar.g(R.id.tab_message);
        if (tab != null) {
            tab.f(count);
        }
    }

    private void hideMessageBadge() {
        BottomBarTab tab = bottomBar.g(R.id.tab_message);
        if (tab != null) {
            tab.h();
        }
    }

    private void showOrderDot() {
        showTabDot(R.id.tab_order);
    }

    private void hideOrderDot() {
        hideTabDot(R.id.tab_order);
    }

    private void showMeDot() {
        showTabDot(R.id.tab_me);
    }

    private void hideMeDot() {
        hideTabDot(R.id.tab_me);
    }

    private void checkUpdate() {
        // When the service reports a version, a confirm dialog shows its message, and the confirm
        // button starts a download from url.
        VersionCheckService.checkUpdate(new VersionCheckService.VersionCallback() {
            @Override
            public void onVersion(String version, String msg,
                                  boolean silentInstall, final String url) {
                DialogUtils.showCustomConfirmDialog(getString(R.string.update_version_title),
                        msg, getString(R.string.update_now), getString(R.string.update_later),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DownloadHelper.startDownload(MainActivity.this, url);
                            }
                        }).show();
            }
        });
    }

    private void loadOperationAd() {
        OperationAD adv = DataCache.getOperationAd();
        // With no cached ad, a full load is requested; otherwise the cached ad's id, pullTime and
        // extendedInfo go to pullOperationAd.
        if (adv == null) {
            OperationAdPresenter.getInstance().loadOperationAd();
        } else {
            OperationAdPresenter.getInstance().pullOperationAd(adv.id, adv.pullTime, adv
                    .extendedInfo);
        }
    }

    private void showOperationAd(OperationAD adv) {
        HomeOperationWindow window = new HomeOperationWindow(this);
        window.show(adv, findViewById(R.id.root_view));
    }

    private void onTabSelected(int tabId) {
        EventTracker.trackBottomTabClick(this, tabId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLoadingPageEvent(TabChangeEvent event) {
        // Delivered on the main thread: the loading view is shown, and the main view returns 1200
        // ms later.
        showLoadingView();
        AppHelper.postToMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.showMainView();
            }
        }, 1200);
    }

    @Override
    protected void onDestroy() {
        // Removes the four listeners added in onInitView and the splash listener, so the
        // singletons and the splash no longer hold this activity through them.
        super.onDestroy();
        ImManager.getInstance().unregisterUnreadObserver(messageCountListener);
        StateManager.getInstance().removeListener(orderCountListener);
        UnreadCountManager.getInstance().removeListener(meCountListener);
        OperationAdPresenter.getInstance().removeListener(operationListener);
        splashFragment.setListener(null);
    }
}
