/*
 * Turns bridge URLs from a web page into calls on this class. invoke takes the URL's host as a
 * method name, and callAMethod runs the declared method of that name that takes one Uri, passing
 * it the parsed Uri. setShareInfo is one such handler and forwards share fields to the owning
 * BrowserActivity.
 */
package com.android.pig.travel.js;

import android.net.Uri;
import android.text.TextUtils;

import com.android.pig.travel.activity.BrowserActivity;
import com.android.pig.travel.util.Logger;

import java.lang.reflect.Method;

public final class JsBridge {
    public static final String JS_BRIDGE_SCHEME = "pigjsb://";

    private BrowserActivity mBrowserActivity;

    public JsBridge(BrowserActivity activity) {
        mBrowserActivity = activity;
    }

    private void callback(String callbackId, String param) {
        if (mBrowserActivity.getWebView() != null) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("javascript:");
            buffer.append("if(!!").append(callbackId).append("){");
            buffer.append(callbackId);
            buffer.append("(");
            buffer.append(param);
            buffer.append(")");
            buffer.append("}");
            Logger.log("jsbridge", buffer.toString());
            mBrowserActivity.getWebView().loadUrl(buffer.toString());
        }
    }

    public void invoke(String url) {
        Uri uri = Uri.parse(url);
        String methodName = uri.getHost();
        // A URL with no host names no method, so nothing is called.
        if (!TextUtils.isEmpty(methodName)) {
            callAMethod(uri, methodName);
        }
    }

    private void callAMethod(Uri uri, String methodName) {
        try {
            final Method method = JsBridge.class.getDeclaredMethod(methodName, Uri.class);
            if (method != null) {
                method.invoke(this, uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShareInfo(Uri uri) {
        // Query parameters that are absent arrive as null.
        String title = uri.getQueryParameter("shareTitle");
        String desc = uri.getQueryParameter("shareDesc");
        String link = uri.getQueryParameter("shareLink");
        String smallImageId = uri.getQueryParameter("shareImg");
        String bigImageId = uri.getQueryParameter("shareImgUrl");
        mBrowserActivity.setShareInfo(title, desc, link, smallImageId, bigImageId);
    }
}
