package com.netease.yq.common.adsdk.listener

import android.view.View

/**
 * Callbacks for one native ad's lifecycle; closing is reported both with and without its view.
 */
interface BZNativeAdListener {

    /**
     * ad load success
     */
    fun onAdLoaded(view: View?)

    /**
     * ad show
     */
    fun onAdShown()

    /**
     * ad click
     */
    fun onAdClick()

    /**
     * ad closed with view
     */
    fun onAdClosed(view: View?)

    /**
     * ad closed
     */
    fun onAdClosed()

    /**
     * ad failure
     * @param code
     */
    fun onAdFailed(code: Int)
}
