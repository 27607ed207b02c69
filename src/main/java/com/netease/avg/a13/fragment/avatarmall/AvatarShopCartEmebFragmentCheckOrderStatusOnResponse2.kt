package com.netease.avg.a13.fragment.avatarmall

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Polls the order status again after a short delay.
internal fun AvatarShopCartEmebFragment.checkOrderStatusRetry(mOrderId: String): suspend CoroutineScope.() -> Unit = {
    delay(500L)
    checkOrderStatus(mOrderId)
}
