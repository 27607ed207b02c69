/*
 * Lends one transView to Flutter across many platform view instances that differ by viewId. The
 * companion's currentViewId records which viewId holds the view; being in the companion, it is
 * shared by all instances. getView claims transView, detaching it from its old parent when a
 * different viewId takes over, and dispose releases it only when called by the current owner.
 */
package com.netease.yq.common.adsdk.reward.dsp.platform

import android.view.View
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.removeViewFromParent
import com.netease.yq.common.adsdk.tools.log.AdLog
import io.flutter.plugin.platform.PlatformView

/**
 * 把 transView 作为 PlatformView 提供给 flutter
 */
class CommonButtonNativeView(
    private val transView: View,
    private val viewId: Int,
    private val args: Any?,
    private val rewardAdInfo: RewardAdInfo,
) : PlatformView {

    companion object {
        const val TAG = "CommonButtonNativeView"

        // 当前持有 transView 的 viewId
        var currentViewId: Int? = null
    }


    /**
     * Returns the view associated with this PlatformView. This view will be composited with the Flutter UI.
     */
    override fun getView(): View {
        AdLog.d(TAG, "PlatformView getView currentViewId:$currentViewId viewId:$viewId parent:${transView.parent}")
        // 第一次创建
        if (currentViewId == null) {
            // For example, viewId 5 first sets currentViewId to 5; calling again with 5 changes
            // nothing, while 7 detaches transView and then records 7.
            currentViewId = viewId
            AdLog.d(TAG, "PlatformView getView 首次创建 currentViewId:$currentViewId viewId:$viewId")
        } else if (currentViewId != null && viewId == currentViewId) {
            // 复用的原地不动；
        } else {
            // 复用导致，两个重复
            removeViewFromParent(transView)
            AdLog.d(TAG, "PlatformView getView viewId改变了 currentViewId:$currentViewId -> viewId:$viewId")
            currentViewId = viewId
        }

        return transView
    }

    override fun dispose() {
        AdLog.d(TAG, "PlatformView dispose parent:${transView.parent}")
        // A stale instance, such as 5 after 7 took over, returns here and leaves transView with
        // its new owner.
        if (currentViewId != viewId) return
        removeViewFromParent(transView)
        currentViewId = null
    }

}
