/*
 * Adds a JavaScript bridge and URL routing to a web view base class. The init block registers one
 * bridge handler per protocol in JS2NativeInternal and JS2Native, and each handler stores the
 * page's callback under the protocol name before it dispatches. Internal protocols go to
 * handleJS2NativeInternal unless shouldOverrideInternalProtocol returns true, and public ones go
 * straight to the subclass's handleJS2Native. A page's njb_login call sets a flag, and a later
 * onLoginFinished call answers that stored callback. destroy unregisters every handler and clears
 * the callback map and the flag.
 */
package com.netease.yq.common.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient

import com.netease.jsbridge.BridgeClient
import com.netease.jsbridge.CallBackFunction
import com.netease.jsbridge.NEJBHandler
import com.netease.yq.common.webview.protocol.JS2Native
import com.netease.yq.common.webview.util.YQDeviceUtil
import com.netease.yq.common.webview.util.YQInstallUtil
import com.netease.yq.common.webview.util.YQNetworkUtil
import com.netease.yq.common.webview.util.YQRomUtils
import com.netease.yq.common.webview.util.YQVersionUtil

import org.json.JSONObject

/**
 * Subclasses supply handleJS2Native for the public protocols and route for navigation, while this
 * class supplies the bridge wiring and the default internal protocol handling.
 */
abstract class YQWebView : CommonWebView, YQJBHandler, YQJBRouter {

    companion object {
        /**
         * Clears every cookie through the legacy CookieSyncManager, which has to be created before
         * getInstance is called, and syncs at the end so the removals are persisted.
         */
        @JvmStatic
        fun clearAllCookies(context: Context) {
            CookieSyncManager.createInstance(context)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.removeExpiredCookie()
            cookieManager.removeSessionCookie()
            cookieManager.removeAllCookie()
            CookieSyncManager.getInstance().sync()
        }
    }

    /**
     * Holds one callback per protocol name, so a second call of the same protocol replaces the
     * earlier callback and only the latest one can be answered later.
     */
    private val callbackFuncMap = mutableMapOf<String, CallBackFunction>()
    /**
     * Set only when the page calls njb_login, so onLoginFinished answers only logins the page
     * started.
     */
    private var loginFromJS = false
    /**
     * Refreshed by both loadUrl and onPageStarted, and used as the cookie target once a login
     * succeeds.
     */
    private var currentUrl: String? = null

    /**
     * Default handling for the internal protocols, reached through handleJS2NativeInternal.
     */
    private val internalHandler: YQJBHandler = object : YQJBHandler {
        override fun shouldOverrideInternalProtocol(protocol: String): Boolean {
            return false
        }

        // Returns true for the two protocols it answers and false for any other name.
        override fun handleJS2Native(protocol: String, data: String?, callbackFunc: CallBackFunction): Boolean {
            val handled = when (protocol) {
                // Gathers device, app and account details into one JSON object and sends it back
                // through the page's callback in a single call.
                JS2NativeInternal.njb_getDeviceInfo.name -> {
                    val msg = JSONObject()
                    msg.put("system", Build.VERSION.RELEASE)
                    msg.put("packageName", context.packageName)
                    // Joins the model and the display metrics string with an underscore.
                    msg.put("deviceInfo", Build.MODEL + "_" + YQDeviceUtil.getDisplayMetricsStr(context))
                    msg.put("version", YQVersionUtil.getVersionName(context))
                    msg.put("network", YQNetworkUtil.getFeedbackNetworkInfo(context))
                    msg.put("os", YQRomUtils.getSystemInfo())
                    msg.put("product", config.appProductName)
                    msg.put("userId", config.accountUserId)
                    msg.put("loginAccountType", config.statUserType)
                    msg.put("nickName", config.accountNickName)
                    msg.put("deviceId", config.deviceId)
                    msg.put("channelId", config.appChannel)
                    msg.put("portrait", config.accountPortrait)
                    callbackFunc.onCallBack(msg.toString())
                    true
                }
                // Sends no reply to the page, yet still reports the protocol as handled even when
                // no market app can open the intent.
                JS2NativeInternal.njb_updateClient.name -> {
                    val goMarketIntent: Intent = YQInstallUtil.getMarketIntent(context.packageName)
                    // The availability check keeps startActivity from being called when no
                    // activity can take the market intent.
                    if (YQInstallUtil.isIntentAvailable(context, goMarketIntent)) {
                        context.startActivity(goMarketIntent)
                    }
                    true
                }
                else -> false
            }
            return handled
        }

        override fun handleJS2NativeInternal(protocol: String, data: String?, callbackFunc: CallBackFunction): Boolean {
            return false
        }
    }

    /**
     * Replies to the page later through the callback stored for a protocol, and does nothing when
     * that protocol was never called.
     */
    private fun onJSCallbackFunc(protocolName: String, data: String?) {
        val callbackFunc = callbackFuncMap[protocolName]
        SdkLog.d("YQWebView", "onJSCallbackFunc protocol:" + protocolName + " data:" + data + " called:" + callbackFuncMap.containsKey(protocolName))
        callbackFunc?.onCallBack(data)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?) : super(context)

    init {
        // Each internal protocol goes to the subclass only if it opts in through
        // shouldOverrideInternalProtocol, and otherwise goes to the built-in handling.
        JS2NativeInternal.values().forEach { native ->
            registerHandler(native.name) { data, callbackFunc ->
                callbackFuncMap[native.name] = callbackFunc
                if (shouldOverrideInternalProtocol(native.name)) {
                    handleJS2Native(native.name, data, callbackFunc)
                } else {
                    handleJS2NativeInternal(native.name, data, callbackFunc)
                }
            }
        }
        // Each public protocol is sent to the subclass, and njb_login also records that a reply is
        // due from onLoginFinished.
        JS2Native.values().forEach { native ->
            registerHandler(native.name) { data, callbackFunc ->
                callbackFuncMap[native.name] = callbackFunc
                when (native) {
                    JS2Native.njb_login -> {
                        loginFromJS = true
                    }
                    else -> {
                    }
                }
                handleJS2Native(native.name, data, callbackFunc)
            }
        }
        // Navigation decisions are passed to route, and its result tells the web view whether this
        // load is taken over.
        setBridgeClient(object : BridgeClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                try {
                    val uri = Uri.parse(url)
                    // Links to the "webview" host carry the target address in the "url" query parameter
                    if (uri.host == "webview") {
                        var targetUrl = uri.getQueryParameter("url")
                        if (!URLUtil.isHttpUrl(targetUrl) && !URLUtil.isHttpsUrl(targetUrl)) {
                            targetUrl = "http://$targetUrl"
                        }
                        return route(targetUrl)
                    }
                    // Any other link goes to route unchanged, and if parsing or routing throws,
                    // the error is logged and false lets the web view load the URL itself.
                    return route(url)
                } catch (e: Exception) {
                    SdkLog.e("YQWebView", "shouldOverrideUrlLoading url:" + url + " err:" + e)
                    return false
                }
            }

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Tracking the URL here also covers redirects and in-page navigations that never
                // pass through loadUrl.
                currentUrl = url
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?): Boolean {
                return super.onReceivedError(view, errorCode, description, failingUrl)
            }

            // Every SSL error cancels the load, and returning true marks the error as handled
            // here.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?): Boolean {
                handler?.cancel()
                return true
            }
        })
        setWebViewClient(WebViewClientWrapper(realWebViewClient))
        setWebChromeClient(object : WebChromeClientEx(this@YQWebView) {
            override fun onExceededDatabaseQuota(url: String?, databaseIdentifier: String?, quota: Long, estimatedDatabaseSize: Long, totalQuota: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
                // Grants twice the estimated size, so an estimate of 5 MB raises the quota to 10
                // MB.
                quotaUpdater!!.updateQuota(estimatedDatabaseSize * 2)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                super.onPermissionRequest(request)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }

            override fun openFileChooser(uploadFile: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
                super.openFileChooser(uploadFile, acceptType, capture)
            }

            override fun onPermissionRequestCanceled(request: PermissionRequest?) {
                super.onPermissionRequestCanceled(request)
            }

            override fun onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt()
            }

            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            // Confirming at once and returning true lets the page's alert() return without any
            // dialog being shown.
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                result?.confirm()
                return true
            }
        })
    }

    /**
     * The handlers are removed and the state is reset before super.destroy runs.
     */
    override fun destroy() {
        JS2NativeInternal.values().forEach { native ->
            removeHandler(native.name)
        }
        JS2Native.values().forEach { native ->
            removeHandler(native.name)
        }
        callbackFuncMap.clear()
        loginFromJS = false
        super.destroy()
    }

    /**
     * Unlike onPageStarted, this records the requested URL as soon as the load is asked for.
     */
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        SdkLog.d("YQWebView", "loadUrl: $url")
        currentUrl = url
    }

    override fun getWebViewClient(): WebViewClient {
        return super.getWebViewClient()
    }

    override fun getWebChromeClient(): WebChromeClient? {
        return super.getWebChromeClient()
    }

    /**
     * Marked final so subclasses cannot change how the init block registers its handlers.
     */
    final override fun registerHandler(handlerName: String?, handler: NEJBHandler?) {
        super.registerHandler(handlerName, handler)
    }

    final override fun setBridgeClient(bridgeClient: BridgeClient?) {
        super.setBridgeClient(bridgeClient)
    }

    /**
     * The default false sends every internal protocol to the built-in handling.
     */
    override fun shouldOverrideInternalProtocol(protocol: String): Boolean {
        return false
    }

    /**
     * Delegates to internalHandler, which answers njb_getDeviceInfo and njb_updateClient and
     * returns false for every other name.
     */
    override fun handleJS2NativeInternal(protocol: String, data: String?, callbackFunc: CallBackFunction): Boolean {
        return internalHandler.handleJS2Native(protocol, data, callbackFunc)
    }

    /**
     * Meant to be called by the host once a login flow has ended, and has an effect only after a
     * page's njb_login call.
     */
    fun onLoginFinished(isLogin: Boolean) {
        // The flag is cleared before replying, so a repeated call sends nothing more.
        if (loginFromJS) {
            loginFromJS = false
            try {
                if (isLogin) {
                    // Cookies are set for the current page before the reply, so the page sees them
                    // when its callback gets code 200, while a failed login gets code 0 and sets
                    // no cookies.
                    setCookies(currentUrl)
                    onJSCallbackFunc(JS2Native.njb_login.name, JSONObject().run {
                        put("code", 200)
                        toString()
                    })
                } else {
                    onJSCallbackFunc(JS2Native.njb_login.name, JSONObject().run {
                        put("code", 0)
                        toString()
                    })
                }
            } catch (e: Exception) {
                SdkLog.e("YQWebView", "onLoginFinished err:" + e)
            }
        }
    }
}
