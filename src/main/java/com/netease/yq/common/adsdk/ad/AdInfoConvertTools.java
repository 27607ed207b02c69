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

/**
 * Static entry points that forward ad tracking, bidding and conversion calls to IAdStrategy.impl
 * or to the convert factories. Apart from trackValidPlay, nothing here keeps state.
 */
public class AdInfoConvertTools {
    /**
     * Passes no ConvertData; the routing is the same as in the four-argument overload.
     */
    public static void doConvert(AdInfo adInfo, ConvertType convertType, String str) {
        doConvert(adInfo, convertType, null, str);
    }

    /**
     * Converts yuan to fen: multiply by 100, then keep two decimals, rounding toward negative
     * infinity. For example, 1.23456 becomes 123.456 and then 123.45. Null gives 0.00. The result
     * is the same as yuanToFenUnit.
     */
    public static BigDecimal gdtYuanToFenUnit(BigDecimal bigDecimal) {
        return bigDecimal != null ? bigDecimal.multiply(new BigDecimal(100)).setScale(2, RoundingMode.FLOOR) : new BigDecimal(0).setScale(2, RoundingMode.FLOOR);
    }

    /**
     * A null monitor name returns false. A null or empty monitor list also returns false.
     * Otherwise the match ignores case. adInfo, its ad item and each Monitor's monitor field must
     * be non-null.
     */
    public static boolean hasMonitor(AdInfo adInfo, String str) {
        if (str == null) {
            return false;
        }
        List<Monitor> monitorList = adInfo.getAdItem().getMonitorList();
        if (monitorList != null && monitorList.size() > 0) {
            for (Monitor monitor : monitorList) {
                if (monitor.monitor.equalsIgnoreCase(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The price and winner ids are written onto adInfo before the report call, which receives that
     * same adInfo. The report is always tagged "lofter".
     */
    public static void reportGdt2BiddingFailure(AdInfo adInfo, BigDecimal price, int mWinnerPlatformId, int mWinnerAdpositionId) {
        adInfo.updateGdt2BiddingLossExtraInfo(price, mWinnerPlatformId, mWinnerAdpositionId);
        IAdStrategy.impl.reportGdt2BiddingFailure(adInfo, "lofter");
    }

    public static void reportGdt2BiddingSuccess(AdInfo adInfo, BigDecimal price) {
        adInfo.updateGdt2BiddingWinExtraInfo(price);
        IAdStrategy.impl.reportGdt2BiddingSuccess(adInfo, "lofter");
    }

    /**
     * Same order as the GDT variants: store the price on adInfo, then report under "lofter".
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
     * Same arithmetic as gdtYuanToFenUnit. For example, 0.015 becomes 1.5 and then 1.50, and null
     * gives 0.00.
     */
    public static BigDecimal yuanToFenUnit(BigDecimal bigDecimal) {
        return bigDecimal != null ? bigDecimal.multiply(new BigDecimal(100)).setScale(2, RoundingMode.FLOOR) : new BigDecimal(0).setScale(2, RoundingMode.FLOOR);
    }

    /**
     * A "lofter" monitor converts once, with its own factory. Any other monitor converts with its
     * own factory (if there is one) and then again with the lofter factory. A missing factory
     * skips that step with no log entry.
     */
    public static void doConvert(AdInfo adInfo, ConvertType convertType, ConvertData convertData, String str) {
        if ("lofter".equals(str)) {
            IConvertFactory convertFactoryByMonitor = ConvertFactoryProducer.getConvertFactoryByMonitor(str);
            if (convertFactoryByMonitor != null) {
                boolean result = convertFactoryByMonitor.convert(adInfo, convertType, convertData, str);
                AdOlderLog.log("doConvert 1", "convertType=" + convertType + ", monitor=" + str + ", result=" + result);
                return;
            }
            return;
        }
        IConvertFactory monitorFactory = ConvertFactoryProducer.getConvertFactoryByMonitor(str);
        if (monitorFactory != null) {
            boolean monitorResult = monitorFactory.convert(adInfo, convertType, convertData, str);
            AdOlderLog.log("doConvert 2", "convertType=" + convertType + ", monitor=" + str + ", result=" + monitorResult);
        }
        // the lofter factory also converts for every other monitor
        IConvertFactory factory = ConvertFactoryProducer.getConvertFactoryByMonitor("lofter");
        if (factory == null) {
            return;
        }
        // The monitor argument here is "lofter", not str. The log below still records the caller's
        // monitor, so the three log tags tell the paths apart.
        boolean lofterResult = factory.convert(adInfo, convertType, convertData, "lofter");
        AdOlderLog.log("doConvert 3", "convertType=" + convertType + ", monitor=" + str + ", result=" + lofterResult);
    }

    public static int getDelayExposureInterval(AdInfo adInfo, String str) {
        return IAdStrategy.impl.getDelayExposureInterval(adInfo, str);
    }

    public static List<String> getDpTrackersCheckInstalledUrls(AdInfo adInfo, String str) {
        return IAdStrategy.impl.getDpTrackersCheckInstalledUrls(adInfo, str);
    }

    public static List<String> getDpTrackersOpenFallbackUrls(AdInfo adInfo, String str) {
        return IAdStrategy.impl.getDpTrackersOpenFallbackUrls(adInfo, str);
    }

    /**
     * Forwards to the "first" variant of the strategy getter. getMinStaySec and getNeedClick do
     * the same.
     */
    public static int getMinShowSec(AdInfo adInfo, String str) {
        return IAdStrategy.impl.getFirstMinShowSec(adInfo, str);
    }

    public static int getMinStaySec(AdInfo adInfo, String str) {
        return IAdStrategy.impl.getFirstMinStaySec(adInfo, str);
    }

    public static int getNeedClick(AdInfo adInfo, String str) {
        return IAdStrategy.impl.getFirstNeedClick(adInfo, str);
    }

    public static String getRewardInfoUrl(AdInfo adInfo, String str) {
        return IAdStrategy.impl.getRewardInfoUrl(adInfo, str);
    }

    /**
     * Each deprecated shouldTrack method asks the strategy without a monitor name. The track
     * methods below take one.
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

    public static void trackCallApp(AdInfo adInfo, String str) {
        IAdStrategy.impl.trackCallApp(adInfo, str);
    }

    public static void trackClickForm(AdInfo adInfo, String str) {
        IAdStrategy.impl.trackClickForm(adInfo, str);
    }

    public static void trackCloseAd(AdInfo adInfo, String str) {
        IAdStrategy.impl.trackCloseAd(adInfo, str);
    }

    public static void trackDeepLinkFail(AdInfo adInfo, String str) {
        IAdStrategy.impl.trackDeepLinkFail(adInfo, str);
    }

    public static void trackDeepLinkSuccess(AdInfo adInfo, String str) {
        IAdStrategy.impl.trackDeepLinkSuccess(adInfo, str);
    }

    public static void trackDeeplinkCheckInstalled(AdInfo adInfo, String str) {
        IAdStrategy.impl.trackDeeplinkCheckInstalled(adInfo, str);
    }

    public static void trackDeeplinkOpenFallback(AdInfo adInfo, String str) {
        IAdStrategy.impl.trackDeeplinkOpenFallback(adInfo, str);
    }

    public static void trackDelayExposure(AdInfo adInfo, String str) {
        IAdStrategy.impl.trackDelayExposure(adInfo, str);
    }

    public static void trackDownloadAppExist(AdInfo adInfo, String str) {
        IAdStrategy.impl.trackDownloadAppExist(adInfo, str);
    }

    public static void trackDownloadFinish(AdInfo adInfo, String str) {
        IAdStrategy.impl.trackDownloadFinish(adInfo, str);
    }

    public static void trackDownloadOpen(AdInfo adInfo, String str) {
        IAdStrategy.impl.trackDownloadOpen(adInfo, str);
    }

    public static void trackDownloadStart(AdInfo adInfo, String str) {
        IAdStrategy.impl.trackDownloadStart(adInfo, str);
    }

    public static void trackInstallFinish(AdInfo adInfo, String str) {
        IAdStrategy.impl.trackInstallFinish(adInfo, str);
    }

    public static void trackInstallStart(AdInfo adInfo, String str) {
        IAdStrategy.impl.trackInstallStart(adInfo, str);
    }

    public static void trackTryingDeepLinkEnd(AdInfo adInfo, String str) {
        IAdStrategy.impl.trackTryingDeepLinkEnd(adInfo, str);
    }

    public static void trackTryingDeepLinkStart(AdInfo adInfo, String str) {
        IAdStrategy.impl.trackTryingDeepLinkStart(adInfo, str);
    }

    /**
     * Unlike every other member, this is an instance method, and its body is empty.
     */
    public void trackValidPlay(AdInfo adInfo, String str) {
    }
}
