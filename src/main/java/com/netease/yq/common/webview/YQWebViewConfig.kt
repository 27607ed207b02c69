/*
 * Supplies the values CommonWebView reads during setup and cookie writing. The nullable strings
 * may be absent, while the product name, debug flag and user type always have to be provided.
 */
package com.netease.yq.common.webview

import android.webkit.WebSettings

import com.netease.eventstatis.UserType

interface YQWebViewConfig {

    fun getWebUserAgent(settings: WebSettings): String?

    val appProductName: String

    val isDebug: Boolean

    val webCookieKey: String?

    val webCookieNewToken: String?

    val deviceId: String?

    val appChannel: String?

    val accountUserId: String?

    val accountNickName: String?

    val accountPortrait: String?

    val statAppKey: String?

    val statUserType: UserType

}
