/*
 * A LinearLayoutManager that lets RecyclerView layouts continue after index errors raised while
 * children are laid out.
 */
package com.netease.yq.common.adsdk.feeds.framework.ext

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 布局子项时捕获 IndexOutOfBoundsException,避免崩溃
 */
class WrapLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Only IndexOutOfBoundsException is caught, and its stack trace is printed; that layout pass
     * ends early, while any other exception still propagates to the caller.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

    }
}
