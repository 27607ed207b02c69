/*
 * On confirm, removes the fragment's currently selected cart items; cancel does nothing.
 */
package com.netease.avg.a13.fragment.avatarmall

/**
 * 删除购物车商品确认弹窗监听
 */
internal class DeleteCartConfirmListener(private val fragment: AvatarShopCartEmebFragment) : ShopCartDeleteConfirmDialog.Listener {
    override fun cancel() {
    }

    override fun ok() {
        fragment.removeCartItem(fragment.mSelectList)
    }
}
