package com.android.pig.travel.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ZoomButtonsController;

import com.android.pig.travel.js.JsBridge;
import com.android.pig.travel.manager.ShareManager;
import com.android.pig.travel.manager.UserSessionManager;
import com.android.pig.travel.module.ErrorInfo;
import com.android.pig.travel.monitor.event.RefreshEvent;
import com.android.pig.travel.monitor.event.SearchEvent;
import com.android.pig.travel.util.AppHelper;
import com.android.pig.travel.util.CommonUtils;
import com.android.pig.travel.util.DeviceInfo;
import com.android.pig.travel.util.FileUtil;
import com.android.pig.travel.util.ImageCallback;
import com.android.pig.travel.util.ImageUtils;
import com.android.pig.travel.util.Logger;
import com.android.pig.travel.util.Navigator;
import com.android.pig.travel.util.TextFormatUtil;
import com.android.pig.travel.util.UriRouter;
import com.android.pig.travel.view.DoubleShareDialog;
import com.android.pig.travel.view.NormalErrorPage;
import com.android.pig.travel.view.ShareDialog;
import com.asdid.pdfig.tfdgel.R;
import com.obririx.api.business.protobuf.User;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ShareActivity reads the share getters defined here. Their values come from the public
 * setShareInfo.
 */
public class BrowserActivity extends ShareActivity {

    /**
     * Replaced on each handleIntent, and kept as it was when the intent is null. Common parameters
     * are added only at load time and are never stored back here.
     */
    private String url;

    private WebView webView;
    private ProgressBar progressBar;
    private RelativeLayout contentView;

    /**
     * onReceivedError sets this and onPageStarted resets it. onPageFinished reads it, so an error
     * at any point during a load swaps the page for the error view when that load finishes.
     */
    private boolean loadFailed = false;

    private NormalErrorPage errorPage;

    /**
     * Exact Build.MODEL values for which isCompatibleDevice returns false. On those models the
     * wide-viewport and zoom-control tweaks in initWebSettings are skipped.
     */
    private static ArrayList<String> unsupportedModels = new ArrayList<>();

    static {
        unsupportedModels.add("MT870");
        unsupportedModels.add("XT910");
        unsupportedModels.add("XT928");
        unsupportedModels.add("MT917");
        unsupportedModels.add("Lenovo A60");
    }

    private JsBridge jsBridge;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // The bridge must exist before handleIntent starts the first load, because link
        // interception can call it right away.
        jsBridge = new JsBridge(this);
        handleIntent(getIntent());
        setLeftIcon(R.drawable.btn_close);
    }

    @Override
    public View.OnClickListener getMenuClickListener() {
        // The toolbar menu action closes the whole activity. Stepping back through page history is
        // left to the back key and the back button.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses the running activity: the new extra replaces url, and views, settings and the
        // page are all set up again.
        handleIntent(intent);
    }

    /**
     * Does the full setup every time, in this order: read the URL, find views, apply settings and
     * clients, post the load. With a null intent the previous url is kept, so the same page
     * reloads.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            url = intent.getStringExtra("http_url");
        }
        initViews();
        initWebSettings();
        loadPage();
    }

    private void initViews() {
        contentView = findViewById(R.id.browser_content_view);
        webView = findViewById(R.id.my_webview);
        // Hands the WebView to the analytics SDK so the SDK can work with pages loaded in it.
        SensorsDataAPI.sharedInstance(this).showUpX5WebView(webView);
        progressBar = findViewById(R.id.loading_view);
        initErrorPage();
    }

    private void initErrorPage() {
        errorPage = findViewById(R.id.error_page_view);
    }

    /**
     * Shows the WebView when result is true. Otherwise it renders the data-error page over it,
     * hides the WebView and clears stored form data. Its only caller is onPageFinished, which
     * passes !loadFailed.
     */
    private void shareToWeChat(boolean result) {
        if (result) {
            errorPage.setVisibility(View.INVISIBLE);
            webView.setVisibility(View.VISIBLE);
        } else {
            errorPage.render(ErrorInfo.getDataError);
            errorPage.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);
            webView.clearFormData();
        }
    }

    /**
     * Filled by setShareInfo and read through the getters below. All start null, and only the
     * image has a fallback.
     */
    private String shareTitle;
    private String shareUrl;
    private String shareImageUrl;
    private String shareContent;
    /**
     * Arrives asynchronously from the image loader some time after setShareInfo returns. It is
     * recycled and cleared in onDestroy.
     */
    private Bitmap shareImage;

    @Override
    public String getShareLink() {
        // Returns the same field as getShareUrl. setShareInfo fills it from its link argument.
        return shareUrl;
    }

    @Override
    public String getShareImageUrl() {
        return shareImageUrl;
    }

    @Override
    public Bitmap getShareImage() {
        // Falls back to the launcher bitmap while the image load is pending, after it fails, after
        // onDestroy, or when setShareInfo was never called.
        return shareImage != null ? shareImage : ImageUtils.defaultLauncherBitmap(this);
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public String getShareDescription() {
        return shareContent;
    }

    /**
     * Applies settings to the WebView that initViews just found. Optional settings are reached
     * through reflection, so a missing method is printed or ignored instead of stopping setup. It
     * ends by installing the chrome and view clients, which drive progress, title, error and link
     * handling.
     */
    private void initWebSettings() {
        int sdkVersion = CommonUtils.getSdkVersion();
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);

        webSettings.setJavaScriptEnabled(true);

        // Looked up by name at runtime. If the settings class lacks this method, the exception is
        // printed and setup goes on.
        Class<? extends WebSettings> cls = webSettings.getClass();
        Method pluginState;
        try {
            pluginState = cls.getMethod("setPluginsEnabled", boolean.class);
            if (pluginState != null) {
                pluginState.invoke(webSettings, true);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // DOM storage is switched on through reflection, with each possible reflective failure
            // printed and skipped.
            Method method = webSettings.getClass().getMethod(
                    "setDomStorageEnabled", new Class[] {
                            boolean.class
                    });
            if (method != null) {
                method.invoke(webSettings, new Object[] {
                        true
                });
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }


            try {
                // Removes the interface registered under the name "searchBoxJavaBridge_", if the
                // method exists. Any failure is printed and ignored.
                Method method = webView.getClass().getMethod(
                        "removeJavascriptInterface", new Class[] {
                                java.lang.String.class
                        });
                if (method != null) {
                    method.invoke(webView, new Object[] {
                            "searchBoxJavaBridge_"
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Cache and database storage both use the app's base directory from FileUtil.
            webSettings.setAppCachePath(FileUtil.getBaseDir());
            webSettings.setDatabasePath(FileUtil.getBaseDir());
            webSettings.setDatabaseEnabled(true);
            webSettings.setAppCacheEnabled(true);



        // 如果是兼容设备的设备
        if (isCompatibleDevice()) {
            // Wide viewport together with overview mode (API 7 and up) lays pages out at their
            // declared width and starts zoomed out to fit. Failures in that reflective call are
            // swallowed silently.
            webSettings.setUseWideViewPort(true);
            if (sdkVersion >= 7) {
                try {
                    Method method2 = webSettings.getClass().getMethod(
                            "setLoadWithOverviewMode",
                            new Class[] {
                                    boolean.class
                            });
                    method2.invoke(webSettings, new Object[] {
                        true
                    });
                } catch (Exception e) {
                }
            }

            // Zoom buttons are hidden only after DeviceInfo reports it is initialized. Otherwise
            // the built-in zoom controls enabled above stay as they are.
            if (DeviceInfo.initialized) {

                // 如果低于3.X版本，隐藏缩放按钮
                if (sdkVersion < 11) {
                    try {
                        // Replaces the WebView's private zoom controller field with a new
                        // controller whose controls are GONE. A missing field or an access failure
                        // is swallowed.
                        Field field = WebView.class
                                .getDeclaredField("mZoomButtonsController");
                        field.setAccessible(true);
                        ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
                                webView);
                        mZoomButtonsController.getZoomControls()
                                .setVisibility(View.GONE);
                        field.set(webView, mZoomButtonsController);
                    } catch (Exception e) {
                    }
                }
                // 高版本直接隐藏缩放按钮
                else {
                    try {
                        // Passing false hides only the on-screen buttons. Pinch zoom stays
                        // available because built-in zoom was enabled above.
                        Method method = webView.getSettings().getClass()
                                .getMethod("setDisplayZoomControls",
                                        new Class[] {
                                                boolean.class
                                        });
                        method.invoke(webView.getSettings(), new Object[] {
                                false
                        });
                    } catch (Exception e) {
                    }
                }
            }
        }

        // Clients are installed last, after every setting, and again on each handleIntent. The
        // chrome client is one shared field instance, while a new view client is made each time.
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new BrowserWebViewClient());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks page history first, and the activity handles it only when there is
        // nothing to go back to. onBackPressed repeats the same check for the back-button path.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Feeds load progress (0 to 100) to the progress bar and puts each page title into the
     * toolbar.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int process) {
            progressBar.setProgress(process);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            setToolbarTitle(title);
        }
    };


    /**
     * Holds the per-load state changes. Start shows the bar, clears loadFailed and disables zoom.
     * Finish hides the bar, shows the page or the error view, refreshes the share menu and enables
     * zoom again.
     */
    private class BrowserWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String url) {
            Logger.log(tag, "onPageFinished");
            progressBar.setVisibility(View.GONE);
            shareToWeChat(!loadFailed);
            // The share menu is refreshed after every finished load, as well as from setShareInfo.
            refreshShareMenu();
            setZoomSupport(true);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.log(tag, "onPageStarted");
            progressBar.setVisibility(View.VISIBLE);
            loadFailed = false;
            setZoomSupport(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = false;
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http") || url.startsWith("https")) {
                    String innerUrl = Uri.parse(url)
                            .getQueryParameter("inner");
                    if (!TextUtils.isEmpty(innerUrl)) {
                        handleInnerUrl(innerUrl);
                        result = true;
                    } else {
                        // Every followed http(s) link is reloaded with the common parameters
                        // appended, so they carry across navigation inside the site.
                        url = TextFormatUtil.addCommonParams(url);
                        view.loadUrl(url);
                        result = true;
                    }
                } else if (url.startsWith("pigjsb://")) {
                    jsBridge.invoke(url);
                    result = true;
                } else if (url.startsWith("inner://")) {
                    handleInnerUrl(url);
                    result = true;
                }
            }

            return result;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Marks the current load as failed. When onPageFinished runs for this load, it swaps
            // in the error page.
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.log(tag, "onReceivedError");
            loadFailed = true;
        }

    }

    /**
     * Resets progress and posts the load to the current thread's queue, so it runs after the
     * calling callback, such as handleIntent, has returned. An empty url loads nothing and leaves
     * the current content shown. onRetry calls this too.
     */
    private void loadPage() {
        progressBar.setProgress(0);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(url)) {
                    String fullUrl = TextFormatUtil.addCommonParams(url);
                    Logger.log("DEV_TAG", fullUrl);
                    webView.loadUrl(fullUrl);
                }
            }
        });

    }

    /**
     * Zoom is off while a page loads and on once it finishes. After onDestroy nulls webView, the
     * call does nothing.
     */
    private void setZoomSupport(boolean enable) {
        if (webView != null) {
            WebSettings set = webView.getSettings();
            set.setSupportZoom(enable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (webView != null) {

            // The static notification toggle is looked up by name and invoked with a null
            // receiver. If it is absent, the exception is printed and resume continues. onPause
            // calls the matching disable method.
            try {
                Method pfnMethod = WebView.class
                        .getMethod("enablePlatformNotifications");

                if (pfnMethod != null) {
                    pfnMethod.invoke(null);
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Resumes the WebView through reflection, after the platform notifications are enabled.
        invokeWebViewMethod("onResume");

    }

    /**
     * Invokes a public no-argument WebView method by name on the current instance. Lookup, access
     * and invocation errors are printed and ignored, and nothing happens once webView is null.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method ptnMethod = WebView.class.getMethod(name);
                ptnMethod.invoke(webView);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {

        super.onPause();

        if (webView != null) {
            try {
                Method pfnMethod = WebView.class
                        .getMethod("disablePlatformNotifications");

                if (pfnMethod != null) {
                    pfnMethod.invoke(null);
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Pauses the WebView through the same reflective helper that onResume uses.
        invokeWebViewMethod("onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // Tears down in this order: detach from the layout, drop child views, hide, stop the load,
        // clear history, destroy. Nulling the field makes setZoomSupport and invokeWebViewMethod
        // skip any later calls.
        if (webView != null) {
            contentView.removeView(webView);
            webView.removeAllViews();
            webView.setVisibility(View.GONE);
            webView.stopLoading();
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }

        if (shareImage != null) {
            // Once recycled and nulled, getShareImage falls back to the launcher bitmap. The
            // fallback bitmap itself is never recycled here.
            shareImage.recycle();
            shareImage = null;
        }

        super.onDestroy();
    }

    private boolean isCompatibleDevice() {
        String model = Build.MODEL;
        // Example: "XT910" returns false, but "XT9100" returns true, because list matching is
        // exact while the other test matches a substring.
        return !(model.contains("vivo") || unsupportedModels.contains(model));
    }

    /**
     * Stores the share text fields at once, then requests a sized bitmap. The bitmap reaches
     * shareImage later, so a share started before it arrives uses the launcher fallback. The menu
     * is refreshed right away, without waiting for the image. Any exception during setup is
     * printed and leaves the fields already assigned in place.
     */
    public void setShareInfo(String title, String content,
                             String link, String imageUrl, String surl) {
        try {
            shareContent = content;
            shareUrl = link;
            shareTitle = title;
            // shareImageUrl takes surl, the same URL the bitmap is loaded from.
            shareImageUrl = surl;
            String url = ImageUtils.buildImageUrl(surl, getResources().getDimensionPixelSize(R.dimen.ava_height), getResources().getDimensionPixelSize(R.dimen.ava_width));
            // Only success is handled. On failure or clear, shareImage keeps its previous value,
            // which may be null.
            ImageUtils.loadBitmapCallback(this, url, new ImageCallback() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    shareImage = resource;
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(Exception exception, Drawable errorDrawable) {

                }
            });
            refreshShareMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleInnerUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if ("share".equals(host)) {
            showDoubleShareDialog();
        } else if ("calc".equals(host)) {
            String price = uri.getQueryParameter("price");
            Intent intent = new Intent();
            intent.putExtra("value", price);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if ("payOrder".equals(host)) {
            String orderNo = uri.getQueryParameter("order_no");
            String price = uri.getQueryParameter("price");
            String deposit = uri.getQueryParameter("deposit");
            Navigator.openPayWithCoupon(this, orderNo, price, deposit, "", false);

        } else if ("becomeGuide".equals(host)) {
            if (UserSessionManager.getInstance().isLoggedIn()) {
                if (UserSessionManager.getInstance().isMobileVerified()) {
                    finishToHome();
                } else {
                    Navigator.openMobileVerify(this);
                }
            } else {
                // onActivityResult checks request code 232 together with result 157 to continue to
                // the guide-type screen.
                Navigator.openPhoneLogin(this, 232);
            }
        } else {
            UriRouter.openUri(this, url);
        }
    }

    private void showDoubleShareDialog() {
        ShareDialog shareDialog = new DoubleShareDialog(this);
        // Positions 0 and 1 pass the matching value 0 or 1 to ShareManager. For any position the
        // page is then told through executeShare().
        shareDialog.setItemClickListener(new ShareDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        ShareManager.getInstance().shareWebpage(getShareTitle(), getShareDescription(), getShareUrl(), getShareImage(), 0);
                        break;
                    case 1:
                        ShareManager.getInstance().shareWebpage(getShareTitle(), getShareDescription(), getShareUrl(), getShareImage(), 1);
                        break;
                }
                webView.loadUrl("javascript:executeShare()");
            }
        });
        shareDialog.show();
    }

    /**
     * Used once login or mobile verification is already satisfied, and by the result paths in
     * onActivityResult.
     */
    private void finishToHome() {
        Navigator.openGuideType(BrowserActivity.this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 184 with RESULT_OK sends the order number to the page's payOrderSuccess. Result
        // 157 for request 232, and result 162 for any request, both go to finishToHome. super runs
        // afterwards in every case.
        if (Activity.RESULT_OK == resultCode && requestCode == 184) {
            String orderNo = data.getStringExtra("order_no");
            webView.loadUrl("javascript:payOrderSuccess(\"" + orderNo + "\")");
        } else if (157 == resultCode && requestCode == 232) {
            finishToHome();
        } else if (162 == resultCode) {
            finishToHome();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Null after onDestroy.
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * EventBus delivers this on the main thread. Any SearchEvent reloads url with freshly added
     * common parameters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetry(SearchEvent event) {
        loadPage();
    }

    /**
     * After a login event the token is sent to the page's appDidLogin, but only when a token
     * exists and the loaded page shares scheme, host and port with the configured gateway. It is
     * not sent while a page from another origin is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogin(RefreshEvent event) {
        Logger.log(tag, "onUserLogin");
        User user = UserSessionManager.getInstance().getUser();

        if (user != null && !TextUtils.isEmpty(user.token)) {
            if (webView != null && isAppOrigin(webView.getUrl())) {
                webView.loadUrl("javascript:appDidLogin(\"" + user.token + "\")");
            }
        }
    }

    /** Whether the url has the scheme, host and port of the app's own web pages. */
    private static boolean isAppOrigin(String url) {
        // A null url parses as empty, which gives a null host and a false result. getPort returns
        // -1 when no port is written, so an explicit default port and no port count as different.
        // Host and scheme are compared ignoring case, and a missing scheme becomes the text
        // "null".
        Uri page = Uri.parse(url == null ? "" : url);
        Uri app = Uri.parse(AppHelper.getAppConfig().getGatewayUrl());
        return page.getHost() != null && page.getHost().equalsIgnoreCase(app.getHost())
                && String.valueOf(page.getScheme()).equalsIgnoreCase(app.getScheme()) && page.getPort() == app.getPort();
    }
}
