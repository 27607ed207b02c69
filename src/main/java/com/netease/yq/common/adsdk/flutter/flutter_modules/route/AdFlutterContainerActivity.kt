/*
 * Hosts a Flutter page inside a fragment activity and wires it to native callbacks held on static
 * stacks. onCreate pops one method callback and one engine callback: the method callback goes to
 * the presenter's bridge, and the engine callback gets the presenter's engine. Any entries still
 * left are logged as leaks. loadConfig puts the fragment from FlutterNativeManager into the
 * container. Activity results, permission results and back presses are passed on to that fragment
 * or to the presenter, and finish(data) hands a dismiss model back to the caller.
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
import com.netease.yq.common.adsdk.tools.utils.StatusbarImmersiveUtil
import com.netease.yq.common.adsdk.track.AdCrashTools

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import java.io.Serializable
import java.util.Stack

import org.json.JSONException
import org.json.JSONObject

class AdFlutterContainerActivity : FragmentActivity(), IFlutterContainer.IContainer,
        IAdStackActivity {
    private val mFlutterContainerPresenter = FlutterContainerViewPresenter(this)

    companion object{
        const val TAG = "FlutterContainerActivityTAG"

        // The stacks are shared by every instance and are last-in-first-out. If two pushes happen
        // before one onCreate, that container takes the newer callback and the older one stays
        // behind, where the leak check reports it.
        private val tempMethodCallbackStack = Stack<IMethodCallback>()
        private val tempEngineCallbackStack = Stack<IEngineCallback>()

        fun pushEngineCallback(engineCallback:IEngineCallback) {
            tempEngineCallbackStack.push(engineCallback)
        }

        fun pushMethodCallback(methodCallback:IMethodCallback) {
            tempMethodCallbackStack.push(methodCallback)
        }
    }

    private fun popEngineCallback():IEngineCallback? {
        return if (tempEngineCallbackStack.isNotEmpty()) tempEngineCallbackStack.pop() else null
    }

    private fun popMethodCallback():IMethodCallback? {
        return if (tempMethodCallbackStack.isNotEmpty()) tempMethodCallbackStack.pop() else null
    }

    /**
     * Only a FlutterNativeDismissModel is returned, under "ACTIVITY_RESULT_KEY_DATA" with
     * RESULT_OK. Any other data, null included, finishes without calling setResult.
     */
    override fun <T> finish(data:T?) {
        AdLog.d(TAG, "finish, data:$data")
        if (data is FlutterNativeDismissModel) {
            val intent = Intent()
            intent.putExtra("ACTIVITY_RESULT_KEY_DATA", data as Serializable)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Read from an intent extra in onCreate. When true, back presses go to Flutter through the
     * presenter and do not close the activity.
     */
    private var blockBackKey:Boolean = false

    private var flutterFragment: FlutterFragment? = null

    /**
     * Changed only through setIsUsed and read only through isUsed.
     */
    private var mIsUsed = false

    private var mChannelListener: IMethodCallback? = null

    override fun loadConfig(uniqueId: String, config: RouteConfig) {
        val transaction = supportFragmentManager.beginTransaction()
        try {
            val fragment = FlutterNativeManager.createFragment(uniqueId)
            flutterFragment = fragment
            // If createFragment returns null, the !! throws here and the catch finishes the
            // activity. The route name is used as the fragment tag.
            transaction.replace(R.id.flutter_container, fragment!!, config.routeName)
            // Allowing state loss lets the replace commit even after the activity state has been
            // saved.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            AdLog.e(TAG, "")
            finish()
            return
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AdLog.d("附件设置", "FlutterContainerActivity收到onActivityResult:$requestCode, resultCode:$resultCode")
        flutterFragment?.onActivityResult(requestCode, resultCode, data)
        // The fragment gets the result first, then the presenter's bridge, if there is one.
        mFlutterContainerPresenter.lofterFlutterBridge?.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (blockBackKey) {
            mFlutterContainerPresenter.notifyFlutterBackKeyPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        YQAdSdk.getAdPageListener()?.onAdPageConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val routeName = intent?.getStringExtra("ACTIVITY_PARAM_KEY_ROUTER_NAME")
        try {
            // Runs before super.onCreate, which is where FragmentActivity restores saved
            // fragments.
            AndroidHelper.preventFragmentRecreation(this.supportFragmentManager, savedStateRegistry)
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            AdLog.e(TAG, "onCreate err:$e")
            // Pops the method callback even when creation fails, so it is not handed to the next
            // container that starts. The engine callback is popped as well.
            popMethodCallback()
            popEngineCallback()
            finish()
            return
        }

        var methodCallback = popMethodCallback()
        setContentView(R.layout.yq_ad_activity_flutter_container_layout)
        StatusbarImmersiveUtil.immersive(this)
        mFlutterContainerPresenter.onCreate(getIntent(), savedInstanceState)
        // If the bridge is null, the popped callback is dropped and is not returned to the stack.
        mFlutterContainerPresenter.lofterFlutterBridge?.routerMethodCallback = methodCallback
        blockBackKey = intent?.getBooleanExtra("ACTIVITY_PARAM_KEY_ROUTER_BLOCK_BACK_KEY", false) ?: false
        AdLog.d(TAG, "onCreate routeName:$routeName blockBackKey:$blockBackKey stackSize:${tempMethodCallbackStack.size}")
        // After this container's pop, any entry still left came from a push that no container
        // took. It is reported but not cleared, so later containers can pop it.
        if (tempMethodCallbackStack.size > 0) {
            AdLog.e(TAG, "tempMethodCallbackStack memory leak, stack size:${tempMethodCallbackStack.size}")
            AdCrashTools.logException(TAG, Throwable("stack size:${tempMethodCallbackStack.size}"))
        }

        var engineCallback = popEngineCallback()
        // The engine callback runs only when both the engine and the callback exist. Otherwise the
        // popped callback is discarded.
        if (mFlutterContainerPresenter.engine != null && engineCallback != null) {
            engineCallback.onEnginedUsed(mFlutterContainerPresenter.uniqueId, mFlutterContainerPresenter.engine!!)
        }
        if (tempEngineCallbackStack.size > 0) {
            AdLog.e(TAG, "tempEngineCallbackStack memory leak, stack size:${tempEngineCallbackStack.size}")
            AdCrashTools.logException(TAG, Throwable("stack size:${tempEngineCallbackStack.size}"))
        }
    }

    override fun onDestroy() {
        try {
            // The lifecycle channel is marked resumed before super.onDestroy. Only an
            // IllegalStateException is caught, so the presenter's onDestroy below still runs after
            // such a failure.
            flutterFragment?.flutterEngine?.lifecycleChannel?.appIsResumed()
            super.onDestroy()
        } catch (e: IllegalStateException) {
            AdLog.e(TAG, "onDestroy err:$e")
        }
        mFlutterContainerPresenter.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        flutterFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun getActivityContext(): Activity {
        return this
    }

    override fun getUniqueId(): String {
        return mFlutterContainerPresenter.uniqueId
    }

    override fun isUsed(): Boolean {
        return mIsUsed
    }

    override fun onCUserBindPhone(flutterResult: MethodChannel.Result?) {
        mFlutterContainerPresenter.onCUserBindPhone(flutterResult)
    }

    /**
     * Left empty, so engine readiness causes no action in this container.
     */
    override fun onEngineReady(uniqueId:String, engine:FlutterEngine) {
    }

    @Throws(JSONException::class)
    override fun onMethodCalled(
            methodName: NativeMethodName,
            params: JSONObject?,
            methodResult: IMethodResult?,
            flutterResult: MethodChannel.Result?
    ) {
        // Forwards to the last listener registered. With none registered, the call is ignored and
        // flutterResult is never answered.
        mChannelListener?.onMethodCalled(methodName, params, methodResult, flutterResult)
    }

    override fun registerChannelListener(mChannelListener: IMethodCallback) {
        // A new registration replaces the earlier listener.
        this.mChannelListener = mChannelListener
    }

    override fun setIsUsed(used: Boolean) {
        mIsUsed = used
    }
}
