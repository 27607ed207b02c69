package com.netease.avg.a13.common.view.stackcards;

import android.view.MotionEvent;

/**
 * Drives dragging and flinging of the stacked covers. Index 0 is the top cover.
 */
public interface ISwipeTouchHelper {

    boolean isCoverIdle();

    /**
     * 改变 Cover 的位置和朝向
     */
    void onChildChanged();

    /**
     * 增加 Cover
     */
    void onChildAppend();

    /**
     * @return true则拦截事件，否则交给子View
     */
    boolean onInterceptTouchEvent(MotionEvent ev);

    /**
     * 处理事件
     */
    boolean onTouchEvent(MotionEvent ev);

    /**
     * 删除位于第 index 张cover，0 为最顶层
     */
    void removeCover(int index);

}
