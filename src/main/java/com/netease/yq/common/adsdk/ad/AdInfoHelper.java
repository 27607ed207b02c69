package com.netease.yq.common.adsdk.ad;

/**
 * Click handling checks of an ad, answered by the shared IAdStrategy.
 */
public class AdInfoHelper {
    /** Whether the landing link has to be taken from the click monitor's answer. */
    public static boolean shouldExtractDstLink(com.netease.yq.common.adsdk.ad.AdInfo adInfo) { return IAdStrategy.impl.shouldExtractDstLinkFromMonitorUrl(adInfo); }

    /**
     * Reports the click to the ad's click monitors; the monitor that resolves the landing link
     * hands it to onClickMonitor when its request answers. Nothing is returned.
     */
    public static java.lang.Object extractDstLink(com.netease.yq.common.adsdk.ad.AdInfo adInfo, com.netease.yq.common.adsdk.ad.document.AdMonitorParam monitorParam, com.netease.yq.common.adsdk.ad.document.MMATracking.OnClickMonitor onClickMonitor) {
        adInfo.onClick(false, monitorParam, onClickMonitor);
        return null;
    }

    public static boolean shouldReplaceUrlParamForLandingUrl(com.netease.yq.common.adsdk.ad.AdInfo adInfo) { return IAdStrategy.impl.shouldReplaceUrlParamForLandingUrl(adInfo); }
}
