package com.netease.jsbridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public abstract class BridgeClient {
    /**
     * 参考{@link android.webkit.WebViewClient#shouldOverrideUrlLoading}
     * @param view
     * @param url
     * @return
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url){return false;}

    /**
     * 参考{@link android.webkit.WebViewClient#onReceivedError}
     * @param view
     * @param errorCode
     * @param description
     * @param failingUrl
     * @return
     */
    public boolean onReceivedError(WebView view, int errorCode, String description, String failingUrl){return false;}

    /**
     * 参考{@link android.webkit.WebViewClient#onReceivedSslError}
     * @param view
     * @param handler
     * @param error
     * @return
     */
    public boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){return false;}

    /**
     * 参考{@link android.webkit.WebViewClient#doUpdateVisitedHistory}
     * @param view
     * @param url
     * @param isReload
     */
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload){}

    /**
     * 参考{@link android.webkit.WebViewClient#onPageStarted}
     * @param view
     * @param url
     * @param favicon
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon){}

    /**
     * 参考{@link android.webkit.WebViewClient#onPageFinished}
     * @param view
     * @param url
     */
    public void onPageFinished(WebView view, String url){}

    /**
     * 参考{@link android.webkit.WebViewClient#onLoadResource}
     * @param view
     * @param url
     */
    public void onLoadResource(WebView view, String url){}
}
