package com.netease.yq.common.adsdk.feeds.framework.ext

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * The first and last visible adapter positions, as [first, last]. Linear and grid layouts answer
 * directly; a staggered grid answers the smallest first and the largest last over its spans.
 * Any other layout manager, or none, gives [-1, -1].
 */
fun RecyclerView.findVisibleItems(): IntArray {
    return when (val manager = layoutManager) {
        is LinearLayoutManager -> intArrayOf(
            manager.findFirstVisibleItemPosition(),
            manager.findLastVisibleItemPosition()
        )
        is StaggeredGridLayoutManager -> {
            val first = manager.findFirstVisibleItemPositions(null).filter { it >= 0 }
            val last = manager.findLastVisibleItemPositions(null).filter { it >= 0 }
            intArrayOf(first.minOrNull() ?: -1, last.maxOrNull() ?: -1)
        }
        else -> intArrayOf(-1, -1)
    }
}

/**
 * Releases a list that is going away: stops scrolling, drops the scroll listeners and the adapter,
 * so the adapter's views and the ads they hold can be collected. A null receiver is a no-op.
 */
fun RecyclerView?.destroy() {
    if (this == null) return
    stopScroll()
    clearOnScrollListeners()
    adapter = null
    removeAllViews()
}
