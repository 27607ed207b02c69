package com.netease.yq.common.adsdk.view.video

/**
 * Playback controls shared by the DSP media views (DspMediaView, DspSingleMediaView).
 */
interface IMediaView {
    fun start()

    fun pause()

    fun resume()

    fun replay()

    fun mute()

    fun unmute()
}
