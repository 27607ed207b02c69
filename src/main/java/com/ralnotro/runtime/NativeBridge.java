/*
 * Connects Java app code to a native game runtime held through an opaque long handle: create()
 * builds the runtime from RuntimeConfig and app storage paths, and destroy() tears it down and
 * sets the handle back to 0. In between, lifecycle, surface, input, IME, debug and host-reply
 * calls go to native methods only while the handle is nonzero, so calls made before create or
 * after destroy are dropped. The on* methods pass events on to the EventSink, the optional
 * reflectively created HostHandler, or the menu position listener. Outbound WebSockets are kept
 * per socket id in a map, and their events are relayed back to native code as numbered event
 * types.
 */
package com.ralnotro.runtime;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class NativeBridge {
    public static final int EVENT_ENGINE_ERROR = 3;
    public static final int EVENT_GRAPHICS_UNAVAILABLE = 2;
    public static final int EVENT_SCRIPT_ERROR = 10;
    public static final int EVENT_SHUTDOWN_COMPLETE = 1;
    public static final int EVENT_STARTED = 0;
    private final EventSink sink;
    /**
     * Live clients keyed by the socket id passed to webSocketOpen; entries leave on a local close,
     * a remote close reported through the sink, or destroy.
     */
    private final Map<Integer, WebSocketClient> webSockets = new ConcurrentHashMap<>();
    // Event types passed to native: 0 open, 1 text, 2 binary, 3 close, 4 error.
    private final WebSocketClient.Sink webSocketSink = new WebSocketClient.Sink() {
        @Override
        public void onOpen(int socket) {
            emitWebSocketEvent(socket, 0, "", null, 0, "");
        }

        @Override
        public void onText(int socket, String text) {
            emitWebSocketEvent(socket, 1, text, null, 0, "");
        }

        @Override
        public void onBinary(int socket, byte[] payload) {
            emitWebSocketEvent(socket, 2, "", payload, 0, "");
        }

        @Override
        public void onClose(int socket, int code, String reason) {
            // Removing the entry first means a later webSocketClose or destroy for this id finds
            // nothing and does not close the socket a second time.
            webSockets.remove(socket);
            emitWebSocketEvent(socket, 3, "", null, code, reason == null ? "" : reason);
        }

        @Override
        public void onError(int socket, String message) {
            // Errors are reported with close code 1006, the WebSocket code for an abnormal
            // closure, so native code can handle them like a close.
            emitWebSocketEvent(socket, 4, "", null, 1006, message == null ? "" : message);
        }
    };
    /**
     * 0 means no native runtime exists; every method that calls into native code checks this
     * first.
     */
    private long handle;
    /**
     * Stays null when no class is configured, when creation fails, or after releaseHostHandler.
     */
    private HostHandler hostHandler;
    /**
     * Volatile so a listener set on one thread is seen by whichever thread calls onMenuIconPos.
     */
    private volatile MenuPositionListener menuPositionListener;
    /** UI looper for delivering host callbacks on the main thread. */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public NativeBridge(EventSink sink) {
        this.sink = sink;
    }

    /** Receives menu icon position updates reported by native code. */
    public interface MenuPositionListener { void onMenuIconPos(String payload); }

    /** Instantiates the configured host handler: args ctor → plain ctor → no-arg ctor. */
    private static HostHandler createHostHandler(RuntimeConfig config, Context context) {
        final String className = config.hostHandlerClass;
        if (className == null || className.isEmpty()) return null;
        try {
            Class<?> type = Class.forName(config.hostHandlerClass);
            // getConstructor finds only public constructors; NoSuchMethodException just moves on
            // to the next, simpler signature. For a class with only a public (Context)
            // constructor, this attempt fails and the next succeeds.
            try {
                return (HostHandler) type
                        .getConstructor(Context.class, String.class)
                        .newInstance(context, config.hostHandlerArgs);
            } catch (NoSuchMethodException ignored) {
            }
            try {
                return (HostHandler) type
                        .getConstructor(Context.class)
                        .newInstance(context);
            } catch (NoSuchMethodException ignored) {
            }
            // If this last lookup fails too, its NoSuchMethodException lands in the outer catch
            // along with ClassNotFoundException, ClassCastException and constructor failures.
            return (HostHandler) type.getConstructor().newInstance();
        } catch (Throwable error) {
            Log.e("webgame", "cannot create host handler " + config.hostHandlerClass, error);
            return null;
        }
    }

    // Called by the WebSocket sink to forward socket events to native code.
    private void emitWebSocketEvent(int socket, int type, String text, byte[] payload, int code, String reason) {
        // The handle is read once, so the check and the call use the same value; events arriving
        // after destroy are dropped.
        long activeHandle = handle;
        if (activeHandle != 0L) nativeWebSocketEvent(activeHandle, socket, type, text, payload, code, reason);
    }

    public void create(AssetManager assets, RuntimeConfig config, Context context) {
        // An empty gameId falls back to the package name, and an empty buildId to the resolved
        // gameId. With gameId "demo", the files path becomes <filesDir>/webgame/demo/fs, and each
        // game gets its own directories.
        String gameId = config.gameId.isEmpty() ? context.getPackageName() : config.gameId;
        String buildId = config.buildId.isEmpty() ? gameId : config.buildId;
        String cacheDir = new File(context.getCacheDir(), "webgame/" + gameId + "/fs").getAbsolutePath();
        String filesDir = new File(context.getFilesDir(), "webgame/" + gameId + "/fs").getAbsolutePath();
        // An empty string tells native code that no compiled-code cache directory is used.
        String codeCache = config.wasmCodeCache ? new File(context.getCacheDir(), "webgame/" + gameId + "/wasm-code").getAbsolutePath() : "";
        // The handler is attached before nativeCreate, so a reply sent during attach reaches
        // hostFetchResult or hostMessage while the handle is still 0 and is dropped.
        hostHandler = createHostHandler(config, context);
        if (hostHandler != null)
            hostHandler.attach(new HostHandler.Reply() {
                @Override public void fetchResult(long id, int status, String url, String headers, byte[] body, String error) {
                    hostFetchResult(id, status, url, headers, body, error);
                }
                @Override public void message(String json) { hostMessage(json); }
            });
        // The host bridge and host network flags are passed as true only when a handler was
        // actually created, even if the config enables them.
        handle = nativeCreate(assets, config.contentRoot, config.entryScripts, config.canvasId, config.gfxMode, config.fpsCap, cacheDir, filesDir, gameId, buildId, config.wasmLazyTiering, codeCache, config.batchRunlist, config.batchResumeFrom, config.batchProgress, config.shutdownGraceMs, config.webCacheQuotaBytes, config.webCacheMaxEntryBytes, config.hostBridge && hostHandler != null, config.hostNetwork && hostHandler != null, config.debugServer, config.debugAppInfo != null ? config.debugAppInfo : "");
    }

    public void destroy() {
        // Each entry is removed before close, so if onClose fires for it, its remove finds
        // nothing. 1001 is the WebSocket "going away" code.
        for (Integer id : webSockets.keySet()) {
            WebSocketClient socket = webSockets.remove(id);
            if (socket != null) socket.close(1001, "session ended");
        }
        long activeHandle = handle;
        // The handle is zeroed after nativeDestroy, so later forwarding calls become no-ops and a
        // second destroy does nothing.
        if (activeHandle != 0) {
            nativeDestroy(activeHandle);
            handle = 0L;
        }
    }

    // Delivers the result of an asynchronous host fetch to native code.
    public void hostFetchResult(long id, int status, String url, String contentType, byte[] body, String error) {
        // Used both by the HostHandler reply and by onHostFetch when no handler exists.
        long activeHandle = handle;
        if (activeHandle == 0) return;
        nativeHostFetchResult(activeHandle, id, status, url, contentType, body, error);
    }

    public void keyEvent(KeyEvent event, boolean pressed) {
        long activeHandle = handle;
        if (activeHandle == 0) return;
        // Repeat is true for any auto-repeated key event. getUnicodeChar gives 0 for keys that
        // produce no character.
        nativeKey(activeHandle, pressed, event.getKeyCode(), event.getRepeatCount() > 0, event.getUnicodeChar());
    }

    // Forwards pointer (mouse) events with button state and vertical scroll to native code.
    public void motionEvent(MotionEvent event) {
        if (handle == 0) return;
        int action = event.getActionMasked();
        // Only button press/release actions carry a changed button.
        int changedButton = action == 11 || action == 12 ? event.getActionButton() : 0;
        // Axis 9 is MotionEvent.AXIS_VSCROLL, the vertical scroll amount.
        nativeMotion(handle, action, event.getX(), event.getY(), event.getButtonState(), changedButton, event.getAxisValue(9));
    }

    public void onHostFetch(long requestId, String url, String method, String headersJson, byte[] body, int timeoutMs) {
        HostHandler handler = hostHandler;
        if (handler != null) {
            handler.onHostFetch(requestId, url, method, headersJson, body, timeoutMs);
        } else {
            // With no handler, the request completes at once as a failure: status 0, empty url, an
            // empty JSON header array, no body and an error text.
            hostFetchResult(requestId, 0, "", "[]", null, "no host handler");
        }
    }

    public void onHostMessage(String json) {
        HostHandler handler = hostHandler;
        if (handler != null) handler.onHostMessage(json);
    }

    public void onMenuIconPos(String payload) {
        // With no listener set, the payload is dropped.
        if (menuPositionListener != null) menuPositionListener.onMenuIconPos(payload);
    }

    // With force set, a host handler that overrides onExitRequest() takes over the exit;
    // otherwise the runtime shuts down.
    public void onRequestExit(boolean force) {
        // force false always shuts down. force true tries the host first, and shuts down only when
        // requestHostExit returns false.
        if (!force || !requestHostExit()) requestShutdown();
    }

    public void releaseHostHandler() {
        if (hostHandler != null) {
            // Exceptions from release are swallowed and the field is still cleared, so later host
            // calls take their no-handler paths.
            try { hostHandler.release(); } catch (Throwable ignored) {}
            hostHandler = null;
        }
    }

    public boolean requestHostExit() {
        HostHandler handler = hostHandler;
        // A handler that keeps the base onExitRequest cannot take over the exit, so the caller
        // shuts down instead.
        if (handler == null || !overridesExitRequest(handler.getClass())) return false;
        // Posted to the main looper so the handler runs on the UI thread whatever thread asked;
        // true is returned before it runs.
        uiHandler.post(new Runnable() {
            @Override public void run() { handler.onExitRequest(); }
        });
        return true;
    }

    public void requestOverlayMenu() {
        if (hostHandler != null) hostHandler.onOverlayMenu();
    }

    public void touchEvent(MotionEvent event) {
        if (handle == 0) return;
        int actionMasked = event.getActionMasked();
        int pointerCount = event.getPointerCount();
        int[] pointerIds = new int[pointerCount];
        float[] xs = new float[pointerCount];
        float[] ys = new float[pointerCount];
        int index = 0;
        // Every current pointer is sent with its id and position, not just the pointers that
        // changed.
        while (index < pointerCount) {
            pointerIds[index] = event.getPointerId(index);
            xs[index] = event.getX(index);
            ys[index] = event.getY(index);
            index++;
        }
        int[] changedIndexes = new int[pointerCount];
        // 0 is ACTION_DOWN (always pointer index 0) and 5 is ACTION_POINTER_DOWN (the pointer at
        // getActionIndex). With three pointers and action index 2, only pointer 2 counts as
        // changed.
        if (actionMasked == 0 || actionMasked == 5) {
            index = 1;
            changedIndexes[0] = actionMasked == 0 ? 0 : event.getActionIndex();
        } else if (actionMasked == 1 || actionMasked == 6 || actionMasked == 3) {
            // 3 is ACTION_CANCEL, which affects every pointer. 1 is ACTION_UP and 6 is
            // ACTION_POINTER_UP, which release one pointer each.
            if (actionMasked == 3) {
                for (int i = 0; i < pointerCount; i++) changedIndexes[i] = i;
                index = pointerCount;
            } else {
                index = 1;
                changedIndexes[0] = actionMasked == 1 ? 0 : event.getActionIndex();
            }
        } else {
            // Any other action, such as ACTION_MOVE, marks all pointers as changed.
            index = 0;
            for (int i = 0; i < pointerCount; i++) changedIndexes[index++] = i;
        }
        // index now holds the number of changed pointers, and their indexes are turned into
        // pointer ids.
        int[] changedIds = new int[index];
        for (int i = 0; i < index; i++) changedIds[i] = pointerIds[changedIndexes[i]];
        nativeTouch(handle, actionMasked, pointerIds, xs, ys, pointerCount, changedIds);
    }

    // Closes an outbound WebSocket session and removes it from the tracking map.
    public void webSocketClose(int socket, int code, String reason) {
        // An unknown or already closed id is ignored.
        WebSocketClient client = webSockets.remove(socket);
        if (client != null) client.close(code, reason);
    }

    // Forwards text/binary send requests from native code to the live WebSocketClient.
    public void webSocketSend(int socket, String text) {
        // Sends to an unknown or closed id are dropped without error.
        WebSocketClient client = webSockets.get(socket);
        if (client != null) client.sendText(text);
    }
    public void webSocketSend(int socket, byte[] payload) {
        WebSocketClient client = webSockets.get(socket);
        if (client != null) client.sendBinary(payload);
    }

    // Opens a new outbound WebSocket and registers it in the tracking map.
    public void webSocketOpen(int socket, String url) {
        // The socket id comes from the caller and is the id the sink reports back in every event.
        webSockets.put(socket, WebSocketClient.open(socket, url, webSocketSink));
    }

    /**
     * Parameter order and types make up the JNI signature, so any change here must match the
     * native implementation.
     */
    private native long nativeCreate(AssetManager assets, String contentRoot, String[] entryScripts, String canvasId, String gfxMode, int fpsCap, String cacheDir, String filesDir, String gameId, String buildId, boolean wasmLazyTiering, String wasmCodeCache, String batchRunlist, int batchResumeFrom, String batchProgress, int shutdownGraceMs, long webCacheQuotaBytes, long webCacheMaxEntryBytes, boolean hostBridge, boolean hostNetwork, boolean debugServer, String debugAppInfo);

    private native void nativeDebugCaptureFrame(long runtimePtr, long requestId);

    private native void nativeDebugEvaluate(long runtimePtr, long requestId, String script);

    private native void nativeDestroy(long runtimePtr);

    private native void nativeHostFetchResult(long runtimePtr, long requestId, int status, String url, String contentType, byte[] body, String error);

    private native void nativeHostMessage(long runtimePtr, String json);

    private native void nativeImeState(long runtimePtr, String stateJson);

    private native void nativeKey(long runtimePtr, boolean down, int keyCode, boolean repeat, int unicode);

    private native void nativeMotion(long runtimePtr, int action, float x, float y, int buttons, int changedButton, float scrollY);

    private native void nativePause(long runtimePtr);

    private native void nativeRequestShutdown(long runtimePtr);

    private native void nativeResume(long runtimePtr);

    private native void nativeSurfaceChanged(long runtimePtr, int width, int height, float scale);

    private native void nativeSurfaceCreated(long runtimePtr, Surface surface, float scale);

    private native void nativeSurfaceDestroyed(long runtimePtr);

    private native void nativeTouch(long runtimePtr, int action, int[] pointerIds, float[] xs, float[] ys, int count, int[] changedIndexes);

    private native void nativeTrimMemory(long runtimePtr, int level);

    private native void nativeWebSocketEvent(long runtimePtr, int socket, int type, String text, byte[] payload, int code, String reason);

    // True when the host handler's class declares or inherits an onExitRequest()
    // other than the one in HostHandler itself.
    private static boolean overridesExitRequest(Class<?> handlerClass) {
        try {
            // getMethod searches public methods including inherited ones, so an override in a
            // superclass also counts. NoSuchMethodException means there is no public
            // onExitRequest.
            return handlerClass.getMethod("onExitRequest").getDeclaringClass() != HostHandler.class;
        } catch (NoSuchMethodException error) {
            return false;
        }
    }

    public void debugCaptureFrame(long requestId) {
        long activeHandle = handle;
        if (activeHandle != 0) nativeDebugCaptureFrame(activeHandle, requestId);
    }

    public void debugEvaluate(long requestId, String script) {
        long activeHandle = handle;
        // A null script is sent as an empty string.
        if (activeHandle != 0) nativeDebugEvaluate(activeHandle, requestId, script != null ? script : "");
    }

    public void hostMessage(String json) {
        long activeHandle = handle;
        if (activeHandle != 0) nativeHostMessage(activeHandle, json);
    }

    public void imeState(String json) {
        long activeHandle = handle;
        if (activeHandle != 0) nativeImeState(activeHandle, json);
    }

    /**
     * These sink forwards do not check the handle, so they reach the sink even when no runtime is
     * active.
     */
    public void onDebugConsole(String json) {
        sink.onDebugConsole(json);
    }

    public void onDebugEvaluate(long requestId, String result) {
        sink.onDebugEvaluate(requestId, result);
    }

    public void onDebugFrame(long requestId, byte[] rgba, int width, int height) {
        sink.onDebugFrame(requestId, rgba, width, height);
    }

    public void onImeHide() {
        sink.onImeHide();
    }

    public void onImeShow(String stringJson) {
        sink.onImeShow(stringJson);
    }

    public void onNativeEvent(int type, String stringJson) {
        sink.onNativeEvent(type, stringJson);
    }

    public void pause() {
        long activeHandle = handle;
        if (activeHandle != 0) nativePause(activeHandle);
    }

    public void requestShutdown() {
        long activeHandle = handle;
        if (activeHandle != 0) nativeRequestShutdown(activeHandle);
    }

    public void resume() {
        long activeHandle = handle;
        if (activeHandle != 0) nativeResume(activeHandle);
    }

    public void setMenuPositionListener(MenuPositionListener listener) {
        // Passing null clears the listener.
        menuPositionListener = listener;
    }

    public void surfaceChanged(int width, int height, float pixelRatio) {
        long activeHandle = handle;
        // pixelRatio is passed as the native scale argument.
        if (activeHandle != 0) nativeSurfaceChanged(activeHandle, width, height, pixelRatio);
    }

    public void surfaceCreated(Surface surface, float pixelRatio) {
        long activeHandle = handle;
        if (activeHandle != 0) nativeSurfaceCreated(activeHandle, surface, pixelRatio);
    }

    public void surfaceDestroyed() {
        long activeHandle = handle;
        if (activeHandle != 0) nativeSurfaceDestroyed(activeHandle);
    }

    public void trimMemory(int level) {
        long activeHandle = handle;
        if (activeHandle != 0) nativeTrimMemory(activeHandle, level);
    }

    /**
     * Events sent out by the bridge. The bridge itself sends host fetches and host messages to the
     * HostHandler, not to these two methods.
     */
    public interface EventSink {
        void onDebugConsole(String json);

        void onDebugEvaluate(long requestId, String result);

        void onDebugFrame(long requestId, byte[] rgba, int width, int height);

        void onHostFetch(long requestId, String url, String method, String headersJson,
                         byte[] body, int timeoutMs);

        void onHostMessage(String json);

        void onImeHide();

        void onImeShow(String stringJson);

        void onNativeEvent(int type, String stringJson);
    }
}
