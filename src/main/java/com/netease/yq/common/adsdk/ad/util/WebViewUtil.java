/*
 * Supplies a WebView user agent string. It looks first at the in-memory cache, then at a copy
 * stored in preferences, and, only when allowed, creates a WebView to read its default agent and
 * stores the result. Creation runs under the class lock with a second check, so concurrent callers
 * do not build another WebView once one has succeeded. Any failure, including missing WebView
 * classes or native libraries, is swallowed, and the method falls back to the http.agent system
 * property. updateWebViewUserAgent overwrites both the cache and the stored copy.
 */
package com.netease.yq.common.adsdk.ad.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import avg.prefs.PrefsUtil;

import com.netease.yq.common.adsdk.ad.AdManager;

public class WebViewUtil {

    private static volatile String webviewUA;

    public static String genWebViewUserAgent(Context context, boolean allowSelfWebView) {
        if (!TextUtils.isEmpty(webviewUA)) {
            return webviewUA;
        }
        // The stored value is assigned directly, so an empty stored value leaves webviewUA empty
        // and the following steps still run.
        webviewUA = PrefsUtil.getString(context, "cn.com.mma.mobile.tracking.other", "ad_webview_ua");
        if (!TextUtils.isEmpty(webviewUA)) {
            return webviewUA;
        }
        if (allowSelfWebView) {
            synchronized (WebViewUtil.class) {
                if (!TextUtils.isEmpty(webviewUA)) {
                    return webviewUA;
                }
                try {
                    WebView webView = new WebView(context);
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    webviewUA = webView.getSettings().getUserAgentString();
                    PrefsUtil.putString(context, "cn.com.mma.mobile.tracking.other", "ad_webview_ua", webviewUA);
                    webView.destroy();
                } catch (Exception | NoClassDefFoundError | UnsatisfiedLinkError | NoSuchMethodError throwable) {
                }
            }
        }

        if (TextUtils.isEmpty(webviewUA)) {
            return System.getProperty("http.agent");
        } else if (webviewUA == null) {
            return "";
        } else {
            return webviewUA;
        }
    }

    public static void updateWebViewUserAgent(String ua) {
        webviewUA = ua;
        PrefsUtil.putString(AdManager.getInstance().getContent(), "cn.com.mma.mobile.tracking.other", "ad_webview_ua", webviewUA);
    }

}
