/*
 * Declares handlers for bridge calls identified by a protocol string, each carrying optional data
 * and a CallBackFunction for the reply, and returning a Boolean.
 */
package com.netease.yq.common.webview

import com.netease.jsbridge.CallBackFunction

interface YQJBHandler {

    fun handleJS2Native(protocol: String, data: String?, callbackFunc: CallBackFunction): Boolean

    fun handleJS2NativeInternal(protocol: String, data: String?, callbackFunc: CallBackFunction): Boolean

    fun shouldOverrideInternalProtocol(protocol: String): Boolean

}
