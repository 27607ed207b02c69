/*
 * Null-tolerant View, Animation and Animator extensions that resize a view through its layout
 * params, switch its visibility, stop and detach animations, and start a Lottie animation from a
 * resource; every function does nothing when its receiver is null.
 */
package com.netease.yq.common.adsdk.feeds.framework.ext

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener

fun View?.applyHeightFromSdk(height: Int) {
    if (this == null) return

    // A view with no layout params gets new ones with MATCH_PARENT width, so only the height comes
    // from the caller; reassigning layoutParams makes the view request a new layout.
    val params = this.layoutParams
        ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    params.height = height
    this.layoutParams = params
}

/**
 * The defaults give full width and content height, so a bare applySizeFromSdk() sets MATCH_PARENT
 * by WRAP_CONTENT.
 */
fun View?.applySizeFromSdk(width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
                           height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) {
    if (this == null) return
    if (this.layoutParams == null) {
        this.layoutParams = ViewGroup.LayoutParams(width, height)
    } else {
        val params = this.layoutParams
        params.width = width
        params.height = height
        this.layoutParams = params
    }
}

fun View?.releaseAnimFromSdk() {
    if (this != null) {
        // Stops the property animator and any view Animation, then detaches the Animation so it
        // cannot run again.
        animate().cancel()
        animation?.reset()
        clearAnimation()
        animation = null
    }
}

fun Animation?.releaseFromSdk() {
    if (this != null) {
        // The listener is removed before cancel so that cancelling fires no end callback into code
        // being released; the Animator version below does the same.
        setAnimationListener(null)
        cancel()
    }
}

fun Animator?.releaseFromSdk() {
    if (this != null) {
        removeAllListeners()
        cancel()
    }
}

/**
 * This variant hides the view with INVISIBLE and keeps its space, while applyVisibleFromSdk uses
 * GONE and gives the space up.
 */
fun View?.applyInvisibleFromSdk(visible: Boolean) {
    if (this == null) return
    if (visible) visibleFromSdk() else invisibleFromSdk()
}

fun View?.applyVisibleFromSdk(visible: Boolean) {
    if (this == null) return
    if (visible) visibleFromSdk() else goneFromSdk()
}

fun View?.goneFromSdk() {
    if (this != null) {
        visibility = View.GONE
    }
}

fun View?.invisibleFromSdk() {
    if (this != null) {
        visibility = View.INVISIBLE
    }
}

fun LottieAnimationView?.playLocalAnimationFromSdk(resId: Int, loop: Boolean = true, failureListener: LottieListener<Throwable>? = null) {
    if (this == null) return
    // The work is posted to the view's queue and runs later; a running animation is cancelled
    // first, and a repeat count of 0 plays the resource once.
    post {
        if (isAnimating) {
            cancelAnimation()
        }
        setFailureListener {
            failureListener?.onResult(it)
        }
        setAnimation(resId)
        repeatCount = if (loop) LottieDrawable.INFINITE else 0
        visibleFromSdk()
        playAnimation()
    }
}

fun View?.visibleFromSdk() {
    if (this != null) {
        visibility = View.VISIBLE
    }
}
