/*
 * Embeds a Flutter page as an Android view and hosts its side of the native bridge. It picks
 * texture or surface rendering at creation, then delegates engine, unique id and bridge handling
 * to a FlutterContainerViewPresenter. onCreate should run first: it hands the intent to the
 * presenter and wires the router callback into the bridge that onActivityResult later uses.
 * Lifecycle changes travel two ways: the postChannnal methods send a typed message to the page
 * through LofterFlutterBridge, while the other post methods drive the engine's lifecycle channel.
 */
package com.netease.yq.common.adsdk.flutter.flutter_modules.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.netease.yq.common.adsdk.flutter.flutter_modules.bridge.LofterFlutterBridge;
import com.netease.yq.common.adsdk.flutter.flutter_native.BaseFlutterView;
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.FlutterMethodName;
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IMethodCallback;
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IMethodResult;
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.NativeMethodName;
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeDismissModel;
import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.IFlutterContainer;
import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.RouteConfig;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.track.AdCrashTools;

import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class LofterFlutterView extends BaseFlutterView implements IFlutterContainer.IContainer {

    private final String TAG = "LofterFlutterViewTAG";

    private Intent mInputIntent;

    private Activity mActivity;

    /**
     * Owns the engine, unique id and bridge that this view reads back. It is built per view with
     * this view as its container.
     */
    private final FlutterContainerViewPresenter mFlutterContainerPresenter = new FlutterContainerViewPresenter(this);

    // 临时存放Flutter侧点击页面事件
    private final Stack<IMethodCallback> tempMethodCallbackStack = new Stack<>();

    /**
     * Reused by all four postChannnal methods. In this class only the "type" key is written, so
     * each send overwrites the previous state name.
     */
    private final HashMap<String, Object> mChannelLifecycleParams = new HashMap<>();

    public static LofterFlutterView instance(Context context, RenderMode renderMode) {
        return instance(context, renderMode, false);
    }

    /**
     * Texture mode builds a LofterFlutterTextureView whose opacity is the inverse of
     * isTransparent, so a transparent page shows what lies behind it. Any other render mode uses
     * the plain FlutterView constructor. isTransparent is unboxed, so a null Boolean throws.
     */
    public static LofterFlutterView instance(Context context, RenderMode renderMode, Boolean isTransparent) {
        if (renderMode == RenderMode.texture) {
            LofterFlutterTextureView flutterTextureView = new LofterFlutterTextureView(context, null);
            flutterTextureView.setOpaque(!isTransparent);

            return new LofterFlutterView(context, flutterTextureView);
        } else {
            return new LofterFlutterView(context);
        }
    }

    private LofterFlutterView(@NonNull Context context) {
        super(context);
    }

    private LofterFlutterView(@NonNull Context context, @NonNull LofterFlutterTextureView flutterTextureView) {
        super(context, flutterTextureView);
    }

    @Override
    public void onMethodCalled(@NonNull NativeMethodName nativeMethodName,
                               @Nullable JSONObject jsonObject, @Nullable IMethodResult iMethodResult,
                               @Nullable MethodChannel.Result rawResult) throws JSONException {
        // Calls coming from Flutter reach only the single listener set by registerChannelListener.
        // With none registered the call is dropped here and rawResult is not answered.
        if (mChannelListener != null) {
            mChannelListener.onMethodCalled(nativeMethodName, jsonObject, iMethodResult, rawResult);
        }
    }

    @Override
    public void onCUserBindPhone(@Nullable MethodChannel.Result rawResult) {
        mFlutterContainerPresenter.onCUserBindPhone(rawResult);
    }

    // 刷新重用使用
    private boolean mIsUsed = false;
    @Override
    public boolean isUsed() {
        return mIsUsed;
    }

    @Override
    public void setIsUsed(boolean used) {
        mIsUsed = used;
    }

    /**
     * 预加载FlutterEngine
     */
    @Override
    public void preloadEngine() {
        mFlutterContainerPresenter.preloadEngine();
    }

    @Override
    public void loadConfig(@NonNull String routeName, @NonNull RouteConfig routeConfig) {
    }

    @Override
    public void onBackPressed() {
        // Back presses are passed to Flutter only while blockBackKey is true; otherwise this
        // method does nothing.
        if (blockBackKey) {
            mFlutterContainerPresenter.notifyFlutterBackKeyPressed();
        }
    }

    @Override
    public void postChannnalLifecycleActive() {
        // Each of the four postChannnal methods writes its state name and sends the map on
        // c_view_lifeCycle under this view's unique id, with no result callback.
        mChannelLifecycleParams.put("type", "becameActive");
        LofterFlutterBridge.callFlutterMethod(getUniqueId(), FlutterMethodName.c_view_lifeCycle, mChannelLifecycleParams, null);
    }

    @Override
    public void postChannnalLifecycleForeground() {
        mChannelLifecycleParams.put("type", "enterForeground");
        LofterFlutterBridge.callFlutterMethod(getUniqueId(), FlutterMethodName.c_view_lifeCycle, mChannelLifecycleParams, null);
    }

    @Override
    public void postChannnalLifecyclePause() {
        mChannelLifecycleParams.put("type", "resignActive");
        LofterFlutterBridge.callFlutterMethod(getUniqueId(), FlutterMethodName.c_view_lifeCycle, mChannelLifecycleParams, null);
    }

    @Override
    public void postChannnalLifecycleBackground() {
        mChannelLifecycleParams.put("type", "enterBackground");
        LofterFlutterBridge.callFlutterMethod(getUniqueId(), FlutterMethodName.c_view_lifeCycle, mChannelLifecycleParams, null);
    }

    @Override
    public void onEngineReady(@NonNull String uniqueId, @NonNull final FlutterEngine engine) {

        AdLog.d(TAG, "onEngineReady, uniqueId:" + uniqueId);

        // Attaches to the engine the presenter prepared; onDestroy detaches it again.
        attachToFlutterEngine(engine);
    }

    @Nullable
    @Override
    public Activity getActivityContext() {
        // The Activity is looked up from the view hierarchy on first use and cached. A null lookup
        // leaves the field null, so later calls try again.
        if (mActivity == null) {
            mActivity = AndroidHelper.getActivityFromView(this);
        }

        return mActivity;
    }

    @NonNull
    @Override
    public String getUniqueId() {

        return mFlutterContainerPresenter.getUniqueId();
    }

    // Activity生命周期-start
    @Override
    public void onCreate(@Nullable FragmentManager fragmentManager, @Nullable Intent intent, @Nullable IMethodCallback methodCallback) {
        mInputIntent = intent;

        // Pops the newest stacked callback before the presenter runs. An explicit methodCallback
        // still wins, and the popped one serves only as the fallback.
        IMethodCallback temp = popMethodCallback();
        mFlutterContainerPresenter.onCreate(intent, null);

        LofterFlutterBridge bridge = mFlutterContainerPresenter.getLofterFlutterBridge();
        // Without a bridge no router callback is set, and the popped callback is discarded.
        if (bridge != null) {
            bridge.setRouterMethodCallback(methodCallback != null ? methodCallback : temp);
        }

        // A null intent returns before the route name is read and before the leak check.
        if (intent == null) {
            return;
        }

        String routeName = intent.getStringExtra("ACTIVITY_PARAM_KEY_ROUTER_NAME");

        if(true){

            blockBackKey = false;
        }

        AdLog.d(TAG, "onCreate routeName:" + routeName + ", blockBackKey:" + blockBackKey + ", stackSize:" + tempMethodCallbackStack.size());

        // Entries left after the single pop mean more callbacks were stacked than this onCreate
        // consumed. For example, a size of 2 is logged as an error and reported as a non-fatal
        // exception carrying that size.
        if (tempMethodCallbackStack.size() > 0) {
            AdLog.e(TAG, "tempMethodCallbackStack memory leak, stack size:" + tempMethodCallbackStack.size());
            AdCrashTools.logException(TAG, new Throwable("stack size:" + tempMethodCallbackStack.size()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Both the Activity and the bridge are required; if either is missing, the result is
        // dropped.
        Activity activity = getActivityContext();
        if (activity == null) {
            return;
        }

        LofterFlutterBridge bridge = mFlutterContainerPresenter.getLofterFlutterBridge();
        if (bridge == null) {
            return;
        }

        bridge.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Both teardown steps share one try, so an exception from the presenter skips
        // detachFromFlutterEngine and is only logged.
        try {
            mFlutterContainerPresenter.onDestroy();
            detachFromFlutterEngine();
        } catch (Exception e) {
            AdLog.e(TAG, "onDestroy error:" + e);
        }
    }
    // Activity生命周期-end


    @Override
    public <T> void finish(@Nullable T data) {
        AdLog.d(TAG, "finish, data:" + (data == null ? "null" : data));

        if (data instanceof FlutterNativeDismissModel) {
            return;
        }
    }

    // 临时存放Flutter侧点击页面事件
    private IMethodCallback popMethodCallback() {
        // An empty stack yields null instead of the EmptyStackException that pop would throw.
        if (!tempMethodCallbackStack.isEmpty()) {
            return tempMethodCallbackStack.pop();
        }
        return null;
    }

    private IMethodCallback mChannelListener = null;

    @Override
    public void registerChannelListener(@NonNull IMethodCallback channelListener) {
        mChannelListener = channelListener;
    }

    private boolean blockBackKey = false;

    private boolean consumeTouchEvent = true;

    public void setConsumeTouchEvent(boolean consumeTouchEvent) {
        this.consumeTouchEvent =consumeTouchEvent;
    }


    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // With consumeTouchEvent false, returning false lets touches fall through to views
        // beneath. It defaults to true, in which case FlutterView handles them.
        if(consumeTouchEvent){
            return super.onTouchEvent(event);
        }else{
            return false;
        }
    }

    @Override
    public void postDetached() {
        // Each engine lifecycle method acts only when the presenter currently holds an engine;
        // otherwise the call does nothing.
        if (mFlutterContainerPresenter.getEngine() != null) {
            mFlutterContainerPresenter.getEngine().getLifecycleChannel().appIsDetached();
        }
    }

    @Override
    public void postHidden() {

    }

    @Override
    public void postInActive() {
        if (mFlutterContainerPresenter.getEngine() != null) {
            mFlutterContainerPresenter.getEngine().getLifecycleChannel().appIsInactive();
        }
    }

    @Override
    public void postPaused() {
        if (mFlutterContainerPresenter.getEngine() != null) {
            mFlutterContainerPresenter.getEngine().getLifecycleChannel().appIsPaused();
        }
    }

    @Override
    public void postResume() {
        if (mFlutterContainerPresenter.getEngine() != null) {
            mFlutterContainerPresenter.getEngine().getLifecycleChannel().appIsResumed();
        }
    }
}
