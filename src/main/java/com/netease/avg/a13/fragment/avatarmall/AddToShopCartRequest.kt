/*
 * Posts a cart JSON body asynchronously through the shared OkHttpManager, with
 * AddToShopCartCallback handling the reply; the top-level function and the class's invoke differ
 * only in the host they post to.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.net.OkHttpManager

/**
 * 写购物车
 */
fun addToShopCartRequest(json:String) {
    val url = "https://mall.example/avg-portal-api/mall/cart"
    OkHttpManager.getInstance().postAsyn(
            url, json, AddToShopCartCallback()
    )
}

class AddToShopCartRequest(private val json: String) {

    fun invoke() {
        OkHttpManager.getInstance().postAsyn("https://shop.example/avg-portal-api/mall/cart", json, AddToShopCartCallback())
    }
}
