package com.netease.yq.common.webview

/**
 * Protocols the web page calls that YQWebView answers itself unless its handler takes them over
 * (shouldOverrideInternalProtocol). The constant names are the protocol names.
 */
enum class JS2NativeInternal {
    njb_getDeviceInfo,
    njb_updateClient
}
