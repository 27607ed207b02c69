/*
 * Bridges a WebView page to the native SDK by queuing each JSON request from JavaScript on one
 * background thread and passing it to WebAppSdk.handle. The result, or the error message, is
 * wrapped as {ok, data} or {ok:false, error} and sent back to window.WGLGameSDK._resolve on the
 * WebView thread. It also implements WebAppSdk.Host, so the SDK can emit events to the page and
 * can ask the Activity to rotate, show its menu, or exit. The constructor queues prefetch first,
 * so it finishes before any message is dispatched, and release stops the executor.
 */
package com.netease.avg.a13.webgl.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import avg.eh.PayHelper;

import com.netease.avg.a13.webgl.WebglPlayActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAppBridge implements WebAppSdk.Host {

    private static final String TAG = "[WebAppBridge]";

    private final Context    context;
    private final WebView    webView;
    private final WebAppSdk  sdk;

    /** 单线程 ExecutorService：appSdk 调用 (HTTP/文件 IO) 全在这里跑，不阻塞主线程 UI。 */
    private final ExecutorService io;

    public WebAppBridge(Context context, WebView webView, String gameId) {
        this.context = context;
        this.webView = webView;
        // The SDK gets this bridge as its Host, so its events and device actions come back through
        // the methods below.
        this.sdk = new WebAppSdk(context, gameId, this);
        io = Executors.newSingleThreadExecutor();

        // 预加载：在后台线程提前执行 prefetch，把商城初始化数据提前拉好。
        io.execute(new Runnable() {
            @Override
            public void run() { sdk.prefetch(); }
        });
    }

    /**
     * JS 端传入 JSON 字符串 {id, method, args}，在 io 线程分发。
     * 反向通过 {@code window.WGLGameSDK._resolve(id, payload)} 回 resolve，
     * 通过 {@code _emitNativeEvent(name, jsonStr)} 触发事件。
     */
    @JavascriptInterface
    public void postMessage(final String payload) {
        // The call returns at once; a single thread means requests run one at a time in arrival
        // order, so a slow HTTP call delays every later request.
        io.execute(new Runnable() {
            @Override
            public void run() { dispatch(payload); }
        });
    }

    private void dispatch(String payload) {
        // Stays -1 when the payload is not JSON or has no id, so even such a failure resolves,
        // with id -1.
        int id = -1;
        try {
            JSONObject req = new JSONObject(payload);
            id = req.getInt("id");
            String method = req.getString("method");
            JSONObject args = req.optJSONObject("args");
            // Handlers always get an object and can rely on opt* defaults when args is absent.
            if (args == null) args = new JSONObject();
            // Any failure, including the IllegalArgumentException for an unknown method, lands in
            // resolveError.
            Object result = sdk.handle(method, args);
            resolveOk(id, result);
        } catch (Exception e) {
            resolveError(id, e.getMessage());
        }
    }

    private void resolve(final int id, final JSONObject payload) {
        // 必须完整 quote 成 JS 字符串字面量，避免 _resolve(id, payload) 参数解析出错。
        final String quoted = JSONObject.quote(payload.toString());
        // evaluateJavascript has to run on the WebView's thread, so the call is posted there from
        // the io thread; the leading guard makes it a no-op while WGLGameSDK is undefined.
        webView.post(new Runnable() {
            @Override
            public void run() {
                String js = "window.WGLGameSDK && window.WGLGameSDK._resolve(" + id + "," + quoted + ")";
                webView.evaluateJavascript(js, null);
            }
        });
    }

    private void resolveError(int id, String msg) {
        Log.e(TAG, String.valueOf(msg));
        try {
            JSONObject o = new JSONObject();
            o.put("ok", false);
            // A null exception message is sent as "unknown" rather than as a JSON null.
            o.put("error", msg == null ? "unknown" : msg);
            resolve(id, o);
        } catch (JSONException ignored) {}
    }

    private void resolveOk(int id, Object data) {
        try {
            JSONObject o = new JSONObject();
            o.put("ok", true);
            // In org.json a null value removes the key, so a null result arrives with no data
            // field.
            o.put("data", data);
            resolve(id, o);
        } catch (JSONException ignored) {}
    }

    // ========= WebAppSdk.Host 回调（设备能力） =========

    @Override
    public void sendNativeEvent(final String name, final Object params) {
        try {
            // 必须完整 quote 成 JS 字符串字面量，避免 params 含引号或反斜杠破坏参数边界。
            final String quotedName = JSONObject.quote(name);
            // A JSONObject becomes its JSON text and a null becomes "null", and both are sent as
            // one quoted string.
            final String quotedParams = JSONObject.quote(String.valueOf(params));
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String js = "window.WGLGameSDK && window.WGLGameSDK._emitNativeEvent && " +
                            "window.WGLGameSDK._emitNativeEvent(" + quotedName + "," + quotedParams + ")";
                    webView.evaluateJavascript(js, null);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public boolean startBuy(JSONObject product) {
        // True means PayHelper has taken over the purchase; false makes the SDK use its built-in
        // purchase flow.
        return PayHelper.startBuy(this, product);
    }

    @Override
    public void setOrientation(final String orientation) {
        if (!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        // Example: "landscape" gives sensor landscape and "portrait" gives sensor portrait; any
        // other value, null included, gives full sensor.
        final int mode = "landscape".equals(orientation)
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : "portrait".equals(orientation)
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setRequestedOrientation(mode);
            }
        });
    }

    @Override
    public void openGameMenu() {
        if (context instanceof WebglPlayActivity) {
            ((WebglPlayActivity) context).showGameMenu();
        }
    }

    @Override
    public void showExitDialog() {
        // Other Activity types have no exit dialog, so they are finished directly.
        if (context instanceof WebglPlayActivity) {
            final WebglPlayActivity activity = (WebglPlayActivity) context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showExitDialog();
                }
            });
        } else {
            finishActivity();
        }
    }

    @Override
    public void finishActivity() {
        if (!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This check stops a second finish when exit is requested twice.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
    }

    public void release() {
        // Queued tasks still run, but new ones are refused, so postMessage must not be reached
        // after this because execute then throws RejectedExecutionException.
        io.shutdown();
    }
}
