/*
 * Closes the purchase loading dialog, if any, and shows a payment-failure dialog.
 */
package com.netease.avg.a13.fragment.avatarmall

class OrderFailureNotice(private val dialog: BuyAvatarDialog) {

    fun invoke() {
        dialog.buyLoadingDialog?.dismiss()
        AvatarPayFailDialog(dialog.mContext).show()
    }
}
