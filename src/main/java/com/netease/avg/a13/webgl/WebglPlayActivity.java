/*
 * Runs one downloaded WebGL game full screen, checking login and real-name status before the game
 * starts. onCreate sets the global playing flags, builds a root view that blocks edge gestures,
 * shows the black preload overlay and calls enterGame. enterGame passes the login gate and then
 * the real-name gate; each gate calls enterGame again once it is cleared. After that the package
 * is downloaded with progress shown on the overlay. startGame then runs the game either in the
 * RalnoTro container or in a WebView that loads from a local server through a whitelisting client.
 * Lifecycle callbacks pause and resume page audio, finish stops the server, and onDestroy resets
 * the global flags and releases dialogs and the bridge.
 */
package com.netease.avg.a13.webgl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.common.bigpic.GameInfoDialog3D;
import com.netease.avg.a13.common.bigpic.LoginTipsDialog;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.event.CloseAvg3DPageEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.webgl.sdk.WebAppBridge;
import com.netease.avg.a13.webgl.ralnotro.RalnoTroRuntime;
import com.netease.avg.sdk.Config;
import com.netease.avg.sdk.bean.RealNameAuthInfo;
import com.netease.avg.sdk.bean.VideoAdConfigBean;
import com.netease.avg.sdk.event.AvgBuyGoodsEvent;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.view.NativeGameChargeDialog;
import com.netease.avg.sdk.view.NativeGameChargeVideoAdDialog;
import com.netease.avg.sdk.view.RealNameAuthDialog;
import com.ralnotro.runtime.RalnoTroLauncher;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

/**
 * WebGL 游戏全屏容器 Activity。
 * <p>
 * 通过 Intent extra EXTRA_PLAY_ID 接收游戏包 ID，启动本地 host HTTP server 并用内置 WebView 加载游戏（或交由 RalnoTro 容器运行）。
 */
public class WebglPlayActivity extends Activity {

    /**
     * Log tag shared by Log.e and L.error calls in this class.
     */
    private static final String TAG = "WebglPlay";
    /**
     * Intent extra key for the game package id. getGameId reads it as the game id, and
     * ensureWebView passes its raw value, possibly null, to the bridge.
     */
    public static final String EXTRA_PLAY_ID = "playId";

    /** host server 启动后返回的本地根地址校验允许项。 */
    private static final Set<String> ALLOWED_HOSTS =
            new HashSet<>(Arrays.asList("127.0.0.1"));

    /**
     * Root view. The overlay is added to it first and the WebView later, so the WebView sits above
     * the overlay in z-order.
     */
    private FrameLayout mRoot;
    /**
     * Stays null on the container path and until startGame takes the server path, so every
     * lifecycle use checks it for null first.
     */
    private WebView mWebView;
    /**
     * Exposed to page script under the name NativeBridge and released in onDestroy.
     */
    private WebAppBridge mWebAppBridge;
    /** RalnoTro 运行会话；非空表示当前游戏正在 RalnoTro 容器中运行。 */
    private RalnoTroLauncher.Session mRalnoTroSession;

    /**
     * Set once by showPreloadScreen. The progress and error updaters return early while these are
     * still null.
     */
    private View mPreloadView;
    private ProgressBar mPreloadBar;
    private TextView mPreloadText;
    /** 预加载遮罩上的退出按钮：默认隐藏，仅在下载出错时显示。 */
    private TextView mPreloadExit;

    /** 实名认证提示 Dialog，用于避免重复弹窗。 */
    private RealNameAuthDialog mRealNameAuthDialog;

    /** 已通过实名认证标记，避免再次校验。 */
    private boolean mRealNameVerified = false;

    /** 退出确认弹窗 */
    private MakeSureDialog mExitDialog;

    /** 游戏详情菜单 */
    private GameInfoDialog3D mGameMenuDialog;

    /** 登录提示弹窗 */
    private LoginTipsDialog mLoginTipsDialog;

    /**
     * Global flags, the last-game record and EventBus registration made here are all undone in
     * onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Process-wide flags read elsewhere; onDestroy sets both back to false.
        Config.IS_PLAYING = true;
        Config.IS_WEBGL_GAME = true;
        // A missing id makes getGameId throw, and a non-numeric id makes parseInt throw; both
        // cases record 0 as the last game id.
        try {
            String gameId = getGameId();
            AppTokenUtil.setLastWebglGameId(Integer.parseInt(gameId));
        } catch (Exception e) {
            AppTokenUtil.setLastWebglGameId(0);
        }

        // The root asks its parent not to intercept touches, so edge swipes reach the game.
        mRoot = new GestureExclusionFrameLayout(this);
        setContentView(mRoot);
        // The overlay is shown before any login or real-name dialog, so those dialogs appear over
        // a black screen instead of an empty window.
        showPreloadScreen();
        //阻止手势规则，防止状态栏呼出
        excludeSystemGestures();

        // EventBus throws if the same subscriber registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 进入游戏自带实名认证校验
        enterGame();
    }

    /**
     * 校验实名认证结果，未认证则弹窗；认证通过则进入游戏。
     */
    private void checkRealName() {
        HashMap<String, String> params = new HashMap<>();
        // Sent with an empty parameter map. The callback may run off the UI thread, which is why
        // the success path posts back with runOnUiThread.
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/real-name/authentication",
                params, new ResultCallback<RealNameAuthInfo>() {
                    @Override
                    public void onResponse(RealNameAuthInfo info) {
                        // Counts as verified only when the response, its data and a non-empty cert
                        // number are all present. Any missing piece leads to the dialog.
                        boolean passed = info != null && info.getData() != null
                                && !TextUtils.isEmpty(info.getData().getCertNum());
                        if (passed) {
                            // Set before posting, so the re-entered enterGame passes the real-name
                            // gate instead of calling checkRealName again.
                            mRealNameVerified = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The response can arrive after the user has left the page.
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }
                                    enterGame();
                                }
                            });
                        } else {
                            // showRealNameAuthDialog posts itself to the UI thread, so it can be
                            // called from this callback directly.
                            showRealNameAuthDialog();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed request is handled the same way as an unverified account.
                        showRealNameAuthDialog();
                    }
                });
    }

    /**
     * 懒加载 WebView：等游戏下载完成、host server 启动后再创建。
     */
    @SuppressLint("SetJavaScriptEnabled")
    private WebView ensureWebView() {
        // Idempotent: the WebView is built once per activity, and later calls return the same
        // instance.
        if (mWebView != null) {
            return mWebView;
        }
        mWebView = new WebView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // Every navigation and subresource request goes through the whitelist described on
        // WhitelistWebViewClient.
        mWebView.setWebViewClient(new WhitelistWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Lets the game start audio and video without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Remote content debugging is turned on whenever MainActivity.mNetType is not 0.
        if (MainActivity.mNetType != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        String playId = getIntent() != null ? getIntent().getStringExtra(EXTRA_PLAY_ID) : null;
        mWebAppBridge = new WebAppBridge(this, mWebView, playId);
        mWebView.addJavascriptInterface(mWebAppBridge, "NativeBridge");

        // Added after the overlay, so the WebView is drawn on top of it.
        if (mRoot != null) {
            mRoot.addView(mWebView, lp);
        }
        return mWebView;
    }

    /**
     * 进入游戏：未登录弹登录提示，未通过实名转认证，否则下载/校验本地包后启动游戏。
     */
    private void enterGame() {
        // The gates run in a fixed order: login, then real name, then game id. The login gate is
        // reopened by the LoginChangeEvent handler, which calls enterGame again.
        if (!AppTokenUtil.hasLogin()) {
            showLoginTipsDialog();
            return;
        }
        // The flag lives only in this activity instance, so each new page checks again on the
        // server.
        if (!mRealNameVerified) {
            checkRealName();
            return;
        }
        final String gameId;
        // getGameId throws when the extra is empty; the page then shows a toast and closes.
        try {
            gameId = getGameId();
        } catch (Exception e) {
            Log.e(TAG, "enter game error", e);
            Toast.makeText(this, "进入游戏失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Makes the overlay visible again after a dialog round-trip. Because the overlay is built
        // only once, the progress value left from before stays until the next update.
        showPreloadScreen();
        // Progress and error callbacks go through the notify methods, which post to the UI thread
        // themselves.
        WebglPackageManager.getInstance().checkAndDownloadGame(gameId, new WebglPackageManager.DownloadCallback() {
            @Override
            public void onProgress(final String message, final int percent) {
                // 下载进度回流到预加载 UI。
                notifyPreloadProgress(message, percent);
            }

            @Override
            public void onSuccess(File gameDir, boolean packageChanged) {
                // 由 startGame 决定走 RalnoTro 容器还是本地 HTTP server + WebView。
                startGame(gameId);
            }

            @Override
            public void onError(Exception e) {
                Log.e(TAG, "download game error", e);
                // 下载出错：在加载遮罩上展示错误文案 + 退出按钮。
                notifyPreloadError(e != null ? e.getMessage() : null);
            }
        });
    }

    /**
     * 向预加载 UI 回流加载错误：更新文案并显示退出按钮，让用户能点击返回。
     */
    private void notifyPreloadError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing to update if the overlay was never built or the page is closing.
                if (mPreloadText == null || isFinishing()) {
                    return;
                }
                String msg = message != null ? message : "更新失败，请稍后重试";
                String msgRep = "网络异常，加载失败，请检查网络后重试。";
                // Only the English fragments are compared in lower case. For example, a message
                // ending in "No address associated with hostname" becomes the generic
                // network-failure text, while any other message is shown unchanged.
                if (msg.toLowerCase().contains("no address associated with hostname") ||
                        msg.toLowerCase().contains("connection abort") ||
                        msg.contains("数据解析失败")) {
                    msg = msgRep;
                }
                mPreloadText.setText(msg);
                // Once shown, the exit button stays visible. Tapping it calls finish.
                mPreloadExit.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 在 RalnoTro 容器中运行游戏，会话结束后关闭页面。
     */
    private void startRalnoTro(String gameId, File gameDir) {
        // Called before the container launches. Its effect is defined in WebglPackageManager.
        WebglPackageManager.getInstance().startGameOnWasm(this, gameId);
        mRalnoTroSession = RalnoTroRuntime.launch(this, gameId, gameDir,
                new RalnoTroLauncher.Listener() {
                    @Override
                    public void onSessionEnded(int code, String message) {
                        // Cleared before the page closes. Any exit code ends the page; only a
                        // non-zero code is logged.
                        mRalnoTroSession = null;
                        if (code != 0) {
                            Log.e(TAG, "ralnotro session ended: " + code + " " + message);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips a second finish when the user has already left.
                                if (!isFinishing()) {
                                    finish();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 启动游戏：RalnoTroRuntime 判定需用容器时走 RalnoTro；否则启动本地 HTTP server 并用 WebView 加载。
     */
    private void startGame(String gameId) {
        // The same directory both decides the path and is handed to the container.
        File wasmRootDir = WebglPackageManager.getInstance().getGameDir(gameId);
        // On the container path no WebView is created and the overlay is not hidden here, so
        // onPause and onResume do nothing for audio.
        if (RalnoTroRuntime.shouldUseContainer(wasmRootDir)) {
            startRalnoTro(gameId, wasmRootDir);
            return;
        }
        try {
            String url = WebglPackageManager.getInstance().startServer(gameId);
            WebView webView = ensureWebView();
            // Hidden before loadUrl, so the overlay leaves the screen once the WebView is in
            // place.
            hidePreloadScreen();
            webView.loadUrl(url);
        } catch (Exception e) {
            Log.e(TAG, "start game error", e);
            notifyPreloadError(e.getMessage());
        }
    }

    @Override
    public void finish() {
        // Stopping the server here covers every exit route: the exit dialog, the overlay button,
        // login or real-name cancel, and the end of a container session.
        WebglPackageManager.getInstance().stopServer();
        super.finish();

        // Destroyed right after super.finish(). onDestroy then finds mWebView null and skips its
        // own destroy.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the flags and the last game id set in onCreate, and unregisters from EventBus.
        Config.IS_PLAYING = false;
        Config.IS_WEBGL_GAME = false;
        AppTokenUtil.setLastWebglGameId(0);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Each dialog is dismissed if showing and then dropped, so none stays attached to a
        // destroyed window.
        if (mGameMenuDialog != null) {
            if (mGameMenuDialog.isShowing()) {
                mGameMenuDialog.dismiss();
            }
            mGameMenuDialog = null;
        }
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
        if (mLoginTipsDialog != null) {
            if (mLoginTipsDialog.isShowing()) {
                mLoginTipsDialog.dismiss();
            }
            mLoginTipsDialog = null;
        }
        if (mRealNameAuthDialog != null) {
            if (mRealNameAuthDialog.isShowing()) {
                mRealNameAuthDialog.dismiss();
            }
            mRealNameAuthDialog = null;
        }
        // The bridge is released before the WebView is dropped.
        if (mWebAppBridge != null) {
            mWebAppBridge.release();
            mWebAppBridge = null;
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * 游戏 ID 由上一个页面传入；未传则视为参数错误。
     */
    private String getGameId() {
        String gameId = null;
        if (getIntent() != null) {
            gameId = getIntent().getStringExtra(EXTRA_PLAY_ID);
        }
        // Both a null and an empty extra throw. onCreate and enterGame catch the exception; the
        // other callers rely on the page having a valid id.
        if (TextUtils.isEmpty(gameId)) {
            L.error(TAG, "game id is empty");
            throw new RuntimeException("game id is empty");
        }
        return gameId;
    }

    /**
     * 预加载/下载进度：在黑色遮罩上展示 GIF 动画，并在底部居中显示「加载中」文案、进度条与可点击的「退出」按钮。
     */
    private void showPreloadScreen() {
        // Built once; later calls only make it visible again.
        if (mPreloadView != null) {
            mPreloadView.setVisibility(View.VISIBLE);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int screenH = getResources().getDisplayMetrics().heightPixels;
        // Orientation is judged from pixel sizes. It only picks the text size: 13 in landscape, 15
        // in portrait.
        boolean landscape = screenW > screenH;

        // 黑色遮罩，上方为 GIF 区，下方垂直排列「加载中」+ 进度条 + 退出按钮
        LinearLayout wrap = new LinearLayout(this);
        wrap.setOrientation(LinearLayout.VERTICAL);
        wrap.setGravity(Gravity.CENTER_HORIZONTAL);
        wrap.setBackgroundColor(0xFF000000);

        // GIF 区（权重 1，占满剩余空间）
        PreloadGifView gifView = new PreloadGifView(this);
        // A height of 0 with weight 1 gives the GIF all spare height, which pushes the text, bar
        // and exit button to the bottom.
        LinearLayout.LayoutParams gifLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        wrap.addView(gifView, gifLp);

        // 底部中部垂直堆叠：「加载中」文案 → 进度条 → 退出按钮
        TextView text = new TextView(this);
        text.setText("加载中");
        text.setTextColor(0xCCFFFFFF);
        text.setTextSize(landscape ? 13 : 15);
        text.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and bar sizes are dp values multiplied by density.
        textLp.topMargin = (int) (20 * density);
        wrap.addView(text, textLp);

        ProgressBar bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setProgress(0);
        // Example: with density 3 and a width of 1080 px, the candidates are 900 and 777, so the
        // bar is 777 px wide. The bar never exceeds 72% of the screen width.
        int barW = Math.min((int) (300 * density), (int) (screenW * 0.72f));
        LinearLayout.LayoutParams barLp = new LinearLayout.LayoutParams(barW, (int) (4 * density));
        barLp.topMargin = (int) (12 * density);
        wrap.addView(bar, barLp);

        // 退出按钮：默认隐藏，下载出错时由 notifyPreloadError 显示，供用户点击返回
        TextView exitBtn = new TextView(this);
        exitBtn.setText("退出");
        exitBtn.setTextColor(0xFFFFFFFF);
        exitBtn.setTextSize(landscape ? 13 : 15);
        exitBtn.setGravity(Gravity.CENTER);
        // GONE rather than INVISIBLE, so the button takes no space until an error shows it.
        exitBtn.setVisibility(View.GONE);
        int rad = (int) (10 * density);
        // rad is reused as the vertical padding (10 dp); the horizontal padding is 24 dp.
        exitBtn.setPadding((int) (24 * density), rad, (int) (24 * density), rad);
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout.LayoutParams exitLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitLp.topMargin = (int) (16 * density);
        // This margin is in raw pixels, not dp. It is 8% of the screen height with a floor of 40;
        // for example, 2400 px gives 192.
        exitLp.bottomMargin = (int) Math.max(40, screenH * 0.08f);
        wrap.addView(exitBtn, exitLp);

        // These references let the notify methods update the overlay later without searching the
        // view tree.
        mPreloadView = wrap;
        mPreloadBar = bar;
        mPreloadText = text;
        mPreloadExit = exitBtn;

        mRoot.addView(wrap, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void hidePreloadScreen() {
        if (mPreloadView != null) {
            mPreloadView.setVisibility(View.GONE);
        }
    }

    /**
     * 向预加载 UI 回流下载进度：更新百分比与提示文案。
     */
    private void notifyPreloadProgress(final String message, final int percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPreloadBar == null || isFinishing()) {
                    return;
                }
                // Clamped to the bar's 0–100 range; for example, 130 becomes 100 and -5 becomes 0.
                int progress = Math.max(0, Math.min(percent, 100));
                mPreloadBar.setProgress(progress);
                // The text is the message, or "加载中" when the message is empty, followed by the
                // clamped percent; for example, an empty message at 42 shows "加载中 42%".
                mPreloadText.setText((TextUtils.isEmpty(message) ? "加载中" : message) + " " + progress + "%");
            }
        });
    }

    /**
     * 控制页面 Web Audio（AudioContext）的播放/暂停，供游戏前后台时同步。
     *
     * <p>页面加载时给每个 AudioContext 挂钩记录（见
     * {@link WhitelistWebViewClient#onPageStarted}），前后台切换时统一 suspend / resume。
     * 对 audio/video 元素同样处理。
     *
     * @param playing {@code true} 游戏回到前台，resume 音频；{@code false} 进入后台，suspend 音频。
     */
    private void setPageAudioActive(boolean playing) {
        // 对每个被挂钩的 AudioContext 调 resume()/suspend()；对 audio/video 元素在后台 pause、回前台 play，
        // 并用 dataset.nativePaused 记录后台前是否在播，仅回前台时恢复那些原本就在播放的元素。
        String ctxAction = playing ? "try{c.resume()}catch(e){}" : "try{c.suspend()}catch(e){}";
        String mediaAction = playing
                ? "if(m.dataset.nativePaused){delete m.dataset.nativePaused;try{m.play()}catch(e){}}"
                : "if(!m.paused){m.dataset.nativePaused='1';try{m.pause()}catch(e){}}";
        // The context list comes from the hook injected in onPageStarted; when the hook never ran,
        // it falls back to an empty array. Each call sits in its own try/catch, so one failing
        // element does not stop the loop.
        String js = "(function(){"
                + "var l=window.__nativeAudioCtxs||[];"
                + "for(var i=0;i<l.length;i++){var c=l[i];" + ctxAction + "}"
                + "var ms=document.querySelectorAll('audio,video');"
                + "for(var j=0;j<ms.length;j++){var m=ms[j];" + mediaAction + "}"
                + "})()";
        // Callers guarantee mWebView is non-null. The script result is ignored.
        mWebView.evaluateJavascript(js, null);
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            // 进入后台：挂起页面音频并停 WebView 定时器。
            setPageAudioActive(false);
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            // Timers and the WebView resume first, so the page can run the audio-resume script
            // that follows.
            mWebView.resumeTimers();
            mWebView.onResume();
            // 回到前台：恢复原本在播放的音频。
            setPageAudioActive(true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are applied again on every focus gain, for example after a dialog
        // closes, because the system bars may have come back.
        if (hasFocus) {
            enterImmersive();
        }
    }

    /**
     * 排除系统手势
     */
    private void excludeSystemGestures() {
        enterImmersive();
        // setSystemGestureExclusionRects exists only from API 29, so older devices get only the
        // immersive flags.
        if (Build.VERSION.SDK_INT >= 29) {// Android Q
            if (mRoot != null) {
                // Runs on every layout of the root and excludes its whole area. A zero-sized
                // layout is skipped, because an empty rect would exclude nothing.
                mRoot.addOnLayoutChangeListener((v, x, y, right, bottom, x1, y1, x2, y2) -> {
                    int w = v.getWidth();
                    int h = v.getHeight();
                    if (w > 0 && h > 0) {
                        List<Rect> exclude = new ArrayList<>();
                        exclude.add(new Rect(0, 0, w, h));
                        v.setSystemGestureExclusionRects(exclude);
                    }
                });
            }
        }
    }

    /**
     * 沉浸式模式
     */
    private void enterImmersive() {
        // Returns early if called before the root view exists.
        if (mRoot == null) {
            return;
        }
        mRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // IMMERSIVE_STICKY：系统栏被唤出后会自动再次隐藏。
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked once per gesture, at ACTION_DOWN. It asks the decor view's parent not to
        // intercept the touches that follow.
        if (ev != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View decorView = getWindow().getDecorView();
            if (decorView.getParent() != null) {
                //拦截手势触摸到窗口边缘时返回的事件
                decorView.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 处理系统级手势事件
     */
    public static class GestureExclusionFrameLayout extends FrameLayout {

        /**
         * Unlike the activity-level hook, this layout makes the request on every event, not only
         * on ACTION_DOWN.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            //拦截手势触摸到窗口边缘时返回的事件
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            //拦截手势触摸到窗口边缘时返回的事件
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onTouchEvent(event);
        }

        public GestureExclusionFrameLayout(Activity activity) {
            super(activity);
        }
    }


    /**
     * 仅允许加载本机 host server 之下的资源（127.0.0.1）、data/blob 资源以及 /android_asset/ 下的 file 资源。
     */
    public static class WhitelistWebViewClient extends WebViewClient {
        /**
         * The constructor is private, so only the enclosing activity creates this client.
         */
        private WhitelistWebViewClient() {
        }

        private static boolean isAllowed(Uri uri) {
            if (uri == null) {
                return false;
            }
            String scheme = uri.getScheme();
            if ("data".equals(scheme) || "blob".equals(scheme)) {
                return true;
            }
            if ("file".equals(scheme)) {
                String path = uri.getPath();
                return path != null && path.startsWith("/android_asset/");
            }
            return ALLOWED_HOSTS.contains(uri.getHost());
        }

        /**
         * Setting H.prototype to C.prototype makes wrapped instances still pass instanceof
         * AudioContext. Only contexts built through the replaced constructors end up in the list.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // 在页面脚本执行前挂钩 AudioContext：记录所有新建的 AudioContext，供
            // onPause/onResume 统一 suspend/resume（见 setPageAudioActive）。已有
            // __nativeAudioHooked 标记则保持幂等，整页加载时重复注入亦安全。
            view.evaluateJavascript("(function(){"
                    + "if(window.__nativeAudioHooked){return}"
                    + "window.__nativeAudioHooked=1;"
                    + "window.__nativeAudioCtxs=[];"
                    + "var C=window.AudioContext||window.webkitAudioContext;"
                    + "if(!C){return}"
                    + "function H(){var c=new C(arguments[0]);window.__nativeAudioCtxs.push(c);return c}"
                    + "H.prototype=C.prototype;"
                    + "window.AudioContext=H;"
                    + "window.webkitAudioContext=H"
                    + "})()", null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // A blocked request gets an empty text/plain body instead of a network fetch. An
            // allowed request falls through to the default handling.
            if (!isAllowed(request.getUrl())) {
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true cancels the navigation. Both overloads apply the same rule, one for
            // each API style.
            return !isAllowed(request.getUrl());
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return !isAllowed(Uri.parse(url));
        }
    }



    //************************************显示实名认证弹窗*****************************************

    /**
     * 显示实名认证提示弹窗，引导用户完成实名认证。
     * 认证成功后继续进入游戏，否则退出页面。
     */
    private void showRealNameAuthDialog() {
        // Posted to the UI thread because it is called from network callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Guards against stacking a second dialog when several callbacks fail.
                if (mRealNameAuthDialog != null && mRealNameAuthDialog.isShowing()) {
                    return;
                }
                mRealNameAuthDialog = new RealNameAuthDialog(WebglPlayActivity.this, 0, "",
                        new RealNameAuthDialog.Listener() {
                            @Override
                            public void result(int state) {
                                // Only state 1 counts as verified; any other result closes the
                                // page.
                                if (state == 1) {
                                    mRealNameVerified = true;
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // enterGame runs the login gate again before it continues.
                                        if (mRealNameVerified) {
                                            enterGame();
                                        } else {
                                            finish();
                                        }
                                    }
                                });
                            }
                        });
                mRealNameAuthDialog.show();
                // The cancel label is replaced only when the dialog's layout contains that id.
                TextView cancel = (TextView) mRealNameAuthDialog.findViewById(R.id.cancel);
                if (cancel != null) {
                    cancel.setText("退出作品");
                }
            }
        });
    }



    //************************************显示登录提示弹窗*****************************************

    /**
     * 显示登录提示
     */
    private void showLoginTipsDialog() {
        // Called on the UI thread from enterGame, so unlike the real-name dialog it is not posted.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoginTipsDialog != null && mLoginTipsDialog.isShowing()) {
            return;
        }
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The dialog stays up after a login attempt. The LoginChangeEvent handler dismisses it and
        // calls enterGame.
        mLoginTipsDialog = new LoginTipsDialog(this, "", "根据易次元健康系统限制，" +
                "未登录用户无法阅读作品，请先登录", new LoginTipsDialog.Listener() {
            @Override
            public void cancel() {
                finish();
            }

            @Override
            public void ok() {
                // 唤起登录
                LoginManager.getInstance().loginIn(WebglPlayActivity.this, null);
            }
        }, "退出作品", "立即登录", isLand);
        // With cancel and outside taps disabled, the only ways out are the two buttons.
        mLoginTipsDialog.setCancelable(false);
        mLoginTipsDialog.setCanceledOnTouchOutside(false);
        mLoginTipsDialog.show();
    }

    /**
     * 退出游戏弹窗
     */
    @Override
    public void onBackPressed() {
        // Back never closes the page directly; only confirming the exit dialog calls finish.
        showExitDialog();
    }


    /**
     * 显示退出game的弹窗提示
     */
    public void showExitDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Repeated back presses while the dialog is up do not stack dialogs.
        if (mExitDialog != null && mExitDialog.isShowing()) {
            return;
        }
        mExitDialog = new MakeSureDialog(this, "确定退出作品？", new MakeSureDialog.Listener() {
            @Override
            public void cancel() {

            }

            @Override
            public void ok() {
                // Choosing cancel leaves the page open.
                finish();
            }
        }, "退出", "#FF7CC0", false);
        mExitDialog.show();
    }


    //************************************显示游戏详情页菜单*****************************************

    /**
     * 显示游戏详情页浮层。
     */
    public void showGameMenu() {
        // Posted to the UI thread so callers on other threads can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (mGameMenuDialog != null && mGameMenuDialog.isShowing()) {
                    return;
                }
                // Stays 0 when the current id cannot be parsed.
                int gameId = 0;
                try {
                    gameId = Integer.parseInt(WebglPackageManager.getInstance().getCurrentGameId());
                } catch (Exception ignored) {
                }
                boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                mGameMenuDialog = new GameInfoDialog3D(WebglPlayActivity.this, gameId, isLand,
                        new GameInfoDialog3D.Listener() {
                            @Override
                            public void ok() {

                            }

                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void onDismiss() {
                                // Clearing the field on dismiss lets the next call build a fresh
                                // dialog.
                                mGameMenuDialog = null;
                            }
                        });
                mGameMenuDialog.show();
            }
        });
    }


    //****************************游戏端接口-3d关闭游戏界面退出操作***********************************


    /**
     * 用于关闭3d界面，向下传递的退出指令
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseAvg3DPageEvent avg3DPageEvent) {
        // Events for other games are ignored. Because currentGameId returns 0 on parse failure, an
        // event carrying id 0 would match in that case.
        if (avg3DPageEvent != null && avg3DPageEvent.getGameId() == currentGameId()) {
            showExitDialog();
        }
    }

    /**
     * 游戏内购买道具：拉取激励视频配置后显示充值弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AvgBuyGoodsEvent event) {
        if (event == null || event.mParam == null) {
            return;
        }
        // Orientation and game id are captured now, so the dialog later uses the values from the
        // time of the event.
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int gameId = currentGameId();
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/slideshow/game/mall/video/ad/config",
                params, new ResultCallback<VideoAdConfigBean>() {
                    @Override
                    public void onResponse(VideoAdConfigBean bean) {
                        // Without config data, as on request failure, the plain charge dialog is
                        // shown instead of the video-ad one.
                        VideoAdConfigBean.DataBean data = bean != null ? bean.getData() : null;
                        showChargeDialog(isLand, gameId, event, data);
                    }

                    @Override
                    public void onFailure(String message) {
                        showChargeDialog(isLand, gameId, event, null);
                    }
                });
    }

    /**
     * 登录状态变化：登录成功后关闭登录提示并重新进入游戏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent loginChangeEvent) {
        // The event must report a login, and hasLogin must confirm it.
        if (loginChangeEvent != null && loginChangeEvent.mLogin && AppTokenUtil.hasLogin()) {
            // With no login tips dialog pending, for example during play, a login event does not
            // restart the game.
            if (mLoginTipsDialog == null) {
                return;
            }
            if (mLoginTipsDialog.isShowing()) {
                mLoginTipsDialog.dismiss();
            }
            mLoginTipsDialog = null;
            enterGame();
        }
    }

    /**
     * 显示充值提示界面
     *
     * @param isLand    是否是横屏
     * @param gameId    游戏Id
     * @param avgBuyGoodsEvent  游戏传递过来的道具信息
     * @param videoAdConfig 激励视频信息
     */
    private void showChargeDialog(final boolean isLand, final int gameId, final AvgBuyGoodsEvent avgBuyGoodsEvent, final VideoAdConfigBean.DataBean videoAdConfig) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ad-config response can arrive after the page started closing.
                if (isFinishing()) {
                    return;
                }
                // A non-null config selects the video-ad variant; both variants get the event's
                // param and request id.
                if (videoAdConfig != null) {
                    NativeGameChargeVideoAdDialog dialog = new NativeGameChargeVideoAdDialog(WebglPlayActivity.this,
                            new NativeGameChargeVideoAdDialog.Listener() {
                                @Override
                                public void continueLook() {

                                }
                            }, isLand, gameId, avgBuyGoodsEvent.mParam, avgBuyGoodsEvent.mRequestId, videoAdConfig);
                    dialog.show();
                } else {
                    NativeGameChargeDialog dialog = new NativeGameChargeDialog(WebglPlayActivity.this,
                            new NativeGameChargeDialog.Listener() {
                                @Override
                                public void continueLook() {

                                }
                            }, isLand, gameId, avgBuyGoodsEvent.mParam, avgBuyGoodsEvent.mRequestId);
                    dialog.show();
                }
            }
        });
    }

    /**
     * 取当前进行中的游戏 ID；解析失败返回 0。
     */
    private int currentGameId() {
        // Same parse as showGameMenu; a null or non-numeric id gives 0.
        try {
            return Integer.parseInt(WebglPackageManager.getInstance().getCurrentGameId());
        } catch (Exception e) {
            return 0;
        }
    }
}
