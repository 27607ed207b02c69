/*
 * Resets the cart fragment to purchase mode and then hands the new list to dataArrived. If the
 * fragment is not attached, it does nothing. The manage button and the cart panel show only for a
 * non-empty list. The selection, the adapter contents, the total price and the select-all state
 * are all cleared before the data arrives.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.util.CommonUtil

suspend fun AvatarShopCartFragment.showOrderList(list: List<AvatarShopCartListBean.DataBean.ListBean>?) {
    if (!isAdded || isDetached) {
        return
    }
    if (!list.isNullOrEmpty()) {
        mTvCartManage.visibility = View.VISIBLE
        mCartPanel.visibility = View.VISIBLE
    } else {
        mTvCartManage.visibility = View.GONE
        mCartPanel.visibility = View.GONE
    }
    mSelectList.clear()
    mAdapter.clearData()
    mCartSelectAllLl.visibility = View.VISIBLE
    mAllPriceLl.visibility = View.VISIBLE
    mTvConfirm.visibility = View.VISIBLE
    mTvConfirm.text = "立即购买"
    mTvAllPrice.text = "0"
    manageStatusChange()
    mSelectAll = false
    mCartSelectAllImg.setImageResource(R.drawable.cart_unselect)
    mTvConfirm.setPadding(
        CommonUtil.sp2px(context, 29f),
        0,
        CommonUtil.sp2px(context, 29f),
        0
    )
    // A null list is passed on as an empty list.
    dataArrived(list.orEmpty())
}
