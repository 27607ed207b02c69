/*
 * Sends an asynchronous DELETE with the given JSON body to the cart endpoint, and
 * CartItemRemovalCallback removes the same items on success.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.net.OkHttpManager

internal fun AvatarShopCartEmebFragment.requestCartItemRemoval(
    json: String,
    list: List<AvatarShopCartListBean.DataBean.ListBean>,
) {
    OkHttpManager.getInstance()
        .deleteAsyn("http://api.example/avg-portal-api/mall/cart", json, CartItemRemovalCallback(this, list))
}
