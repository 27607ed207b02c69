/*
 * Lifecycle steps that a dialog or fragment host forwards to a Flutter page. The host calls
 * onCreate with its fragment manager, intent and router callback, and may preload an engine. It
 * forwards back presses and activity results, and calls onDestroy to release the instance.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.interfaces

import android.content.Intent

import androidx.fragment.app.FragmentManager

import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IMethodCallback

/**
 * 对FlutterView的生命周期的再次抽象，方便套接dialog或者FlutterFragment形成的FlutterPage
 */
interface IFlutterViewLifeCycle {

    /**
     * The fragment manager, intent and router callback are all nullable, so implementations must
     * handle their absence.
     */
    fun onCreate(
        supportFragmentManager: FragmentManager?,
        intent: Intent?,
        routerMethodCallback: IMethodCallback?
    )

    /**
     * 拷贝一个flutter engine，减少页面切换时候的耗时时长。
     */
    fun preloadEngine()

    /**
     * 对于套上Dialog的Flutter界面，这个方法需要调用
     */
    fun onBackPressed()

    /**
     * 注销实例
     */
    fun onDestroy()

    /**
     * 对于弹出模式的flutter，应该在Activity和Dialog回调该方法
     * Activity：Activity：onActivityResult()->FlutterNativeManager.onActivityResult()
     * Dialog：onActivityResult()-> dialog.onActivityResult()->FlutterNativeManager.onActivityResult()
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
