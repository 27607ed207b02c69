/*
 * Holds a list of integer SKU values, set once at construction.
 */
package com.netease.avg.a13.event

class CartBuySuccessEvent {

    val skuBeans: List<Int>

    constructor(skuBeans: List<Int>) {
        this.skuBeans = skuBeans
    }
}
