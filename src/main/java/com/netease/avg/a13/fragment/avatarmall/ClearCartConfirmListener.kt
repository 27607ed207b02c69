/*
 * Confirms the clear-cart dialog by collecting every cart item whose status is not 1 and removing
 * them through clearCartItem.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.util.ToastUtil

/**
 * 清空购物车确认弹窗监听
 */
internal class ClearCartConfirmListener(private val fragment: AvatarShopCartEmebFragment) : ShopCartClearConfirmDialog.Listener {
    override fun ok() {
        fragment.apply {
            for (bean in mAdapter.data as List<AvatarShopCartListBean.DataBean.ListBean?>) {
                // 非正常状态（status != 1）的商品加入待清理列表
                if (bean?.status != 1) {
                    mSelectList.add(bean)
                }
            }
            // With nothing to remove, only the success toast is shown and no request is made.
            if (mSelectList.isEmpty()) {
                ToastUtil.getInstance().toast("清理成功")
            } else {
                clearCartItem(mSelectList)
            }
        }
    }

    override fun cancel() {
    }
}
