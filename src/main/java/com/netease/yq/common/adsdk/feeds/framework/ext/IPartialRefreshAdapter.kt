/*
 * A single callback that hands an adapter a position together with its ViewHolder.
 */
package com.netease.yq.common.adsdk.feeds.framework.ext

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerViewAdapter局部刷新的接口
 */
interface IPartialRefreshAdapter {
    fun onRefreshItem(position: Int, holder: RecyclerView.ViewHolder)
}
