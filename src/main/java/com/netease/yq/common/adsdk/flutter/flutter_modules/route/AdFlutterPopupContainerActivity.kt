/*
 * Hosts a Flutter fragment in a popup-style activity and passes Flutter method calls, back
 * presses, activity results and permission results on to the presenter, its bridge and the
 * fragment. Before starting the activity, callers push an IMethodCallback and an IEngineCallback
 * onto the companion stacks. onCreate pops one of each: the method callback goes to the bridge's
 * routerMethodCallback, and the engine callback receives the presenter's engine if one exists. The
 * stacks are shared by every instance, so anything left over after a pop is logged and reported as
 * a possible leak. loadConfig puts the fragment for a unique id into flutter_container, and
 * finish(t) returns a dismiss model as the activity result.
 */
package com.netease.yq.common.adsdk.flutter.flutter_modules.route

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.activity.IAdStackActivity
import com.netease.yq.common.adsdk.flutter.flutter_native.BaseFlutterFragment
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IEngineCallback
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IMethodCallback
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IMethodResult
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.NativeMethodName
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeDismissModel
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeManager
import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.IFlutterContainer
import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.RouteConfig
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.utils.AdNavigationBarUtil
import com.netease.yq.common.adsdk.tools.utils.StatusbarImmersiveUtil
import com.netease.yq.common.adsdk.track.AdCrashTools
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.io.Serializable
import java.util.Stack
import org.json.JSONException
import org.json.JSONObject

class AdFlutterPopupContainerActivity : FragmentActivity(), IFlutterContainer.IContainer, IAdStackActivity {
    companion object {
        /**
         * These stacks are static, so every instance shares them. Because they are LIFO, a push
         * pairs with the launched activity only if no other push happens before that activity's
         * onCreate.
         */
        private val tempMethodCallbackStack = Stack<IMethodCallback>()
        private val tempEngineCallbackStack = Stack<IEngineCallback>()
        const val TAG = "FlutterPopupContainerActivity"

        /**
         * This must be called before the activity's onCreate, because onCreate pops exactly once
         * from each stack.
         */
        fun pushMethodCallback(methodCallback: IMethodCallback) {
            tempMethodCallbackStack.push(methodCallback)
        }

        fun pushEngineCallback(engineCallback: IEngineCallback) {
            tempEngineCallbackStack.push(engineCallback)
        }
    }

    private val mFlutterContainerPresenter = FlutterContainerViewPresenter(this)
    private var flutterFragment: FlutterFragment? = null
    private var mIsUsed: Boolean = false

    // 接收flutter方法调用的监听
    private var mChannelListener: IMethodCallback? = null

    // 主要用来控制是否拦截Back事件
    private var blockBackKey: Boolean = false

    override fun registerChannelListener(listener: IMethodCallback) {
        mChannelListener = listener
    }

    override fun setIsUsed(used: Boolean) {
        mIsUsed = used
    }

    override fun isUsed(): Boolean {
        return mIsUsed
    }

    @Throws(JSONException::class)
    override fun onMethodCalled(
        methodName: NativeMethodName,
        param: JSONObject?,
        methodResult: IMethodResult?,
        flutterResult: MethodChannel.Result?
    ) {
        // If no listener is registered, the call is dropped and flutterResult is not answered
        // here.
        mChannelListener?.onMethodCalled(methodName, param, methodResult, flutterResult)
    }

    override fun onCUserBindPhone(flutterResult: MethodChannel.Result?) {
        mFlutterContainerPresenter.onCUserBindPhone(flutterResult)
    }

    /** 从临时Stack中获取EngineCallback */
    private fun popEngineCallback(): IEngineCallback? {
        // Returns null on an empty stack instead of letting Stack.pop throw EmptyStackException.
        return if (!tempEngineCallbackStack.isEmpty()) {
            tempEngineCallbackStack.pop()
        } else {
            null
        }
    }

    /** 从临时Stack中获取MethodCallback */
    private fun popMethodCallback(): IMethodCallback? {
        return if (!tempMethodCallbackStack.isEmpty()) {
            tempMethodCallbackStack.pop()
        } else {
            null
        }
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animations after super.finish turns off the exit transition.
        overridePendingTransition(0, 0)
    }

    override fun getActivityContext(): Activity {
        return this
    }

    override fun getUniqueId(): String {
        return mFlutterContainerPresenter.uniqueId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AdLog.d(
            "附件设置",
            "${TAG}收到onActivityResult:$requestCode, resultCode:$resultCode"
        )
        flutterFragment?.onActivityResult(requestCode, resultCode, data)
        mFlutterContainerPresenter.lofterFlutterBridge?.onActivityResult(
            this, requestCode, resultCode, data
        )
    }

    override fun onBackPressed() {
        // blockBackKey comes from the intent extra read in onCreate. When it is true, the back key
        // never closes the activity directly, and Flutter decides what happens.
        if (blockBackKey) {
            // block掉back事件，交给flutter中处理
            mFlutterContainerPresenter.notifyFlutterBackKeyPressed()
        } else {
            // 正常模式返回
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        YQAdSdk.getAdPageListener()?.onAdPageConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // If fragment-recreation prevention or super.onCreate throws, both pending callbacks are
        // still popped so they do not stay on the shared stacks for the next launch. The activity
        // then finishes without setting any content.
        try {
            // 防止Fragment重建
            AndroidHelper.preventFragmentRecreation(
                supportFragmentManager,
                savedStateRegistry
            )
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            AdLog.e(TAG, "onCreate err:$e")
            popMethodCallback()
            popEngineCallback()
            finish()
            return
        }

        // This instance takes its callback before any layout or presenter work runs.
        val methodCallback = popMethodCallback()
        setContentView(R.layout.yq_ad_activity_flutter_popup_container)

        // 取出actiivty路由的block key 参数
        blockBackKey = intent?.getBooleanExtra(
            "ACTIVITY_PARAM_KEY_ROUTER_BLOCK_BACK_KEY",
            false
        ) ?: false

        setUpImmersive()
        mFlutterContainerPresenter.onCreate(intent, savedInstanceState)

        // If the bridge is null at this point, the popped callback is discarded.
        mFlutterContainerPresenter.lofterFlutterBridge?.routerMethodCallback = methodCallback

        // 临时MethodCallback的Stack正常情况下应该为空，这里可以检测是否有内存泄漏
        if (tempMethodCallbackStack.size > 0) {
            // 检测到有可能的内存泄漏，需要打印log捕获
            AdLog.e(TAG, "tempMethodCallbackStack memory leak, stack size:${tempMethodCallbackStack.size}")
            // For example, two pushes before a single launch leave a size of 1 here, and a
            // Throwable carrying that size is sent to crash tracking.
            AdCrashTools.logException(TAG, Throwable("stack size:${tempMethodCallbackStack.size}"))
        }

        // engine 创建结束并等待ready后的回调
        val engineCallback = popEngineCallback()
        // The engine callback is popped even when the presenter has no engine. In that case it is
        // dropped without being called.
        mFlutterContainerPresenter.engine?.let { engine ->
            engineCallback?.onEnginedUsed(mFlutterContainerPresenter.uniqueId, engine)
        }

        if (tempEngineCallbackStack.size > 0) {
            AdLog.e(TAG, "tempEngineCallbackStack memory leak, stack size:${tempEngineCallbackStack.size}")
            AdCrashTools.logException(TAG, Throwable("stack size:${tempEngineCallbackStack.size}"))
        }
    }

    override fun onDestroy() {
        try {
            // An IllegalStateException from this call or from super.onDestroy is logged and
            // swallowed, so presenter.onDestroy below still runs.
            flutterFragment?.flutterEngine?.lifecycleChannel?.appIsResumed()
            super.onDestroy()
        } catch (e: IllegalStateException) {
            AdLog.e("FlutterContainerActivityTAG", "onDestroy err:$e")
        }
        mFlutterContainerPresenter.onDestroy()
    }

    override fun onEngineReady(uniqueId: String, engine: FlutterEngine) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The fragment gets the same permission results after the activity's default handling.
        flutterFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun setUpImmersive() {
        // 沉浸式
        StatusbarImmersiveUtil.immersive(this)
        // 导航栏背景
        AdNavigationBarUtil.setNavBarBackground(window, R.color.yq_ad_transparent, true)
    }

    /**
     * If createFragment returns null, the !! throws and the catch finishes the activity. The
     * transaction uses routeConfig.routeName as the fragment tag. commitAllowingStateLoss lets the
     * replace commit even after state has been saved.
     */
    override fun loadConfig(uniqueId: String, routeConfig: RouteConfig) {
        val fragmentManager = supportFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        try {
            val fragment: BaseFlutterFragment? = FlutterNativeManager.createFragment(uniqueId)
            flutterFragment = fragment
            beginTransaction.replace(R.id.flutter_container, fragment!!, routeConfig.routeName)
            beginTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            finish()
        }
    }

    /**
     * Only a FlutterNativeDismissModel produces a result. The bridge is told first, then the model
     * itself is stored under ACTIVITY_RESULT_KEY_DATA with RESULT_OK. Any other t, including null,
     * finishes without setting a result.
     */
    override fun <T> finish(t: T?) {
        (t as? FlutterNativeDismissModel)?.let {
            mFlutterContainerPresenter.lofterFlutterBridge
                ?.onActivityFinish(this, it, intent)
            // 直接回传model
            val intent = Intent().apply {
                putExtra(
                    "ACTIVITY_RESULT_KEY_DATA",
                    it as Serializable
                )
            }
            setResult(Activity.RESULT_OK, intent)
        }
        // This goes through the overridden finish(), so there is no exit animation.
        finish()
    }
}
