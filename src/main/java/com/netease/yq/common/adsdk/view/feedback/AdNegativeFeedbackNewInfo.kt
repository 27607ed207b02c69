/*
 * One flattened feedback row, whose type chooses a title, an option or a separator layout.
 */
package com.netease.yq.common.adsdk.view.feedback

import androidx.annotation.Keep

/**
 * 广告负反馈信息类
 */
@Keep
class AdNegativeFeedbackNewInfo(
    var type: Int,
    var code: String?,
    var desc: String?
) {
    companion object {
        const val TYPE_ITEM_LINE : Int = 2
        const val TYPE_ITEM_CHILD : Int = 1
        const val TYPE_ITEM_PARENT : Int = 0
    }
}
