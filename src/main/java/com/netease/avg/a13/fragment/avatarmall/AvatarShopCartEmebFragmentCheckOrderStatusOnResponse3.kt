package com.netease.avg.a13.fragment.avatarmall

import kotlinx.coroutines.CoroutineScope

/**
 * Same handling as a failed status request: failure dialog, then loading dismissed.
 */
internal fun AvatarShopCartEmebFragment.checkOrderStatusOnPayFail(): suspend CoroutineScope.() -> Unit = {
    activity?.let {
        AvatarPayFailDialog(it).show()
        buyLoadingDialog?.dismiss()
    }
}
