/*
 * A staggered grid layout manager with no behaviour of its own: both constructors pass their
 * arguments straight to StaggeredGridLayoutManager.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class V2PWrapStaggeredGridLayoutManager extends StaggeredGridLayoutManager {


    public V2PWrapStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);


    }

    /**
     * This signature lets the manager be created from a class name given in RecyclerView layout
     * XML.
     */
    public V2PWrapStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


}
