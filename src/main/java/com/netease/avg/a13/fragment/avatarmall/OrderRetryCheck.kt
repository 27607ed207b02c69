package com.netease.avg.a13.fragment.avatarmall

import kotlinx.coroutines.delay

class OrderRetryCheck(private val dialog: BuyAvatarDialog, private val orderId: String) {

    // Wait briefly, then query the order status again
    suspend fun invoke() {
        // A 500 ms pause between status polls, suspending without blocking the thread.
        delay(500)
        dialog.checkOrderStatus(orderId)
    }
}
