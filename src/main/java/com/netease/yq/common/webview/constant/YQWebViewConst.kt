/*
 * Holds shared string constants for the webview code: a schema name, a dot-prefixed domain and two
 * cookie key names.
 */
package com.netease.yq.common.webview.constant

object YQWebViewConst {
	const val SCHEMA_WEBVIEW = "webview"
	const val DOT_FIRST_DOMAIN = ".webhost.example"
	const val COOKIE_KEY_NEW_TOKEN = "NEWTOKEN"
	const val COOKIE_KEY_PRODUCT_NAME = "PRODUCT-NAME"
}
