/*
 * Long-press callback that takes the pressed view and its position and returns a Boolean.
 */
package com.netease.yq.common.adsdk.feeds.framework.ext

import android.view.View

interface ItemLongClickListener {
    //声明一个item被长按的事件
    fun onItemLongClick(view: View, position: Int): Boolean
}
