/*
 * Connects a game in the wasm container to the app's sdk. Game messages and fetches are queued on
 * one background thread, handed to WebglSdkRpc, and answered through the attached Reply. Two
 * broadcast receivers, registered in the constructor, turn app-wide intents into pushed events,
 * exit prompts, container exit or orientation changes. UI work is moved to the main thread through
 * mainHandler or runOnUiThread. Output before attach is dropped, and after release no new work is
 * queued.
 */
package com.netease.avg.a13.webgl.ralnotro;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import avg.eh.PayHelper;

import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.webgl.WebglHostActionActivity;
import com.netease.avg.a13.webgl.WebglPackageManager;
import com.netease.avg.a13.webgl.sdk.WebAppSdk;
import com.netease.avg.a13.webgl.sdk.WebglSdkRpc;
import com.ralnotro.runtime.HostHandler;
import com.ralnotro.runtime.RalnoTroActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The sdk handler for a WebGL game running in the wasm host container. It terminates
 * {@link WebAppSdk.Host} and forwards sdk calls through {@link WebglSdkRpc}:
 *
 * <ul>
 *   <li>request/reply — {@link #onHostMessage} decodes a game-posted
 *       {@code {id, method, args}}, runs it through {@link #dispatch}, and answers with the same
 *       {@code id}.</li>
 *   <li>push — {@link #sendNativeEvent} emits an {@code event} message; {@link #sdkEventReceiver}
 *       forwards broadcast game events the same way.</li>
 * </ul>
 *
 * <p>{@link #onHostFetch} performs an HTTP request natively and answers through
 * {@code fetchResult} with the request id, status, headers and raw body.</p>
 */
public final class RalnoTroSdkHandler implements HostHandler, WebAppSdk.Host {

    private static final String TAG = "RalnoTroSdk";

    private final Context context;
    private final String gameIdArg;
    private final int gameId;
    /**
     * Single worker thread, so sdk calls and fetches run one at a time in arrival order; a slow
     * fetch delays every call queued behind it.
     */
    private final ExecutorService io;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because attach and the worker thread may run on different threads; each sender
     * reads it once into a local so a concurrent attach cannot change it between the null check
     * and the call.
     */
    private volatile Reply reply;

    /**
     * Both receivers are set in the constructor and cleared in release, which nulls them so a
     * second release does not unregister twice.
     */
    private BroadcastReceiver sdkEventReceiver;
    private BroadcastReceiver hostEventReceiver;

    /** The quit confirmation dialog, kept so that only one is shown at a time. */
    private MakeSureDialog exitDialog;

    /**
     * Accepts either a JSON object carrying gameId or a bare id string, and registers both
     * receivers at once, so release must be called to unregister them.
     */
    public RalnoTroSdkHandler(Context context, String argsJson) {
        this.context = context;
        // Falls back to the raw argument when it is not a JSON object.
        String gameId = argsJson;
        // A JSON object without gameId yields "". A null or non-JSON argument makes the
        // constructor throw, so gameId keeps the raw value, and null becomes "" below.
        try { gameId = new JSONObject(argsJson).optString("gameId", ""); } catch (Exception ignored) {}
        this.gameIdArg = gameId == null ? "" : gameId;
        // The numeric form is used only for the platform menu intent; the string form is used for
        // sdk calls and event filtering.
        this.gameId = parseGameId(this.gameIdArg);
        // Bind this Context to the current game.
        WebglPackageManager.getInstance().attachCurrentGame(context, this.gameIdArg);
        this.io = Executors.newSingleThreadExecutor();
        registerSdkEventReceiver();
        registerHostEventReceiver();
    }

    @Override
    public void attach(Reply reply) {
        this.reply = reply;
    }

    @Override
    public void onHostMessage(final String json) {
        // Off the UI thread: dispatch may block on the sdk call.
        execute(() -> dispatch(json));
    }

    @Override
    public void onHostFetch(final long reqId, final String method, final String url,
                            final String headers, final byte[] body, final int timeoutMs) {
        execute(() -> fetch(reqId, method, url, headers, body, timeoutMs));
    }

    @Override
    public void onOverlayMenu() {
        openGameMenu();
    }

    @Override
    public void onExitRequest() {
        showExitDialog();
    }

    @Override
    public void finishActivity() {
        exitContainer();
    }

    @Override
    public boolean startBuy(JSONObject object) {
        return PayHelper.startBuy(this, object);
    }

    @Override
    public void release() {
        if (sdkEventReceiver != null) {
            try { context.unregisterReceiver(sdkEventReceiver); } catch (Exception ignored) {}
            sdkEventReceiver = null;
        }
        if (hostEventReceiver != null) {
            try { context.unregisterReceiver(hostEventReceiver); } catch (Exception ignored) {}
            hostEventReceiver = null;
        }
        io.shutdown();
    }

    // --- request/reply leg -------------------------------------------------

    private void dispatch(String envelope) {
        // Defaults used if parsing fails early: a frame without an id is answered with id 0, and
        // "?" names the method in the log.
        long id = 0;
        String method = "?";
        String message;
        try {
            JSONObject frame = new JSONObject(envelope);
            id = frame.optLong("id", 0);
            method = frame.getString("method");
            JSONObject args = frame.optJSONObject("args");
            // A missing or non-object args field is sent to the sdk as "{}".
            if (args == null) args = new JSONObject();
            String result = WebglSdkRpc.callSdk(context, gameIdArg, method, args.toString());
            Log.i(TAG, "sdk " + method + " ok");
            // The sdk result must itself be a JSON object; if it is not, the exception falls into
            // the failure branch and the game gets ok=false.
            message = new JSONObject()
                    .put("type", "reply").put("id", id).put("result", new JSONObject(result)).toString();
        } catch (Exception e) {
            // Failures are still answered with the same id, carrying ok=false and the error text.
            Log.e(TAG, "sdk call failed: " + method, e);
            try {
                JSONObject result = new JSONObject()
                        .put("ok", false).put("error", String.valueOf(e.getMessage()));
                message = new JSONObject().put("type", "reply").put("id", id).put("result", result).toString();
            } catch (Exception ignored) {
                // If even the error reply cannot be built, nothing is sent for this id.
                return;
            }
        }
        Reply sink = reply;
        if (sink != null) {
            sink.message(message);
        }
    }

    // --- push leg ----------------------------------------------------------

    @Override
    public void sendNativeEvent(String event, Object params) {
        try {
            Object payload = params;
            if (payload instanceof String) {
                // A string that parses as a JSON object is sent as an object; any other string is
                // sent as plain text.
                try { payload = new JSONObject((String) payload); } catch (Exception ignored) {}
            }
            // A null params value makes org.json omit the params key rather than send null.
            String message = new JSONObject()
                    .put("type", "event").put("event", event).put("params", payload).toString();
            Reply sink = reply;
            if (sink != null) {
                sink.message(message);
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot emit native event " + event, e);
        }
    }

    /** Game events this container consumes: native events, exit requests, finish and orientation. */
    private void registerSdkEventReceiver() {
        sdkEventReceiver = new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent intent) {
                if (intent == null) return;
                String event = intent.getStringExtra("event");
                if (event == null) return;
                String gameId = intent.getStringExtra("gameId");
                // The event is dropped only when both ids are known and differ: "12" against "34"
                // is ignored, while a missing or empty gameId on the intent is accepted.
                if (gameId != null && !gameId.isEmpty()
                        && !RalnoTroSdkHandler.this.gameIdArg.isEmpty()
                        && !gameId.equals(RalnoTroSdkHandler.this.gameIdArg)) return;
                if ("native".equals(event)) {
                    final String name = intent.getStringExtra("name");
                    final String params = intent.getStringExtra("params");
                    if (name == null) return;
                    // Pushed on the worker thread, so native events stay ordered with replies
                    // already queued.
                    execute(new Runnable() {
                        @Override public void run() {
                            sendNativeEvent(name, params);
                        }
                    });
                } else if ("exit".equals(event)) {
                    mainHandler.post(new Runnable() {
                        @Override public void run() {
                            showExitDialog();
                        }
                    });
                } else if ("finish".equals(event)) {
                    mainHandler.post(new Runnable() {
                        @Override public void run() {
                            exitContainer();
                        }
                    });
                } else if ("orientation".equals(event)) {
                    // Any orientation value other than landscape or portrait, including null,
                    // restores full sensor rotation.
                    setOrientation(intent.getStringExtra("orientation"));
                }
            }
        };
        registerReceiver(sdkEventReceiver,
                new IntentFilter("com.netease.avg.a13.webgl.SDK_EVENT"));
    }

    private void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the receiver is registered as not exported.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /** Host-side events; only the exit request is handled. */
    private void registerHostEventReceiver() {
        hostEventReceiver = new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent intent) {
                if (intent == null) return;
                if ("exit".equals(intent.getStringExtra("event"))) {
                    Log.i(TAG, "host menu asked to leave the game");
                    mainHandler.post(new Runnable() {
                        @Override public void run() {
                            showExitDialog();
                        }
                    });
                }
            }
        };
        registerReceiver(hostEventReceiver,
                new IntentFilter("com.netease.avg.a13.webgl.HOST_EVENT"));
    }

    // --- fetch leg ---------------------------------------------------------

    /**
     * Run one host-initiated fetch and post the result back with the same reqId. On an exception
     * the status stays 0 with an empty body, and the error names the exception.
     */
    private void fetch(long reqId, String method, String url, String headers,
                       byte[] body, int timeoutMs) {
        // Defaults sent back when callFetch throws: status 0, empty status text, "[]" headers and
        // an empty body.
        int statusCode = 0;
        String statusText = "";
        String responseHeaders = "[]";
        byte[] responseBody = new byte[0];
        String error = "";
        try {
            WebglSdkRpc.FetchResult result = WebglSdkRpc.callFetch(
                    context, method, url, headers, body, timeoutMs);
            statusCode = result.status;
            statusText = result.statusText;
            responseHeaders = result.headers;
            responseBody = result.body;
            error = result.error;
        } catch (Exception e) {
            // Example: a timeout gives an error such as "SocketTimeoutException: timeout" with
            // status 0.
            error = e.getClass().getSimpleName() + ": " + e.getMessage();
        }
        Reply sink = reply;
        if (sink != null) {
            sink.fetchResult(reqId, statusCode, statusText, responseHeaders, responseBody, error);
        }
    }

    // --- host chrome -------------------------------------------------------

    /** Launches the platform's own menu in the host process. */
    @Override
    public void openGameMenu() {
        // Starting an activity needs an Activity context here; with any other context the call
        // does nothing.
        if (!(context instanceof Activity)) return;
        try {
            context.startActivity(
                    WebglHostActionActivity.intent(context, "menu", gameId));
        } catch (Exception e) {
            Log.w(TAG, "cannot open the platform menu in the host process", e);
        }
    }

    @Override
    public void showExitDialog() {
        // Without an Activity no dialog can be shown, so the exit is attempted directly.
        if (!(context instanceof Activity)) {
            exitContainer();
            return;
        }
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                // Both checks run on the UI thread, which is the only thread that touches
                // exitDialog.
                if (activity.isFinishing()) return;
                // A second exit request while the dialog is up is ignored, so quick back presses
                // do not stack dialogs.
                if (exitDialog != null && exitDialog.isShowing()) return;
                exitDialog = new MakeSureDialog(activity, "确定退出作品？", new MakeSureDialog.Listener() {
                    @Override public void ok() {
                        exitDialog = null;
                        exitContainer();
                    }

                    // Cancelling leaves exitDialog set but no longer showing, so the next request
                    // builds a fresh dialog.
                    @Override public void cancel() {
                    }
                }, "退出", "#FF7CC0", false);
                exitDialog.show();
            }
        });
    }

    @Override
    public void setOrientation(String orientation) {
        if (!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        final int mode;
        if ("landscape".equals(orientation)) {
            mode = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else if ("portrait".equals(orientation)) {
            mode = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        } else {
            mode = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
        }
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                activity.setRequestedOrientation(mode);
            }
        });
    }

    private void exitContainer() {
        // Only the wasm container can be closed from here.
        if (!(context instanceof RalnoTroActivity)) {
            Log.w(TAG, "exitGame ignored: host context is not the game container");
            return;
        }
        final RalnoTroActivity activity = (RalnoTroActivity) context;
        // requestExit is called on the UI thread because exit requests arrive from receivers and
        // the worker thread.
        activity.runOnUiThread(new Runnable() {
            @Override public void run() { activity.requestExit(); }
        });
    }

    // --- helpers -----------------------------------------------------------

    private void execute(Runnable task) {
        // After release, tasks are silently dropped; a rejection racing with shutdown is swallowed
        // too.
        if (io.isShutdown()) return;
        try { io.execute(task); } catch (Exception ignored) {}
    }

    /**
     * Example: "42" gives 42, while "" or "abc" gives 0.
     */
    private static int parseGameId(String raw) {
        try {
            return Integer.parseInt(raw);
        } catch (Exception ignored) {
            return 0;
        }
    }
}
