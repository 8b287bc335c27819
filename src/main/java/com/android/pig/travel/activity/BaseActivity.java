/*
 * Common base for the app's screens. onCreate registers the activity with EventBus, an exit
 * broadcast and the network monitor, and parses shared intent extras. It then lets the subclass
 * build its layout in onInitView and binds the toolbar and state views by fixed ids. onDestroy
 * undoes each registration and recycles any Recyclable objects that were added. The loading, error
 * and main views are switched so one normally shows, while network recovery and session events
 * drive retries and dialogs. A static handler and a static current-activity reference are shared
 * by all instances to track whether the app is in front.
 */
package com.android.pig.travel.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pig.travel.CachePaths;
import com.android.pig.travel.adapter.Recyclable;
import com.android.pig.travel.contract.NetworkType;
import com.android.pig.travel.fragment.base.FragmentMarker;
import com.android.pig.travel.manager.ImManager;
import com.android.pig.travel.manager.NetworkMonitorManager;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.monitor.event.LoginEvent;
import com.android.pig.travel.monitor.event.UpdateEvent;
import com.android.pig.travel.monitor.listener.SelectionListener;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DebugEnvironment;
import com.android.pig.travel.util.DialogUtils;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.PageTrackUtils;
import com.android.pig.travel.util.PermissionUtil;
import com.android.pig.travel.util.ToastUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.ErrorView;
import com.android.pig.travel.view.LoadingDialogView;
import com.android.pig.travel.view.NormalErrorPage;
import com.asdid.pdfig.tfdgel.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements FragmentMarker, SelectionListener {

    /**
     * Simple name of the runtime subclass, so log lines from onCreate through onDestroy name the
     * concrete screen.
     */
    protected String tag = getClass().getSimpleName();

    protected Context context = null;

    /**
     * Package-qualified action; a broadcast with it makes every BaseActivity still registered in
     * exitReceiver finish itself.
     */
    public static final String EXIT_APP_ACTION = AppHelper.getPackageName() + ".action.EXIT_APP";

    /**
     * Shared by all instances. onPause posts message 193 with a one-second delay and every
     * onResume removes it, so CommonUtils.updateAppFront runs only when no BaseActivity resumes in
     * time. Example: one screen pauses at 0 s and the next resumes at 0.3 s, so nothing runs; if
     * the app goes to the background instead, the call fires at 1 s.
     */
    static Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 193:
                    CommonUtils.updateAppFront();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Collects objects to recycle in onDestroy. Null is ignored and the list is created lazily.
     * Duplicates are kept, so an object added twice is recycled twice.
     */
    public void addListener(Recyclable recyclable) {
        if (recyclable != null) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(recyclable);
        }
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public void setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
    }

    protected LayoutInflater inflater;
    private TextView titleView = null;

    /**
     * Integer.MIN_VALUE is a sentinel meaning no menu; a subclass returns a layout id here to have
     * initToolbarViews inflate view_stub_menu with it.
     */
    public int getMenuLayoutRes() {
        return Integer.MIN_VALUE;
    }

    /**
     * Attached to the other_operation view, not to the inflated menu, and only when a menu layout
     * was inflated and this returns non-null.
     */
    public View.OnClickListener getMenuClickListener() {
        return null;
    }

    protected View loadingView;

    protected View loadingDialogView;

    protected View menuView;
    private ErrorView errorView;

    /**
     * -1 marks an id that was absent from the intent or not parsed; parseIntent is the only writer
     * of these three fields.
     */
    private long destinationId = -1L;
    private int mGuideNo = -1;
    private long mJourneyNo = -1L;
    public long getDestinationId() {
        return destinationId;
    }


    private String journeyName;
    private String mOrderNo;

    public long getJourneyNo() {
        return mJourneyNo;
    }
    public int getGuideNo() {
        return mGuideNo;
    }

    /**
     * Mirrors the title into the toolbar's custom title view once initToolbarViews has found it.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if(titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * An empty extra counts as missing, so both null and "" yield defaultValue.
     */
    public String getStringExtraOr(String key, String defaultValue) {
        String valString = getStringExtra(key);
        return !TextUtils.isEmpty(valString) ? valString : defaultValue;
    }
    /**
     * Never returns null: a missing intent or extra gives "".
     */
    public String getStringExtra(String key) {
        Intent intent = getIntent();
        if (intent != null) {
            String val = intent.getStringExtra(key);
            if (val != null) {
                return val;
            }
        }
        return "";
    }
    /**
     * Reads the extra as a string and parses it, so an extra stored as an int reads as null here
     * and yields the default. "12" gives 12, while "12a" throws inside the try and leaves
     * defaultValue.
     */
    public int getIntExtraOr(String key, int defaultValue) {
        int val = defaultValue;
        Intent intent = getIntent();
        if (intent != null) {
            String valString = intent.getStringExtra(key);
            try {
                if (!TextUtils.isEmpty(valString)) {
                    val = Integer.valueOf(valString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return val;
    }

    /**
     * Same string-then-parse path as getIntExtraOr: "2.5" gives 2.5f, and text that can't be
     * parsed leaves defaultValue.
     */
    public float getFloatExtraOr(String key, float defaultValue) {
        float val = defaultValue;
        Intent intent = getIntent();
        if (intent != null) {
            String valString = intent.getStringExtra(key);
            try {
                if (!TextUtils.isEmpty(valString)) {
                    val = Float.valueOf(valString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return val;
    }

    /**
     * Same path with Long.valueOf, so values beyond int range such as "3000000000" are kept.
     */
    public long getLongExtraOr(String key, long defaultValue) {
        long val = defaultValue;
        Intent intent = getIntent();
        if (intent != null) {
            String valString = intent.getStringExtra(key);
            try {
                if (!TextUtils.isEmpty(valString)) {
                    val = Long.valueOf(valString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return val;
    }

    /**
     * Boolean.valueOf never throws, so any non-empty text other than a case-insensitive "true"
     * yields false, not defaultValue. Only a missing or empty extra returns the default.
     */
    public boolean getBooleanExtraOr(String key, boolean defaultValue) {
        boolean val = defaultValue;
        Intent intent = getIntent();
        if (intent != null) {
            String valString = intent.getStringExtra(key);
            try {
                if (!TextUtils.isEmpty(valString)) {
                    val = Boolean.valueOf(valString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return val;
    }

    /**
     * loadingDialogView is bound in initStateViews, so this does nothing before onCreate binds it
     * or when the layout has no loading_dialog_view.
     */
    public void showLoadingDialog() {
        if (loadingDialogView != null && loadingDialogView.getVisibility() != View.VISIBLE) {
            loadingDialogView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The message is set only when the view is not already shown; updateLoadingDialogText changes
     * the text of a visible one.
     */
    public void showLoadingDialogWithMessage(String message) {
        if (loadingDialogView != null && !loadingDialogView.isShown()) {
            ((LoadingDialogView) loadingDialogView).setMessage(message);
            loadingDialogView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialogView != null && loadingDialogView.isShown()) {
            loadingDialogView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when loading is not already shown, then hides the error and main views so loading
     * is the one state view left visible.
     */
    public void showLoadingView() {
        if (loadingView != null && !loadingView.isShown()) {
            loadingView.setVisibility(View.VISIBLE);
            if (errorView != null && errorView.isShown()) {
                errorView.setVisibility(View.GONE);
            }
            if (mainView != null && mainView.isShown()) {
                mainView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides loading but leaves the error view as it is; hideError is the call that clears an
     * error.
     */
    public void showMainView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (mainView != null && !mainView.isShown()) {
            mainView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on resultCode, not requestCode, so any launched activity that returns 157 or
        // 179 triggers these branches.
        switch (resultCode) {
        case 157:
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("key_intent_forward_url"))) {
                UriRouter.openUri(this, data.getStringExtra("key_intent_forward_url"));
            }
            break;
        case 179:
            if (data != null) {
                String selectConversationId = data.getStringExtra("key_select_conversation_id");
                int msgType = data.getIntExtra("key_msg_type", -1);
                String msgContent = data.getStringExtra("key_msg_content");
                String msgExtData = data.getStringExtra("key_msg_desc");
                int conversationType = data.getIntExtra("key_conversation_type", -1);

                // Sends only if the type is positive and the conversation id, description and
                // content are all non-empty. A missing key_msg_type defaults to -1 and fails the
                // first test.
                if (msgType > 0
                        && !TextUtils.isEmpty(selectConversationId)
                        && !TextUtils.isEmpty(msgExtData)
                        && !TextUtils.isEmpty(msgContent)) {
                    ImManager.getInstance().sendMessageByType(selectConversationId,
                            ImManager.getInstance().getConversationType(conversationType), msgExtData, msgType, msgContent);
                    // The success toast follows the send call directly.
                    ToastUtil.showToast(context, getString(R.string.send_succ));
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * A null errorInfo or an unbound error view leaves every view unchanged. Otherwise the error
     * is rendered before it is made visible, and loading and main are hidden.
     */
    public void showError(ErrorInfo errorInfo) {
        if (errorView != null && errorInfo != null) {
            errorView.render(errorInfo);
            errorView.setVisibility(View.VISIBLE);
            if (loadingView != null && loadingView.isShown()) {
                loadingView.setVisibility(View.GONE);
            }
            if (mainView != null && mainView.isShown()) {
                mainView.setVisibility(View.GONE);
            }
        }
    }

    public void showNormalError(int which, String content) {
        ErrorInfo info = NormalErrorPage.buildErrorInfo(which, content);
        showError(info);
    }

    /**
     * Loading is not hidden here, so calling this while loading leaves both loading and main
     * visible.
     */
    public void hideError() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (mainView != null && !mainView.isShown()) {
            mainView.setVisibility(View.VISIBLE);
        }
    }

    private View mainView;
    protected abstract void onInitView(Bundle savedInstanceState);

    /**
     * Assigned in onResume to the latest resumed instance; the session dialogs read it to decide
     * where to route and whether to finish.
     */
    private static BaseActivity currentActivity;
    public static BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Order matters here. parseIntent runs before onInitView so subclasses can read getGuideNo()
     * and the other parsed fields. onInitView must set the content view before initToolbarViews and
     * initStateViews look up views by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // shouldRegisterEventBus must give the same answer here and in onDestroy, because register
        // and unregister are each gated on it.
        if (shouldRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }

        stopped = false;
        IntentFilter filter = new IntentFilter(EXIT_APP_ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Paired with unregisterReceiver in onDestroy, so each instance listens for
        // EXIT_APP_ACTION from creation until it is destroyed.
        registerReceiver(exitReceiver, filter);
        context = this;
        inflater = getLayoutInflater();

        PageTrackUtils.onActivityCreate(this);

        parseIntent();

        Logger.debug("activity", tag + " oncreate");

        onInitView(savedInstanceState);

        initToolbarViews();

        initStateViews();

        // Registered last and removed in onDestroy; network changes then reach onSelected.
        NetworkMonitorManager.getInstance().addListener(this);
    }

    public void updateLoadingDialogText(String message) {
        if (loadingDialogView != null && loadingDialogView instanceof LoadingDialogView) {
            ((LoadingDialogView) loadingDialogView).setMessage(message);
        }
    }

    /**
     * Each id is optional. A layout without one leaves that field null, and the show and hide
     * methods then skip it.
     */
    private void initStateViews() {
        loadingView = findViewById(R.id.loading_view);
        loadingDialogView = findViewById(R.id.loading_dialog_view);
        errorView = (ErrorView) findViewById(R.id.error_view);
        mainView = findViewById(R.id.main_view);
    }

    /**
     * The extras are strings parsed in one try block, so one failure stops the rest. For example,
     * destinationId "abc" throws, guide_no "12" is never read, and mGuideNo stays -1.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                String title = intent.getStringExtra("topic_name");
                journeyName = intent.getStringExtra("journey_name");
                mOrderNo = intent.getStringExtra("order_no");
                if (!TextUtils.isEmpty(title)) {
                    // titleView is still null at this point. initToolbarViews later copies getTitle()
                    // into it.
                    setTitle(title);
                }

                if (!TextUtils.isEmpty(intent.getStringExtra("destinationId"))) {
                    destinationId = Long.valueOf(intent.getStringExtra("destinationId"));
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("guide_no"))) {
                    mGuideNo = Integer.valueOf(intent.getStringExtra("guide_no"));
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("journey_no"))) {
                    mJourneyNo = Long.valueOf(intent.getStringExtra("journey_no"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels the background check queued by a recent onPause in any BaseActivity.
        messageHandler.removeMessages(193);
        AppHelper.setAppFront(true);
        PageTrackUtils.onActivityResume(this);
        Logger.debug("activity", tag + " onResume");

        currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();

        stopped = false;
        // If no BaseActivity resumes within 1000 ms, message 193 reaches messageHandler.
        messageHandler.sendEmptyMessageDelayed(193, 1000);
        Logger.debug("activity", tag + " onPause");
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        Logger.debug("activity", tag + " onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While stopped is true, both session dialog handlers ignore their events.
        stopped = true;
        Logger.debug("activity", tag + " onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shouldRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        unregisterReceiver(exitReceiver);
        PageTrackUtils.onActivityDestroy(this);

        // Each entry is recycled once, null entries are skipped, and the list is then emptied.
        if (listeners != null) {
            for(Recyclable r : listeners) {
                if(r != null) r.recycle();
            }
            listeners.clear();
        }

        NetworkMonitorManager.getInstance().removeListener(this);

        Logger.debug("activity", tag + " onDestroy");
    }

    public boolean shouldShowMenu() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        // The options menu appears only in test mode and when shouldShowMenu is true; otherwise
        // the framework default decides.
        if (shouldShowMenu() && CachePaths.isTestMode()) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
            if (CachePaths.isTestMode()) {
                // Adds an extra test item after menu_main is inflated.
                menu.add("测试");
            }
            handled = true;
        } else {
            handled = super.onCreateOptionsMenu(menu);
        }

        return handled;
    }

    /**
     * Runs after onInitView so the content view exists. Without a toolbar view, none of the title,
     * back or menu wiring happens.
     */
    private void initToolbarViews() {
        View toolbar = findViewById(R.id.toolbar);
        View operationRoot = findViewById(R.id.other_operation);

        if (toolbar != null) {
            titleView = (TextView) toolbar.findViewById(R.id.title_view);
            if (titleView != null) {
                // Copies any title set earlier, such as one from parseIntent; later changes arrive
                // through onTitleChanged.
                titleView.setText(getTitle());
            }

            ImageView backView = (ImageView) toolbar.findViewById(R.id.nav_drawable);
            if (backView != null) {
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            }

            // Looked up on the whole activity, not the toolbar, but reached only when a toolbar
            // exists.
            ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_menu);
            if (viewStub != null && getMenuLayoutRes() != Integer.MIN_VALUE) {
                viewStub.setLayoutResource(getMenuLayoutRes());
                menuView = viewStub.inflate();

                View.OnClickListener listener = getMenuClickListener();
                if (operationRoot != null && listener != null && menuView != null) {
                    operationRoot.setOnClickListener(listener);
                }
            }
        }
    }

    public final void showSoftInput(View view, int resultType) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, resultType);
    }

    public final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard for the focused view only when the input method is not already
        // active.
        if (!imm.isActive()) {
            imm.showSoftInput(getCurrentFocus(),
                    InputMethodManager.SHOW_FORCED);
        }
    }

    public final void hideKeyboard(IBinder token) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * On a network change, retries only when the error view shows ErrorInfo.getDataError; this is
     * a reference comparison. onNetworkRetry runs before the error is hidden.
     */
    @Override
    public void onSelected(NetworkType current) {
        Logger.error(tag, "mErrorView|" + (errorView == null));
        if (errorView != null && errorView.getVisibility() == View.VISIBLE
                && errorView.getErrorInfo() == ErrorInfo.getDataError) {
            onNetworkRetry();
            hideError();
        }
    }

    /**
     * Hook for subclasses to reload once connectivity returns. onSelected calls it before
     * hideError; it is empty by default.
     */
    public void onNetworkRetry() {

    }

    @Override
    public void onSwapped(NetworkType previous, NetworkType current) {

    }

    @Override
    public void onDeselected(NetworkType previous) {

    }

    public boolean shouldRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEvent updateEvent) {
        // AppHelper's expired-dialog flag is shared across activities, so only one expired dialog
        // shows at a time even though every registered activity gets the event.
        if (!isFinishing() && !stopped && !AppHelper.isExpiredDialogShowing()) {
            try {
                Dialog dialog = DialogUtils.createTwoButtonDialog(getString(R.string.user_sig_expired_warning), getString(R.string.user_sig_expired_tips), getString(R.string.relogin), getString(R.string.login_exit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppHelper.setExpiredDialogVisible(false);
                        // Opens login for a result from the currently resumed activity, then
                        // finishes this one unless the current activity is MainActivity.
                        UriRouter.openUriForResult(getCurrentActivity(), UriRouter.buildInnerUrl("login"), true, 154);
                        if (!(BaseActivity.getCurrentActivity() instanceof MainActivity)) {
                            finish();
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppHelper.setExpiredDialogVisible(false);
                        if (!(BaseActivity.getCurrentActivity() instanceof MainActivity)) {
                            // Routes to the main screen unless MainActivity is already current.
                            UriRouter.openUri(context, UriRouter.buildInnerUrl("main"));
                        }
                    }
                });
                // Not cancelable, so only a button closes it, and each button clears the shared
                // flag.
                dialog.setCancelable(false);
                dialog.show();
                AppHelper.setExpiredDialogVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSigExpired(LoginEvent event) {
        // There is no shared flag here, so every registered activity that is not stopped shows its
        // own dialog for a LoginEvent.
        if (!isFinishing() && !stopped) {
            try {
                Dialog dialog = DialogUtils.createTwoButtonDialog(getString(R.string.login_warning), getString(R.string.login_tips), getString(R.string.relogin), getString(R.string.login_exit),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Relogin reconnects the IM session in place rather than opening
                                // the login page.
                                ImManager.getInstance().reconnect();
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Exit resets the debug environment before routing to the main
                                // screen.
                                DebugEnvironment.resetDebugEnvironment();
                                UriRouter.openUri(context, UriRouter.buildInnerUrl("main"));
                            }
                        });

                dialog.setCancelable(false);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private List<Recyclable> listeners;

    /**
     * Finishes this activity on EXIT_APP_ACTION unless it is already finishing.
     */
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isFinishing()) {
                finish();
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Set true only in onStop, and false in onCreate, onStart and onPause.
     */
    private boolean stopped;

    /**
     * Each request is posted 200 ms later on a Handler for the calling thread's looper. Below
     * Android M this method requests nothing.
     */
    protected void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PermissionUtil.requestPermissionWithRationale(BaseActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 194, getString(R.string.storage_permission_tips));
                }
            }, 200);
        }
    }

    protected void requestRecordPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PermissionUtil.requestPermissionWithRationale(BaseActivity.this, Manifest.permission.RECORD_AUDIO, 195, getString(R.string.record_permission_tips));
                }
            }, 200);
        }
    }

    protected void requestPhoneStatePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PermissionUtil.requestPermissionWithRationale(BaseActivity.this, Manifest.permission.READ_PHONE_STATE, 197, getString(R.string.phone_state_permission_tips));
                }
            }, 200);
        }
    }

    /**
     * Unlike the other three, it has no SDK-level check, so PermissionUtil is called on every
     * release.
     */
    protected void requestLocationPermission() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionUtil.requestPermissionWithRationale(BaseActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, 198, getString(R.string.access_fine_location_permission_tips));
            }
        }, 200);
    }
}
