package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.net.OkHttpManager

class AddToShopCartRequest(private val json: String) {

    /**
     * Posts the JSON body asynchronously; AddToShopCartCallback handles the result.
     */
    fun invoke() {
        OkHttpManager.getInstance().postAsyn("https://shop.example/avg-portal-api/mall/cart", json, AddToShopCartCallback())
    }
}
