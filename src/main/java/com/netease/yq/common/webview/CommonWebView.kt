/*
 * Builds on ProgressWebView so that every constructor runs the same five setup steps: look,
 * debugging, web settings, cookie policy and event statistics. All of these steps draw on the
 * subclass-supplied config. After construction, callers pass a page URL to setCookies. When the
 * host is under the fixed domain, setCookiesInternal writes product and token cookies that last
 * twelve hours and then syncs them. CookieManager and CookieSyncManager are process-wide
 * singletons, so both the constructor's cookie cleanup and these writes reach every WebView in the
 * app.
 */
package com.netease.yq.common.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView

import com.netease.eventstatis.EventStatisManager
import com.netease.yq.common.webview.util.YQVersionUtil

import java.net.URL
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

abstract class CommonWebView : ProgressWebView {

    companion object {
        const val TAG = "YQWebView"
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // The three constructors run this same sequence in the same order, so any change to setup
        // has to be made in all of them.
        initUI()
        initDebug()
        initWebViewSetting()
        initCookieManager()
        initDATracker()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initUI()
        initDebug()
        initWebViewSetting()
        initCookieManager()
        initDATracker()
    }

    constructor(context: Context?) : super(context) {
        initUI()
        initDebug()
        initWebViewSetting()
        initCookieManager()
        initDATracker()
    }

    @Suppress("DEPRECATION")
    private fun initCookieManager() {
        // The sync manager has to exist before setCookiesInternal calls
        // CookieSyncManager.getInstance(), which throws if createInstance was never called.
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Drops expired cookies, then every session cookie (one with no expiry), so each new view
        // starts without the previous session's cookies; the cookies from setCookiesInternal carry
        // an expiry and are kept until it passes.
        cookieManager.removeExpiredCookie()
        cookieManager.removeSessionCookie()
    }

    private fun initDATracker() {
        val appInfo = JSONObject()
        // A JSONException stops the remaining puts; it is logged and the partly filled object is
        // still handed to the tracker below.
        try {
            appInfo.put("appKey", config.statAppKey)
            appInfo.put("appChannel", config.appChannel)
            appInfo.put("appVersion", YQVersionUtil.getVersionName(context))
            appInfo.put("udid", config.deviceId)
            appInfo.put("userId", config.accountUserId)
        } catch (e: JSONException) {
            SdkLog.e(TAG, "configDATracker: $e")
        }
        EventStatisManager.showUpWebView(this, false, appInfo, 1)
    }

    private fun initDebug() {
        // Remote debugging is switched on for all WebViews in the process, and nothing here
        // switches it off again when isDebug is false.
        if (config.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    private fun initUI() {
        setScrollbarFadingEnabled(true)
        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        setBackgroundColor(Color.parseColor("#FFFFFF"))
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSetting() {
        val webSettings = settings

        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // all of them.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        // The config gets the settings so it can derive the agent from the current one; a null
        // result makes the WebView use its default agent.
        webSettings.userAgentString = config.getWebUserAgent(webSettings)

        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.displayZoomControls = false
        try {
            // Any exception from setting plugin state is logged, so the settings after it are
            // still applied.
            webSettings.pluginState = WebSettings.PluginState.ON
        } catch (e: Exception) {
            SdkLog.e(TAG, "webSettings setPluginState: $e")
        }
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        context.applicationContext.getDir("cache", Context.MODE_PRIVATE).path
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.databaseEnabled = true
        val databasePath =
            context.applicationContext.getDir("database", Context.MODE_PRIVATE).path
        // The same private database directory is reused below for geolocation permissions.
        webSettings.databasePath = databasePath
        webSettings.domStorageEnabled = true
        webSettings.setGeolocationEnabled(true)
        webSettings.setGeolocationDatabasePath(databasePath)
        // Fixes text scale at 100 percent so page text does not follow the system font size.
        webSettings.textZoom = 100
    }

    fun setCookies(url: String?) {
        var parsedUrl: URL? = null
        try {
            parsedUrl = URL(url)
        } catch (e: Exception) {
            SdkLog.e(TAG, "setCookie url:$url err:$e")
        }
        if (parsedUrl == null) {
            return
        }
        val host = parsedUrl.host ?: return
        if (host.endsWith(".social-site.example")) {
            setCookiesInternal(".social-site.example")
        }
    }

    /**
     * Supplied by each subclass and read by every init step during construction as well as by the
     * cookie methods.
     */
    abstract val config: YQWebViewConfig

    @Suppress("DEPRECATION")
    open fun setCookiesInternal(domain: String) {
        SdkLog.d(
            TAG,
            "setCookiesInternal domain:$domain product:${config.appProductName}"
        )
        // Nothing is written unless the product name, cookie key and token are all non-empty.
        if (config.appProductName.isNotEmpty() && !config.webCookieKey.isNullOrEmpty() && !config.webCookieNewToken.isNullOrEmpty()) {
            val twelveHoursLater = Date()
            // 12 * 60 * 60 * 1000 = 43,200,000 ms, which fits in an Int and is added to the
            // current time to give the expiry.
            twelveHoursLater.time += 12 * 60 * 60 * 1000
            val cookieManager = CookieManager.getInstance()
            // Two cookies go to the same domain with the same expiry and root path: the product
            // name, then the configured key with its token.
            cookieManager.setCookie(
                domain,
                "PRODUCT-NAME=${config.appProductName} ; expires=${twelveHoursLater.toGMTString()}; path=/"
            )
            cookieManager.setCookie(
                domain,
                "${config.webCookieKey}=${config.webCookieNewToken} ; expires=${twelveHoursLater.toGMTString()}; path=/"
            )
            // Flushes the cookies written above to persistent storage.
            CookieSyncManager.getInstance().sync()
        }
    }
}
