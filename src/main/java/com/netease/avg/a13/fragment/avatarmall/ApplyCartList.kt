/*
 * Rebuilds the fragment's cart views for a newly loaded item list: manage controls and panel show
 * only when the list has items, while selection, totals and select-all are reset and the list,
 * empty when null, goes to dataArrived.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View

import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.util.CommonUtil

internal fun AvatarShopCartEmebFragment.applyCartList(list: List<AvatarShopCartListBean.DataBean.ListBean>?) {
    // Returns early when the fragment is detached, leaving its views untouched.
    if (!isAdded || isDetached) return

    if (list.isNullOrEmpty()) {
        mTvCartManage.visibility = View.GONE
        mCartManager?.visibility = View.GONE
        managerViewStatus = View.GONE
        mCartPanel.visibility = View.GONE
    } else {
        mTvCartManage.visibility = View.VISIBLE
        mCartPanel.visibility = View.VISIBLE
        managerViewStatus = View.VISIBLE
        mCartManager?.visibility = View.VISIBLE
    }

    // Clears old selection and rows so dataArrived starts from an empty adapter.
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
    mTvConfirm.setPadding(CommonUtil.sp2px(context, 29f), 0, CommonUtil.sp2px(context, 29f), 0)
    dataArrived(list.orEmpty() as List<AvatarShopCartListBean.DataBean.ListBean?>)
}
