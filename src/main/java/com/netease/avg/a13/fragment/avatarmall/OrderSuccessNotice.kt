/*
 * Applies a finished purchase only while the dialog is showing: marks the current SKU purchased,
 * refreshes button and list, posts a success event, then shows one of three success dialogs.
 */
package com.netease.avg.a13.fragment.avatarmall

import org.greenrobot.eventbus.EventBus
import com.netease.avg.a13.event.BuyAvatarSuccessEvent

class OrderSuccessNotice(private val dialog: BuyAvatarDialog) {

    fun invoke() {
        if (!dialog.isShowing) {
            return
        }
        dialog.buyLoadingDialog?.dismiss()
        dialog.mCurrentSkuBean?.isPurchased = 1
        dialog.updateBuyBtn()
        dialog.mAvatardapter?.notifyDataSetChanged()
        EventBus.getDefault().post(BuyAvatarSuccessEvent(dialog.mCurrentSkuBean))
        // Goods type 1 opens the avatar success dialog, which needs a current watermark; the !!
        // throws when there is none.
        if (dialog.mCurrentSkuBean?.goodsType == 1) {
            BuyAvatarSuccessDialog(dialog.mContext, dialog.mCurrentSkuBean, dialog.mCurrentWater?.id!!).show()
        } else if (dialog.useFirst) {
            UseWatermaskSuccessDialog(dialog.mContext, dialog.mCurrentSkuBean).show()
        } else {
            BuyWatermaskSuccessDialog(dialog.mContext, dialog.mCurrentSkuBean).show()
        }
    }
}
