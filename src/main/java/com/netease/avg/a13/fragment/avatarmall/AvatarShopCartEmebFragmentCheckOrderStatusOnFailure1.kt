package com.netease.avg.a13.fragment.avatarmall

import kotlinx.coroutines.CoroutineScope

// Shows the payment failure dialog when the order status request itself fails.
internal fun AvatarShopCartEmebFragment.checkOrderStatusOnFailure(): suspend CoroutineScope.() -> Unit = {
    activity?.let {
        // Runs only while the fragment has an activity to host the dialog.
        AvatarPayFailDialog(it).show()
        buyLoadingDialog?.dismiss()
    }
}
