package com.netease.yq.common.adsdk.flutter.flutter_native.interfaces

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IMethodCallback

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * Flutter的容器
 */
interface IFlutterContainer {

    // region Container
    /**
     * 对于每一个flutter容器，都可以创建出对应的和flutter通信的presenter
     * 使用泛型而在presenter中定义对应的业务方法
     */
    interface IPresenter<T : IFlutterBridge> {

        /**
         * 每个presenter都应该持有对应的context，便于容器里面打开其他activity和实现popup模式
         */
        fun getActivityContext(): Activity?

        /**
         * 不同的flutterPage应该有不同的presenter，而presenter可以继承需要的功能
         * 仅仅是命名不同，对之后维护更友好
         */
        val lofterFlutterBridge: T?

        /**
         * 通知Flutter 端点击了返回
         */
        fun notifyFlutterBackKeyPressed()

        /**
         * 初始化presenter，以及其中的bridge。这里也可以预存extra参数
         */
        fun onCreate(intent: Intent?, savedInstanceState: Bundle?)

        /**
         * 释放presenter以及bridge
         */
        fun onDestroy()

        /**
         * 预先初始化engine
         */
        fun preloadEngine()
    }

    /**
     * 每个独立的容器都应有实现以下的功能
     */
    interface IContainer: IMethodCallback {

        /**
         * 容器被使用后
         */
        fun setIsUsed(used: Boolean)

        /**
         * 容器有没有被使用过
         */
        fun isUsed(): Boolean

        /**
         * 每一个容器第一次被分配给某一个界面时创建，直到销毁
         */
        fun getUniqueId(): String

        /**
         * 容器销毁
         */
        fun onDestroy()

        /**
         * 通知Flutter 端容器被销毁，destroy
         */
        fun <T> finish(data: T?)

        /**
         * 注册channel的回调监听者
         */
        fun registerChannelListener(listener: IMethodCallback)

        /**
         * 列表页要从Native获取最新的用户数据
         */
        fun onCUserBindPhone(flutterResult: MethodChannel.Result?)

        /**
         * 容器拿到了当前的FlutterEngine
         */
        fun onEngineReady(uniqueId: String, engine: FlutterEngine)

        /**
         * 更新配置路由
         */
        fun loadConfig(uniqueId: String, config: RouteConfig)

        /**
         * 缓存当前的activity
         */
        fun getActivityContext(): Activity?
    }

    // endregion
}
