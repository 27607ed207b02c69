/*
 * Computes a vertical scroll offset from measured row heights. Each call records every attached
 * child's height under its adapter position in heightMap. It then sums the recorded heights above
 * the first visible row and subtracts that row's top.
 */
package com.netease.avg.a13.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class NovelScrollLinearLayoutManager extends LinearLayoutManager {

    public NovelScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public NovelScrollLinearLayoutManager(Context context, int orientation,
                                          boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NovelScrollLinearLayoutManager(Context context, AttributeSet attrs,
                                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
    }

    /**
     * Cache from position to height. It is public and is never cleared here, so entries persist
     * across calls and are overwritten when a row is measured again.
     */
    public Map<Integer, Integer> heightMap = new HashMap<>();

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int firstItem = findFirstVisibleItemPosition();
        // 记录当前可见子项的高度，供累加前面各项的高度使用
        int visibleCount = getChildCount();
        // Assumes child index k holds adapter position firstItem + k, that is, children are
        // attached in position order.
        for (int i = firstItem; i <= firstItem + visibleCount - 1; i++) {
            View view = getChildAt(i - firstItem);
            heightMap.put(i, view.getHeight());
        }
        View firstView = findViewByPosition(firstItem);
        int sumHeight = 0;
        // Positions never laid out have no entry and add nothing, so the offset counts only rows
        // already seen.
        for (int i = 0; i < firstItem; i++) {
            if (heightMap.get(i) != null) {
                sumHeight += heightMap.get(i);
            }
        }
        // With rows 0 to 2 recorded at 100 each and row 3's top at -40, the result is 300 - (-40)
        // = 340.
        return sumHeight - firstView.getTop();
    }
}
