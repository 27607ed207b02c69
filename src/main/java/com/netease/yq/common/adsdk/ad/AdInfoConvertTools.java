/*
 * Static helpers that send ad events for an AdInfo to the strategy object in IAdStrategy.impl, run
 * conversion events through factories from ConvertFactoryProducer, and scale prices by 100. Most
 * methods pass adInfo and monitor straight to IAdStrategy.impl, so that object must be set before
 * any of them is called. The bidding report methods first record price details on adInfo and then
 * report under a fixed monitor key instead of a caller value. doConvert compares the caller's
 * monitor with that same key to pick which factories run, and logs each conversion result through
 * AdOlderLog.
 */
package com.netease.yq.common.adsdk.ad;

import com.netease.yq.common.adsdk.ad.convert.ConvertData;
import com.netease.yq.common.adsdk.ad.convert.ConvertFactoryProducer;
import com.netease.yq.common.adsdk.ad.convert.ConvertType;
import com.netease.yq.common.adsdk.ad.convert.IConvertFactory;
import com.netease.yq.common.adsdk.ad.document.Monitor;
import com.netease.yq.common.adsdk.ad.tool.AdOlderLog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class AdInfoConvertTools {
    /**
     * Shortcut for the four-argument doConvert, so every factory it reaches receives a null
     * convertData.
     */
    public static void doConvert(AdInfo adInfo, ConvertType convertType, String monitor) {
        doConvert(adInfo, convertType, null, monitor);
    }

    /**
     * Multiplies by 100 and keeps two decimals, rounding toward negative infinity: 0.12345 becomes
     * 12.345 and then 12.34, while -0.12345 becomes -12.35. A null input gives 0.00 instead of
     * throwing.
     */
    public static BigDecimal gdtYuanToFenUnit(BigDecimal bigDecimal) {
        return bigDecimal != null ? bigDecimal.multiply(new BigDecimal(100)).setScale(2, RoundingMode.FLOOR) : new BigDecimal(0).setScale(2, RoundingMode.FLOOR);
    }

    /**
     * Matches each Monitor's monitor field ignoring case, so "ABC" matches "abc". adInfo and its
     * ad item must be non-null; a null or empty monitor list gives false.
     */
    public static boolean hasMonitor(AdInfo adInfo, String monitorName) {
        if (monitorName == null) {
            return false;
        }
        List<Monitor> monitorList = adInfo.getAdItem().getMonitorList();
        if (monitorList != null && monitorList.size() > 0) {
            for (Monitor monitor : monitorList) {
                if (monitor.monitor.equalsIgnoreCase(monitorName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The loss price, winning platform and winning ad position are written onto adInfo before the
     * report call, so the strategy receives adInfo already carrying them.
     */
    public static void reportGdt2BiddingFailure(AdInfo adInfo, BigDecimal price, int mWinnerPlatformId, int mWinnerAdpositionId) {
        adInfo.updateGdt2BiddingLossExtraInfo(price, mWinnerPlatformId, mWinnerAdpositionId);
        IAdStrategy.impl.reportGdt2BiddingFailure(adInfo, "lofter");
    }

    /**
     * Same order as the loss report: the winning price is stored on adInfo, then the success is
     * reported.
     */
    public static void reportGdt2BiddingSuccess(AdInfo adInfo, BigDecimal price) {
        adInfo.updateGdt2BiddingWinExtraInfo(price);
        IAdStrategy.impl.reportGdt2BiddingSuccess(adInfo, "lofter");
    }

    /**
     * Only the price is recorded here; unlike reportGdt2BiddingFailure, no winner platform or ad
     * position is kept.
     */
    public static void reportLofterBiddingFailure(AdInfo adInfo, BigDecimal price) {
        adInfo.updateLofterBiddingLossExtraInfo(price);
        IAdStrategy.impl.reportLofterBiddingFailure(adInfo, "lofter");
    }

    public static void reportLofterBiddingSuccess(AdInfo adInfo, BigDecimal price) {
        adInfo.updateLofterBiddingWinExtraInfo(price);
        IAdStrategy.impl.reportLofterBiddingSuccess(adInfo, "lofter");
    }

    /**
     * Same arithmetic as gdtYuanToFenUnit: 2.5 becomes 250.0 and then 250.00, and null gives 0.00.
     */
    public static BigDecimal yuanToFenUnit(BigDecimal bigDecimal) {
        return bigDecimal != null ? bigDecimal.multiply(new BigDecimal(100)).setScale(2, RoundingMode.FLOOR) : new BigDecimal(0).setScale(2, RoundingMode.FLOOR);
    }

    /**
     * Trace: when monitor equals the fixed key, only that key's factory runs and logs tag
     * "doConvert 1", and nothing happens if it has no factory. For any other monitor, say "m", the
     * factory for "m" runs first when one exists (tag 2), then the fixed key's factory runs as
     * well (tag 3), so one event can be converted twice.
     */
    public static void doConvert(AdInfo adInfo, ConvertType convertType, ConvertData convertData, String monitor) {
        if ("lofter".equals(monitor)) {
            IConvertFactory convertFactoryByMonitor = ConvertFactoryProducer.getConvertFactoryByMonitor(monitor);
            if (convertFactoryByMonitor != null) {
                boolean result = convertFactoryByMonitor.convert(adInfo, convertType, convertData, monitor);
                AdOlderLog.log("doConvert 1", "convertType=" + convertType + ", monitor=" + monitor + ", result=" + result);
                // Returning here keeps the fixed key's factory from running a second time through
                // the shared path below.
                return;
            }
            return;
        }
        // A missing factory for this monitor is not treated as an error; the fixed key's factory
        // below still runs.
        IConvertFactory monitorFactory = ConvertFactoryProducer.getConvertFactoryByMonitor(monitor);
        if (monitorFactory != null) {
            boolean monitorResult = monitorFactory.convert(adInfo, convertType, convertData, monitor);
            AdOlderLog.log("doConvert 2", "convertType=" + convertType + ", monitor=" + monitor + ", result=" + monitorResult);
        }
        // the lofter factory also converts for every other monitor
        IConvertFactory factory = ConvertFactoryProducer.getConvertFactoryByMonitor("lofter");
        if (factory == null) {
            return;
        }
        // The monitor argument here is "lofter", not monitor. The log below still records the caller's
        // monitor, so the three log tags tell the paths apart.
        boolean lofterResult = factory.convert(adInfo, convertType, convertData, "lofter");
        AdOlderLog.log("doConvert 3", "convertType=" + convertType + ", monitor=" + monitor + ", result=" + lofterResult);
    }

    public static int getDelayExposureInterval(AdInfo adInfo, String monitor) {
        return IAdStrategy.impl.getDelayExposureInterval(adInfo, monitor);
    }

    public static List<String> getDpTrackersCheckInstalledUrls(AdInfo adInfo, String monitor) {
        return IAdStrategy.impl.getDpTrackersCheckInstalledUrls(adInfo, monitor);
    }

    public static List<String> getDpTrackersOpenFallbackUrls(AdInfo adInfo, String monitor) {
        return IAdStrategy.impl.getDpTrackersOpenFallbackUrls(adInfo, monitor);
    }

    /**
     * The strategy method called is getFirstMinShowSec; getMinStaySec and getNeedClick below
     * likewise call the getFirst variants.
     */
    public static int getMinShowSec(AdInfo adInfo, String monitor) {
        return IAdStrategy.impl.getFirstMinShowSec(adInfo, monitor);
    }

    public static int getMinStaySec(AdInfo adInfo, String monitor) {
        return IAdStrategy.impl.getFirstMinStaySec(adInfo, monitor);
    }

    public static int getNeedClick(AdInfo adInfo, String monitor) {
        return IAdStrategy.impl.getFirstNeedClick(adInfo, monitor);
    }

    public static String getRewardInfoUrl(AdInfo adInfo, String monitor) {
        return IAdStrategy.impl.getRewardInfoUrl(adInfo, monitor);
    }

    /**
     * Each deprecated shouldTrack check takes no monitor and forwards only adInfo to the strategy.
     */
    @Deprecated
    public static boolean shouldTrackClickForm(AdInfo adInfo) {
        return IAdStrategy.impl.shouldTrackClickForm(adInfo);
    }

    @Deprecated
    public static boolean shouldTrackCloseAd(AdInfo adInfo) {
        return IAdStrategy.impl.shouldTrackCloseAd(adInfo);
    }

    @Deprecated
    public static boolean shouldTrackDeepLinkFail(AdInfo adInfo) {
        return IAdStrategy.impl.shouldTrackDeepLinkFail(adInfo);
    }

    @Deprecated
    public static boolean shouldTrackDeepLinkSuccess(AdInfo adInfo) {
        return IAdStrategy.impl.shouldTrackDeepLinkSuccess(adInfo);
    }

    @Deprecated
    public static boolean shouldTrackDelayExposure(AdInfo adInfo) {
        return IAdStrategy.impl.shouldTrackDelayExposure(adInfo);
    }

    @Deprecated
    public static boolean shouldTrackDownloadAppExist(AdInfo adInfo) {
        return IAdStrategy.impl.shouldTrackDownloadAppExist(adInfo);
    }

    @Deprecated
    public static boolean shouldTrackDownloadFinish(AdInfo adInfo) {
        return IAdStrategy.impl.shouldTrackDownloadFinish(adInfo);
    }

    @Deprecated
    public static boolean shouldTrackDownloadStart(AdInfo adInfo) {
        return IAdStrategy.impl.shouldTrackDownloadStart(adInfo);
    }

    @Deprecated
    public static boolean shouldTrackInstallFinish(AdInfo adInfo) {
        return IAdStrategy.impl.shouldTrackInstallFinish(adInfo);
    }

    @Deprecated
    public static boolean shouldTrackInstallStart(AdInfo adInfo) {
        return IAdStrategy.impl.shouldTrackInstallStart(adInfo);
    }

    @Deprecated
    public static boolean shouldTrackTryingDeepLinkEnd(AdInfo adInfo) {
        return IAdStrategy.impl.shouldTrackTryingDeepLinkEnd(adInfo);
    }

    @Deprecated
    public static boolean shouldTrackTryingDeepLinkStart(AdInfo adInfo) {
        return IAdStrategy.impl.shouldTrackTryingDeepLinkStart(adInfo);
    }

    /**
     * Each track method forwards adInfo and the caller's monitor unchanged; none of them consults
     * a shouldTrack check first.
     */
    public static void trackCallApp(AdInfo adInfo, String monitor) {
        IAdStrategy.impl.trackCallApp(adInfo, monitor);
    }

    public static void trackClickForm(AdInfo adInfo, String monitor) {
        IAdStrategy.impl.trackClickForm(adInfo, monitor);
    }

    public static void trackCloseAd(AdInfo adInfo, String monitor) {
        IAdStrategy.impl.trackCloseAd(adInfo, monitor);
    }

    public static void trackDeepLinkFail(AdInfo adInfo, String monitor) {
        IAdStrategy.impl.trackDeepLinkFail(adInfo, monitor);
    }

    public static void trackDeepLinkSuccess(AdInfo adInfo, String monitor) {
        IAdStrategy.impl.trackDeepLinkSuccess(adInfo, monitor);
    }

    public static void trackDeeplinkCheckInstalled(AdInfo adInfo, String monitor) {
        IAdStrategy.impl.trackDeeplinkCheckInstalled(adInfo, monitor);
    }

    public static void trackDeeplinkOpenFallback(AdInfo adInfo, String monitor) {
        IAdStrategy.impl.trackDeeplinkOpenFallback(adInfo, monitor);
    }

    public static void trackDelayExposure(AdInfo adInfo, String monitor) {
        IAdStrategy.impl.trackDelayExposure(adInfo, monitor);
    }

    public static void trackDownloadAppExist(AdInfo adInfo, String monitor) {
        IAdStrategy.impl.trackDownloadAppExist(adInfo, monitor);
    }

    public static void trackDownloadFinish(AdInfo adInfo, String monitor) {
        IAdStrategy.impl.trackDownloadFinish(adInfo, monitor);
    }

    public static void trackDownloadOpen(AdInfo adInfo, String monitor) {
        IAdStrategy.impl.trackDownloadOpen(adInfo, monitor);
    }

    public static void trackDownloadStart(AdInfo adInfo, String monitor) {
        IAdStrategy.impl.trackDownloadStart(adInfo, monitor);
    }

    public static void trackInstallFinish(AdInfo adInfo, String monitor) {
        IAdStrategy.impl.trackInstallFinish(adInfo, monitor);
    }

    public static void trackInstallStart(AdInfo adInfo, String monitor) {
        IAdStrategy.impl.trackInstallStart(adInfo, monitor);
    }

    public static void trackTryingDeepLinkEnd(AdInfo adInfo, String monitor) {
        IAdStrategy.impl.trackTryingDeepLinkEnd(adInfo, monitor);
    }

    public static void trackTryingDeepLinkStart(AdInfo adInfo, String monitor) {
        IAdStrategy.impl.trackTryingDeepLinkStart(adInfo, monitor);
    }

    public void trackValidPlay(AdInfo adInfo, String monitor) {
    }
}
