/*
 * Uses the same ownership scheme as CommonButtonNativeView for its own transView. The companion
 * currentViewId, shared by all instances of this class, records which viewId holds the view.
 * getView takes the view over and detaches it when the viewId changes, and dispose releases it
 * only from the owner. This counter is separate from CommonButtonNativeView's, so the two are
 * tracked independently.
 */
package com.netease.yq.common.adsdk.reward.dsp.platform

import android.view.View
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.removeViewFromParent
import com.netease.yq.common.adsdk.tools.log.AdLog
import io.flutter.plugin.platform.PlatformView

class CommonChildButtonNativeView(
    private val transView: View,
    private val viewId: Int,
    private val args: Any?,
    private val rewardAdInfo: RewardAdInfo
) : PlatformView {

    companion object {
        const val TAG = "CommonChildButtonNativeView"

        // 当前持有 transView 的 viewId
        var currentViewId: Int? = null
    }


    override fun getView(): View {
        AdLog.d(TAG, "PlatformView getView currentViewId:$currentViewId viewId:$viewId parent:${transView.parent}")
        // 第一次创建
        if (currentViewId == null) {
            // The first getView after startup or after the owner disposed claims transView without
            // detaching anything.
            currentViewId = viewId
            AdLog.d(TAG, "PlatformView getView 首次创建 currentViewId:$currentViewId viewId:$viewId")
        } else if (currentViewId != null && viewId == currentViewId) {
            // 复用的原地不动；
        } else {
            // 复用导致，两个重复
            removeViewFromParent(transView)
            // transView was detached first because an Android View can have only one parent, and
            // the new instance must be able to attach it.
            AdLog.d(TAG, "PlatformView getView viewId改变了 currentViewId:$currentViewId -> viewId:$viewId")
            currentViewId = viewId
        }

        return transView
    }

    override fun dispose() {
        AdLog.d(TAG, "PlatformView dispose parent:${transView.parent}")
        // If this instance owns transView, the next getView from any instance counts as a first creation.
        if (currentViewId == viewId) {
            removeViewFromParent(transView)
            currentViewId = null
        }
    }
}
