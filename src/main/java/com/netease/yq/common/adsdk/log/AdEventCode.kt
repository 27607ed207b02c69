/*
 * Shared integer status codes for ad events: start, success and failure.
 */
package com.netease.yq.common.adsdk.log

object AdEventCode {

    const val Start = 0
    const val Success = 200
    const val Failure = 500

}
