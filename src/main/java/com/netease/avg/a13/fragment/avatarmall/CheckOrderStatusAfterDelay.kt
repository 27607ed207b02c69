/*
 * Waits half a second, then runs the fragment's order status check.
 */
package com.netease.avg.a13.fragment.avatarmall

import kotlinx.coroutines.delay

internal suspend fun AvatarShopCartFragment.checkOrderStatusAfterDelay(orderId: String) {
    delay(500)
    checkOrderStatus(orderId)
}
