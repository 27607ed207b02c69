/*
 * Runtime-retained annotation whose companion holds three string constants naming page-start,
 * cold-boot and frame-rate performance types.
 */
package com.netease.cloudmusic.android.corona.monitor

@Retention(AnnotationRetention.RUNTIME)
annotation class MonitorPerfType {
    companion object {
        const val PAGE_START_TIME = "PageStartTime"
        const val COLD_BOOT = "ColdBoot"
        const val FPS = "FPS"
    }
}
