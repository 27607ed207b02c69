/*
 * Hosts a native runtime in a full-screen Android activity. onCreate checks the device for a
 * 64-bit process and OpenGL ES 3.0, loads the native libraries named by RuntimeConfig, creates a
 * NativeBridge, and builds a FrameLayout holding a SurfaceView, an optional menu button and a
 * hidden EditText for the soft keyboard. Lifecycle, surface, key, touch and motion events are
 * forwarded to the bridge, and the bridge calls back through EventSink; callbacks that touch views
 * or end the session are reposted to the main handler. Session ends go through endSession, which
 * runs once, broadcasts the result to the own package, finishes and later kills the process.
 */
package com.ralnotro.runtime;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.graphics.Insets;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity hostující nativní runtime: přečte konfiguraci z Intent extras, nastaví okno
 * na celou obrazovku, vytvoří surface a předává lifecycle i vstupy do nativní vrstvy.
 */
public final class RalnoTroActivity extends Activity
        implements SurfaceHolder.Callback, NativeBridge.EventSink {
    private static final String TAG = "webgame";
    /**
     * Compared with reqGlEsVersion, which packs the major version in the upper 16 bits and the
     * minor in the lower 16, so 3.1 reports 0x00030001 and passes while 2.0 reports 0x00020000 and
     * fails.
     */
    private static final int GLES_3_0 = 0x00030000;

    /**
     * Moves callback work onto the main thread and schedules the delayed shutdown fallback, the
     * process kill and the frame capture timeout.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Stays null if onCreate returns early on a failed check or library load, and is set back to
     * null in onDestroy; every forwarding method checks it first.
     */
    private NativeBridge bridge;
    private ImageButton menuButton;
    private EditText imeEdit;
    private DebugServer debugServer;
    /**
     * Read from the launching Intent and echoed back in the end broadcast, so the receiver can
     * match the result to its session; it is null if the extra is absent.
     */
    private String sessionId;

    /** Stav textového pole IME; poslední odeslané hodnoty slouží k vynechání nezměněných stavů. */
    private boolean imeEditing;
    /**
     * True while showIme fills the field, so the text and selection listeners do not report the
     * prefill as a user change.
     */
    private boolean imePushing;
    /**
     * The -1 start values make the first "change" always differ: an empty field has selection 0,
     * not -1, even though the value equals "".
     */
    private String imeLastValue = "";
    private int imeLastStart = -1;
    private int imeLastEnd = -1;

    /**
     * Pixel insets of the system bars and display cutout, refreshed by the insets listener and
     * added to the dp margins in layoutMenuButton.
     */
    private int menuInsetTop, menuInsetRight, menuInsetLeft, menuInsetBottom;
    private int menuButtonSize;
    /** Logická pozice ikony menu (dp). Výchozí je pravý horní roh s odsazením
     *  {@code 12} dp od obou hran. */
    private boolean menuUsesTop;
    /**
     * layoutMenuButton picks gravity only from menuUsesLeft and menuUsesBottom; menuUsesRight and
     * menuUsesTop matter only once menuPositionCustom is set, choosing the custom distance over
     * the 12 dp default.
     */
    private boolean menuUsesRight = true;
    private boolean menuUsesLeft;
    private boolean menuUsesBottom;
    private float menuTopDp = 12f;
    private float menuRightDp = 12f;
    private float menuLeftDp = 12f;
    private float menuBottomDp = 12f;
    /** Zda pozici ikony nastavilo jádro. */
    private boolean menuPositionCustom;

    /**
     * Volatile so the value written by onResume and onPause on the main thread is visible when the
     * debug handler's isForeground reads it.
     */
    private volatile boolean foreground;
    /**
     * Set once by endSession; afterwards endSession, beginShutdown and onBackPressed return at
     * once.
     */
    private boolean ending;
    /**
     * Marks that bridge.requestShutdown was already asked, so the next back press or exit request
     * ends the session directly.
     */
    private boolean shutdownStarted;

    /**
     * Ids start at 1; each capture or evaluate request takes a fresh one.
     */
    private final AtomicLong debugRequestIds = new AtomicLong();
    /**
     * Pending debug results by request id; whoever removes an entry first answers it, so a capture
     * reply arriving after its timeout finds null and is dropped.
     */
    private final Map<Long, DebugServer.Result> debugReplies = new ConcurrentHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Short-edges cutout mode lets the surface draw into the display cutout on API 28 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
            // vypne kontrastní scrim systémových lišt
            try {
                // Looked up by reflection; if either method is missing only a warning is logged
                // and startup continues with the scrims left as they are.
                Method nav = Window.class.getMethod(
                        "setEnforceNavigationBarContrast", boolean.class);
                nav.invoke(getWindow(), false);
                Method sb = Window.class.getMethod(
                        "setEnforceStatusBarContrast", boolean.class);
                sb.invoke(getWindow(), false);
            } catch (ReflectiveOperationException exception) {
                Log.w(TAG, "cannot disable system bar contrast scrims: " + exception.getMessage());
            }
        } else {
            // Before API 30 the sticky immersive flags hide both bars and lay the content out
            // behind them.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Makes the hardware volume keys, which are passed to the system below, adjust media
        // volume.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        Intent intent = getIntent();
        sessionId = intent.getStringExtra("com.ralnotro.runtime.SESSION_ID");
        RuntimeConfig config = RuntimeConfig.readFrom(intent);
        // Any other orientation value leaves the orientation from the manifest unchanged.
        if ("landscape".equals(config.orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if ("portrait".equals(config.orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        // On API 23 and above the process itself must be 64-bit; on older devices the check falls
        // back to whether the device lists any 64-bit ABI. Failing ends with result 1 before the
        // bridge exists.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Process.is64Bit())
                || Build.SUPPORTED_64_BIT_ABIS.length == 0) {
            endSession(1, "64-bit process required");
            return;
        }

        // kontrola verze OpenGL ES hlášené zařízením
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // Result 2 with the reported value in hex, e.g. "0x20000" for a 2.0 device.
        if (configurationInfo.reqGlEsVersion < GLES_3_0) {
            endSession(2,
                    "OpenGL ES 3.0 required, device reports 0x"
                            + Integer.toHexString(configurationInfo.reqGlEsVersion));
            return;
        }

        // Dependencies load in listed order before the main library; the first failure ends the
        // session with result 3 and nothing after it is loaded.
        for (String so : config.dependencyLibraries) {
            try {
                System.loadLibrary(so);
            } catch (UnsatisfiedLinkError error) {
                endSession(3,
                        "cannot load dependency library " + so + ": " + error.getMessage());
                return;
            }
        }
        try {
            System.loadLibrary(config.nativeLibrary);
        } catch (UnsatisfiedLinkError error) {
            endSession(3,
                    "cannot load native library: " + error.getMessage());
            return;
        }

        // Created only after every library loaded, since the bridge depends on native code being
        // present.
        bridge = new NativeBridge(this);
        bridge.create(getAssets(), config, this);

        // Started after the bridge exists so the debug handler finds a non-null bridge from the
        // first request.
        if (config.debugServer) startDebugServer();

        // Added as the first child, so the menu button and text field added later draw above the
        // surface.
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        FrameLayout root = new FrameLayout(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Must follow the bridge assignment, because addMenuButton registers the position listener
        // only when the bridge is non-null.
        if (config.overlayMenu) addMenuButton(root);
        addSoftKeyboard(root);
        setContentView(root);

        // Done after setContentView; bars hidden here reappear only transiently on a swipe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                controller.setSystemBarsBehavior(
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the superclass so onBackPressed runs its exit handling instead of the
        // native side receiving the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        // tlačítka hlasitosti zůstávají systému
        if (isSystemVolumeKey(keyCode)) return super.onKeyDown(keyCode, event);
        // The key is consumed even without a bridge, so no other key reaches the system default
        // handling.
        if (bridge != null) bridge.keyEvent(event, true);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyUp(keyCode, event);
        if (isSystemVolumeKey(keyCode)) return super.onKeyUp(keyCode, event);
        if (bridge != null) bridge.keyEvent(event, false);
        return true;
    }

    private static boolean isSystemVolumeKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Receives touches not taken by a child view, so presses on the menu button or text field
        // do not reach the bridge.
        if (bridge != null) bridge.touchEvent(event);
        return true;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (bridge != null) bridge.motionEvent(event);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before resuming the bridge, mirroring onPause which clears it before pausing.
        foreground = true;
        if (bridge != null) bridge.resume();
    }

    @Override
    public void onPause() {
        foreground = false;
        if (bridge != null) bridge.pause();
        // debug server informujeme o přechodu do pozadí
        if (debugServer != null) debugServer.pushBackgroundState();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The first press offers the exit to the core through requestHostExit; if it declines, or
        // once shutdownStarted is set, beginShutdown takes over.
        if (ending) return;
        if (bridge != null && !shutdownStarted && bridge.requestHostExit()) {
            // návrat obslouží jádro samo
            return;
        }
        beginShutdown();
    }

    /** Vyžádá řízené ukončení; provede se na hlavním vlákně. */
    public void requestExit() {
        // Posting lets any thread call this; the shutdown itself always runs on the main thread.
        mainHandler.post(this::beginShutdown);
    }

    /**
     * The first call with a bridge asks the core to shut down and schedules a 10 s fallback end;
     * any later call ends the session at once. The fallback does nothing if endSession already
     * ran, thanks to the ending guard.
     */
    private void beginShutdown() {
        if (ending) return;
        if (bridge != null && !shutdownStarted) {
            shutdownStarted = true;
            bridge.requestShutdown();
            // pojistka, kdyby jádro relaci neukončilo včas
            mainHandler.postDelayed(() -> endSession(0, "user exit"), 10_000);
        } else {
            endSession(0, "user exit");
        }
    }

    /**
     * Runs at most once. The broadcast is limited to the own package, and the process is killed
     * 300 ms after finish is requested rather than inline.
     */
    private void endSession(int result, String message) {
        if (ending) return;
        ending = true;
        Log.i(TAG, "session ended: " + SessionResult.name(result) + " " + message);
        Intent broadcast = new Intent("com.ralnotro.runtime.SESSION_ENDED");
        broadcast.setPackage(getPackageName());
        broadcast.putExtra("com.ralnotro.runtime.SESSION_ID", sessionId);
        broadcast.putExtra("com.ralnotro.runtime.RESULT", result);
        broadcast.putExtra("com.ralnotro.runtime.MESSAGE", message);
        sendBroadcast(broadcast);
        finish();
        // po krátké prodlevě ukončí i vlastní proces
        mainHandler.postDelayed(() -> Process.killProcess(Process.myPid()), 300);
    }

    @Override
    public void onDestroy() {
        // Fields are cleared so surface callbacks or posted runnables arriving after destruction
        // skip the destroyed objects.
        if (debugServer != null) {
            debugServer.stop();
            debugServer = null;
        }
        if (bridge != null) {
            bridge.destroy();
            bridge = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // A low-memory call is forwarded as the critical running level.
        if (bridge != null) bridge.trimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (bridge == null) return;
        // Only these three levels reach the bridge; others such as UI_HIDDEN or BACKGROUND are
        // ignored.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
                || level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            bridge.trimMemory(level);
        }
    }

    // ---- SurfaceHolder.Callback ----

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The current display density is passed with the surface and again with each size change.
        if (bridge != null) bridge.surfaceCreated(holder.getSurface(), density());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (bridge != null) bridge.surfaceChanged(width, height, density());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (bridge != null) bridge.surfaceDestroyed();
    }

    /**
     * Pixels per dp; at density 3.0 the 36 dp menu button is 108 px.
     */
    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    // ---- NativeBridge.EventSink ----

    @Override
    public void onNativeEvent(int kind, String message) {
        // Kind 0 and 10 only log; kind 1 ends with result 0, while kinds 2 and 3 end with the same
        // code and the native message. Ends are posted to the main thread and other kinds are
        // ignored.
        switch (kind) {
            case 0:
                Log.i(TAG, "session started");
                break;
            case 1:
                mainHandler.post(() -> endSession(0, "user exit"));
                break;
            case 2:
                mainHandler.post(() -> endSession(2, message));
                break;
            case 3:
                mainHandler.post(() -> endSession(3, message));
                break;
            case 10:
                Log.e(TAG, "script error: " + message);
                break;
        }
    }

    @Override
    public void onDebugFrame(long reqId, byte[] pngBytes, int width, int height) {
        // Removing the entry makes this reply the one answer; a null means the request already
        // timed out.
        DebugServer.Result result = debugReplies.remove(reqId);
        if (result != null) result.frame(pngBytes, width, height);
    }

    @Override
    public void onDebugEvaluate(long reqId, String resultText) {
        DebugServer.Result result = debugReplies.remove(reqId);
        if (result != null) result.text(resultText);
    }

    @Override
    public void onDebugConsole(String entryJson) {
        // Copied to a local so the null check and the call use the same reference even if
        // onDestroy clears the field in between.
        DebugServer server = debugServer;
        if (server != null) server.pushConsole(entryJson);
    }

    @Override
    public void onHostMessage(String messageJson) {
        HostEvents.message(this, messageJson);
    }

    @Override
    public void onHostFetch(long fetchId, String url, String method, String headersJson,
            byte[] body, int timeoutMs) {
        HostEvents.fetch(this, fetchId, url, method, headersJson, body, timeoutMs);
    }

    @Override
    public void onImeShow(String json) {
        // Posted because showIme changes views, which must happen on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showIme(json);
            }
        });
    }

    @Override
    public void onImeHide() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // imeEditing is checked when the runnable runs, so a hide after editing already
                // finished does nothing.
                if (imeEditing) finishIme("blur");
            }
        });
    }

    // ---- Plovoucí tlačítko menu ----

    private void addMenuButton(FrameLayout root) {
        float density = getResources().getDisplayMetrics().density;
        // Button size and margin scale with density; at 3.0 that is 108 px and 36 px.
        int size = (int) (36 * density);
        ImageButton button = new ImageButton(this);
        button.setImageBitmap(MenuIcon.normal());
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        button.setPadding(0, 0, 0, 0);
        button.setBackground(null);
        button.setContentDescription("menu");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size,
                Gravity.TOP | Gravity.END);
        int margin = (int) (12 * density);
        // Initial top and end margins only; layoutMenuButton replaces them once insets or a layout
        // arrive.
        params.setMargins(0, margin, margin, 0);
        button.setLayoutParams(params);
        // Swaps the bitmap for the pressed look and returns false so the click listener still
        // fires.
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    button.setImageBitmap(MenuIcon.clicked());
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                        || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    button.setImageBitmap(MenuIcon.normal());
                }
                return false;
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bridge != null) bridge.requestOverlayMenu();
            }
        });
        root.addView(button);
        menuButton = button;
        menuButtonSize = size;

        // okraje systémových lišt a výřezu displeje
        root.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Insets safe = insets.getInsets(
                            WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
                    menuInsetTop = safe.top;
                    menuInsetRight = safe.right;
                    menuInsetLeft = safe.left;
                    menuInsetBottom = safe.bottom;
                } else {
                    menuInsetTop = insets.getSystemWindowInsetTop();
                    menuInsetRight = insets.getSystemWindowInsetRight();
                    menuInsetLeft = insets.getSystemWindowInsetLeft();
                    menuInsetBottom = insets.getSystemWindowInsetBottom();
                }
                layoutMenuButton();
                return insets;
            }
        });

        // jádro může pozici ikony změnit
        if (bridge != null) {
            // Registered only when the bridge exists; applyMenuIconPosJson posts the relayout to
            // the main handler.
            bridge.setMenuPositionListener(json -> applyMenuIconPosJson(json));
        }
        // Without this the clamping in layoutMenuButton would keep stale limits after a rotation
        // changes the parent size.
        root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // přepočet jen při skutečné změně velikosti rodiče
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    layoutMenuButton();
                }
            }
        });
    }

    /**
     * Margins are inset plus dp distance, then clamped inside the parent. Right side example at
     * density 3: parent 1080, size 108, insets 0, right distance 400 dp gives 1200 px;
     * startPosition is 1080-108-1200 = -228, clamped to the left inset 0, so rightMargin becomes
     * 972 and the button sits at the left edge.
     */
    private void layoutMenuButton() {
        if (menuButton == null) return;
        float d = density();
        View parent = (View) menuButton.getParent();
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) menuButton.getLayoutParams();
        // Falls back to the layout width if the stored size was never set.
        int size = menuButtonSize > 0 ? menuButtonSize : p.width;
        float horizontalDp = menuUsesLeft ? menuLeftDp : menuPositionCustom && menuUsesRight ? menuRightDp : 12f;
        float verticalDp = menuUsesBottom ? menuBottomDp : menuPositionCustom && menuUsesTop ? menuTopDp : 12f;
        int horizontalMargin = Math.round(horizontalDp * d);
        int verticalMargin = Math.round(verticalDp * d);

        p.gravity = (menuUsesBottom ? Gravity.BOTTOM : Gravity.TOP)
                | (menuUsesLeft ? Gravity.START : Gravity.END);
        p.leftMargin = menuUsesLeft ? menuInsetLeft + horizontalMargin : 0;
        p.rightMargin = menuUsesLeft ? 0 : menuInsetRight + horizontalMargin;
        p.topMargin = menuUsesBottom ? 0 : menuInsetTop + verticalMargin;
        p.bottomMargin = menuUsesBottom ? menuInsetBottom + verticalMargin : 0;
        // Clamping needs a measured parent; before the first layout the unclamped margins are
        // applied.
        if (parent != null && parent.getWidth() > 0 && parent.getHeight() > 0) {
            int parentWidth = parent.getWidth();
            int parentHeight = parent.getHeight();
            int maxStartMargin = Math.max(0, parentWidth - size);
            int maxTopMargin = Math.max(0, parentHeight - size);
            if (menuUsesLeft) p.leftMargin = Math.max(menuInsetLeft, Math.min(p.leftMargin,
                    Math.max(menuInsetLeft, maxStartMargin)));
            else {
                // pravý okraj převedeme na levou pozici, omezíme ji a převedeme zpět
                int startPosition = parentWidth - size - p.rightMargin;
                p.rightMargin = Math.max(0, parentWidth - size - Math.max(menuInsetLeft,
                        Math.min(startPosition, maxStartMargin)));
            }
            // The bottom margin is bounded by the same vertical room as the top, parentHeight
            // minus size, and never below its own inset.
            if (menuUsesBottom) p.bottomMargin = Math.max(menuInsetBottom, Math.min(p.bottomMargin,
                    Math.max(menuInsetBottom, maxTopMargin)));
            else p.topMargin = Math.max(menuInsetTop, Math.min(p.topMargin,
                    Math.max(menuInsetTop, maxTopMargin)));
        }
        menuButton.setLayoutParams(p);
    }

    /** Aplikuje pozici ikony z JSONu od jádra (hodnoty v dp). */
    private void applyMenuIconPosJson(String json) {
        // Values are dp; top and bottom exclude each other, as do right and left. When both keys
        // of a pair are present the later check wins, so bottom beats top and left beats right.
        if (json == null || json.isEmpty()) return;
        try {
            JSONObject o = new JSONObject(json);
            if (o.has("top")) { menuTopDp = (float) o.getDouble("top"); menuUsesTop = true; menuUsesBottom = false; }
            if (o.has("bottom")) { menuBottomDp = (float) o.getDouble("bottom"); menuUsesBottom = true; menuUsesTop = false; }
            if (o.has("right")) { menuRightDp = (float) o.getDouble("right"); menuUsesRight = true; menuUsesLeft = false; }
            if (o.has("left")) { menuLeftDp = (float) o.getDouble("left"); menuUsesLeft = true; menuUsesRight = false; }
            menuPositionCustom = true;
        } catch (JSONException ignored) { return; }
        mainHandler.post(this::layoutMenuButton);
    }

    // ---- textové pole (IME) ----

    /** Skryté pole, přes které jde vstup ze softwarové klávesnice; jeho stav se posílá do jádra. */
    private void addSoftKeyboard(FrameLayout root) {
        // Overriding onSelectionChanged reports caret moves that do not change the text, which the
        // TextWatcher alone would miss.
        EditText edit = new EditText(this) {
            @Override
            public void onSelectionChanged(int selStart, int selEnd) {
                super.onSelectionChanged(selStart, selEnd);
                if (imeEditing && !imePushing) pushImeState("change");
            }
        };
        edit.setAlpha(0f);                 // neviditelné, dokud jádro nepožádá o klávesnici
        edit.setBackgroundColor(0x00000000);
        edit.setSingleLine(true);
        edit.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI
                | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        // One pixel and fully transparent, yet still a focusable view that can receive keyboard
        // input.
        edit.setLayoutParams(new FrameLayout.LayoutParams(1, 1));
        edit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                // A text edit often also moves the selection; the duplicate report is dropped by
                // the equality check in pushImeState.
                if (imeEditing && !imePushing) pushImeState("change");
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME done action or a hardware Enter ends editing; returning true
                // stops the default action.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    finishIme("done");
                    return true;
                }
                return false;
            }
        });
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // finishIme clears imeEditing before calling clearFocus, so the focus loss it causes
            // does not finish a second time.
            public void onFocusChange(View v, boolean hasFocus) {
                // ztráta fokusu během editace ji ukončí
                if (!hasFocus && imeEditing) finishIme("blur");
            }
        });
        imeEdit = edit;
        root.addView(edit);
    }

    /** Posílá stav pole do jádra; nezměněný stav typu "change" vynechá. */
    private void pushImeState(String type) {
        // Only "change" is deduplicated; "done" and "blur" are always sent and also update the
        // remembered state. Typing "ab" sends value ab with selection 2..2, and an identical
        // selection callback afterwards is skipped.
        if (bridge == null || imeEdit == null) return;
        String value = imeEdit.getText().toString();
        int start = imeEdit.getSelectionStart();
        int end = imeEdit.getSelectionEnd();
        if ("change".equals(type) && value.equals(imeLastValue)
                && start == imeLastStart && end == imeLastEnd) return;
        imeLastValue = value;
        imeLastStart = start;
        imeLastEnd = end;
        try {
            // The core receives type, value, selectionStart and selectionEnd as one JSON object.
            JSONObject state = new JSONObject();
            state.put("type", type);
            state.put("value", value);
            state.put("selectionStart", start);
            state.put("selectionEnd", end);
            bridge.imeState(state.toString());
        } catch (Exception exception) {
            Log.e(TAG, "cannot push IME state", exception);
        }
    }

    /** Otevře klávesnici podle možností pole od jádra a předvyplní jeho hodnotu a výběr. */
    private void showIme(String optionsJson) {
        // Without a selection the caret goes to the end: value "hello" gives 5..5. Any exception,
        // including bad JSON, is logged and the method returns before imeEditing is set, so no
        // keyboard opens.
        if (imeEdit == null || bridge == null) return;
        try {
            JSONObject options = new JSONObject(optionsJson == null ? "{}" : optionsJson);
            String value = options.optString("value", "");
            int selectionStart = options.optInt("selectionStart", value.length());
            int selectionEnd = options.optInt("selectionEnd", selectionStart);
            boolean multiline = options.optBoolean("multiline", false);

            // typ vstupu podle typu pole
            String inputKind = options.optString("type", "text");
            int inputType;
            // The secure flag overrides any declared type, so a secure number field still gets
            // password input.
            if (options.optBoolean("secure", false) || "password".equals(inputKind)) {
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            } else if ("number".equals(inputKind)) {
                inputType = InputType.TYPE_CLASS_NUMBER;
            } else if ("email".equals(inputKind)) {
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            } else if ("url".equals(inputKind)) {
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
            } else {
                inputType = InputType.TYPE_CLASS_TEXT;
            }
            if (multiline) inputType |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            imeEdit.setInputType(inputType);
            imeEdit.setSingleLine(!multiline);

            // A zero or negative maxLength installs an empty filter array, so a limit from an
            // earlier field does not carry over.
            int maxLength = options.optInt("maxLength", 0);
            if (maxLength > 0) imeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
            else imeEdit.setFilters(new InputFilter[0]);

            imePushing = true;           // předvyplnění se neposílá jako změna
            imeEdit.setText(value);      // setText zruší výběr — ten nastavíme až potom
            // Both ends are clamped to the text length, and the end is never before the start:
            // with length 5, start 10 and end 3 both become 5.
            int maxIndex = imeEdit.getText().length();
            imeEdit.setSelection(Math.min(selectionStart, maxIndex),
                    Math.min(Math.max(selectionEnd, selectionStart), maxIndex));
            imePushing = false;
        } catch (Exception exception) {
            Log.e(TAG, "bad IME options", exception);
            return;
        }
        // Set only after the prefill, so the listeners triggered by setText and setSelection do
        // not push state.
        imeEditing = true;
        layoutImeBar(true);
        imeEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(imeEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Ukončí editaci, odešle konečný stav pole a skryje klávesnici. */
    private void finishIme(String type) {
        // imeEditing is cleared first so the listeners stop reporting, then the final state is
        // sent with the given type before the field is hidden.
        if (!imeEditing) return;
        imeEditing = false;
        pushImeState(type);
        layoutImeBar(false);
        if (imeEdit != null) {
            imeEdit.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(imeEdit.getWindowToken(), 0);
        }
    }

    /** Během editace zobrazí pole jako viditelný pruh u horního okraje, jinak ho skryje. */
    private void layoutImeBar(boolean visible) {
        // The visible bar is full width and 40 dp tall, 28 dp from the top and 12 dp from each
        // side, with white text on a translucent black rounded background.
        if (imeEdit == null) return;
        float d = density();
        if (visible) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * d), Gravity.TOP);
            int margin = (int) (12 * d);
            params.setMargins(margin, (int) (28 * d), margin, 0);
            imeEdit.setLayoutParams(params);
            imeEdit.setAlpha(1f);
            imeEdit.setPadding(margin, 0, margin, 0);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(8 * d);
            background.setColor(0xCC000000);
            imeEdit.setBackground(background);
            imeEdit.setTextColor(0xFFFFFFFF);
            imeEdit.setHintTextColor(0x88FFFFFF);
        } else {
            // Hiding restores only the one-pixel size and transparency; the colors and background
            // stay for the next show.
            imeEdit.setLayoutParams(new FrameLayout.LayoutParams(1, 1));
            imeEdit.setAlpha(0f);
        }
    }

    // ---- vývojový debug server ----

    /** Spustí vývojový debug server napojený na nativní vrstvu. */
    private void startDebugServer() {
        // The handler checks the bridge on each request and answers "session not started" when it
        // is null.
        debugServer = new DebugServer(this, new DebugServer.Handler() {
            @Override public boolean isForeground() { return foreground; }

            @Override public void captureFrame(DebugServer.Result result) {
                NativeBridge activeBridge = bridge;
                if (activeBridge == null) {
                    result.error("session not started");
                    return;
                }
                // The result is registered before the bridge is asked, so even an immediate reply
                // through onDebugFrame finds its entry.
                long reqId = debugRequestIds.incrementAndGet();
                debugReplies.put(reqId, result);
                activeBridge.debugCaptureFrame(reqId);
                // bez odpovědi do 5 s požadavek vyřadíme
                mainHandler.postDelayed(() -> {
                    DebugServer.Result pending = debugReplies.remove(reqId);
                    if (pending != null) pending.error("frame capture timed out");
                }, 5000);
            }

            // Uses the same id scheme; the entry is removed only when onDebugEvaluate arrives with
            // that id.
            @Override public void evaluate(String expression, DebugServer.Result result) {
                NativeBridge activeBridge = bridge;
                if (activeBridge == null) {
                    result.error("session not started");
                    return;
                }
                long reqId = debugRequestIds.incrementAndGet();
                debugReplies.put(reqId, result);
                activeBridge.debugEvaluate(reqId, expression);
            }

            // Answers immediately, then requestExit posts beginShutdown, so the reply is given
            // before shutdown starts.
            @Override public void closeGame(DebugServer.Result result) {
                result.text("OK: shutdown requested");
                mainHandler.post(() -> requestExit());
            }
        }, 9229);
        // Started after the field is assigned, so onPause and onDebugConsole can reach the running
        // server.
        debugServer.start();
    }
}
