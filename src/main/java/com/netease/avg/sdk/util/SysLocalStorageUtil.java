/*
 * Reads the browser localStorage of one web origin and hands it to a listener supplied by the
 * caller. The constructor builds a hidden WebView with JavaScript and DOM storage turned on, and
 * registers the instance as the JavaScript object AVG_BRIDGE. getLocalStorage or
 * getLocalStorageEngine then loads a page whose every request is answered by a tiny local HTML
 * stub. On the first finished page, a javascript: URL reads localStorage and calls back into
 * getUserKey, which forwards the result to the listener held in mListener. The mHadLoad flag is
 * shared by both entry points, so that read happens at most once per instance.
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

import java.io.ByteArrayInputStream;

public class SysLocalStorageUtil {
    private WebView mWebView;
    /**
     * Set true after the first onPageFinished and never reset, so neither a later page finish nor
     * a second request on the same instance runs the storage script again.
     */
    private boolean mHadLoad = false;
    /**
     * Listener for the pending request; getUserKey reads it on the JavaScript bridge thread, and
     * destory clears it.
     */
    private StorageListener mListener;

    /**
     * Callback that receives the storage value as a string, or "" when the page returned nothing.
     */
    public interface StorageListener {
        void storage(String userKey);
    }

    /**
     * Settings are applied inside a try whose exceptions are swallowed, so a failure part-way
     * leaves the later settings, including the user agent, unapplied while the WebView object
     * still exists.
     */
    public SysLocalStorageUtil(Activity activity) {
        mWebView = new WebView(activity);
        try {
            WebSettings webSetting = mWebView.getSettings();
            webSetting.setJavaScriptEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setDatabaseEnabled(true);
            // Puts the WebView database directory in the app data directory, which is the parent
            // of getFilesDir(), followed by "/databases/".
            webSetting.setDatabasePath(activity.getFilesDir().getParentFile().getPath()
                    + "/databases/");
            // Exposes this object to page scripts as window.AVG_BRIDGE; only methods marked
            // @JavascriptInterface, here getUserKey, can be called from JavaScript.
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
            // Appends ";AvgAndroid " and NTAvg.mVersionCode to the default user agent, and uses
            // 1.2.6 when that code is null or empty; a code of 2.0.1 gives the default agent
            // followed by ";AvgAndroid 2.0.1".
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
     * Releases the WebView and drops the listener; after this, the null checks in the script
     * helpers and in getUserKey turn any late callback into a no-op.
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
     * Starts an asynchronous read of the whole localStorage as JSON; the result arrives later
     * through getUserKey, not as a return value.
     */
    public void getLocalStorage(final StorageListener listener) {
        // The URL returned by CommonUtil.checkUrl is the one loaded, so it fixes the origin whose
        // storage is read.
        mWebView.loadUrl(CommonUtil.checkUrl("http://avg.163.com/m/home"));
        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first finished page runs the script; the flag is set afterwards in both
                // branches.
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
        // Assigned at the end of the call; the bridge reads it only after onPageFinished has run
        // the script.
        this.mListener = listener;
    }

    /**
     * Same flow as getLocalStorage, but the script reads only the avg_engine_info item; both
     * methods share mHadLoad, so whichever finishes a page first on an instance is the only one
     * that reads.
     */
    public void getLocalStorageEngine(final StorageListener listener) {
        mWebView.loadUrl(CommonUtil.checkUrl("http://avg.163.com/m/home"));
        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!mHadLoad) {
                    getLocalStorageEngineInfo();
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
        this.mListener = listener;
    }

    /**
     * JSON.stringify on localStorage yields one object holding all its keys and string values, for
     * example {"token":"abc"}, which is passed as a single string to getUserKey.
     */
    private void getLocalStorageUserKey() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:(function(){ var localStorage = window.localStorage; window.AVG_BRIDGE.getUserKey(JSON.stringify(localStorage))})()");
        }
    }

    /**
     * getItem returns null when avg_engine_info is absent; that arrives in Java as null and is
     * reported as "".
     */
    private void getLocalStorageEngineInfo() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:(function(){ var localStorage = window.localStorage; window.AVG_BRIDGE.getUserKey(localStorage.getItem('avg_engine_info'))})()");
        }
    }

    /**
     * Called by page JavaScript on a background thread rather than the UI thread, so a listener
     * must switch threads before touching views; null or empty input is turned into "", and
     * nothing happens if no listener is set.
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
