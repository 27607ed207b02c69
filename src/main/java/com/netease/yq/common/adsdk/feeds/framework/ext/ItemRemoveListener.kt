/*
 * Removal callback for a list item, given its view and its position.
 */
package com.netease.yq.common.adsdk.feeds.framework.ext

import android.view.View

interface ItemRemoveListener {
    //声明一个item被移除的事件
    fun onItemRemove(view: View, position: Int)
}
