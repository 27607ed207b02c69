/*
 * A RelativeLayout that, while enableSlide is true, takes each touch gesture from its children and
 * hands it to its own TouchEventDetectHelper. It relays the helper's moving, click and slide-up
 * callbacks to touchEventCallback when one is set. Every constructor registers the layout as the
 * helper's listener, so events flow view → helper → this layout → touchEventCallback. While
 * enableSlide is false, both touch hooks keep plain RelativeLayout behaviour and the helper
 * receives nothing.
 */
package com.netease.yq.common.adsdk.view.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.netease.yq.common.adsdk.view.layout.TouchEventDetectHelper.TouchEventCallback

class SlideRelativeLayout : RelativeLayout, TouchEventCallback {

    /**
     * Property initializers, touchEventDetectHelper included, run after the super call and before
     * this body, so the helper already exists here even though it is declared further down.
     */
    constructor(context: Context?) : super(context) {
        touchEventDetectHelper.addTouchEventDetectListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        touchEventDetectHelper.addTouchEventDetectListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        touchEventDetectHelper.addTouchEventDetectListener(this)
    }

    /**
     * 是否拦截TouchEvent
     */
    var enableSlide = false

    private val touchEventDetectHelper = TouchEventDetectHelper()

    /**
     * Returning true from ACTION_DOWN onward keeps children from getting the gesture and routes
     * its events to onTouchEvent below.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (enableSlide) {
            return true
        }

        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Returning true keeps this view as the touch target for the rest of the gesture, so MOVE, UP
     * and CANCEL also reach the helper.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (enableSlide) {
            touchEventDetectHelper.dispatchTouchEvent(ev)
            return true
        }

        return super.onTouchEvent(ev)
    }

    var touchEventCallback: TouchEventCallback? = null

    /**
     * Pixels of net upward travel that must be exceeded before onSlideUpEvent fires.
     */
    fun updateSlideUpThreshold(threshold: Int) {
        touchEventDetectHelper.slideUpThreshold = threshold
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        return super.dispatchTouchEvent(ev)

    }

    override fun onClickEvent(ev: MotionEvent) {
        touchEventCallback?.onClickEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onMovingEvent(isMoving: Boolean) {
        touchEventCallback?.onMovingEvent(isMoving)
    }

    override fun onSlideUpEvent(ev: MotionEvent) {
        touchEventCallback?.onSlideUpEvent(ev)
    }
}
