/*
 * Sorts one touch gesture, fed one MotionEvent at a time through dispatchTouchEvent, into moving,
 * click and slide-up signals for each registered TouchEventCallback. ACTION_DOWN resets the
 * per-gesture fields. ACTION_MOVE raises the peak squared distance from the down point and adds up
 * net upward travel. ACTION_UP or ACTION_CANCEL then decides between moving and click from that
 * peak and the elapsed time. The fields persist between calls, so events must arrive in gesture
 * order, starting with ACTION_DOWN.
 */
package com.netease.yq.common.adsdk.view.layout

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.netease.yq.common.adsdk.tools.AndroidHelper
import kotlin.math.pow

/**
 * 触摸事件实用类
 *
 */
class TouchEventDetectHelper {

    companion object {
        /**
         * Milliseconds on SystemClock.uptimeMillis. A gesture must last longer than this to count
         * as moving and less than this to count as a click, so one lasting exactly 200 ms is
         * neither.
         */
        private const val MIN_MOVING_DURATION = 200
    }

    private var lastX = 0F

    private var lastY = 0F

    private var downX = 0F

    private var downY = 0F

    /**
     * The peak of dx² + dy² from the down point only grows within a gesture, so drifting back near
     * the start does not turn a drag into a click.
     */
    private var distancePow2 = 0F

    /**
     * Net upward travel in pixels since ACTION_DOWN: moving up adds and moving down subtracts, so
     * up 10 then down 4 leaves 6.
     */
    private var distanceY = 0F

    private var downTime = 0L

    /**
     * Keeps onSlideUpEvent to at most once per gesture; only ACTION_DOWN clears it.
     */
    private var slideUpEventTriggered = false

    var slideUpThreshold = AndroidHelper.dip2px(2.0F)

    /**
     * A HashSet, so adding the same callback twice registers it once, and notification order is
     * not defined.
     */
    private val listeners = HashSet<TouchEventCallback>()

    private fun notifyMovingEvent(isMoving: Boolean) {
        listeners.forEach { it.onMovingEvent(isMoving) }
    }

    private fun notifyOnClickEvent(ev: MotionEvent) {
        listeners.forEach { it.onClickEvent(ev) }
    }

    private fun notifySlideUpEvent(ev: MotionEvent) {
        listeners.forEach { it.onSlideUpEvent(ev) }
    }

    fun dispatchTouchEvent(ev: MotionEvent?) {
        if (ev == null) {
            return
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                downX = ev.x
                downY = ev.y
                distancePow2 = 0F
                distanceY = 0F
                downTime = SystemClock.uptimeMillis()
                slideUpEventTriggered = false
                notifyMovingEvent(isMoving = false)
            }

            MotionEvent.ACTION_MOVE -> {
                // Holds the largest squared displacement from the ACTION_DOWN point seen so far.
                // It is compared against touchSlop squared, so no square root is needed.
                distancePow2 = maxOf(distancePow2, (ev.x - downX).toDouble().pow(2.toDouble()).toFloat() + (ev.y - downY).toDouble()
                    .pow(2.toDouble()).toFloat())
                val duration = SystemClock.uptimeMillis() - downTime
                // Both conditions must hold. With a slop of 8, a 10 px drag gives 100 > 64, but
                // true is sent only once 200 ms have passed, and it is sent again on each later
                // MOVE.
                if (distancePow2 > ViewConfiguration.getTouchSlop().toFloat().toDouble()
                        .pow(2.toDouble()).toFloat() &&
                    duration > MIN_MOVING_DURATION
                ) {
                    notifyMovingEvent(true)
                }

                // 上滑事件
                distanceY += lastY - ev.y
                // lastY - ev.y is positive for upward motion because screen y grows downwards.
                // With a threshold of 6, two moves of 4 px up make distanceY 8 and fire once.
                if (distanceY > slideUpThreshold && !slideUpEventTriggered) {
                    notifySlideUpEvent(ev)
                    slideUpEventTriggered = true
                }

                lastX = ev.x
                lastY = ev.y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val duration = SystemClock.uptimeMillis() - downTime

                // Moving and clicked can both be false. A small touch held past 200 ms, or a wide
                // fast swipe, yields neither.
                val moving = distancePow2 > ViewConfiguration.getTouchSlop().toFloat()
                    .toDouble().pow(2.toDouble()).toFloat() && duration > MIN_MOVING_DURATION

                val clicked =
                    distancePow2 < ViewConfiguration.getTouchSlop().toFloat()
                        .toDouble().pow(2.toDouble()).toFloat() && duration < MIN_MOVING_DURATION

                // Sending false here also ends any moving state announced during ACTION_MOVE.
                notifyMovingEvent(moving)
                if (clicked) {
                    notifyOnClickEvent(ev)
                }

                // downX, downY and slideUpEventTriggered keep their values; the next ACTION_DOWN
                // overwrites them.
                lastX = 0F
                lastY = 0F
                distancePow2 = 0F
                distanceY = 0F
                downTime = 0L
            }
        }
    }

    fun addTouchEventDetectListener(callback: TouchEventCallback) {
        listeners.add(callback)
    }

    fun removeTouchEventDetectListener(callback: TouchEventCallback) {
        listeners.remove(callback)
    }

    /**
     * 监听触摸事件的监听器
     */
    interface TouchEventCallback {

        /**
         * 移动事件。按下时以 false 回调；移动距离大于 getTouchSlop 且持续时间超过 MIN_MOVING_DURATION 时以 true 回调。
         *
         * @param isMoving 是否正在移动
         */
        fun onMovingEvent(isMoving: Boolean)

        /**
         * 点击事件。当触摸动作为点击时触发（滑动和长按事件不会回调）
         *
         * @param ev [MotionEvent]
         */
        fun onClickEvent(ev: MotionEvent)

        /**
         * 上滑事件。
         */
        fun onSlideUpEvent(ev: MotionEvent)
    }
}
