/*
 * Shows the pay-failure dialog and dismisses the loading dialog, both only when the fragment has
 * an activity.
 */
package com.netease.avg.a13.fragment.avatarmall

internal fun AvatarShopCartFragment.notifyPayFailed() {
    activity?.let {
        AvatarPayFailDialog(it).show()
        buyLoadingDialog?.dismiss()
    }
}
