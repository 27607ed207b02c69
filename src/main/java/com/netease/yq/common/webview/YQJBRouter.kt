/*
 * Declares a single routing check that takes a possibly null URL and returns a Boolean.
 */
package com.netease.yq.common.webview

interface YQJBRouter {
    fun route(url: String?): Boolean
}
