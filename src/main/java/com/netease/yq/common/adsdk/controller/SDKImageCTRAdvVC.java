/*
 * Drives a startup image ad built from an AdInfo. showAdv fills the ad view, calls autoLogin with
 * a delay and reports exposure. A tap through gotoLinkListener or a shake through onShaken reports
 * a click and hands the ad to an ImageAdClickProcess. That process holds the controller only
 * weakly and calls autoLogin(-1) when a deeplink, app launch or web page opens. Both click paths
 * send the same tracking map, but only the touch path passes the view size and touch coordinates
 * as monitor parameters. With a null AdInfo, showAdv only calls autoLogin(0) and both click paths
 * do nothing.
 */
package com.netease.yq.common.adsdk.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam;
import com.netease.yq.common.adsdk.ad.document.ExtraData;
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil;
import com.netease.yq.common.adsdk.log.AdCoreLog;
import com.netease.yq.common.adsdk.log.AdEventType;
import com.netease.yq.common.adsdk.manager.AdConfigManager;
import com.netease.yq.common.adsdk.tools.hook.BaseAdClickProcess;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.utils.AdvCacheUtils;
import com.netease.yq.common.adsdk.track.AdNewTracker;
import com.netease.yq.common.adsdk.track.AdTracker;
import com.netease.yq.common.adsdk.track.ColdBootUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class SDKImageCTRAdvVC extends ImageAdvViewController {
    public static final String TAG = "SDKImageAdvVC";
    /**
     * Set only by the constructor. When it is null there is nothing to show, and showAdv, onShaken
     * and the listener check for that first. The posted runnable and the idle handler are only
     * created after that check.
     */
    private AdInfo adInfo;

    /**
     * Copied from adInfo in showAdv, so both stay null until showAdv runs.
     */
    private String clickUrl;
    private String deeplink;

    public SDKImageCTRAdvVC() {
        // Delegates with a null adInfo, so showAdv takes the early autoLogin(0) path and any click
        // is ignored.
        this(null);
    }


    @Override
    public void destroy() {
        super.destroy();
        if (delayExposureHandler != null) {
            // Clearing every callback drops a delayed exposure report that is still pending, so it
            // cannot run after destroy.
            delayExposureHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onShaken() {
        // Same tracking as gotoLinkListener, but there is no touch here, so the click process gets
        // a null monitor parameter.
        if (adInfo == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("ad_source", "" + adInfo.getAdSource());
        map.put("slotId", adInfo.getSlotId());
        map.put("adCategory", "STARTUP");
        map.put("location", "1");
        map.put("req_id", AdTrackerUtil.getReqId());
        map.put("req_uid", adInfo.getAdItem() != null ? adInfo.getAdItem().getReqUid() : "");
        map.put("ext", AdTrackerUtil.genExtForBoot(isBackToFore, adInfo));
        AdTracker.trackEventMap("ad-2", map);
        AdNewTracker.track316(adInfo);
        if(imageAdvView != null){
            imageAdvView.onClickAdCallback();
        }
        AdCoreLog.i(adInfo.getAdModuleType(), adInfo.getAdSubModule(), AdEventType.Click, adInfo.getLocalReqId(),
                200,"广告点击成功",adInfo.getAdInfoJsonStr());
        ImageAdClickProcess clickProcess = new ImageAdClickProcess(context, adInfo, null, this);
        clickProcess.doClick();
    }

    @Override
    public void showAdv() {
        super.showAdv();
        if (adInfo == null) {
            this.autoLogin(0);
            return;
        }
        // The delay is the configured spread value plus 1000, for example 3000 gives
        // autoLogin(4000).
        this.autoLogin(AdConfigManager.getInstance().getSpreadContinueSecondData() + 1000);

        // 显示“广告”icon 和 “广告商名字”
        if (adInfo.getAdItem() != null && adInfo.getAdItem().getExtraData() != null) {
            // The hint and source name are only updated when extra data exists. The hint shows for
            // a show flag of exactly 1, and the name hides when it is empty.
            ExtraData data = adInfo.getAdItem().getExtraData();
            boolean isShowAd = data.getShowAdFlag() == 1;
            boolean hasAdMasterName = !TextUtils.isEmpty(data.getAd_source_name());
            imageAdvView.getAdHint().setVisibility(isShowAd ? View.VISIBLE : View.GONE);
            imageAdvView.getAdMasterName().setText(data.getAd_source_name());
            imageAdvView.getAdMasterName().setVisibility(hasAdMasterName ? View.VISIBLE : View.GONE);
        }

        AdvCacheUtils.showImage(imageAdvView.getImageIV(), adInfo.getResUrl(), adInfo, imageAdvView.getAppLogo());

        clickUrl = adInfo.getActionUrl();
        deeplink = adInfo.getDeeplink();

        // The catch swallows any exception from addShow or from reading the req uid, so the image
        // and exposure steps below still run.
        try {
            adInfo.addShow();
            AdLog.d(TAG, "show ad req_uid: " + adInfo.getAdItem().getReqUid());
        } catch (Exception e) {
        }

        // The interval is multiplied by 1000 for postDelayed, so 2 waits 2000 ms and reports
        // costtime "2000". An interval of 0 or less skips the delayed report.
        if (adInfo.getDelayExposureInterval() > 0) {
            //延迟曝光上报
            delayExposureHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //这个延迟时间里，可能切到后台
                    if (YQAdSdk.inForeground == false) {
                        // If the app left the foreground during the wait, the report is dropped,
                        // not retried.
                        return;
                    }
                    //曝光上报
                    adInfo.trackDelayExposure();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ad_source", "" + adInfo.getAdSource());
                    map.put("slotId", adInfo.getSlotId());
                    map.put("adCategory", "STARTUP");
                    map.put("location", "1");
                    map.put("req_id", AdTrackerUtil.getReqId());
                    map.put("req_uid", adInfo.getAdItem() != null ? adInfo.getAdItem().getReqUid() : "");
                    map.put("costtime", "" + adInfo.getDelayExposureInterval() * 1000);
                    AdTracker.trackEventMap("ad-47", map);
                }
            }, adInfo.getDelayExposureInterval() * 1000);
        }

        // Looper.myQueue needs a looper on the calling thread. The exposure reports are deferred
        // until that thread's queue next has nothing left to run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ad_source", "" + adInfo.getAdSource());
                    map.put("slotId", adInfo.getSlotId());
                    map.put("adCategory", "STARTUP");
                    map.put("location", "1");
                    map.put("req_id", AdTrackerUtil.getReqId());
                    map.put("req_uid", adInfo.getAdItem() != null ? adInfo.getAdItem().getReqUid() : "");
                    map.put("costtime", AdTrackerUtil.genExtForBoot(isBackToFore));
                    AdTracker.trackEventMap("ad-1", map);
                    AdNewTracker.track311_312(adInfo);

                    ColdBootUtils.onTrackOnAdShow();
                    AdCoreLog.i(adInfo.getAdModuleType(), adInfo.getAdSubModule(), AdEventType.Exposure, adInfo.getLocalReqId(),
                            200,"广告曝光",adInfo.getAdInfoJsonStr());
                } catch (Exception e) {
                }
                // Returning false removes this idle handler after its first run, so each showAdv
                // reports exposure once.
                return false;
            }
        });
        if (clickUrl != null && !clickUrl.contains(".store.example")) {
            clickUrl.contains(".portal.example");
        }
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    public SDKImageCTRAdvVC(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Returns false when there is no adInfo. Otherwise it reports the click and returns whatever
     * doClick returns.
     */
    private AdOnClickEventListener gotoLinkListener = new AdOnClickEventListener() {

        @Override
        public boolean onClick(View v, MotionEvent motionEvent) {
            if (adInfo == null) {
                return false;
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("ad_source", "" + adInfo.getAdSource());
            map.put("slotId", adInfo.getSlotId());
            map.put("adCategory", "STARTUP");
            map.put("location", "1");
            map.put("req_id", AdTrackerUtil.getReqId());
            map.put("req_uid", adInfo.getAdItem() != null ? adInfo.getAdItem().getReqUid() : "");
            map.put("ext", AdTrackerUtil.genExtForBoot(isBackToFore, adInfo));
            AdTracker.trackEventMap("ad-2", map);

            AdNewTracker.track316(adInfo);
            AdCoreLog.i(adInfo.getAdModuleType(), adInfo.getAdSubModule(), AdEventType.Click, adInfo.getLocalReqId(),
                    200,"广告点击成功",adInfo.getAdInfoJsonStr());

            if(imageAdvView != null){
                imageAdvView.onClickAdCallback();
            }
            // The float touch coordinates are cast to int, which truncates them, and they travel
            // with the view's size as click monitor data.
            ImageAdClickProcess clickProcess = new ImageAdClickProcess(context, adInfo, AdMonitorParam.newClickBuilder()
                    .setViewWidth(v.getWidth())
                    .setViewHeight(v.getHeight())
                    .setDownX((int) downX)
                    .setDownY((int) downY)
                    .setUpX((int) upX)
                    .setUpY((int) upY)
                    .build(), SDKImageCTRAdvVC.this);
            return clickProcess.doClick();
        }
    };

    public AdOnClickEventListener getGotoLinkListener() {
        return gotoLinkListener;
    }

    public static class ImageAdClickProcess extends BaseAdClickProcess {
        /**
         * A weak reference means holding the click process does not keep the controller reachable.
         * Each callback does nothing once get() returns null.
         */
        private final WeakReference<BaseAdvViewController> pageControllerWR;

        public ImageAdClickProcess(Context mContext, AdInfo adInfo, AdMonitorParam monitorParam, BaseAdvViewController pageController) {
            super(mContext, adInfo, monitorParam);
            pageControllerWR = new WeakReference<>(pageController);
        }

        @Override
        public void cancelAutoJump() {
            BaseAdvViewController pageController = pageControllerWR.get();
            if (pageController != null) {
                // In this class, -1 is the value passed to autoLogin to cancel the pending auto
                // jump.
                pageController.autoLogin(-1);
            }
        }

        @Override
        public void doOpenHtml5(AdInfo adInfo, String html5Url) {
            BaseAdvViewController pageController = pageControllerWR.get();
            if (pageController != null) {
                // The bundle marks the page as an ad and carries its id and flight id. onOpenHtml5
                // then cancels the auto jump, but only while the controller is still reachable.
                Bundle bundle = new Bundle();
                bundle.putBoolean("advertise", true);
                bundle.putString("adId", adInfo.getId());
                bundle.putString("flightId", adInfo.getFlightId());
                pageController.clickActionUrl(html5Url, bundle);
                onOpenHtml5(adInfo, html5Url);
            }
        }

        @Override
        public void onOpenDeeplink(AdInfo adInfo) {
            // Reports the deeplink open. Unlike onOpenDeeplinkStart, it does not cancel the auto
            // jump itself.
            HashMap<String, String> map = new HashMap<>();
            map.put("adCategory", "STARTUP");
            map.put("location", "1");
            map.put("ad_source", "" + adInfo.getAdSource());
            map.put("req_id",AdTrackerUtil.getReqId());
            map.put("req_uid", adInfo.getAdItem() != null ? adInfo.getAdItem().getReqUid() : "");
            map.put("ext", AdTrackerUtil.genExtForDp(adInfo, adInfo.getDeeplink()));
            AdTracker.trackEventMap("ad-34", map);
        }

        @Override
        public void onOpenDeeplinkStart(AdInfo adInfo) {
            // Cancels first, so the auto jump does not fire while the deeplink is being opened.
            cancelAutoJump();
            HashMap<String, String> map = new HashMap<>();
            map.put("adCategory", "STARTUP");
            map.put("location", "1");
            map.put("req_id",AdTrackerUtil.getReqId());
            map.put("req_uid", adInfo.getAdItem() != null ? adInfo.getAdItem().getReqUid() : "");
            map.put("ext", AdTrackerUtil.genExtForDp(adInfo, adInfo.getDeeplink()));
            map.put("ad_source", "" + adInfo.getAdSource());
            AdTracker.trackEventMap("ad-81", map);
        }

        @Override
        public void onOpenAppLauncher(AdInfo adInfo, String launcherPkg) {
            cancelAutoJump();
        }

        @Override
        public void onOpenHtml5(AdInfo adInfo, String html5Url) {
            cancelAutoJump();
        }

        /**
         * Left empty, so a download neither reports anything nor cancels the auto jump.
         */
        @Override
        public void onOpenDownload(AdInfo adInfo) {

        }
    }
}
