/*
 * Mutable holder pairing an order id with a remaining slot count.
 */
package com.netease.yq.common.adsdk.reward.model

import androidx.annotation.Keep

@Keep
class RewardOrderCount {
    var orderId: String? = ""
    var remainSlotCount: Int = 0
}
