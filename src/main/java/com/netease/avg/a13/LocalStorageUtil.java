/*
 * Reads one localStorage entry from a web page. It loads the page in an off-screen X5WebView, and
 * after the first load finishes it runs a script that reads 'avg_engine_info' and passes the
 * result back to Java through a bridge object. The object must be constructed first and then given
 * a listener through getLocalStorage; the result arrives later in getUserKey.
 */
package com.netease.avg.a13;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.avg.a13.common.view.X5WebView;
import com.netease.avg.a13.util.CommonUtil;

public class LocalStorageUtil {

    public X5WebView mWebView;
    /**
     * Ensures the script runs only after the first page finish, so later loads or redirects do not
     * query again.
     */
    private boolean mHadLoad = false;
    private StorageListener mListener;

    public LocalStorageUtil(Context context) {
        mWebView = new X5WebView(context);
        // Exposes this object's @JavascriptInterface methods to page scripts as window.AVG_BRIDGE.
        mWebView.addJavascriptInterface(this, "AVG_BRIDGE");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Without DOM storage enabled, the page would have no localStorage to read.
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(context.getFilesDir().getParentFile().getPath() + "/databases/");
    }

    private void getLocalStorageUserKey() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:(function(){ var localStorage = window.localStorage; window.AVG_BRIDGE.getUserKey(localStorage.getItem('avg_engine_info'))})()");
        }
    }

    public void getLocalStorage(StorageListener listener) {
        mWebView.loadUrl(CommonUtil.checkUrl("http://games.example/m/home"));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!mHadLoad) {
                    getLocalStorageUserKey();
                }
                mHadLoad = true;
            }
        });
        mListener = listener;
    }

    /**
     * Called by the page script on a WebView background thread, not the main thread. A null or
     * empty value reaches the listener as the literal "get info fail".
     */
    @JavascriptInterface
    public void getUserKey(String userKey) {
        if (mListener != null) {
            if (TextUtils.isEmpty(userKey)) {
                mListener.storage("get info fail");
            } else {
                mListener.storage(userKey);
            }
        }
    }

    public interface StorageListener {
        void storage(String userKey);
    }

}
