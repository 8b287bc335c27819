// Stand-in for the Tencent X5 WebView SDK (not served as an Android library): android.webkit.WebView does the work.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
