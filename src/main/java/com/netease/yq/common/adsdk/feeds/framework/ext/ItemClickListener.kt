/*
 * Click callback for a list item, given the clicked view and its position.
 */
package com.netease.yq.common.adsdk.feeds.framework.ext

import android.view.View

interface ItemClickListener {
    fun onItemClick(view: View, position: Int)//声明一个item被点击的事件
}
