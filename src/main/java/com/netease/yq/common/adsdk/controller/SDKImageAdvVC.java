/*
 * Shows one startup image ad from an AdInfo and turns the user's response into navigation and
 * tracking. showAdv first lets the parent wire the progress bar and skip button. It then schedules
 * the automatic jump onward, fills the hint and sponsor-name views and loads the image. Only when
 * the ad has a resource URL does it attach the touch listener, a delayed-exposure timer and a
 * one-time exposure report. A tap or a shake logs a click and hands off to ImageAdClickProcess,
 * whose callbacks cancel the pending jump and open web pages through this controller. The adInfo
 * field is set only in the constructor.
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
import com.netease.yq.common.adsdk.constants.AdSdkConstants;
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

public class SDKImageAdvVC extends ImageAdvViewController {
    public static final String TAG = "SDKImageAdvVC";
    private AdInfo adInfo;
    private String clickUrl;
    private String deeplink;

    /**
     * This listener is attached with setOnTouchListener to both the logo and the image. It only
     * acts once the ad has a resource URL.
     */
    private AdOnClickEventListener gotoLinkListener = new AdOnClickEventListener() {
        @Override
        public boolean onClick(final View v, MotionEvent event) {
            if (adInfo == null) {
                // Returning false with no ad leaves the touch unhandled.
                return false;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("ad_source",""+adInfo.getAdSource());
            params.put("slotId", adInfo.getSlotId());
            params.put("adCategory", AdSdkConstants.AD_PRE_CATEGORY);
            params.put("location", AdSdkConstants.AD_PRE_LOCATION);
            params.put("req_id", AdTrackerUtil.getReqId());
            String reqUid = "";
            if (adInfo.getAdItem() != null) {
                reqUid = adInfo.getAdItem().getReqUid();
            }
            params.put("req_uid", reqUid);
            // ext depends on isBackToFore, so setBackToFore should already have been called when
            // the user taps.
            params.put("ext", AdTrackerUtil.genExtForBoot(isBackToFore, adInfo));
            AdTracker.trackEventMap("ad-2", params);
            AdNewTracker.track316(adInfo);
            if (imageAdvView != null) {
                imageAdvView.onClickAdCallback();
            }
            AdCoreLog.i(adInfo.getAdModuleType(), adInfo.getAdSubModule(), AdEventType.Click, adInfo.getLocalReqId(), 200, "广告点击成功", adInfo.getAdInfoJsonStr());
            // The click monitor records the tapped view's size and the down and up points. The
            // points are cut to int, so a touch at 120.7 becomes 120.
            ImageAdClickProcess adClickProcess = new ImageAdClickProcess(context, adInfo,
                    AdMonitorParam.newClickBuilder().setViewWidth(v.getWidth()).setViewHeight(v.getHeight())
                            .setDownX((int) downX).setDownY((int) downY).setUpX((int) upX).setUpY((int) upY).build(), SDKImageAdvVC.this);
            // The result of doClick becomes the listener's return value, which decides whether the
            // touch counts as handled.
            return adClickProcess.doClick();
        }
    };

    public SDKImageAdvVC() {
        // Passing null leaves adInfo null, so showAdv only schedules an immediate jump and sets up
        // nothing else.
        this(null);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The parent destroy only stops the progress bar, so the pending delayed-exposure report
        // is removed here.
        if (delayExposureHandler != null) {
            delayExposureHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Sends the same click events as a tap. With no touch, it passes a null monitor parameter and
     * ignores doClick's result.
     */
    @Override
    public void onShaken() {
        if (adInfo == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_source", ""+adInfo.getAdSource());
        params.put("slotId", adInfo.getSlotId());
        params.put("adCategory", AdSdkConstants.AD_PRE_CATEGORY);
        params.put("location", AdSdkConstants.AD_PRE_LOCATION);
        params.put("req_id", AdTrackerUtil.getReqId());
        String reqUid = "";
        if (adInfo.getAdItem() != null) {
            reqUid = adInfo.getAdItem().getReqUid();
        }
        params.put("req_uid", reqUid);
        params.put("ext", AdTrackerUtil.genExtForBoot(isBackToFore, adInfo));
        AdTracker.trackEventMap("ad-2", params);
        AdNewTracker.track316(adInfo);
        if (imageAdvView != null) {
            imageAdvView.onClickAdCallback();
        }
        AdCoreLog.i(adInfo.getAdModuleType(), adInfo.getAdSubModule(), AdEventType.Click, adInfo.getLocalReqId(), 200, "广告点击成功", adInfo.getAdInfoJsonStr());
        ImageAdClickProcess adClickProcess = new ImageAdClickProcess(context, adInfo,
                null, SDKImageAdvVC.this);
        adClickProcess.doClick();
    }

    @Override
    public void showAdv() {
        // Runs first so that the progress bar and skip button are set up even when there is no ad.
        super.showAdv();

        if (adInfo == null) {
            // With no ad, the page moves on at once and none of the views below are touched.
            autoLogin(0);

            return;
        } else {
            int showTime = AdConfigManager.getInstance().getSpreadContinueSecondData();
            // The extra 1000 ms matches the delay before the progress bar starts. For example, a
            // configured 5000 starts the bar at 1000 ms and jumps at 6000 ms.
            autoLogin(showTime + 1000);
        }

        // 1. 显示开屏广告主标识，例如“广告”
        // 2. 显示开屏广告的广告主名称
        if (adInfo.getAdItem() != null && adInfo.getAdItem().getExtraData() != null) {
            ExtraData extra = adInfo.getAdItem().getExtraData();

            // Only a flag of exactly 1 shows the hint. An empty or null sponsor name hides the
            // name view, while its text is still set.
            boolean showAdHint = extra.getShowAdFlag() == 1; // 是否展示“广告”角标运营配置
            boolean showAdMasterName = !TextUtils.isEmpty(extra.getAd_source_name()); // 是否展示“广告主名称”，运营配置

            imageAdvView.getAdHint().setVisibility(showAdHint ? View.VISIBLE : View.GONE);
            imageAdvView.getAdMasterName().setText(extra.getAd_source_name());
            imageAdvView.getAdMasterName().setVisibility(showAdMasterName ? View.VISIBLE : View.GONE);
        }

        boolean trackResult = true;

        String url = adInfo.getResUrl();
        if (!TextUtils.isEmpty(url)) {
            AdvCacheUtils.showImage(imageAdvView.getImageIV(), url, this.adInfo, imageAdvView.getAppLogo());
        } else {
            // Without a resource URL, no image loads and none of the touch, delayed-exposure or
            // exposure steps below run. The auto jump scheduled above still fires.
            trackResult = false;
        }

        this.clickUrl = adInfo.getActionUrl();
        this.deeplink = adInfo.getDeeplink();

        if (trackResult) {
            // Any exception from addShow or the log line is dropped, so the touch listeners below
            // are still attached.
            try {
                adInfo.addShow();
                AdLog.d(TAG, "show ad req_uid: " + adInfo.getAdItem().getReqUid());
            } catch (Exception e) {

            }
            // 点击跳转
            imageAdvView.getAppLogo().setOnTouchListener(gotoLinkListener);
            imageAdvView.getImageIV().setOnTouchListener(gotoLinkListener);

            // The interval is multiplied by 1000 to get the post delay in milliseconds. For
            // example, 3 posts after 3000 ms and reports a costtime of "3000". A value of 0 or
            // less skips this report.
            if (adInfo.getDelayExposureInterval() > 0) {
                delayExposureHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The report is sent only if the app is in the foreground when the timer
                        // fires. Otherwise this exposure is dropped and not retried.
                        if (YQAdSdk.inForeground) {
                            adInfo.trackDelayExposure();

                            HashMap<String, String> params = new HashMap<>();
                            params.put("ad_source",""+adInfo.getAdSource());
                            params.put("slotId", adInfo.getSlotId());
                            params.put("adCategory", AdSdkConstants.AD_PRE_CATEGORY);
                            params.put("location", AdSdkConstants.AD_PRE_LOCATION);
                            params.put("req_id", AdTrackerUtil.getReqId());
                            String reqUid = "";
                            if (adInfo.getAdItem() != null) {
                                reqUid = adInfo.getAdItem().getReqUid();
                            }
                            params.put("req_uid", reqUid);
                            params.put("costtime", ""+adInfo.getDelayExposureInterval() * 1000);

                            AdTracker.trackEventMap("ad-47", params);
                        }
                    }
                }, adInfo.getDelayExposureInterval() * 1000);
            }
        }

        if (trackResult) {
            // The exposure report waits until this thread's message queue is idle, which is after
            // the current work such as the image setup has been handled.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    try {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("ad_source", ""+adInfo.getAdSource());
                        params.put("slotId", adInfo.getSlotId());
                        params.put("adCategory", AdSdkConstants.AD_PRE_CATEGORY);
                        params.put("location", AdSdkConstants.AD_PRE_LOCATION);
                        params.put("req_id", AdTrackerUtil.getReqId());
                        String reqUid = "";
                        if (adInfo.getAdItem() != null) {
                            reqUid = adInfo.getAdItem().getReqUid();
                        }
                        params.put("req_uid", reqUid);
                        // The costtime key here carries the genExtForBoot output and not a
                        // duration.
                        params.put("costtime", AdTrackerUtil.genExtForBoot(isBackToFore));

                        AdTracker.trackEventMap("ad-1", params);
                        AdNewTracker.track311_312(adInfo);
                        ColdBootUtils.onTrackOnAdShow();

                        AdCoreLog.i(adInfo.getAdModuleType(), adInfo.getAdSubModule(), AdEventType.Exposure, adInfo.getLocalReqId(), 200, "广告曝光", adInfo.getAdInfoJsonStr());
                    } catch (Exception e) {

                    }
                    // Returning false removes this idle handler after one run, so exposure is
                    // reported once for each showAdv call.
                    return false;
                }
            });
        }
        if (this.clickUrl != null) {
            if (this.clickUrl.contains(".shop.example")) {

            } else if (this.clickUrl.contains(".portal.example")) {
            }
        }
    }

    public SDKImageAdvVC(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public static class ImageAdClickProcess extends BaseAdClickProcess {

        /**
         * The weak reference keeps the click process from holding the controller alive. Once the
         * controller is collected, the jump cancel and the web opening do nothing.
         */
        private final WeakReference<BaseAdvViewController> pageControllerWR;

        public ImageAdClickProcess(Context context, AdInfo adInfo, AdMonitorParam adMonitorParam, BaseAdvViewController baseAdvViewController) {
            super(context, adInfo, adMonitorParam);
            this.pageControllerWR = new WeakReference<>(baseAdvViewController);
        }

        @Override
        public void cancelAutoJump() {
            BaseAdvViewController pageController = pageControllerWR.get();
            if (pageController != null) {
                // A negative delay makes autoLogin clear the pending jump, so the home screen does
                // not replace whatever the click opened.
                pageController.autoLogin(-1);
            }
        }

        @Override
        public void doOpenHtml5(AdInfo adInfo, String url) {
            BaseAdvViewController pageController = pageControllerWR.get();
            // A web page opens only while the controller still exists and the URL is non-empty.
            // onOpenHtml5 then cancels the auto jump.
            if (pageController != null && !TextUtils.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("advertise", true);
                bundle.putString("adId", adInfo.getId());
                bundle.putString("flightId", adInfo.getFlightId());
                pageController.clickActionUrl(url, bundle);
                onOpenHtml5(adInfo, url);
            }
        }

        @Override
        public void onOpenDeeplink(AdInfo adInfo) {
            HashMap<String, String> params = new HashMap<>();
            params.put("adCategory", AdSdkConstants.AD_PRE_CATEGORY);
            params.put("location", AdSdkConstants.AD_PRE_LOCATION);
            params.put("ad_source", "" + adInfo.getAdSource());
            params.put("req_id", AdTrackerUtil.getReqId());
            String reqUid = "";
            if (adInfo.getAdItem() != null) {
                reqUid = adInfo.getAdItem().getReqUid();
            }
            params.put("req_uid", reqUid);
            params.put("ext", AdTrackerUtil.genExtForDp(adInfo, adInfo.getDeeplink()));
            // Reports the deeplink outcome under "ad-34" with ext built from the ad's deeplink. It
            // leaves the auto jump as it is.
            AdTracker.trackEventMap("ad-34", params);
        }

        @Override
        public void onOpenDeeplinkStart(AdInfo adInfo) {
            // The jump is cancelled before tracking so that no later step can race the pending
            // goNext.
            cancelAutoJump();
            HashMap<String, String> params = new HashMap<>();
            params.put("adCategory", AdSdkConstants.AD_PRE_CATEGORY);
            params.put("location", AdSdkConstants.AD_PRE_LOCATION);
            params.put("req_id", AdTrackerUtil.getReqId());
            String reqUid = "";
            if (adInfo.getAdItem() != null) {
                reqUid = adInfo.getAdItem().getReqUid();
            }
            params.put("req_uid", reqUid);
            String ext = AdTrackerUtil.genExtForDp(adInfo, adInfo.getDeeplink());
            params.put("ext", ext);
            params.put("ad_source", ""+adInfo.getAdSource());
            AdTracker.trackEventMap("ad-81", params);
        }

        @Override
        public void onOpenAppLauncher(AdInfo adInfo, String value) {
            // Opening another app also stops the scheduled jump onward.
            cancelAutoJump();
        }

        @Override
        public void onOpenDownload(AdInfo adInfo) {
        }

        @Override
        public void onOpenHtml5(AdInfo adInfo, String url) {
            cancelAutoJump();
        }
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    public BaseAdvViewController.AdOnClickEventListener getGotoLinkListener () {
        // Exposes the listener so that other code can route taps or slides, for example through
        // doClickBySlide, into the same click handling.
        return gotoLinkListener;
    }
}
