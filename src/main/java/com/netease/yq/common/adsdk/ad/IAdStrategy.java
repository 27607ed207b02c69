/*
 * Holds the tracking policy for one ad and ships a single default implementation as the constant
 * impl. Each trackXXX and reportXXX method in impl maps one event to a ConvertType and passes it,
 * with the ad and a type string, to AdInfoConvertTools.doConvert, which does the reporting. The
 * threshold getters and tracker-URL getters look up an IConvertFactory from the landing-type
 * string through ConvertFactoryProducer. When no factory matches, they return a fixed fallback.
 * The deprecated shouldXXX gates only compare the ad's source code against fixed values, and impl
 * keeps no state between calls.
 */
package com.netease.yq.common.adsdk.ad;

import com.netease.yq.common.adsdk.ad.convert.ConvertData;
import com.netease.yq.common.adsdk.ad.convert.ConvertFactoryProducer;
import com.netease.yq.common.adsdk.ad.convert.ConvertType;
import com.netease.yq.common.adsdk.ad.convert.IConvertFactory;
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam;
import com.netease.yq.common.adsdk.ad.tool.AdOlderLog;

import java.util.List;

import static com.netease.yq.common.adsdk.ad.convert.ConvertType.*;

/**
 * Most events come as a pair: a deprecated boolean shouldXXX gate and a trackXXX that reports the
 * event; the landingType passed to trackXXX is the same key the getters use to choose a convert
 * factory.
 */
public interface IAdStrategy {

    @Deprecated
    boolean shouldTrackDownloadOpen(AdInfo adInfo);

    /**
     * In impl landingType is not inspected here; it is forwarded unchanged to the conversion call.
     */
    void trackDownloadOpen(AdInfo adInfo, String landingType);

    void trackDownloadAppExist(AdInfo adInfo, String landingType);

    @Deprecated
    boolean shouldTrackDownloadAppExist(AdInfo adInfo);

    void trackDeepLinkSuccess(AdInfo adInfo, String landingType);

    @Deprecated
    boolean shouldTrackDeepLinkSuccess(AdInfo adInfo);
    void trackDeepLinkFail(AdInfo adInfo, String landingType);

    @Deprecated
    boolean shouldTrackDeepLinkFail(AdInfo adInfo);
    @Deprecated
    boolean shouldTrackTryingDeepLinkStart(AdInfo adInfo);

    @Deprecated
    boolean shouldTrackTryingDeepLinkEnd(AdInfo adInfo);
    void trackTryingDeepLinkStart(AdInfo adInfo, String landingType);

    void trackTryingDeepLinkEnd(AdInfo adInfo, String landingType);
    @Deprecated
    boolean shouldTrackDownloadStart(AdInfo adInfo);

    void trackDownloadStart(AdInfo adInfo, String landingType);
    @Deprecated
    boolean shouldTrackDownloadFinish(AdInfo adInfo);

    void trackDownloadFinish(AdInfo adInfo, String landingType);
    @Deprecated
    boolean shouldTrackInstallStart(AdInfo adInfo);

    void trackInstallStart(AdInfo adInfo, String landingType);
    @Deprecated
    boolean shouldTrackInstallFinish(AdInfo adInfo);

    void trackInstallFinish(AdInfo adInfo, String landingType);
    @Deprecated
    boolean shouldReportDeepLinkConvert(AdInfo adInfo);
    @Deprecated
    boolean shouldReportDownloadInHtml5(AdInfo adInfo);

    /**
     * 是否需要替换落地页url中的参数
     */
    boolean shouldReplaceUrlParamForLandingUrl(AdInfo adInfo);

    /**
     * 是否需要上报下载转化
     */
    @Deprecated
    boolean shouldReportDownloadConvert(AdInfo adInfo);

    @Deprecated
    boolean shouldExtractDstLinkFromMonitorUrl(AdInfo adInfo);


    /**
     * Keyed on a monitor name and its parameters instead of on an AdInfo, unlike the neighbouring
     * gates.
     */
    boolean isMonitorNeedsExtractDstLink(String monitor, AdMonitorParam param);

    boolean shouldExtractDstLinkFromLandingPage(AdInfo adInfo);
    @Deprecated
    boolean shouldTrackClickForm(AdInfo adInfo);

    void trackClickForm(AdInfo adInfo, String landingType);
    @Deprecated
    boolean shouldTrackCloseAd(AdInfo adInfo);

    void trackCloseAd(AdInfo adInfo, String landingType);
    @Deprecated
    boolean shouldTrackDelayExposure(AdInfo adInfo);

    /**
     * 返回上报DelayExposure的间隔时间
     */
    int getDelayExposureInterval(AdInfo adInfo, String landingType);
    void trackDelayExposure(AdInfo adInfo, String landingType);
    /**
     * progress is copied into the report's playDuration; the quartile and completion methods do
     * not compute it, so the caller supplies the position reached at that milestone.
     */
    void trackVideoStart(AdInfo adInfo, String landingType, int progress);
    void trackVideoFirstQuartile(AdInfo adInfo, String landingType, int progress);
    void trackVideoMid(AdInfo adInfo, String landingType, int progress);
    void trackVideoThirdQuartile(AdInfo adInfo, String landingType, int progress);
    void trackVideoComplete(AdInfo adInfo, String landingType, int progress);

    void trackVideoValidPlay(AdInfo adInfo, String landingType, int progress);

    /**
     * Threshold that goes with trackVideoValidPlay; in impl a negative result means no convert
     * factory matched the landing type.
     */
    int getValidPlayDuration(AdInfo adInfo, String landingType);

    void trackVideoPause(AdInfo adInfo, String landingType, int progress);
    void trackVideoResume(AdInfo adInfo, String landingType, int progress);
    void trackVideoEnd(AdInfo adInfo, String landingType, int progress);
    void trackReward(AdInfo adInfo, String landingType, int progress);

    void trackCallApp(AdInfo adInfo, String landingType);

    /**
     * 获取第一次需要的点击上报次数
     */
    int getFirstNeedClick(AdInfo adInfo, String landingType);

    /**
     * 获取第一次展示后的最小停留时间
     */
    int getFirstMinStaySec(AdInfo adInfo, String landingType);

    /**
     * 获取第一次展示后的最小展示时间
     */
    int getFirstMinShowSec(AdInfo adInfo, String landingType);

    /**
     * 上报Gdt2竞价成功
     */
    void reportGdt2BiddingSuccess(AdInfo adInfo, String type);

    /**
     * 上报Gdt2竞价失败
     */
    void reportGdt2BiddingFailure(AdInfo adInfo, String type);

    //Lofter
    /**
     * 上报Lofter竞价成功
     */
    void reportLofterBiddingSuccess(AdInfo adInfo, String type);

    /**
     * 上报Lofter竞价失败
     */
    void reportLofterBiddingFailure(AdInfo adInfo, String type);


    /**
     * The deeplink check-installed and open-fallback events each pair with a getter below that
     * returns that event's tracker URLs.
     */
    void trackDeeplinkCheckInstalled(AdInfo adInfo, String landingType);
    void trackDeeplinkOpenFallback(AdInfo adInfo, String landingType);
    List<String> getDpTrackersCheckInstalledUrls(AdInfo adInfo, String landingType);
    List<String> getDpTrackersOpenFallbackUrls(AdInfo adInfo, String landingType);
    /**
     * 获取广告奖励信息url
     */
    String getRewardInfoUrl(AdInfo adInfo, String landingType);

    /**
     * Anonymous stateless implementation with no fields: every answer depends only on the
     * arguments and on the helpers it calls, so one shared instance serves all ads.
     */
    IAdStrategy impl = new IAdStrategy(){

        //region shouldTrack

        @Override
        public boolean shouldTrackDownloadOpen(AdInfo adInfo) {
            // Unconditionally true, so download-open passes this gate for every ad source.
            return true;
        }

        @Override
        public boolean shouldTrackDownloadAppExist(AdInfo adInfo) {
            // Only these two named sources pass; every other source, including 1003, returns
            // false.
            return (adInfo.getAdSource() == AdInfo.AD_SOURCE_WANGMAI
                    || adInfo.getAdSource() == AdInfo.AD_SOURCE_MEDIA_163
                    );
        }

        @Override
        public boolean shouldTrackInstallStart(AdInfo adInfo) {
            // Same two sources as app-exist; source 1003 is left out here but included for install
            // finish below.
            return (adInfo.getAdSource() == AdInfo.AD_SOURCE_WANGMAI || adInfo.getAdSource() == AdInfo.AD_SOURCE_MEDIA_163);
        }

        @Override
        public boolean shouldTrackInstallFinish(AdInfo adInfo) {
            // 1003 is compared as a raw number next to the named constants; a 1003 ad therefore
            // passes install finish but not install start.
            return (adInfo.getAdSource() == 1003
                    || adInfo.getAdSource() == AdInfo.AD_SOURCE_WANGMAI
                    || adInfo.getAdSource() == AdInfo.AD_SOURCE_MEDIA_163);
        }

        @Override
        public boolean shouldTrackDownloadStart(AdInfo adInfo) {
            // Download start, download finish and trying-deeplink start all accept the same three
            // sources.
            return adInfo.getAdSource() == 1003
                    || adInfo.getAdSource() == AdInfo.AD_SOURCE_WANGMAI
                    || adInfo.getAdSource() == AdInfo.AD_SOURCE_MEDIA_163;
        }

        @Override
        public boolean shouldTrackDownloadFinish(AdInfo adInfo) {
            return  adInfo.getAdSource() == 1003
                    || adInfo.getAdSource() == AdInfo.AD_SOURCE_WANGMAI
                    || adInfo.getAdSource() == AdInfo.AD_SOURCE_MEDIA_163;
        }

        @Override
        public boolean shouldTrackTryingDeepLinkStart(AdInfo adInfo) {
            return adInfo.getAdSource() == 1003
                    || adInfo.getAdSource() == AdInfo.AD_SOURCE_WANGMAI
                    || adInfo.getAdSource() == AdInfo.AD_SOURCE_MEDIA_163;
        }

        @Override
        public boolean shouldTrackTryingDeepLinkEnd(AdInfo adInfo) {
            // Differs from the start gate: WANGMAI is missing, so for a WANGMAI ad only the start
            // of a deeplink attempt passes.
            return  adInfo.getAdSource() == 1003
                    || adInfo.getAdSource() == AdInfo.AD_SOURCE_MEDIA_163;
        }

        @Override
        public boolean shouldTrackDeepLinkFail(AdInfo adInfo) {
            // VIVO appears only in the success and fail gates, not in the start or end gates, so a
            // VIVO ad reports the outcome of a deeplink but neither attempt marker.
            return adInfo.getAdSource() == AdInfo.AD_SOURCE_WANGMAI
                    || adInfo.getAdSource() == AdInfo.AD_SOURCE_VIVO
                    || adInfo.getAdSource() == AdInfo.AD_SOURCE_MEDIA_163;
        }

        @Override
        public boolean shouldTrackDeepLinkSuccess(AdInfo adInfo) {
            return adInfo.getAdSource() == AdInfo.AD_SOURCE_WANGMAI
                    || adInfo.getAdSource() == AdInfo.AD_SOURCE_VIVO
                    || adInfo.getAdSource() == AdInfo.AD_SOURCE_MEDIA_163;
        }

        @Override
        public boolean shouldExtractDstLinkFromMonitorUrl(AdInfo adInfo) {
            // This and the next two conversion gates accept source 1003 alone.
            return adInfo.getAdSource() == 1003;
        }

        @Override
        public boolean shouldReportDeepLinkConvert(AdInfo adInfo) {
            return adInfo.getAdSource() == 1003;
        }

        @Override
        public boolean shouldReportDownloadConvert(AdInfo adInfo) {
            return adInfo.getAdSource() == 1003;
        }

        @Override
        public boolean shouldReportDownloadInHtml5(AdInfo adInfo) {
            // The widest source set among the report gates: YOUDAO plus the three sources used by
            // the download gates.
            return (adInfo.getAdSource() == AdInfo.AD_SOURCE_YOUDAO || adInfo.getAdSource() == 1003
                    || adInfo.getAdSource() == AdInfo.AD_SOURCE_WANGMAI
                    || adInfo.getAdSource() == AdInfo.AD_SOURCE_MEDIA_163
            );
        }

        @Override
        public boolean shouldExtractDstLinkFromLandingPage(AdInfo adInfo) {
            // Always false; landing-page extraction is off for every ad.
            return false;
        }

        @Override
        public boolean shouldTrackClickForm(AdInfo adInfo) {
            // Click-form, close-ad and delay-exposure gates each accept exactly one source, and
            // close-ad uses a different one from the other two.
            return adInfo.getAdSource() == AdInfo.AD_SOURCE_MEDIA_163;
        }

        @Override
        public boolean shouldTrackCloseAd(AdInfo adInfo) {
            return adInfo.getAdSource() == AdInfo.AD_SOURCE_WANGMAI;
        }

        @Override
        public boolean shouldTrackDelayExposure(AdInfo adInfo) {
            return adInfo.getAdSource() == AdInfo.AD_SOURCE_MEDIA_163;
        }


        @Override
        public int getDelayExposureInterval(AdInfo adInfo, String landingType) {
            // With a factory the value is its first delay-exposure interval and is logged; without
            // one the result is 0, which lets a caller tell an unknown landing type apart.
            IConvertFactory factory = ConvertFactoryProducer.getConvertFactoryByMonitor(landingType);
            if(null != factory) {
                int interval = factory.getFirstDelayExpInterval(adInfo, landingType);
                AdOlderLog.log("getDelayExposureInterval", "interval="+interval);
                return interval;
            }else {
                return 0;
            }
        }

        @Override
        public int getFirstNeedClick(AdInfo adInfo, String landingType) {
            // Falls back to 1 when no factory matches; for example an unrecognised landingType
            // yields 1 and nothing is logged.
            IConvertFactory factory = ConvertFactoryProducer.getConvertFactoryByMonitor(landingType);
            if(null != factory) {
                int needClick = factory.getFirstNeedClick(adInfo, landingType);
                AdOlderLog.log("getFirstNeedClick", "needClick="+needClick);
                return needClick;
            }else {
                return 1;
            }
        }

        @Override
        public int getFirstMinStaySec(AdInfo adInfo, String landingType) {
            // Fallback is 5 when no factory matches the landing type.
            IConvertFactory factory = ConvertFactoryProducer.getConvertFactoryByMonitor(landingType);
            if(null != factory) {
                int needClick = factory.getFirstMinStaySec(adInfo, landingType);
                AdOlderLog.log("getFirstNeedClick", "needClick="+needClick);
                return needClick;
            }else {
                return 5;
            }
        }


        @Override
        public int getFirstMinShowSec(AdInfo adInfo, String landingType) {
            // Fallback is 3 when no factory matches; with a factory the factory's value is
            // returned even if it is 0 or negative.
            IConvertFactory factory = ConvertFactoryProducer.getConvertFactoryByMonitor(landingType);
            if(null != factory) {
                int minShowSec = factory.getFirstMinShowSec(adInfo, landingType);
                AdOlderLog.log("getFirstMinShowSec", "minShowSec="+minShowSec);
                return minShowSec;
            }else {
                return 3;
            }
        }

        @Override
        public int getValidPlayDuration(AdInfo adInfo, String landingType) {
            // -1 is returned when no factory matches, unlike the other getters whose fallbacks are
            // non-negative.
            IConvertFactory factory = ConvertFactoryProducer.getConvertFactoryByMonitor(landingType);
            if(null != factory) {
                int duration = factory.getFirstValidPlayDuration(adInfo, landingType);
                AdOlderLog.log("getValidPlayDuration", "duration="+duration);
                return duration;
            }else {
                return -1;
            }
        }

        @Override
        public boolean shouldReplaceUrlParamForLandingUrl(AdInfo adInfo) {
            // Only MEDIA_163 ads have their landing-url parameters replaced.
            return adInfo.getAdSource() == AdInfo.AD_SOURCE_MEDIA_163;
        }

        //endregion


        //region trackXXX

        @Override
        public void trackDownloadOpen(AdInfo adInfo, String landingType) {
            // Every non-video track method is a one-line mapping to a ConvertType; the landing
            // type is the last argument of doConvert.
            AdInfoConvertTools.doConvert(adInfo, DOWNLOAD_OPEN, landingType);
        }

        @Override
        public void trackDownloadAppExist(AdInfo adInfo, String landingType) {
            AdInfoConvertTools.doConvert(adInfo, ConvertType.DOWNLOAD_APP_EXIST, landingType);
        }

        @Override
        public void trackDeepLinkSuccess(AdInfo adInfo, String landingType) {
            AdInfoConvertTools.doConvert(adInfo, DEEPLINK_OPEN_SUCCESS, landingType);
        }

        @Override
        public void trackDeepLinkFail(AdInfo adInfo, String landingType) {
            AdInfoConvertTools.doConvert(adInfo, DEEPLINK_OPEN_FAIL, landingType);
        }

        @Override
        public void trackTryingDeepLinkStart(AdInfo adInfo, String landingType) {
            AdInfoConvertTools.doConvert(adInfo, DEEPLINK_OPEN_START, landingType);
        }

        @Override
        public void trackTryingDeepLinkEnd(AdInfo adInfo, String landingType) {
            AdInfoConvertTools.doConvert(adInfo, DEEPLINK_OPEN_END, landingType);
        }

        @Override
        public void trackDownloadStart(AdInfo adInfo, String landingType) {
            AdInfoConvertTools.doConvert(adInfo, DOWNLOAD_START, landingType);
        }

        @Override
        public void trackDownloadFinish(AdInfo adInfo, String landingType) {
            AdInfoConvertTools.doConvert(adInfo,DOWNLOAD_END, landingType);
        }

        @Override
        public void trackInstallStart(AdInfo adInfo, String landingType) {
            AdInfoConvertTools.doConvert(adInfo,INSTALL_START, landingType);
        }

        @Override
        public void trackInstallFinish(AdInfo adInfo, String landingType) {
            AdInfoConvertTools.doConvert(adInfo,INSTALL_END, landingType);
        }

        @Override
        public void trackClickForm(AdInfo adInfo, String landingType) {
            AdInfoConvertTools.doConvert(adInfo, CLICK_FORM, landingType);
        }

        @Override
        public void trackCloseAd(AdInfo adInfo, String landingType) {
            AdInfoConvertTools.doConvert(adInfo, CLOSE_AD, landingType);
        }

        @Override
        public void trackDelayExposure(AdInfo adInfo, String landingType) {
            AdInfoConvertTools.doConvert(adInfo, DELAY_EXPOSURE, landingType);
        }


        @Override
        public void trackVideoStart(AdInfo adInfo, String landingType, int progress) {
            // A fresh ConvertData is built per call so no play position leaks between events; the
            // same three steps repeat for each video and reward method, only the ConvertType
            // changes.
            ConvertData data = new ConvertData();
            // Given progress 15, the report for this event carries playDuration 15.
            data.playDuration = progress;
            AdInfoConvertTools.doConvert(adInfo, VIDEO_START, data, landingType);
        }

        @Override
        public void trackVideoFirstQuartile(AdInfo adInfo, String landingType, int progress) {
            ConvertData data = new ConvertData();
            data.playDuration = progress;
            AdInfoConvertTools.doConvert(adInfo, VIDEO_FIRST_QUARTILE, data, landingType);
        }

        @Override
        public void trackVideoMid(AdInfo adInfo, String landingType, int progress) {
            ConvertData data = new ConvertData();
            data.playDuration = progress;
            AdInfoConvertTools.doConvert(adInfo, VIDEO_MID, data, landingType);
        }

        @Override
        public void trackVideoThirdQuartile(AdInfo adInfo, String landingType, int progress) {
            ConvertData data = new ConvertData();
            data.playDuration = progress;
            AdInfoConvertTools.doConvert(adInfo, VIDEO_THIRD_QUARTILE, data, landingType);
        }

        @Override
        public void trackVideoComplete(AdInfo adInfo, String landingType, int progress) {
            ConvertData data = new ConvertData();
            data.playDuration = progress;
            AdInfoConvertTools.doConvert(adInfo, VIDEO_COMPLETE, data, landingType);
        }

        @Override
        public void trackVideoValidPlay(AdInfo adInfo, String landingType, int progress) {
            ConvertData data = new ConvertData();
            data.playDuration = progress;
            AdInfoConvertTools.doConvert(adInfo, VIDEO_VALID_PLAY, data, landingType);
        }

        @Override
        public void trackVideoPause(AdInfo adInfo, String landingType, int progress) {
            ConvertData data = new ConvertData();
            data.playDuration = progress;
            AdInfoConvertTools.doConvert(adInfo, VIDEO_PAUSE, data, landingType);
        }

        @Override
        public void trackVideoResume(AdInfo adInfo, String landingType, int progress) {
            ConvertData data = new ConvertData();
            data.playDuration = progress;
            AdInfoConvertTools.doConvert(adInfo, VIDEO_RESUME, data, landingType);
        }

        @Override
        public void trackVideoEnd(AdInfo adInfo, String landingType, int progress) {
            ConvertData data = new ConvertData();
            data.playDuration = progress;
            AdInfoConvertTools.doConvert(adInfo, VIDEO_END, data, landingType);
        }

        @Override
        public void trackReward(AdInfo adInfo, String landingType, int progress) {
            // The reward event reuses the playDuration field to carry its progress value.
            ConvertData data = new ConvertData();
            data.playDuration = progress;
            AdInfoConvertTools.doConvert(adInfo, REWARD, data, landingType);
        }

        @Override
        public void trackCallApp(AdInfo adInfo, String landingType) {
            AdInfoConvertTools.doConvert(adInfo, CALL_APP, landingType);
        }

        //endregion

        @Override
        public void reportGdt2BiddingSuccess(AdInfo adInfo, String type) {
            // Gdt2 and Lofter bidding both map to BID_WIN and BID_LOSS; the only thing telling
            // them apart is the type string, passed where the track methods pass landingType.
            AdInfoConvertTools.doConvert(adInfo, ConvertType.BID_WIN, type);
        }

        @Override
        public void reportGdt2BiddingFailure(AdInfo adInfo, String type) {
            AdInfoConvertTools.doConvert(adInfo, ConvertType.BID_LOSS, type);
        }

        //Lofter
        @Override
        public void reportLofterBiddingSuccess(AdInfo adInfo, String type) {
            AdInfoConvertTools.doConvert(adInfo, ConvertType.BID_WIN, type);
        }

        @Override
        public void reportLofterBiddingFailure(AdInfo adInfo, String type) {
            AdInfoConvertTools.doConvert(adInfo, ConvertType.BID_LOSS, type);
        }

        @Override
        public void trackDeeplinkCheckInstalled(AdInfo adInfo, String landingType) {
            AdInfoConvertTools.doConvert(adInfo, DEEPLINK_CHECK_INSTALLED, landingType);
        }

        @Override
        public void trackDeeplinkOpenFallback(AdInfo adInfo, String landingType) {
            AdInfoConvertTools.doConvert(adInfo, DEEPLINK_OPEN_FALLBACK, landingType);
        }

        @Override
        public List<String> getDpTrackersCheckInstalledUrls(AdInfo adInfo, String landingType) {
            IConvertFactory factory = ConvertFactoryProducer.getConvertFactoryByMonitor(landingType);
            if(null != factory) {
               // Returns the factory's list as is, with no copy made here.
               return  factory.getDpTrackersCheckInstalledUrls(adInfo, landingType);
            }
            // null, not an empty list, when no factory matches, so callers must check before
            // iterating.
            return null;
        }

        @Override
        public List<String> getDpTrackersOpenFallbackUrls(AdInfo adInfo, String landingType) {
            IConvertFactory factory = ConvertFactoryProducer.getConvertFactoryByMonitor(landingType);
            if(null != factory) {
                return  factory.getDpTrackersOpenFallbackUrls(adInfo, landingType);
            }
            return null;
        }

        @Override
        public boolean isMonitorNeedsExtractDstLink(String monitor, AdMonitorParam param) {
            // Depends on the monitor name alone and ignores param; the comparison ignores case, so
            // "GDT" and "Gdt" both return true, and a null monitor returns false.
            return "gdt".equalsIgnoreCase(monitor);

        }

        @Override
        public String getRewardInfoUrl(AdInfo adInfo, String landingType) {
            IConvertFactory factory = ConvertFactoryProducer.getConvertFactoryByMonitor(landingType);
            if(null != factory) {
                return  factory.getRewardInfoUrl(adInfo, landingType);
            }
            // Empty string instead of null when no factory matches, unlike the two list getters
            // above.
            return "";
        }


    };

}
