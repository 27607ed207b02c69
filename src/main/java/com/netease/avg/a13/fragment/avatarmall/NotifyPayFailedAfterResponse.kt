/*
 * Shows the pay-failure dialog and dismisses the loading dialog, both only when an activity
 * exists.
 */
package com.netease.avg.a13.fragment.avatarmall

internal fun AvatarShopCartFragment.notifyPayFailedAfterResponse() {
    activity?.let {
        AvatarPayFailDialog(it).show()
        buyLoadingDialog?.dismiss()
    }
}
