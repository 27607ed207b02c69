package com.netease.avg.a13.fragment.avatarmall

import org.greenrobot.eventbus.EventBus
import com.netease.avg.a13.event.CartBuySuccessEvent
import com.netease.avg.a13.event.CartModifySuccessEvent
import kotlinx.coroutines.CoroutineScope

// Purchase succeeded: shows the success dialog, notifies listeners and removes the bought items from the cart.
internal fun AvatarShopCartEmebFragment.checkOrderStatusOnResponseSuccess(): suspend CoroutineScope.() -> Unit = {
    if (isAdded && !isDetached) {
        buyLoadingDialog?.dismiss()
        val list: MutableList<Int> = ArrayList()
        // Null entries are skipped, so only real sku ids are collected.
        mSelectList.map { item -> item?.let { list.add(it.skuId) } }
        // Expects at least one selected item; the dialog shows the first plus the count.
        val bean = mSelectList[0]
        activity?.let {
            CartBuyAvatarSuccessDialog(it, bean, mSelectList.size).show()
        }
        EventBus.getDefault().post(CartBuySuccessEvent(list))
        EventBus.getDefault().post(CartModifySuccessEvent())
        // Must run before clear(), or the bought items would stay in the adapter.
        mAdapter.data.removeAll(mSelectList)
        mSelectList.clear()
        mAdapter.notifyDataSetChanged()
    }
}
