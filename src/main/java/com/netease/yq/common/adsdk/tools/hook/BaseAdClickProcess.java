/*
 * Routes an ad click to its destination (a WeChat mini program, a deeplink, an APK download or the
 * in-app web page) and reports tracking events along each route. doClick handles the main
 * creative, doClickButton handles the separate button using the button deeplink and URL, and
 * doClickCompat records the click before handing off to doClick. Subclasses receive callbacks such
 * as onOpenHtml5, onOpenDeeplink, onOpenDownload and onOpenAppLauncher as each route is taken. The
 * context is held weakly, so doClick, doClickButton, doOpenHtml5 and downloadOrOpenApp first check
 * that it still exists. A main-looper handler judges deeplink success five seconds after the jump.
 */
package com.netease.yq.common.adsdk.tools.hook;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.activity.AdDownloadActivity;
import com.netease.yq.common.adsdk.activity.AdWebViewActivity;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.AdInfoConvertTools;
import com.netease.yq.common.adsdk.ad.AdInfoHelper;
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam;
import com.netease.yq.common.adsdk.ad.document.MMATracking;
import com.netease.yq.common.adsdk.feeds.framework.ext.AdExtensionKt;
import com.netease.yq.common.adsdk.listener.DialogActionCallback;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.LofterHelper;
import com.netease.yq.common.adsdk.tools.analysis.AdAnalysis;
import com.netease.yq.common.adsdk.tools.analysis.AdHookTrackerInfo;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.log.AdType;
import com.netease.yq.common.adsdk.tools.utils.AdCache;
import com.netease.yq.common.adsdk.tools.utils.BaseUtil;
import com.netease.yq.common.adsdk.tools.utils.JumpUtil;
import com.netease.yq.common.adsdk.view.AdDownloadWindow;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告点击处理流程
 * 给业务使用的便捷方法
 */
public abstract class BaseAdClickProcess {
    /**
     * Marks where a download was triggered from. downloadOrOpenApp uses the action URL only for
     * ACTION_SOURCE_BY_OTHER; any other value, including ACTION_SOURCE_BY_BUTTON, uses the button
     * URL.
     */
    private final int ACTION_SOURCE_BY_BUTTON = 0;//通过按钮
    private final int ACTION_SOURCE_BY_OTHER = 1;//其他点击

    /**
     * Held weakly, so the context can be collected while this object lives; each use must handle
     * get() returning null.
     */
    public final WeakReference<Context> contextWR;
    public final AdInfo adInfo;
    public final AdMonitorParam monitorParam;

    public BaseAdClickProcess(Context context, AdInfo adInfo, AdMonitorParam monitorParam) {
        this.contextWR = new WeakReference<>(context);
        this.adInfo = adInfo;
        this.monitorParam = monitorParam;
    }

    /**
     * Bound to the main looper, so the delayed deeplink check runs on the UI thread whichever
     * thread made the click call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Picks the download UI by context. On the launch activity it opens the download page and
     * cancels auto-jump only if that page actually started. Elsewhere it shows a window whose
     * confirm calls downloadOrOpenApp with the same source. Any exception is only logged, so the
     * caller sees no error and nothing is shown.
     */
    private void showAdDownloadWindow(Context context, int source) {
        try {
            Bundle bundle = new Bundle();
            // Compares exact classes, so a subclass of the configured launch activity takes the
            // window branch; the cast to Activity relies on this match.
            if (context.getClass().equals(YQAdSdk.sConfig.getLaunchActivityClass())) {
                //当前是 launchActivity 时，从启屏打开下载页
                boolean isStart = AdDownloadActivity.startFromLaunchActivity((Activity) context, source, getDialogType(), bundle, adInfo, monitorParam);
                if (isStart) {//开始跳转之后，应该取消自动跳转事件
                    cancelAutoJump();
                }
            } else {
                AdDownloadWindow adWindow = new AdDownloadWindow(context, adInfo, getDialogType(), null);
                adWindow.setWindowActionCallback(new DialogActionCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        //下载，或者打开app
                        downloadOrOpenApp(source);
                    }

                    @Override
                    public void onShow(DialogInterface dialog) {
                    }
                });
                adWindow.show();
            }
        } catch (Exception e) {
            AdLog.e("下载弹窗展示异常：" + e.getMessage());
        }
    }


    /**
     * Judges a deeplink by whether the app left the foreground. The check-installed event is sent
     * at once. After 5000 ms, if YQAdSdk.inForeground is false, the target app is taken as opened:
     * onOpenDeeplink runs, success is tracked and dpSuccessCallback runs. Otherwise failure is
     * tracked and dpFailCallback runs. Either callback may be null. The adInfo parameter shadows
     * the field.
     */
    public void checkReportDpOpenForInstalled(AdInfo adInfo, Runnable dpSuccessCallback, Runnable dpFailCallback) {
        onOpenDeeplinkStart(adInfo);
        AdInfoConvertTools.trackDeeplinkCheckInstalled(adInfo, MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource()));
        // Each call posts its own check, so two quick deeplink clicks produce two separate
        // reports.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdLog.d("BaseAdClickProcess", "checkReportDpOpenForInstalled after 5s foreground:" + YQAdSdk.inForeground);
                if (!YQAdSdk.inForeground) {
                    onOpenDeeplink(adInfo);
                    AdInfoConvertTools.trackDeepLinkSuccess(adInfo, MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource()));
                    if (dpSuccessCallback != null) {
                        dpSuccessCallback.run();
                    }
                } else {
                    AdInfoConvertTools.trackDeepLinkFail(adInfo, MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource()));
                    if (dpFailCallback != null) {
                        dpFailCallback.run();
                    }
                }
            }
        }, 5 * 1000);
    }

    /**
     * Tries routes in a fixed order: the WeChat mini program when both id and path are set and
     * WeChat is installed, then asynchronous dst-link extraction, then the direct deeplink,
     * download or web routes. It returns false only when the context is gone. It returns true even
     * when the real jump happens later in a callback.
     */
    public boolean doClick() {
        Context context = contextWR.get();
        if (context == null) {
            return false;
        }
        //处理点击
        String url;
        //如果微信小程序的相关信息存在，调用
        if (!TextUtils.isEmpty(adInfo.getWxProgramId()) && !TextUtils.isEmpty(adInfo.getWxProgramPath())) {
            AdLog.d("【广告点击】微信小程序");
            IWXAPI api = WXAPIFactory.createWXAPI(context, YQAdSdk.sConfig.getWXAppId());
            // Without WeChat installed no click is reported here and control falls through to the
            // normal routes below.
            boolean isWx = api.isWXAppInstalled();
            if (isWx) {
                //点击事件上报
                adInfo.onClick(false, monitorParam);
                //开始打开小程序
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = adInfo.getWxProgramId(); // 填小程序原始id
                req.path = adInfo.getWxProgramPath();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = adInfo.getWxProgramMoId();// 可选打开 开发版，体验版和正式版
                req.extData = adInfo.getActionParam("wx_extData"); //小程序要用 wx.getWXExtData 接口获取到这里的值
                AdLog.d("广告打开 小程序扩展字段：" + req.extData);

                // The result of sendReq is not checked; the call-app event is tracked right after
                // the request is sent.
                api.sendReq(req);
                AdInfoConvertTools.trackCallApp(adInfo, MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource()));
                return true;
            }
        }

        //如果从actionUrl里抽取dstLink参数, 从url中获取dst因为不一定是最终的地址
        if (AdInfoHelper.shouldExtractDstLink(adInfo)) {
            // This branch never calls adInfo.onClick itself. checkResult 1 goes to a deeplink or
            // web page, 2 goes to download when sourceUrl is non-empty, and any other value does
            // nothing.
            AdInfoHelper.extractDstLink(adInfo, monitorParam, new MMATracking.OnClickMonitor() {
                @Override
                public void onClickResponse(String sourceUrl, int checkResult, String deeplink, String dstLink) {
                    // Re-read because this callback can arrive after the activity has been
                    // destroyed; in that case the click is dropped silently.
                    Context context = contextWR.get();
                    if (context == null) return;
                    if (checkResult == 1) {
                        if (!TextUtils.isEmpty(deeplink)) {
                            AdInfoConvertTools.trackTryingDeepLinkStart(adInfo, dstLink);
                            // A successful jump only starts the five-second foreground check;
                            // success or failure is decided there.
                            if (JumpUtil.handleNormalJump(context, deeplink)) {
                                checkReportDpOpenForInstalled(adInfo, null, null);
                            } else {
                                //dp打开失败，打开html5
                                if (isDownloadUrl(sourceUrl)) {
                                    AdCache.saveSourceData(adInfo.getAdId(), adInfo);
                                }
                                doOpenHtml5(adInfo, sourceUrl);
                                //放弃尝试dp
                                if (BaseUtil.validList(adInfo.getDpTrackersOpenFallbackUrls())) {
                                    AdInfoConvertTools.trackDeeplinkOpenFallback(adInfo, MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource()));
                                } else {
                                    AdInfoConvertTools.trackDeepLinkFail(adInfo, MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource()));
                                }
                            }
                            // The trying-end event is sent after both outcomes, so each start
                            // event is paired with an end.
                            AdInfoConvertTools.trackTryingDeepLinkEnd(adInfo, dstLink);
                        } else {
                            //不需要跳转DP，需要跳转html5
                            doOpenHtml5(adInfo, sourceUrl);
                        }
                    } else if (checkResult == 2) {
                        if (!TextUtils.isEmpty(sourceUrl)) {
                            // Passes ACTION_SOURCE_BY_OTHER, so the download uses adInfo's action
                            // URL rather than sourceUrl.
                            downloadOrOpenApp(ACTION_SOURCE_BY_OTHER);
                        }
                    }
                }
            });

        } else {
            //正常的不用解析的直接就跳
            adInfo.onClick(false, monitorParam);
            // On this direct path the click is reported once, before any route is chosen.
            if (!TextUtils.isEmpty(adInfo.getDeeplink())) {
                AdInfoConvertTools.trackTryingDeepLinkStart(adInfo, MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource()));
                if (JumpUtil.handleNormalJump(context, adInfo.getDeeplink())) {
                    checkReportDpOpenForInstalled(adInfo, null, null);
                } else {
                    //根据actionUrl 是否是apk类型的链接决定是要下载还是直接跳转
                    url = adInfo.getActionUrl();
                    // The action URL is rewritten with click monitor parameters only when
                    // AdInfoHelper says the landing URL needs it.
                    if (AdInfoHelper.shouldReplaceUrlParamForLandingUrl(adInfo)) {
                        url = MMATracking.replaceLofterURL(url, "click", monitorParam);
                    }
                    //开始下载或者打开
                    if (isDownloadUrl(url)) {
                        // Download is chosen by the URL's shape; any other URL opens in the web
                        // view.
                        showAdDownloadWindow(context, ACTION_SOURCE_BY_OTHER);
                    } else {
                        doOpenHtml5(adInfo, url);
                    }
                    //dp未能打开，上报放弃尝试dp
                    if (BaseUtil.validList(adInfo.getDpTrackersOpenFallbackUrls())) {
                        AdInfoConvertTools.trackDeeplinkOpenFallback(adInfo, MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource()));
                    } else {
                        AdInfoConvertTools.trackDeepLinkFail(adInfo, MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource()));
                    }
                }
            } else {
                //行为是下载apk
                if (adInfo.isTargetActionDownloadApk()) {
                    // With no deeplink, the download choice comes from the ad's target-action
                    // flag, not from the URL suffix.
                    showAdDownloadWindow(context, ACTION_SOURCE_BY_OTHER);
                } else { //单纯的网页广告 点击了跳网页就行了
                    url = adInfo.getActionUrl();
                    //如果需要替换落地页快代投MMA监测参数
                    if (AdInfoHelper.shouldReplaceUrlParamForLandingUrl(adInfo)) {
                        url = MMATracking.replaceLofterURL(url, "click", monitorParam);
                    }
                    doOpenHtml5(adInfo, url);
                }
            }
        }
        return true;
    }

    private boolean isDownloadUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://")) && url.endsWith(".apk");
    }

    /**
     * 启动页广告配上一级广告按钮 分别统计各自数据
     */
    public boolean doClickButton() {
        // Reports both the level-1 click and the click-form event, then routes like doClick's
        // direct path but with the button deeplink and URL. There is no mini-program or dst-link
        // handling here, and downloads pass ACTION_SOURCE_BY_BUTTON so the button URL is used.
        Context context = contextWR.get();
        if (context == null) {
            return false;
        }
        // 按钮触发1级统计
        adInfo.onClick(false, monitorParam);
        // 2级
        AdInfoConvertTools.trackClickForm(adInfo, MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource()));
        if (!TextUtils.isEmpty(adInfo.getButtonDeeplink())) {
            AdInfoConvertTools.trackTryingDeepLinkStart(adInfo, MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource()));
            // A successful button deeplink reuses the same delayed foreground check as the main
            // click.
            if (JumpUtil.handleNormalJump(context, adInfo.getButtonDeeplink())) {
                checkReportDpOpenForInstalled(adInfo, null, null);
            } else {
                //根据buttonUrl 是否是apk类型的链接决定是要下载还是直接跳转
                String url = adInfo.getButtonUrl();
                if (AdInfoHelper.shouldReplaceUrlParamForLandingUrl(adInfo)) {
                    url = MMATracking.replaceLofterURL(url, "click", monitorParam);
                }

                //开始下载或者打开
                if (isDownloadUrl(url)) {
                    showAdDownloadWindow(context, ACTION_SOURCE_BY_BUTTON);
                } else {
                    doOpenHtml5(adInfo, url);
                }
                //dp未能打开，上报放弃尝试dp
                if (BaseUtil.validList(adInfo.getDpTrackersOpenFallbackUrls())) {
                    AdInfoConvertTools.trackDeeplinkOpenFallback(adInfo, MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource()));
                } else {
                    AdInfoConvertTools.trackDeepLinkFail(adInfo, MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource()));
                }
            }
        } else {
            //行为是下载apk
            if (adInfo.isButtonActionDownloadApk()) {
                // The button download flag decides; the window's confirm will download from the
                // button URL.
                showAdDownloadWindow(context, ACTION_SOURCE_BY_BUTTON);
            } else {
                //单纯的网页广告 点击了跳网页就行了
                String url = adInfo.getButtonUrl();
                //如果需要替换落地页快代投MMA监测参数
                if (AdInfoHelper.shouldReplaceUrlParamForLandingUrl(adInfo)) {
                    url = MMATracking.replaceLofterURL(url, "click", monitorParam);
                }
                doOpenHtml5(adInfo, url);
            }
        }
        return true;
    }

    /**
     * 取消自动跳转的事件
     */
    public void cancelAutoJump() {

    }

    /**
     * 执行打开webView操作，url为空时使用actionUrl
     */
    public void doOpenHtml5(AdInfo adInfo, String url) {
        // If the context is gone, neither hook runs. An empty url falls back to the action URL.
        // onBeforeOpenHtml5 runs before the web activity is asked to start and onOpenHtml5 runs
        // after, with the url actually used.
        Context context = contextWR.get();
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            url = adInfo.getActionUrl();
        }
        Bundle extras = new Bundle();
        // Marks the page as an ad page and carries flight and ad ids, so the web activity can tie
        // the visit to this ad.
        extras.putBoolean("advertise", true);
        extras.putString("flightId", adInfo.getFlightId());
        extras.putString("adId", adInfo.getAdId());
        onBeforeOpenHtml5(adInfo, url);
        AdWebViewActivity.start(context, url, extras);
        onOpenHtml5(adInfo, url);
    }

    /**
     * No-op by default; subclasses can act just before the web page is started.
     */
    public void onBeforeOpenHtml5(AdInfo adInfo, String url) {

    }

    /**
     * Called after the web activity start request with the final url.
     */
    public abstract void onOpenHtml5(AdInfo adInfo, String url);

    //==========================开始下载
    public void downloadOrOpenApp(int from) {
        // Treats the app as installed only when a package name is set and present on the device.
        // An installed app is launched, and only a successful launch is tracked and reported to
        // onOpenAppLauncher. A failed launch does nothing further. Otherwise a resumable download
        // starts from the URL chosen by from, and onOpenDownload is called.
        Context context = contextWR.get();
        if (context == null) {
            return;
        }
        //判断app是否安装，否自动启动下载
        boolean isInstall = !TextUtils.isEmpty(adInfo.getAppPackageName()) &&
                AndroidHelper.hasInstallPackage(context, adInfo.getAppPackageName());

        if (isInstall) {
            //已安装则直接打开app
            boolean isSuccess = AndroidHelper.launchApp(context, adInfo.getAppPackageName());
            if (isSuccess) {
                AdInfoConvertTools.trackDownloadOpen(adInfo, MMATracking.getEventTrackMonitorByAdSource(adInfo.getAdSource()));
                onOpenAppLauncher(adInfo, adInfo.getAppPackageName());
            }
        } else {
            String url;
            if (from == ACTION_SOURCE_BY_OTHER) {
                url = adInfo.getActionUrl();
            } else {
                url = adInfo.getButtonUrl();
            }
            LofterHelper.startAdResumeDownloadService(context, url, adInfo);//开启下载
            onOpenDownload(adInfo);
        }
    }

    /**
     * Always returns the complex dialog type, 2.
     */
    private int getDialogType() {
        return TYPE_DOWNLOAD_DIALOG_COMPLEX;
    }

    //复杂类型的弹窗
    private final int TYPE_DOWNLOAD_DIALOG_COMPLEX = 2;

    /**
     * No-op by default; called as soon as a deeplink jump has succeeded, before the five-second
     * wait.
     */
    public void onOpenDeeplinkStart(AdInfo adInfo) {

    }

    /**
     * Called only when the app is in the background five seconds after a deeplink jump.
     */
    public abstract void onOpenDeeplink(AdInfo adInfo);

    /**
     * Called after the download service is started for an app that is not installed.
     */
    public abstract void onOpenDownload(AdInfo adInfo);

    /**
     * Called only after an installed app was launched successfully, with its package name.
     */
    public abstract void onOpenAppLauncher(AdInfo adInfo, String appLauncher);

    /**
     * Builds the click record from the ad type name and the ad's JSON, then merges assets so that
     * entries with the same keys replace those two. The record is saved as the last clicked ad
     * before doClick runs, so it is saved even when doClick returns false.
     */
    public boolean doClickCompat(AdType adType, String monitorEventName, Map<String, String> assets) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("adTypeName", adType.toName());
        dataMap.put("adInfo", AdExtensionKt.toJsonObject(adInfo).toString());
        if (assets != null && !assets.isEmpty()) {
            dataMap.putAll(assets);
        }
        AdHookTrackerInfo it = new AdHookTrackerInfo(adInfo, monitorEventName, dataMap);
        AdAnalysis.saveLastClickAdInfo(it);
        return doClick();
    }
}
