/*
 * After a successful cart purchase, shows a success dialog, broadcasts the bought SKU ids and a
 * cart change, and removes the selected items from the list.
 */
package com.netease.avg.a13.fragment.avatarmall

import org.greenrobot.eventbus.EventBus
import com.netease.avg.a13.event.CartBuySuccessEvent
import com.netease.avg.a13.event.CartModifySuccessEvent

internal fun AvatarShopCartFragment.notifyPurchaseSucceeded() {
    if (!isAdded || isDetached) return
    buyLoadingDialog?.dismiss()
    val boughtIds = ArrayList<Int>()
    // Null entries are skipped here, but the selection size passed to the dialog still counts
    // them.
    mSelectList.map { it?.let { boughtIds.add(it.skuId) } }
    // The first selected item stands for the whole purchase, so the selection must not be empty or
    // this index throws.
    val sampleItem = mSelectList[0]

    activity?.let {
        CartBuyAvatarSuccessDialog(it, sampleItem, mSelectList.size).show()
    }

    EventBus.getDefault().post(CartBuySuccessEvent(boughtIds))
    EventBus.getDefault().post(CartModifySuccessEvent())

    mAdapter.data.removeAll(mSelectList)
    mSelectList.clear()
    mAdapter.notifyDataSetChanged()
}
