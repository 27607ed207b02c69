package com.netease.yq.common.webview.protocol;

/**
 * Protocols the web page calls that YQWebView hands on to its handler. The constant names are the
 * protocol names.
 */
public enum JS2Native {
    njb_login
}
