package com.netease.yq.common.adsdk.controller

/**
 * Hears every sensor reading of GovShakeController: the linear acceleration in m/s², before it is
 * compared with the shake threshold.
 */
interface OnShakeSpeedListener {
    fun onShakeSpeed(speed: Double)
}
