/*
 * Runs a web-based game engine in a full-screen WebView, answers many of its resource requests
 * from files cached on the device, and exposes this activity to page scripts under the bridge
 * name. onCreate sets up the WebView, installs the login cookies and a WebViewClient whose request
 * interception sends scene, engine, cropped-image and other URLs to the load* helpers, and then
 * loads the engine page for the game id taken from the intent. The page calls back through
 * @JavascriptInterface methods for saves, logging, preloading, token refresh and payment. Calls
 * that touch the WebView or start a charge post a Runnable to the shared Handler. A charge runs
 * through startCharge, then checkChargeStatus polls the order until it has a final status, and
 * notifyChargeResult tells the page the outcome by loading a javascript: URL.
 */
package com.netease.avg.a13;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.event.ChargeFailEvent;
import com.netease.avg.a13.event.ChargeSuccessEvent;
import com.netease.avg.a13.event.RefreshEvent;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.ChargeConfigBean;
import com.netease.avg.a13.bean.ChargeMethodBean;
import com.netease.avg.a13.bean.GamePlayConfigBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.PayMethodBean;
import com.netease.avg.a13.bean.ReportCrashBean;
import com.netease.avg.a13.bean.ReportLoadingBean;
import com.netease.avg.a13.bean.UrlBean;
import com.netease.avg.a13.common.dialog.ConfirmDialog;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.common.view.X5WebView;
import com.netease.avg.a13.common.xrichtext.RichTextUtils;
import com.netease.avg.sdk.db.ArchiveDaoUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.sdk.util.ArchiveUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkMgr;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Per-game state (game id and version, cached config, last intercepted URLs) is shared between the
 * interception callbacks and the bridge methods. gameId and gameVersion are set once in onCreate
 * and then only read.
 */
public class PlayGameActivity1 extends BaseActivity {
    /**
     * Set to null in onDestroy, which is why every posted task checks it for null before calling
     * loadUrl.
     */
    private X5WebView webView = null;
    /**
     * Shown or hidden on each configuration change, and hidden again when tapped.
     */
    private View maskView;
    private int gameId;
    private View backButton;
    private String engineUrl;
    private ConfirmDialog exitDialog;
    private final String bridgeName = "AVG_BRIDGE";

    private PowerManager powerManager = null;
    /**
     * A full wake lock that is acquired in onResume and released in onPause, so the screen stays
     * on only while the game is in the foreground.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Intent extra keys read in onCreate. A missing extra gives 0 for both the id and the version.
     */
    public static String GAME_ID = "game_id";
    public static String GAME_VERSION = "game_version";

    /**
     * Stays -1 only if onCreate finds no intent. It is part of every scene cache file name and
     * bounds the cleanup loop in deleteSceneCache.
     */
    private int gameVersion = -1;
    /**
     * Reread from AppTokenUtil on each onResume. showLogin sets it to true before the SDK login
     * has finished.
     */
    private boolean isLoggedIn;
    /**
     * Serialized for the page by avgPayMethod. It starts with two built-in entries, ids 4 and 5,
     * and is replaced by the server list once loadChargeMethods gets a non-empty one.
     */
    private PayMethodBean payMethods;
    private Runnable loginRefreshTask;
    private Runnable loadingReportTask;
    /**
     * Loading reports written since the last upload was scheduled. It goes back to 0 only when an
     * upload is posted.
     */
    private int loadingReportCount;
    private Runnable preloadTask;
    private Runnable chargeTask;
    private Runnable tokenUpdateTask;
    private Runnable chargeResultTask;
    private Runnable chargeStatusTask;
    /**
     * Created on the main thread at the top of onCreate, so every Runnable posted to it runs on
     * the UI thread, where WebView calls are allowed.
     */
    private Handler handler;
    /**
     * Holds the string the page passed to updateToken until the login result echoes it back. It is
     * then cleared so the callback fires once per request.
     */
    private String pendingToken;
    private ArchiveDaoUtil archiveDao;
    private AudioManager audioManager;
    /**
     * Charge methods sent by the server. startCharge picks index 0 for payType 4 and index 1 for
     * any other type.
     */
    private List<ChargeMethodBean.DataBean> chargeMethods;
    /**
     * startCharge only checks this for null, as a sign that the charge config request has
     * returned.
     */
    private List<ChargeConfigBean.DataBean> chargeConfigs;
    /**
     * A status of 2 makes scene requests come from the base64 scene cache (loadSceneConfig) rather
     * than from scene files (loadSceneFile).
     */
    private GameConfigBean gameConfig;
    /**
     * The most recent intercepted config and scene URLs, recorded in shouldInterceptRequest and
     * read by preloadResource.
     */
    private String lastConfigUrl;
    private String lastSceneUrl;

    /**
     * The order of steps matters: the handler and tasks exist before anything can post, the window
     * flags are set before the layout, and the WebViewClient and cookies are in place before the
     * engine URL is loaded.
     */
    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        // Created first because the tasks defined below and the bridge callbacks post to it.
        handler = new Handler();
        // Pauses all background download tasks while the game plays. onDestroy starts them again,
        // and any failure here is ignored.
        try {
            if(DownLoadService.getDownLoadManager() != null) {
                DownLoadService.getDownLoadManager().stopAllTask();
            }
        }catch (Exception e) {

        }
        // The title feature has to be requested before any content is added, so this comes ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Only created here. onResume acquires it and onPause releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");

        // Confirming clears the current game id in both Application.sGameId and AppTokenUtil, then
        // finishes the activity. Cancel does nothing.
        exitDialog = new ConfirmDialog(this, "确定退出作品？", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                Application.sGameId = 0;
                AppTokenUtil.setLastGameId(0);
                PlayGameActivity1.this.finish();
            }
        }, "退出", "#F9627D", true);

        setContentView(R.layout.game_engine_layout);
        webView = (X5WebView) findViewById(R.id.webview);
        maskView = findViewById(R.id.bg_mask);
        // The mask starts hidden. Tapping it hides it again after onConfigurationChanged has shown
        // it.
        maskView.setVisibility(View.GONE);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (maskView != null) {
                    maskView.setVisibility(View.GONE);
                }
            }
        });

        backButton = findViewById(R.id.ic_back);
        // Backs saveGameToLocalStorage, getGameSaveList and getGameSave.
        archiveDao = new ArchiveDaoUtil(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(exitDialog != null) {
                    exitDialog.show();
                }
            }
        });

        payMethods = new PayMethodBean();
        // One Runnable instance is reused for every poll, so removeCallbacks can drop a queued
        // poll before a new one is posted and only one poll chain runs at a time.
        chargeStatusTask = new Runnable() {
            @Override
            public void run() {
                checkChargeStatus();
            }
        };
        // Uploads the stored loading reports only when some network is available at the moment it
        // runs.
        loadingReportTask = new Runnable() {
            @Override
            public void run() {
                if(NetWorkUtils.getNetWorkType(PlayGameActivity1.this) != NetWorkUtils.NetWorkType.NONE) {
                    A13SdkLogManager.getInstance().doLoadingReport();
                }
            }
        };

        // Snapshot of the order id at launch. checkChargeStatus polls only once AppTokenUtil holds
        // a different, non-empty, non-"0" id, meaning a new order exists.
        initialGas3Id = AppTokenUtil.getGas3Id();

        // Default pay methods with ids 4 and 5. These ids match the payType branches in
        // startCharge and onResume.
        List<PayMethodBean.DataBean> list = new ArrayList<>();
        PayMethodBean.DataBean dataBean1 = new PayMethodBean.DataBean();
        dataBean1.setId(4);
        dataBean1.setName("支付宝 (APP)");
        dataBean1.setMethod("alipay");

        PayMethodBean.DataBean dataBean2 = new PayMethodBean.DataBean();
        dataBean2.setId(5);
        dataBean2.setMethod("weixinpay");
        dataBean2.setName("微信 (H5)");

        list.add(dataBean1);
        list.add(dataBean2);
        payMethods.setData(list);

        // Remote debugging of the page is enabled only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        WebSettings webSetting = webView.getSettings();
        webSetting.setDomStorageEnabled(true);
        // 1024 * 1024 * 1800 = 1,887,436,800 bytes, which still fits in an int (maximum
        // 2,147,483,647).
        webSetting.setAppCacheMaxSize(1024 * 1024 * 1800);
        // The HTTP cache is bypassed. Files on disk reach the page only through
        // shouldInterceptRequest below.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSetting.setAppCachePath(appCachePath);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);

        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAllowUniversalAccessFromFileURLs(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(false);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);

        // 支持javascript
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setMediaPlaybackRequiresUserGesture(false);

        // Delivers RefreshEvent and ChargeFailEvent to the @Subscribe methods on the main thread.
        // It is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(true);
        webSetting.setAppCacheEnabled(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setDomStorageEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Appends a marker to the default user agent so requests from this WebView carry it.
        webSetting.setUserAgentString(webView.getSettings().getUserAgentString() + ";AvgAndroid 1.2.0");
        webSetting.setJavaScriptEnabled(true);

        // Exposes every @JavascriptInterface method of this activity to page scripts.
        webView.addJavascriptInterface(this, bridgeName);

        // Same steps as syncCookies: drop all cookies, then set only the part of each token before
        // its first ';'. For example, "sid=abc; Path=/" becomes "sid=abc".
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        String a13Token = "";
        String token = "";

        if (!TextUtils.isEmpty(AppTokenUtil.getA13Token())) {
            a13Token = AppTokenUtil.getA13Token().split(";")[0];
        }

        if (!TextUtils.isEmpty(AppTokenUtil.getToken())) {
            token = AppTokenUtil.getToken().split(";")[0];
        }

        // The portal base after checkUrl. It is both the cookie domain and the prefix of the
        // engine URL built below.
        String url = CommonUtil.checkUrl("http://game-portal.example");
        cookieManager.setCookie(url, a13Token);
        cookieManager.setCookie(url, token);

        // flush persists cookies on Lollipop and later. Older releases need CookieSyncManager.sync
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
        }

        Intent i = getIntent();

        // With no intent, gameId stays 0 and gameVersion stays -1.
        if (i != null) {
            gameId = i.getIntExtra(GAME_ID, 0);
            gameVersion = i.getIntExtra(GAME_VERSION, 0);
        }

        // Looked up only after gameId is known. It may be null, and the interception code checks
        // for that.
        gameConfig = DBCacheManager.getInstance().getGameConfigBean(gameId);

        webView.setWebViewClient(new WebViewClient() {
            // Always returns true, so the WebView never navigates to a link by itself. Only a URL
            // containing both "wifi" and "360" makes it reload the engine URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (!TextUtils.isEmpty(s) && s.contains("wifi") && s.contains("360")) {
                    webView.loadUrl(engineUrl);
                }
                return true;
            }

            // Records the method and Accept header of each request in fields, then calls super.
            // The default request overload hands the URL to the String overload below, which reads
            // those fields.
            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request != null && request.getUrl() != null) {
                }
                // Counts every intercepted request.
                requestCount++;
                requestMethod = request.getMethod();
                acceptHeader = request.getRequestHeaders().get("Accept");
                return super.shouldInterceptRequest(view, request);
            }

            private String requestMethod;
            private String acceptHeader;

            // Only GET requests are answered from disk. Returning null from here lets the WebView
            // fetch the URL from the network.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse webResourceResponse = null;
                if (TextUtils.isEmpty(requestMethod) || !requestMethod.equals("GET")) {
                    return super.shouldInterceptRequest(view, url);
                }
                String checkUrl = CommonUtil.checkUrl("http://game-portal.example");
                if (TextUtils.isEmpty(url)) {
                    webResourceResponse = null;
                } else if (url.contains("avg-portal-api/game/" + gameId + "/config/scene/")) {
                    // The scene id is the text after the last '/' and before the last '?'. For
                    // example, ".../config/scene/12?t=3" gives "12". This test has to come before
                    // the plain config test because scene URLs also contain the config prefix.
                    lastSceneUrl = url;
                    int index = url.lastIndexOf("/");
                    int questionIndex = url.lastIndexOf("?");
                    String sceneId = "";
                    if (questionIndex > 1) {
                        sceneId = url.substring(index + 1, questionIndex);
                    } else {
                        sceneId = url.substring(index + 1);
                    }
                    // Games whose config status is 2 read scenes from the base64 cache. All others
                    // read plain scene files named with the game version.
                    if (gameConfig != null && gameConfig.getStatus() == 2) {
                        webResourceResponse = loadSceneConfig(sceneId, acceptHeader);
                    } else {
                        webResourceResponse = loadSceneFile("", sceneId, acceptHeader);
                    }
                } else if (url.contains("avg-portal-api/game/" + gameId + "/config")) {
                    // Plain config URLs are recorded for preloadResource but always go to the
                    // network.
                    lastConfigUrl = url;
                    webResourceResponse = null;
                } else if (url.contains("/engine/")) {
                    // Strips the base and "/engine/", then any query. For example,
                    // ".../engine/main.js?v=2" gives "main.js", which is looked up in the engine
                    // cache directory.
                    String fileName = url.replace(checkUrl + "/engine/", "");
                    int index = fileName.indexOf("?");
                    if (index == -1) {
                        fileName = fileName.substring(0);
                    } else {
                        fileName = fileName.substring(0, index);
                    }
                    webResourceResponse = loadEngineResource(fileName);
                } else if (url.contains("?fop=imageView/4/")) {
                    // Cropped image URLs are cached under the last path segment plus the x and y
                    // crop values. For example, ".../abc.png?fop=imageView/4/x/10/y/20/w/50" gives
                    // "abc.png_10_20". If a marker is missing, substring throws and the request
                    // goes to the network.
                    try {
                        int index = url.lastIndexOf("?");
                        String str = url.substring(index);
                        String path = url.substring(0, index);
                        int index1 = path.lastIndexOf("/");
                        if (index1 > 1) {
                            StringBuilder key1 = null;
                            key1 = new StringBuilder(path.substring(index1 + 1));
                            // 以裁剪参数中的x、y拼接缓存文件名
                            key1.append("_").append(str.substring(str.indexOf("x/") + 2, str.indexOf("/y")))
                                    .append("_").append(str.substring(str.indexOf("y/") + 2, str.indexOf("/w")));
                            webResourceResponse = loadCachedFile(url, key1.toString(), acceptHeader);
                        } else {
                            webResourceResponse = null;
                        }
                    } catch (Exception e) {
                        webResourceResponse = null;
                    }
                } else {
                    // Any other URL is looked up by its last path segment without the query. For
                    // example, ".../img/bg.jpg?v=1" gives "bg.jpg". A '/' at index 0 or 1 yields
                    // null.
                    int index = url.lastIndexOf("?");
                    String path = url;
                    if (index > 1) {
                        path = url.substring(0, index);
                    }
                    int index1 = path.lastIndexOf("/");
                    StringBuilder key1 = null;
                    if (index1 > 1) {
                        key1 = new StringBuilder(path.substring(index1 + 1));
                        webResourceResponse = loadCachedFile(url, key1.toString(), acceptHeader);
                    } else {
                        webResourceResponse = null;
                    }
                }

                return webResourceResponse;
            }
        });

        // Requests transient music audio focus for the game. onDestroy abandons it.
        stopAudio(true);

        // Builds base + "/engine/?gameId=" + id + "&jpgp=40&timestamp=" + now, so each launch
        // loads a distinct URL. The result is kept in engineUrl for the reload in
        // shouldOverrideUrlLoading.
        StringBuilder idBuilder = new StringBuilder(url);
        idBuilder.append("/engine/?gameId=");
        idBuilder.append(gameId);
        // The global game id set here is cleared back to 0 by the exit dialog.
        Application.sGameId = gameId;
        AppTokenUtil.setLastGameId(gameId);
        idBuilder.append("&jpgp=40");
        idBuilder.append("&timestamp=" + System.currentTimeMillis());
        webView.loadUrl(idBuilder.toString());
        engineUrl = idBuilder.toString();

        // Issued right after the page load starts. It calls a page function rather than a bridge
        // method.
        webView.loadUrl("javascript:avgGamePlayerStartGame()");
    }

    private int requestCount = 0;

    /**
     * Rebuilds the portal cookies from the current AppTokenUtil tokens. The login refresh and
     * updateToken call it so that later page requests carry whatever tokens are stored now,
     * including none after a failed login.
     */
    private void syncCookies() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        String a13Token = "";
        String token = "";

        if (!TextUtils.isEmpty(AppTokenUtil.getA13Token())) {
            a13Token = AppTokenUtil.getA13Token().split(";")[0];
        }

        if (!TextUtils.isEmpty(AppTokenUtil.getToken())) {
            token = AppTokenUtil.getToken().split(";")[0];
        }

        String url = CommonUtil.checkUrl("http://game-portal.example");
        cookieManager.setCookie(url, a13Token);
        cookieManager.setCookie(url, token);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Serves a file from the engine cache only if its canonical path lies inside that directory
     * and it holds at least 100 bytes. Otherwise it returns null and the network is used. The open
     * stream is passed to the WebView, which reads it.
     */
    private WebResourceResponse loadEngineResource(String fileName) {
        WebResourceResponse webResourceResponse = null;
        try {
            InputStream in;
            if (!TextUtils.isEmpty(fileName)) {
                String cachePath = RichTextUtils.getEngineCachePath() + fileName;
                File file = new File(cachePath);
                // A name such as "../x" resolves outside the cache directory and is not served.
                if (isInsideDir(new File(RichTextUtils.getEngineCachePath()), file) && file.length() >= 100) {
                    in = new FileInputStream(file);
                    webResourceResponse = new WebResourceResponse("application/json", "utf-8", in);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return webResourceResponse;
    }

    /**
     * key is the full URL and key1 is the cache file name. A URL already listed in
     * RichTextUtils.loadedUrls gets null, so the network is used, and is removed from that list.
     * For example, the first request is served from disk and listed, the second goes to the
     * network and is unlisted, and the third is served again.
     */
    private WebResourceResponse loadCachedFile(String key, String key1, String acceptHeader) {
        WebResourceResponse webResourceResponse = null;
        if (!TextUtils.isEmpty(acceptHeader)) {
            acceptHeader = acceptHeader.split(",")[0];
        }
        try {
            InputStream in;
            if (!TextUtils.isEmpty(key)) {
                String cachePath = RichTextUtils.getCacheRootPath() + "/game/filedone/" + key1;
                File file = new File(cachePath);
                if (!isInsideDir(new File(RichTextUtils.getCacheRootPath() + "/game/filedone/"), file)) {
                    return null;
                }
                // The cache path of every URL requested twice is recorded in
                // RichTextUtils.repeatedPaths, once per path.
                if (RichTextUtils.loadedUrls != null && RichTextUtils.repeatedPaths != null && RichTextUtils.loadedUrls.contains(key)) {
                    if (!RichTextUtils.repeatedPaths.contains(cachePath)) {
                        RichTextUtils.repeatedPaths.add(cachePath);
                    }
                    try {
                        RichTextUtils.loadedUrls.remove(key);
                    } catch (Exception e1) {
                    }
                } else {
                    // Empty or missing files (length 0) are not served.
                    if (file.length() > 0) {
                        if (RichTextUtils.loadedUrls != null) {
                            RichTextUtils.loadedUrls.add(key);
                        }
                        in = new FileInputStream(file);
                        // Reads the whole file into memory and closes it, so the response is
                        // backed by a byte array rather than an open file.
                        int length = in.available();
                        byte[] b = new byte[length];
                        in.read(b);
                        in.close();
                        Map<String, String> map = new HashMap<>();
                        // Lets page scripts from any origin read the served bytes.
                        map.put("Access-Control-Allow-Origin", "*");
                        webResourceResponse = new WebResourceResponse(acceptHeader, "UTF-8", new ByteArrayInputStream(b));
                        webResourceResponse.setResponseHeaders(map);
                    } else {
                        webResourceResponse = null;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return webResourceResponse;
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the prefix test. The trailing
     * separator keeps "/a/cache" from matching "/a/cache2/x".
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Looks for "scene_<gameId>_<sceneId>_<gameVersion>" in the file cache. Only files larger than
     * 10000 bytes are served, and serving one starts the cleanup of that scene's older versions.
     */
    private WebResourceResponse loadSceneFile(String host, String sceneId, String acceptHeader) {
        WebResourceResponse webResourceResponse;
        InputStream in;
        if (!TextUtils.isEmpty(acceptHeader)) {
            acceptHeader = acceptHeader.split(",")[0];
        }
        try {
            String cachePath = RichTextUtils.getCacheRootPath() + "/game/filedone/" + "scene_" + gameId + "_" + sceneId + "_" + gameVersion;
            File file = new File(cachePath);

            if (file.length() > 10000) {
                in = new FileInputStream(file);
                int length = in.available();
                byte[] b = new byte[length];
                in.read(b);
                in.close();
                // Runs in the background. The bytes for this request are already in memory, and
                // only files for lower versions are deleted.
                deleteSceneCache(sceneId);
                Map<String, String> map = new HashMap<>();
                map.put("Access-Control-Allow-Origin", "*");

                webResourceResponse = new WebResourceResponse(acceptHeader, "UTF-8", new ByteArrayInputStream(b));
                webResourceResponse.setResponseHeaders(map);
            } else {
                webResourceResponse = null;
            }

        } catch (Exception e1) {
            e1.printStackTrace();
            webResourceResponse = null;
        }

        return webResourceResponse;
    }

    /**
     * Reads the cached text for "<gameId>_<sceneId>_scene" and needs more than 3000 characters. It
     * decodes the text with getUidFromBase64, parses it as a scene DataBean and wraps it in a
     * GamePlayConfigBean with state code 200000. Any exception gives null, and the scene is then
     * fetched from the network.
     */
    private WebResourceResponse loadSceneConfig(String sceneId, String acceptHeader) {
        if (!TextUtils.isEmpty(acceptHeader)) {
            acceptHeader = acceptHeader.split(",")[0];
        }
        WebResourceResponse webResourceResponse;
        String sd;
        try {
            sd = RichTextUtils.readCache(gameId + "_" + sceneId + "_scene");
            if (!TextUtils.isEmpty(sd)) {
                if (sd.length() <= 3000) {
                    webResourceResponse = null;
                } else {
                    GamePlayConfigBean bean = new GamePlayConfigBean();
                    BaseBean.StateBean stateBean = new BaseBean.StateBean();
                    stateBean.setCode(200000);
                    stateBean.setMessage("成功");
                    bean.setState(stateBean);
                    Gson gson = new Gson();
                    sd = CommonUtil.getUidFromBase64(sd);
                    GamePlayConfigBean.DataBean data = gson.fromJson(sd, GamePlayConfigBean.DataBean.class);
                    bean.setData(data);
                    sd = gson.toJson(bean);

                    ByteArrayInputStream in = new ByteArrayInputStream(sd.getBytes());
                    // The wrapped JSON is returned only when the inner data string has at least
                    // 500 characters. Shorter or missing data falls through to the network.
                    if (data == null || TextUtils.isEmpty(data.getData()) || data.getData().length() < 500) {
                        webResourceResponse = null;
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("Access-Control-Allow-Origin", "*");
                        webResourceResponse = new WebResourceResponse(acceptHeader, "UTF-8", in);
                        webResourceResponse.setResponseHeaders(map);
                    }
                }
            } else {
                webResourceResponse = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            webResourceResponse = null;
        }
        return webResourceResponse;

    }

    /**
     * The back key opens the exit confirmation instead of finishing directly.
     */
    @Override
    public void onBackPressed() {
        exitDialog.show();
    }

    /**
     * Marks the user as logged in before the SDK login has run. onResume later replaces the flag
     * with the stored login state.
     */
    @JavascriptInterface
    public void showLogin() {
        isLoggedIn = true;
        SdkMgr.getInst().ntLogin();
    }

    @JavascriptInterface
    public void avgLog(final String message) {
        if (TextUtils.isEmpty(message)) {
        }
    }

    @JavascriptInterface
    public void avgGamePlayStart() {
    }

    /**
     * Forwards the page's play log to the SDK logger, tagged with this game id and the numeric
     * type turned into a string.
     */
    @JavascriptInterface
    public void avgGamePlayLog(final int type, final String data) {
        A13SdkLogManager.getInstance().gamePlay(this, gameId, String.valueOf(type), data);
    }

    @JavascriptInterface
    public void avgGamePlayerExitFullScreen() {
    }

    /**
     * Both overloads open the same recharge screen. The params string is not read.
     */
    @JavascriptInterface
    public void avgGamePlayerShowRecharge(final String params) {
        showRechargeDialog();
    }

    @JavascriptInterface
    public void avgGamePlayerShowRecharge() {
        showRechargeDialog();
    }

    /**
     * Both methods answer true on every call.
     */
    @JavascriptInterface
    public boolean avgGamePlayIsStarted() {
        return true;
    }

    @JavascriptInterface
    public boolean avgUpdateLoginStatus() {
        return true;
    }

    /**
     * Opens the recharge screen with the coin balance currently stored in AppTokenUtil.
     */
    private void showRechargeDialog() {
        int coin = AppTokenUtil.getMoneyNum();
        RechargeFragment rechargeFragment = new RechargeFragment(coin);
        A13FragmentManager.getInstance().startRechargeActivity(PlayGameActivity1.this, rechargeFragment);
    }

    /**
     * Pauses the page and its JavaScript timers and releases the wake lock. It logs the time since
     * A13LogManager.mLogTime as playing time, then resets that mark so the next interval starts
     * now.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
        wakeLock.release();
        A13SdkLogManager.getInstance().heartHeat(NTAvg.sEngineType, gameId, "page_playing", System.currentTimeMillis() - A13LogManager.mLogTime, "", "", 0);
        A13LogManager.mLogTime = System.currentTimeMillis();
    }

    /**
     * Refetches charge config and methods on every resume. It resumes the page, reacquires the
     * wake lock and restarts the play-time mark.
     */
    @Override
    public void onResume() {
        super.onResume();
        isLoggedIn = AppTokenUtil.hasLogin();
        loadChargeConfig();
        loadChargeMethods();
        if (webView != null) {
            // When logged in, the cookies are rebuilt and the page is told the login status 300 ms
            // later, so the WebView has resumed before the JavaScript runs.
            if (isLoggedIn) {
                loginRefreshTask = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            syncCookies();
                        } catch (Exception e) {

                        }

                        if (webView != null) {
                            webView.loadUrl("javascript:EngineJSBridge.avgUpdateLoginStatus(true)");
                        }
                    }
                };

                if (handler != null && loginRefreshTask != null) {
                    handler.postDelayed(loginRefreshTask, 300);
                }

            }

            webView.resumeTimers();
            webView.onResume();

        }
        wakeLock.acquire();
        A13LogManager.mLogTime = System.currentTimeMillis();
        // 微信支付返回后重新查询订单状态
        if (payType == 5 && handler != null && chargeStatusTask != null) {
            handler.removeCallbacks(chargeStatusTask);
            handler.post(chargeStatusTask);
        }
    }

    /**
     * Deletes this scene's cache files for versions gameVersion-1 down to 1 on a background
     * thread. For example, gameVersion 4 removes the files ending _3, _2 and _1, and a version of
     * 1 or less removes nothing. Errors are ignored.
     */
    private void deleteSceneCache(final String sceneId) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    String bcachePath = RichTextUtils.getCacheRootPath() + "/game/filedone/" + "scene_" + gameId + "_" + sceneId + "_";
                    for (int i = gameVersion - 1; i > 0; i--) {
                        String cachePath = bcachePath + i;
                        File file = new File(cachePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                } catch (Exception e) {

                }

                return null;
            }
        }.execute();
    }

    /**
     * Removes each posted Runnable so none of them runs after the activity is gone. It then gives
     * up audio focus, stops event delivery and resumes the downloads paused in onCreate before
     * tearing down the WebView.
     */
    @Override
    protected void onDestroy() {
        if (handler != null && loginRefreshTask != null) {
            handler.removeCallbacks(loginRefreshTask);
        }
        if (handler != null && loadingReportTask != null) {
            handler.removeCallbacks(loadingReportTask);
        }
        if (handler != null && preloadTask != null) {
            handler.removeCallbacks(preloadTask);
        }
        if (handler != null && chargeTask != null) {
            handler.removeCallbacks(chargeTask);
        }

        if (handler != null && tokenUpdateTask != null) {
            handler.removeCallbacks(tokenUpdateTask);
        }
        if (handler != null && chargeResultTask != null) {
            handler.removeCallbacks(chargeResultTask);
        }
        if (handler != null && chargeStatusTask != null) {
            handler.removeCallbacks(chargeStatusTask);
        }
        stopAudio(false);
        EventBus.getDefault().unregister(this);

        try {
            if(DownLoadService.getDownLoadManager() != null) {
                DownLoadService.getDownLoadManager().startAllTask();
            }
        }catch (Exception e) {

        }

        // The WebView is detached from its parent and emptied before destroy, and the field is set
        // to null so late callbacks skip it.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * urlJson must be a JSON array of objects with a "src" field. Non-empty values are collected,
     * so '[{"src":"a.png"},{"src":""}]' gives ["a.png"]. Text that is not a JSON array throws from
     * the parser. After 5000 ms, the collected URLs are handed to the download manager for this
     * game and version.
     */
    @JavascriptInterface
    public void preloadResource(final int type, final String title, String urlJson) {
        if (!TextUtils.isEmpty(urlJson)) {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(urlJson).getAsJsonArray();
            List<String> keys = new ArrayList<>();
            final List<String> urls = new ArrayList<>();
            final List<String> sceneUrl = new ArrayList<>();
            UrlBean urlBean;
            for (JsonElement bean : array) {
                urlBean = gson.fromJson(bean, UrlBean.class);
                if (urlBean != null && !TextUtils.isEmpty(urlBean.getSrc())) {
                    urls.add(urlBean.getSrc());
                }
            }
            if (gameConfig == null || gameConfig.getStatus() != 2) {
                if (!TextUtils.isEmpty(lastConfigUrl)) {
                }
                if (!TextUtils.isEmpty(lastSceneUrl)) {
                    sceneUrl.add(lastSceneUrl);
                }
            }

            sceneUrl.clear();

            preloadTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        // startService only starts the service, so the manager may still be null
                        // just after it. In that case nothing is cached on this run.
                        if(DownLoadService.getDownLoadManager() == null) {
                            Intent downloadServiceIntent = new Intent(PlayGameActivity1.this, DownLoadService.class);
                            startService(downloadServiceIntent);
                        }
                    }catch (Exception e) {

                    }

                    if (DownLoadService.getDownLoadManager() != null) {
                        DownLoadService.getDownLoadManager().cacheGame("game", String.valueOf(gameId), keys, urls, sceneUrl, gameVersion, false);
                        Log.e("WWWpre", urls.size() + ":" + System.currentTimeMillis());
                    }
                }
            };

            if (handler != null && preloadTask != null) {
                handler.postDelayed(preloadTask, 5000);
            }
        }
    }

    /**
     * Each configuration change flips the mask. For example, one rotation shows it, the next hides
     * it, and a tap also hides it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig != null) {
            Log.e("wwww", "11");
        }
        if (maskView != null) {
            if (maskView.getVisibility() == View.GONE) {
                maskView.setVisibility(View.VISIBLE);
            } else {
                maskView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true requests transient focus on the music stream and false abandons it. Both use a null
     * listener and return whether the request was granted.
     */
    public boolean stopAudio(boolean stop) {
        boolean result = false;
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager != null) {
            if (stop) {
                int value = audioManager.requestAudioFocus(null,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                if (value == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    result = true;
                }
            } else {
                int value = audioManager.abandonAudioFocus(null);
                if (value == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Stores the page's data and starts a login. The result is posted to the UI thread. On
     * success, cookies are rebuilt and updateTokenCallback(data, true) is called. On failure, the
     * stored login state and tokens are cleared before the cookies are rebuilt and the callback is
     * called with false.
     */
    @JavascriptInterface
    public void updateToken(String data) {
        pendingToken = data;
        LoginManager.getInstance().login(this, new LoginManager.LoginFinish() {
            @Override
            public void loginFinish(final boolean success) {
                tokenUpdateTask = new Runnable() {
                    @Override
                    public void run() {

                        if (success) {
                            // An empty pendingToken means this request was already answered, so no
                            // callback is sent.
                            if (webView != null && !TextUtils.isEmpty(pendingToken)) {
                                syncCookies();
                                webView.loadUrl("javascript:EngineJSBridge.updateTokenCallback('" + pendingToken + "', true)");

                                pendingToken = "";
                            }
                        } else {
                            if (webView != null && !TextUtils.isEmpty(pendingToken)) {
                                AppTokenUtil.setHasLogin(false);
                                AppTokenUtil.setA13Token("");
                                AppTokenUtil.setToken("");
                                syncCookies();
                                webView.loadUrl("javascript:EngineJSBridge.updateTokenCallback('" + pendingToken + "', false)");

                                pendingToken = "";
                            }
                        }
                    }
                };

                if (handler != null && tokenUpdateTask != null) {
                    handler.post(tokenUpdateTask);
                }

            }
        }, 1);
    }

    /**
     * Passes the system low-memory signal to the page's avgMemoryWarning function.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (webView != null) {
            webView.loadUrl("javascript:avgMemoryWarning()");
        }
    }

    /**
     * Each save call forwards to ArchiveUtil with this game id as a string and returns its string
     * result to the page.
     */
    @JavascriptInterface
    public String saveGameToLocalStorage(String roleId, String saveTitle, String saveSummary, String saveScreenShot, int saveType, int saveBackgroundType, long timestamp, long progressId) {
        Log.e("1111", "1111");

        return ArchiveUtil.saveArchive(archiveDao, String.valueOf(gameId), roleId, saveTitle, saveSummary, saveScreenShot, saveType, saveBackgroundType, timestamp, progressId);
    }

    @JavascriptInterface
    public String getGameSaveList() {
        Log.e("1111", "2222");
        return ArchiveUtil.getArchiveList(archiveDao, String.valueOf(gameId));
    }

    @JavascriptInterface
    public String getGameSave(String key) {
        Log.e("1111", "3333");
        return ArchiveUtil.getOneArchive(archiveDao, key);
    }

    /**
     * Serializes the current payMethods (defaults or server list) with Gson. A serialization error
     * returns an empty string.
     */
    @JavascriptInterface
    public String avgPayMethod() {
        String methods = "";
        Gson gson = new Gson();
        try {
            methods = gson.toJson(payMethods);
        } catch (Exception e) {

        }
        Log.e("111111:", methods);

        return methods;
    }

    /**
     * Incremented on each status poll. Once it reaches 20, checkChargeStatus reports failure
     * instead of querying.
     */
    int statusPollCount;

    /**
     * jsonData reaches startCharge as the product id and quantity as largessPrice. The call is
     * posted so it runs on the UI thread.
     */
    @JavascriptInterface
    public void avgStartCharge(final int payMethod, final String jsonData, final int quantity) {
        chargeTask = new Runnable() {
            @Override
            public void run() {
                startCharge(payMethod, jsonData, quantity);
            }
        };
        if (handler != null) {
            handler.post(chargeTask);
        }

    }

    /**
     * Writes one loading record as a file named by the current time in milliseconds. The end time
     * is set only when it exceeds 10. Once the count reaches 30 and a network exists, an upload is
     * scheduled 2000 ms later and the count resets. Without a network the count keeps growing and
     * is checked again on each call.
     */
    @JavascriptInterface
    public void reportLoading(String location, String data, long startTime, long endTime) {
        loadingReportCount++;
        ReportLoadingBean.LoadingInfoBean bean = new ReportLoadingBean.LoadingInfoBean();
        bean.setEngineInfo(data);
        bean.setLoadingLocation(location);
        bean.setGameId(gameId);
        bean.setIsp(ClientInfoManager.getIsp());
        bean.setIp(ClientInfoManager.getIPAddress(this));
        bean.setNetwork(ClientInfoManager.getNetWork());
        bean.setAppUsedMemory(CommonUtil.getAppMemory());
        bean.setLoadingTime(String.valueOf(startTime));
        bean.setLoadingBeginTime(String.valueOf(startTime));

        if (endTime > 10) {
            bean.setLoadingEndTime(String.valueOf(endTime));
        }

        bean.setMemorySpace(CommonUtil.getTotalRam());
        bean.setFreeMemorySpace(CommonUtil.getAvailMemory(this));

        Gson gson = new Gson();
        RichTextUtils.writeReport(gson.toJson(bean), String.valueOf(System.currentTimeMillis()), RichTextUtils.getLoadingReportDir());

        //累计30次loading记录且有网络时上报
        if (loadingReportCount >= 30) {
            if (NetWorkUtils.getNetWorkType(this) != NetWorkUtils.NetWorkType.NONE) {
                loadingReportCount = 0;
                if (handler != null && loadingReportTask != null) {
                    handler.postDelayed(loadingReportTask, 2000);
                }
            }
        }
    }

    //  {"appErrorInfo":"no info","ip":"","network":"wifi","appUsedMemory":50,
    //  "engineInfo":"","crashTime":"1487065608000","memorySpace":"3298","freeMemorySpace":"3063","gameId":24,"isp":"mobile"}
    @JavascriptInterface
    public void reportCrash(String data) {

        // Builds a crash record from device memory, network details and the engine data the page
        // sent, stamped with the current time. It is only written to the crash report store here.
        ReportCrashBean.CrashInfosBean bean = new ReportCrashBean.CrashInfosBean();
        bean.setMemorySpace(CommonUtil.getTotalRam());
        bean.setFreeMemorySpace(CommonUtil.getAvailMemory(this));
        bean.setCrashTime(String.valueOf(System.currentTimeMillis()));
        bean.setEngineInfo(data);
        bean.setIsp(ClientInfoManager.getIsp());
        bean.setIp(ClientInfoManager.getIPAddress(this));
        bean.setNetwork(ClientInfoManager.getNetWork());
        bean.setAppUsedMemory(CommonUtil.getAppMemory());
        bean.setAppErrorInfo("no info");
        bean.setGameId(gameId);

        Gson gson = new Gson();

        RichTextUtils.writeCrashReport(gson.toJson(bean), String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Requests the method list for "android". Each server entry is copied into a pay-method entry
     * with its id, name and method. chargeMethods takes the list even when it is empty, but
     * payMethods changes only when the list is non-empty. On failure, earlier values stay.
     */
    private void loadChargeMethods() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("osName", "android");
        HttpClient.getInstance().request("http://game-portal.example/avg-portal-api/charge/method", paramsMap, new HttpCallback<ChargeMethodBean>() {
            @Override
            public void onResponse(ChargeMethodBean baseBean) {
                handleChargeMethods((ChargeMethodBean) baseBean);
            }

            @Override
            public void onFailure(String error) {

            }

            public void handleChargeMethods(ChargeMethodBean baseBean) {
                if (baseBean != null && baseBean.getData() != null) {
                    chargeMethods = baseBean.getData();
                    List<ChargeMethodBean.DataBean> list = baseBean.getData();
                    List<PayMethodBean.DataBean> list1 = new ArrayList<>();
                    for (ChargeMethodBean.DataBean bean : list) {
                        PayMethodBean.DataBean bean1 = new PayMethodBean.DataBean();
                        bean1.setId(bean.getId());
                        bean1.setName(bean.getName());
                        bean1.setMethod(bean.getMethod());
                        list1.add(bean1);
                    }
                    if (list.size() > 0) {
                        payMethods.setData(list1);
                    }
                }
            }
        });
    }

    /**
     * Requests config version 2 and keeps its data list. startCharge does nothing until this has
     * arrived.
     */
    private void loadChargeConfig() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("version", "2");
        HttpClient.getInstance().request("http://game-portal.example/avg-portal-api/charge/config", paramsMap, new HttpCallback<ChargeConfigBean>() {
            @Override
            public void onResponse(ChargeConfigBean baseBean) {
                handleChargeConfig((ChargeConfigBean) baseBean);
            }

            @Override
            public void onFailure(String error) {

            }

            public void handleChargeConfig(ChargeConfigBean baseBean) {
                if (baseBean != null && baseBean.getData() != null) {
                    chargeConfigs = baseBean.getData();
                }
            }
        });
    }

    /**
     * Scans every installed package for an exact match on the package name in the code. It returns
     * false when the list is null or has no match.
     */
    public boolean isWxInstall(Context context) {
        boolean result = false;
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> pinfo = manager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * A RefreshEvent drops any queued poll and polls the order status again at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (handler != null && chargeStatusTask != null) {
            handler.removeCallbacks(chargeStatusTask);
            handler.post(chargeStatusTask);
        }
    }

    /**
     * The last payType given to startCharge. It is stored before validation, and onResume restarts
     * polling when it is 5.
     */
    private int payType;

    /**
     * Returns without a message until both charge lists have loaded. It then validates the input,
     * sets the user and session properties on the SDK, builds an order for productId in CNY and
     * asks the SDK to check it. The payment method comes from chargeMethods chosen by payType.
     */
    private void startCharge(int payType, String productId, int largessPrice) {
        if (UiConstants.isReleaseEnv) {
            ToastUtil.getInstance().toast("release环境禁止充值");
            return;
        }
        if (chargeMethods == null || chargeConfigs == null) {
            return;
        }
        Log.e("1111:", " " + payType + productId + largessPrice);
        this.payType = payType;
        if (payType <= 0 || TextUtils.isEmpty(productId) || largessPrice < 0) {
            ToastUtil.getInstance().toast("请选择金额和支付方式！");
            return;
        }

        // Pay type 5 needs the package that isWxInstall checks for. Without it, the page is told
        // the charge failed.
        if (payType == 5 && !isWxInstall(this)) {
            ToastUtil.getInstance().toast("未安装微信客户端");
            notifyChargeResult(false);
            return;
        }
        SdkMgr.getInst().setPropStr("UDID", AppTokenUtil.getUniId());
        int uin = 0;
        try {
            // A channel uid that is not a number, such as "abc", leaves UIN at 0.
            uin = Integer.parseInt(AppTokenUtil.getChannelUid());
        } catch (Exception e) {

        }
        SdkMgr.getInst().setPropInt("UIN", uin);
        SdkMgr.getInst().setPropStr("SESSION", AppTokenUtil.getChannelSessionId());
        SdkMgr.getInst().setPropStr("USERINFO_UID", AppTokenUtil.getRoleId());
        SdkMgr.getInst().setPropInt("USERINFO_HOSTID", AppTokenUtil.getHostId());
        SdkMgr.getInst().setPropStr("USERINFO_AID", AppTokenUtil.getAId());
        SdkMgr.getInst().getUdid();

        OrderInfo orderInfo = new OrderInfo(productId);

        if (orderInfo == null) {
            ToastUtil.getInstance().toast("创建订单失败，请重试！");
            return;
        }
        orderInfo.setOrderDesc("fgte");

        orderInfo.setOrderCurrency("CNY");
        // The count is set only for values above 1, so 0 or 1 keeps the order's default count.
        if (largessPrice > 1) {
            try {
                orderInfo.setCount(largessPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (chargeMethods.size() == 0) {
            return;
        }
        if (payType == 4) {
            Log.e("111111", "222222");
            SdkMgr.getInst().setPropStr("PAY_METHOD", chargeMethods.get(0).getMethod());
        } else {
            Log.e("111111", "3333333");
            SdkMgr.getInst().setPropStr("PAY_METHOD", chargeMethods.get(1).getMethod());
        }
        orderInfo.setOrderCurrency("CNY");
        SdkMgr.getInst().setPropStr("currency", "CNY");
        SdkMgr.getInst().ntCheckOrder(orderInfo);
    }

    /**
     * Posted so the page call runs on the UI thread. It calls avgGameChargeFinished with true or
     * false.
     */
    private void notifyChargeResult(final boolean result) {
        chargeResultTask = new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    if (result) {
                        Log.e("wwww", "11111111111 success");
                        webView.loadUrl("javascript:EngineJSBridge.avgGameChargeFinished(true)");
                    } else {
                        Log.e("wwww", "2222222222 fail");
                        webView.loadUrl("javascript:EngineJSBridge.avgGameChargeFinished(false)");
                    }
                }
            }
        };

        if (handler != null && chargeResultTask != null) {
            handler.post(chargeResultTask);
        }
    }

    /**
     * Any ChargeFailEvent becomes a failure result for the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(ChargeFailEvent event) {
        if (event != null) {
            notifyChargeResult(false);
        }
    }

    /**
     * initialGas3Id is the order id already handled. currentGas3Id is the one read at each poll.
     */
    String initialGas3Id;
    String currentGas3Id;

    // 轮询新订单的支付状态，最多20次
    private void checkChargeStatus() {
        // Polling goes ahead only when the stored order id differs from the handled one and is
        // neither empty nor "0". Otherwise it returns and no request is made.
        currentGas3Id = AppTokenUtil.getGas3Id();
        if (initialGas3Id.equals(currentGas3Id) || TextUtils.isEmpty(currentGas3Id) || currentGas3Id.equals("0")) {
            return;
        }
        statusPollCount++;
        if (statusPollCount >= 20) {
            notifyChargeResult(false);

            ToastUtil.getInstance().toastNoVersion("充值失败，请重新选择支付方式");
            // Marks the current order as handled, so later polls return early until a new order id
            // appears.
            initialGas3Id = AppTokenUtil.getGas3Id();
            return;
        }
        StringBuilder url = new StringBuilder("http://game-portal.example/avg-portal-api/charge/order/gas3/");
        url.append(currentGas3Id).append("/status");

        // The order id is part of the URL path, so no extra parameters are sent.
        HttpClient.getInstance().request(url.toString(), (HashMap<String, String>) null, new HttpCallback<OrderStatusBean>() {
            @Override
            public void onResponse(OrderStatusBean baseBean) {
                handleOrderStatus((OrderStatusBean) baseBean);
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.getInstance().toastNoVersion("充值失败，请重新选择支付方式");
            }

            public void handleOrderStatus(OrderStatusBean bean) {
                if (bean != null && bean.getData() != null) {
                    if (bean.getData().getStatus() > 0) {
                        //1成功  0待验证 -1失败
                        ToastUtil.getInstance().toastNoVersion("充值成功");
                        notifyChargeResult(true);
                        EventBus.getDefault().post(new ChargeSuccessEvent());
                        initialGas3Id = AppTokenUtil.getGas3Id();
                    } else if (bean.getData().getStatus() == 0) {
                        if (handler != null && chargeStatusTask != null) {
                            // A pending order is checked again after 500 ms through the same
                            // Runnable, so the counter limits the chain.
                            handler.postDelayed(chargeStatusTask, 500);
                        }
                    } else {
                        // A negative status is a final failure: the page is told and the order is
                        // marked handled.
                        notifyChargeResult(false);
                        initialGas3Id = AppTokenUtil.getGas3Id();
                        AppTokenUtil.setGas3Id();
                        ToastUtil.getInstance().toastNoVersion("充值失败，请重新选择支付方式");
                    }
                } else {
                    // A reply without data also counts as a failure. The server's state message is
                    // shown when present.
                    initialGas3Id = AppTokenUtil.getGas3Id();
                    notifyChargeResult(false);

                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                }
            }
        });
    }

}
