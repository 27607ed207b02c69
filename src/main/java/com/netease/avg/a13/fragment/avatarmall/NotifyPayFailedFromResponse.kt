/*
 * Shows the pay-failure dialog and closes the loading dialog, both skipped when no activity
 * exists.
 */
package com.netease.avg.a13.fragment.avatarmall

internal fun AvatarShopCartFragment.notifyPayFailedFromResponse() {
    // 显示支付失败对话框  
    activity?.let {
        AvatarPayFailDialog(it).show()
        // 关闭loading对话框  
        buyLoadingDialog?.dismiss()
    }
}
