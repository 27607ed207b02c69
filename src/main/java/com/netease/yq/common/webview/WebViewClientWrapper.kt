/*
 * Wraps another WebViewClient and passes each overridden callback straight to it, with the same
 * arguments and return value. This leaves the wrapped client in charge of loading, interception,
 * errors and authentication. The one exception is a render process crash, which the wrapper
 * handles itself: it detaches and destroys the WebView and reports the event as handled. Because
 * of this, the wrapped client's own handler for that event is never called. Callbacks not
 * overridden here fall to the base WebViewClient defaults rather than to the wrapped client.
 */
package com.netease.yq.common.webview

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi

/**
 * originClient is held for the wrapper's lifetime and receives every forwarded call.
 */
class WebViewClientWrapper(private val originClient: WebViewClient) : WebViewClient() {

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // Older error callback with an integer code, forwarded on its own because the system may
        // call either this form or the request-based one below.
        originClient.onReceivedError(view, errorCode, description, failingUrl)
    }

    @Suppress("DEPRECATION")
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // A null return lets the WebView fetch the URL itself; a response from the wrapped client
        // is used in its place.
        return originClient.shouldInterceptRequest(view, url)
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        originClient.onReceivedError(view, request, error)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // Same rule for the request-based form: the wrapped client's response, or null, is
        // returned unchanged.
        return originClient.shouldInterceptRequest(view, request)
    }

    @RequiresApi(Build.VERSION_CODES.O_MR1)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // 渲染进程崩溃时移除并销毁 WebView，返回 true 表示已处理，避免应用被系统杀死
        try {
            // With no view there is nothing to clean up, but the crash is still reported as
            // handled.
            if (view == null) {
                return true
            }
            (view.parent as? ViewGroup)?.removeView(view)
            view.destroy()
        } catch (e: Exception) {
            // Failures during cleanup are only logged, and the method still returns true below.
            SdkLog.e("onRenderProcessGone err:$e")
        }
        return true
    }

    // 下面为默认实现的代理

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        originClient.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        originClient.onFormResubmission(view, dontResend, resend)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        originClient.onLoadResource(view, url)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        originClient.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        originClient.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        originClient.onPageStarted(view, url, favicon)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        originClient.onReceivedClientCertRequest(view, request)
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        originClient.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        originClient.onReceivedHttpError(view, request, errorResponse)
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    override fun onReceivedLoginRequest(
        view: WebView?,
        realm: String?,
        account: String?,
        args: String?
    ) {
        originClient.onReceivedLoginRequest(view, realm, account, args)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The wrapped client decides through handler whether to proceed or cancel; the wrapper
        // adds nothing of its own.
        originClient.onReceivedSslError(view, handler, error)
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        originClient.onScaleChanged(view, oldScale, newScale)
    }

    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        originClient.onTooManyRedirects(view, cancelMsg, continueMsg)
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        originClient.onUnhandledKeyEvent(view, event)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        // A true result from the wrapped client means it takes the key event and the WebView does
        // not handle it.
        return originClient.shouldOverrideKeyEvent(view, event)
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return originClient.shouldOverrideUrlLoading(view, url)
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The wrapped client's result decides whether the WebView loads the URL itself (false) or
        // the host app takes it over (true).
        return originClient.shouldOverrideUrlLoading(view, request)
    }

}
