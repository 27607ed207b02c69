/*
 * Callbacks the feedback dialog sends on selection, close and dismiss.
 */
package com.netease.yq.common.adsdk.view.feedback

internal interface AdNegativeFeedbackListener {
    fun onFeedbackClick(code: String?, desc: String?)
    fun onClose()
    fun onDismiss()
}
