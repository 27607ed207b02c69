/*
 * Chrome client that links a ProgressWebView's page events to its prompt bridge and its progress
 * bar. Five callbacks first call injectJavascriptInterfaces, which loads the bridge script into
 * the view again. onJsPrompt passes prompt messages to handleJsInterface, which answers bridge
 * calls. onProgressChanged drives the bar and uses the bar's tag as a marker that loading has once
 * reached 100.
 */
package com.netease.yq.common.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class WebChromeClientEx extends WebChromeClient {
    private ProgressWebView webViewEx;

    public WebChromeClientEx(ProgressWebView webViewEx) {
        super();
        this.webViewEx = webViewEx;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {
        webViewEx.injectJavascriptInterfaces(view);
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // A true return means handleJsInterface has already answered the result, so the default
        // prompt handling must not run as well.
        if (view instanceof WebViewEx) {
            if (this.webViewEx.handleJsInterface(view, url, message, defaultValue, result)) {
                return true;
            }
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }


    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        webViewEx.injectJavascriptInterfaces(view);
        final ProgressBar progressbar = webViewEx.getProgressBar();
        if (progressbar != null) {
            // A non-null tag means progress once reached 100. From then on the bar stays hidden,
            // even when a later load restarts below 100. For example, 100 hides the bar and tags
            // it, and a later 30 only keeps it GONE.
            final Object hasFinished = progressbar.getTag();
            if (hasFinished == null) {
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                    progressbar.setTag(new Object());
                } else {
                    if (progressbar.getVisibility() == View.GONE) {
                        progressbar.setVisibility(View.VISIBLE);
                    }
                    progressbar.setProgress(newProgress);
                }
            } else if (progressbar.getVisibility() == View.VISIBLE) {
                progressbar.setVisibility(View.GONE);
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        webViewEx.injectJavascriptInterfaces(view);
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        webViewEx.injectJavascriptInterfaces(view);
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url,
                                       boolean precomposed) {
        webViewEx.injectJavascriptInterfaces(view);
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    /**
     * Passing null to the callback ends the file request without a file.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // 取消选择文件
        uploadFile.onReceiveValue(null);
    }
}
