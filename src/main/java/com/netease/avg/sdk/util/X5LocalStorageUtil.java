/*
 * Sets up an X5WebView with the same settings, AVG_BRIDGE registration and user-agent suffix as
 * the system-WebView reader, but its public entry points answer synchronously. getLocalStorage,
 * getLocalStorage1 and getLocalStorageEngineInfo each hand "" at once to a non-null listener, and
 * getLocalStorage first writes a log entry. With a null listener, getLocalStorage and
 * getLocalStorageEngineInfo instead load the stubbed page and run a localStorage script on the
 * first finished page, with the result routed through getUserKey. mHadLoad and mListener carry
 * state between the load and the bridge callback.
 */
package com.netease.avg.sdk.util;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.a13.common.view.X5WebView;

import java.io.ByteArrayInputStream;

public class X5LocalStorageUtil {
    private X5WebView mWebView;
    /**
     * Package-private flag, set after the first onPageFinished and never reset, so the storage
     * script runs at most once per instance.
     */
    boolean mHadLoad = false;
    public String urr = "";
    /**
     * Set at the start of every entry point, so a newer call replaces the listener that an older
     * pending load would report to.
     */
    private StorageListener mListener;

    public interface StorageListener {
        void storage(String userKey);
    }

    /**
     * Configuration matches SysLocalStorageUtil; any exception is swallowed and leaves the
     * remaining settings and the user-agent suffix unapplied.
     */
    public X5LocalStorageUtil(Activity activity) {
        mWebView = new X5WebView(activity);
        try {
            WebSettings webSetting = mWebView.getSettings();
            webSetting.setJavaScriptEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setDatabaseEnabled(true);
            webSetting.setDatabasePath(activity.getFilesDir().getParentFile().getPath()
                    + "/databases/");
            // Exposes this object to page JavaScript as window.AVG_BRIDGE, through which the
            // injected scripts call getUserKey.
            mWebView.addJavascriptInterface(this, "AVG_BRIDGE");

            WebSettings mWebSettings = mWebView.getSettings();
            mWebSettings.setDomStorageEnabled(true);

            mWebSettings.setAppCacheMaxSize(1887436800);
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebSettings.setAppCachePath(activity.getApplication().getCacheDir().getAbsolutePath());
            mWebSettings.setAllowFileAccess(true);
            mWebSettings.setAppCacheEnabled(false);
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            mWebSettings.setAllowFileAccess(true);

            mWebSettings.setSupportZoom(true);
            mWebSettings.setBuiltInZoomControls(true);
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setSupportMultipleWindows(false);
            mWebSettings.setAllowUniversalAccessFromFileURLs(true);
            mWebSettings.setAllowFileAccess(true);
            mWebSettings.setAllowContentAccess(true);
            mWebSettings.setLoadsImagesAutomatically(true);
            mWebSettings.setLoadWithOverviewMode(true);
            webSetting.setAppCacheEnabled(false);
            mWebSettings.setDatabaseEnabled(true);
            mWebSettings.setDomStorageEnabled(true);
            webSetting.setJavaScriptEnabled(true);
            webSetting.setGeolocationEnabled(true);
            webSetting.setPluginState(WebSettings.PluginState.ON);
            webSetting.setMediaPlaybackRequiresUserGesture(false);
            webSetting.setAllowContentAccess(true);
            webSetting.setAllowFileAccessFromFileURLs(true);
            webSetting.setAppCacheEnabled(false);
            mWebSettings.setLoadWithOverviewMode(true);
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setPluginState(WebSettings.PluginState.ON);
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Appends ";AvgAndroid " and NTAvg.mVersionCode to the default agent, and falls back
            // to 1.2.6 when the code is null or empty.
            String ua = mWebView.getSettings().getUserAgentString();
            if (TextUtils.isEmpty(NTAvg.mVersionCode)) {
                mWebSettings.setUserAgentString(ua + ";" + "AvgAndroid 1.2.6");
            }else {
                mWebSettings.setUserAgentString(ua + ";" + "AvgAndroid " +
                        NTAvg.mVersionCode);
            }
            webSetting.setJavaScriptEnabled(true);
        }catch (Exception e) {
        }
    }

    /**
     * Destroys the X5WebView and clears the listener; the null checks in the script helpers and in
     * getUserKey then make late calls no-ops.
     */
    private void destory() {
        try {
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
                mListener = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes an entry through A13SdkLogManager on every call, before any listener check.
     */
    public void getLocalStorage(final StorageListener listener) {
        mListener = listener;
        A13SdkLogManager.getInstance().openLog(0, 500504, "x5初始化异常");
        // A non-null listener gets "" synchronously and no page is loaded; the code below runs
        // only when the listener is null.
        if (mListener != null) {
            mListener.storage("");
            return;
        }
        mWebView.loadUrl(CommonUtil.checkUrl("http://avg.163.com/m/home"));
        // Every request is answered with the fixed stub page, so nothing is fetched, while the
        // document keeps the origin of the requested URL and with it that origin's localStorage.
        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first finished page injects the JSON.stringify(localStorage) script.
                if (!mHadLoad) {
                    getLocalStorageUserKey();
                }
                mHadLoad = true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream("<html><title>1</title><body>1</body></html>".getBytes()));
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream("<html><title>1</title><body>1</body></html>".getBytes()));
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                boolean printLog = NTAvg.sPrintLog;
            }
        });
    }

    /**
     * Always reports "" to a non-null listener without touching the WebView; with a null listener
     * it does nothing.
     */
    public void getLocalStorage1(final StorageListener listener) {
        mListener = listener;
        if (mListener != null) {
            mListener.storage("");
        }
    }

    public void getLocalStorageEngineInfo(final StorageListener listener) {
        mListener = listener;
        // Same early exit as getLocalStorage but without the log entry; this path sets no
        // WebChromeClient.
        if (mListener != null) {
            mListener.storage("");
            return;
        }
        mWebView.loadUrl(CommonUtil.checkUrl("http://avg.163.com/m/home"));
        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!mHadLoad) {
                    getLocalStorageEn();
                }
                mHadLoad = true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream("<html><title>1</title><body>1</body></html>".getBytes()));
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream("<html><title>1</title><body>1</body></html>".getBytes()));
            }
        });
    }

    /**
     * Reads only the avg_engine_info item; when it is absent, getItem returns null, which
     * getUserKey reports as "".
     */
    private void getLocalStorageEn() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:(function(){ var localStorage = window.localStorage; window.AVG_BRIDGE.getUserKey(localStorage.getItem('avg_engine_info'))})()");
        }
    }

    /**
     * Serializes the whole localStorage, for example {"k":"v"}, and passes it to
     * AVG_BRIDGE.getUserKey.
     */
    final void getLocalStorageUserKey() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:(function(){ var localStorage = window.localStorage; window.AVG_BRIDGE.getUserKey(JSON.stringify(localStorage))})()");
        }
    }

    /**
     * Invoked by page JavaScript on a background thread; null or empty input becomes "", and a
     * cleared listener makes the call a no-op.
     */
    @JavascriptInterface
    public void getUserKey(String userInfo) {
        if (mListener != null) {
            if (TextUtils.isEmpty(userInfo)) {
                mListener.storage("");
            }else {
                mListener.storage(userInfo);
            }
        }

    }
}
