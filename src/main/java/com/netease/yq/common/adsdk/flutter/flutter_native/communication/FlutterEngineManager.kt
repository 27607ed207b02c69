/*
 * Creates, pools and releases Flutter engines that share one FlutterEngineGroup, each keyed by a
 * generated unique id and stored in FlutterEngineCache. initialize must run before any engine is
 * created, because reallyCreateEngineAndCached reads the lateinit engineGroup. Each new engine
 * gets the shared DefaultPlatFormMessageHandler and a MethodChannel on CHANNEL_NAME, registered
 * with FlutterNativeManager and FlutterBridge. warmUpEngine marks its engine true (idle) in
 * uniqueIds, getUsableUniqueId prefers an idle id, and getUsableEngineByUniqueId flips that id to
 * false. The permanent engine is created on first demand and dropped from uniqueIds so that
 * containers never take it.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.communication

import android.app.Activity
import android.content.Context

import com.netease.yq.common.adsdk.flutter.flutter_native.anr_opt.AnrOptUtil
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.FlutterBridge
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IMethodCallback
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeConst.CHANNEL_NAME
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdLog

import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewFactory

import java.util.concurrent.ConcurrentHashMap

object FlutterEngineManager {
    private const val TAG = "LFTFlutterEngineManagerTAG"
    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var engineGroup: FlutterEngineGroup

    //对于warmup出来的flutterEngine 修改map为true, 对于使用过的flutterEngine修改map为false，也就是较消耗
    private val uniqueIds = ConcurrentHashMap<String, Boolean>()
    /**
     * Keyed by unique id; an entry is added for every created engine and removed only by
     * releaseFlutterEngine.
     */
    val methodChannels = ConcurrentHashMap<String, MethodChannel>()
    /**
     * Holds strong references to activities until unregisterActivity is called.
     */
    private val activityUniqueIdMap = ConcurrentHashMap<Activity, String>()

    //常驻的uniqueId
    private var permanentUniqueId: String? = null

    /**
     * Read only when a channel is created, so channels that exist before it is set never get the
     * common protocol.
     */
    var commonMethodCallback: IMethodCallback? = null

    /**
     * FlutterNativeManager keeps a single channel, so each newly created engine replaces the one
     * it held before.
     */
    private fun createMethodChannel(uniqueId: String, engine: FlutterEngine) {
        val methodChannel = MethodChannel(engine.dartExecutor.binaryMessenger, CHANNEL_NAME)
        FlutterNativeManager.setMethodChannel(methodChannel)
        methodChannels[uniqueId] = methodChannel
        FlutterBridge.addMethodChannel(uniqueId, methodChannel)
        val callback = commonMethodCallback
        if (callback != null) {
            FlutterBridge.registerCommonProtocol(methodChannel, callback)
        }
    }

    /**
     * Retries recursively until the id is not a key in uniqueIds; ids that are absent from that
     * map, such as the permanent one, are not checked.
     */
    private fun generateUniqueId(): String {
        val id = FlutterNativeUtils.createUniqueId()
        AdLog.d(TAG, "generateUniqueId id:$id coincidence:${uniqueIds.containsKey(id)}")
        if (uniqueIds.containsKey(id)) {
            return generateUniqueId()
        }
        return id
    }

    /**
     * 必定预热的引擎标识
     */
    @JvmStatic
    fun getPermanentEngineMethodChannel(): MethodChannel {
        // A call off the main thread is only reported; execution continues.
        if(Thread.currentThread().name != "main"){
            IssueTracker.track(Issue.FLUTTER_INIT_ON_THREAD,"getPermanentEngineMethodChannel on thread:${Thread.currentThread().name}")
        }
        //>>>>>>>>>>以下代码用于当您并未提前预热引擎，首次调用时兼容到此处>>>>>>>>>>
        if (permanentUniqueId.isNullOrEmpty()) {
            val uniqueId = warmUpEngine()
            permanentUniqueId = uniqueId
            AdLog.d(TAG, "initialize permanentUniqueId:$permanentUniqueId")
            uniqueIds.remove(permanentUniqueId)
        }
        //<<<<<<<<<<以上代码用于当您并未提前预热引擎，首次调用时兼容到此处<<<<<<<<<<

        AnrOptUtil.initWhenFirstCall()
        // Throws NullPointerException once the permanent id's channel is gone, for example after
        // releaseFlutterEngine with that id.
        return methodChannels[permanentUniqueId]!!
    }

    @JvmStatic
    fun getUsableEngineByUniqueId(uniqueId: String): FlutterEngine {
        // A cache hit reuses the engine; a miss creates and caches one under the same id.
        val engine = FlutterEngineCache.getInstance().get(uniqueId) ?: reallyCreateEngineAndCached(
            ContextHelper.getAppContext(), uniqueId
        )
        // Marks the id as in use even when it was not known before, so it can never be returned as
        // idle again.
        uniqueIds[uniqueId] = false
        AdLog.d(TAG, "getUsableEngineByUniqueId uniqueId:$uniqueId, engine:$engine")
        return engine
    }

    @JvmStatic
    fun getUsableUniqueId(): String {
        var uniqueId: String?
        val availableIds = uniqueIds.filter { it.value }
        uniqueId = availableIds.keys.firstOrNull()
        AdLog.d(TAG, "warm-up uniqueId:$uniqueId")
        // A fresh id has no engine yet; getUsableEngineByUniqueId creates one when it is asked
        // for.
        if (uniqueId == null) {
            uniqueId = generateUniqueId()
        }
        return uniqueId
    }

    @JvmStatic
    fun initContainerFlutterEngine(callback: (uniqueId: String, engine: FlutterEngine) -> Unit) {
        val uniqueId = FlutterEngineManager.getUsableUniqueId()
        AdLog.d(TAG, "initContainerFlutterEngine usable uniqueId:$uniqueId")
        // The engine is fetched, and its id marked in use, before the callback runs.
        callback.invoke(uniqueId, getUsableEngineByUniqueId(uniqueId))
    }

    private fun reallyCreateEngineAndCached(context: Context, uniqueId: String): FlutterEngine {
        // Runs the Dart function yq_ad_main from the app bundle instead of main.
        val dartEntrypoint = DartExecutor.DartEntrypoint(
            FlutterInjector.instance().flutterLoader().findAppBundlePath(),
            "yq_ad_main"
        )

        // The unique id is passed as the engine's initial route.
        val engine = engineGroup.createAndRunEngine(context, dartEntrypoint, uniqueId)
        AdLog.d(TAG, "reallyCreateEngineAndCached context:$context, uniqueId:$uniqueId, engine:$engine")
        // The handler and the method channel are attached right after creation and before the
        // engine is returned.
        engine.platformChannel.setPlatformMessageHandler(mDefaultPlatformMessageHandler)
        FlutterEngineCache.getInstance().put(uniqueId, engine)
        createMethodChannel(uniqueId, engine)
        return engine
    }


    //Release flutterEngine and its method channel
    @JvmStatic
    fun releaseFlutterEngine(uniqueId: String) {
        // Removes the id from the pool first, then destroys the engine and removes it from the
        // cache and the channel map; an id with no engine only has its map entries cleared.
        uniqueIds.remove(uniqueId)
        val engine = FlutterEngineCache.getInstance().get(uniqueId)
        engine?.destroy()
        FlutterEngineCache.getInstance().remove(uniqueId)

        removeMethodChannel(uniqueId)

        AdLog.d(TAG, "releaseFlutterEngine uniqueId:$uniqueId, remain_count: ${uniqueIds.size}}")
    }

    @JvmStatic
    fun warmUpEngine(): String {
        // The id is marked idle only after its engine exists, so a failed creation leaves no idle
        // entry behind.
        val newUniqueId = generateUniqueId()
        AdLog.d(TAG, "warmUpEngine uniqueId:$newUniqueId")
        val context = ContextHelper.getAppContext()
        reallyCreateEngineAndCached(context, newUniqueId)
        uniqueIds[newUniqueId] = true
        return newUniqueId
    }

    /**
     * A single handler instance is shared by every engine.
     */
    private val mDefaultPlatformMessageHandler: DefaultPlatFormMessageHandler = DefaultPlatFormMessageHandler()

    /**
     * cacheCount is only logged; no engine is warmed here. A second call replaces the group
     * without touching engines that already exist.
     */
    fun initialize(cacheCount: Int = 1) {
        AdLog.d(TAG, "initialize cacheCount: $cacheCount")
        engineGroup = FlutterEngineGroup(ContextHelper.getAppContext())
        AdLog.d(TAG, "FlutterEngineManager.initialize()2, ${Thread.currentThread().name}")
    }

    @JvmStatic
    fun getMethodChannel(uniqueId: String): MethodChannel {
        // Throws NullPointerException for an unknown or released id.
        return methodChannels[uniqueId]!!
    }

    @JvmStatic
    fun registerPlatformView(
        eg: FlutterEngine,
        viewTypeId: String,
        factory: PlatformViewFactory
    ) {
        // Registers the factory on the given engine only; other engines need their own
        // registration.
        eg.platformViewsController.registry.registerViewFactory(
            viewTypeId, factory
        )
    }

    private fun removeMethodChannel(uniqueId: String) {
        methodChannels.remove(uniqueId)
    }

    fun bindContextWithEngine(activity: Activity, uniqueId: String) {
        // The activity's id is only stored here and in unregisterActivity; nothing in this object
        // reads it back.
        activityUniqueIdMap[activity] = uniqueId
    }

    fun unregisterActivity(activity: Activity) {
        activityUniqueIdMap.remove(activity)
    }
}
