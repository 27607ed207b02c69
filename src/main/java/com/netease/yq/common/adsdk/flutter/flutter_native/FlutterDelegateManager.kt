/*
 * Forwards login events to the delegate last passed to init; without one they are dropped.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native

object FlutterDelegateManager : IFlutterDelegate {

    private var mHolder: IFlutterDelegate? = null

    fun init(holder: IFlutterDelegate?) {
        this.mHolder = holder
    }

    override fun onLoginEvent() {
        mHolder?.onLoginEvent()
    }
}
