package com.netease.yq.common.adsdk.ad;

/**
 * Click handling checks of an ad, answered by the shared IAdStrategy.
 */
public class AdInfoHelper {
    /** Whether the landing link has to be taken from the click monitor's answer. */
    public static boolean shouldExtractDstLink(com.netease.yq.common.adsdk.ad.AdInfo p0) { return IAdStrategy.impl.shouldExtractDstLinkFromMonitorUrl(p0); }

    /**
     * Reports the click to the ad's click monitors; the monitor that resolves the landing link
     * hands it to p2 when its request answers. Nothing is returned.
     */
    public static java.lang.Object extractDstLink(com.netease.yq.common.adsdk.ad.AdInfo p0, com.netease.yq.common.adsdk.ad.document.AdMonitorParam p1, com.netease.yq.common.adsdk.ad.document.MMATracking.OnClickMonitor p2) {
        p0.onClick(false, p1, p2);
        return null;
    }

    public static boolean shouldReplaceUrlParamForLandingUrl(com.netease.yq.common.adsdk.ad.AdInfo p0) { return IAdStrategy.impl.shouldReplaceUrlParamForLandingUrl(p0); }
}
