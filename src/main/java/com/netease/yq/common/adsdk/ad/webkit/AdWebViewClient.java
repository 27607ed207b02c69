/*
 * Handles navigation callbacks for the ad browser. Page start and page finish toggle the host
 * Activity's indeterminate progress spinner, and page finish is passed to the registered
 * PageEventListener so the toolbar can update. Every link loads inside the same WebView, and a
 * failing URL is retried once. Certificate errors open a dialog in which the user chooses whether
 * loading continues.
 */
package com.netease.yq.common.adsdk.ad.webkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.yq.common.adsdk.ad.widget.AdWebView;

public class AdWebViewClient extends WebViewClient {

    /**
     * Set through setPageEventListener. While it is null, finished pages are not reported.
     */
    public AdWebViewContent.PageEventListener pageEvent;

    private Context context;

    public final Activity host;

    /**
     * Holds the last URL reloaded after an error, so the same URL is retried only once in a row.
     * If A fails, it is reloaded; if A fails again, nothing happens; a later failure of B reloads
     * B, after which A may be retried again.
     */
    private String lastFailedUrl;


    public AdWebViewClient(Context context) {
        this.context = context;
        // The cast throws ClassCastException if the context is not an Activity.
        host = (Activity) context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        host.setProgressBarIndeterminateVisibility(false);
        super.onPageFinished(view, url);
        if (pageEvent != null) {
            pageEvent.onPageFinished();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 新页面开始加载时重置返回键的双击计数
        AdWebView.setBackKeyDoubleON();
        host.setProgressBarIndeterminateVisibility(true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (lastFailedUrl == null || !lastFailedUrl.equals(failingUrl)) {
            lastFailedUrl = failingUrl;
            view.loadUrl(failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        String message = "网站证书未知错误。是否继续访问?";
        // Error codes not handled by the switch keep the generic unknown-certificate message.
        switch (error.getPrimaryError()) {
            case SslError.SSL_DATE_INVALID:
                message = "网站证书日期无效。是否继续访问?";
                break;
            case SslError.SSL_EXPIRED:
                message = "网站证书已过期。是否继续访问?";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "网站证书域名不匹配。是否继续访问?";
                break;
            case SslError.SSL_INVALID:
                message = "网站证书无效。是否继续访问?";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "网站证书尚未生效。是否继续访问?";
                break;
            case SslError.SSL_UNTRUSTED:
                message = "网站证书不被信任。是否继续访问?";
                break;
        }
        // The handler is resolved only when the user taps a button. Proceed lets the page load
        // despite the certificate error, and cancel stops the load.
        builder.setTitle("SSL证书错误").setMessage(message).setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.proceed();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every navigation inside this WebView
        // instead of passing it to another app.
        view.loadUrl(url);
        return true;
    }

    /**
     * Must be called before pages finish if their completion should reach the listener.
     */
    public void setPageEventListener(AdWebViewContent.PageEventListener listener) {
        pageEvent = listener;
    }


}
