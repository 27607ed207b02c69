/*
 * Dispatch works in two steps: getUrls picks, by event type, which of the base factory's url
 * getters to ask for the given monitor, and convert starts one requester for each non-empty url.
 * convertData is never read, so every event of one type sends the same urls. The result says only
 * whether there were urls to send, not whether any request got through.
 */
package com.netease.yq.common.adsdk.ad.convert;

import android.text.TextUtils;

import com.netease.yq.common.adsdk.ad.AdInfo;

import java.util.List;

/**
 * The conversions of the "lofter" monitor: an event sends the ad's own track urls for it (those of
 * the event track items whose monitor is the one given), each with its retries and redirects.
 */
public class LofterConvertFactory extends BaseConvertFactory {
    /**
     * Retry and redirect limits handed to createRetryAdHttpRequester for every url; they apply to
     * each url separately, not to the event as a whole.
     */
    private static final int RETRY_COUNT = 3;
    private static final int REDIRECT_COUNT = 3;

    @Override
    public boolean convert(AdInfo adInfo, ConvertType convertType, ConvertData convertData, String monitor) {
        // A null ad, ad item or event type sends nothing and reports false; the null-type check
        // also keeps the switch in getUrls from throwing on a null enum.
        if (adInfo == null || adInfo.getAdItem() == null || convertType == null) {
            return false;
        }
        List<String> urls = getUrls(adInfo, convertType, monitor);
        // A null list, which comes from an event type with no case, and an empty list both give
        // false.
        if (urls == null || urls.isEmpty()) {
            return false;
        }
        for (String url : urls) {
            // Empty entries are skipped, but the method still returns true when the list held only
            // empty urls.
            if (!TextUtils.isEmpty(url)) {
                createRetryAdHttpRequester(url, RETRY_COUNT, REDIRECT_COUNT).StartRequest(null);
            }
        }
        return true;
    }

    /**
     * Each event type maps to exactly one base getter. For example, DEEPLINK_OPEN_FAIL reads
     * getAllDpTracksNGUrls and VIDEO_END reads getAllVideoEndUrls. A type with no case here gives
     * null, which convert turns into false.
     */
    private List<String> getUrls(AdInfo adInfo, ConvertType convertType, String monitor) {
        switch (convertType) {
            case DOWNLOAD_START:
                return getAllDownLoadStartUrls(adInfo, monitor);
            case DOWNLOAD_END:
                return getAllDownLoadFinishUrls(adInfo, monitor);
            case DOWNLOAD_APP_EXIST:
                return getAllDownLoadAppExistUrls(adInfo, monitor);
            case DOWNLOAD_OPEN:
                return getAllDownloadOpenUrls(adInfo, monitor);
            case INSTALL_START:
                return getAllInstallStartUrls(adInfo, monitor);
            case INSTALL_END:
                return getAllInstallFinishUrls(adInfo, monitor);
            case DEEPLINK_OPEN_START:
                return getAllDpTracksTryUrls(adInfo, monitor);
            case DEEPLINK_OPEN_SUCCESS:
                return getAllDpTracksSuccessUrls(adInfo, monitor);
            case DEEPLINK_OPEN_FAIL:
                return getAllDpTracksNGUrls(adInfo, monitor);
            case DEEPLINK_CHECK_INSTALLED:
                return getAllDpTrackersCheckInstalled(adInfo, monitor);
            case DEEPLINK_OPEN_FALLBACK:
                return getAllDpTrackersOpenFallback(adInfo, monitor);
            case BID_WIN:
                return getAllBidWinUrls(adInfo, monitor);
            case BID_LOSS:
                return getAllBidLossUrls(adInfo, monitor);
            case CLICK_FORM:
                return getAllClickFormUrls(adInfo, monitor);
            case CLOSE_AD:
                return getAllCloseUrls(adInfo, monitor);
            case DELAY_EXPOSURE:
                return getAllDelayExpUrls(adInfo, monitor);
            case CALL_APP:
                return getAllCallAppUrls(adInfo, monitor);
            case REWARD:
                return getAllRewardUrls(adInfo, monitor);
            case VIDEO_START:
                return getAllVideoStartUrls(adInfo, monitor);
            case VIDEO_FIRST_QUARTILE:
                return getAllVideoFirstQuartileUrls(adInfo, monitor);
            case VIDEO_MID:
                return getAllVideoMidUrls(adInfo, monitor);
            case VIDEO_THIRD_QUARTILE:
                return getAllVideoThirdQuartileUrls(adInfo, monitor);
            case VIDEO_COMPLETE:
                return getAllVideoCompleteUrls(adInfo, monitor);
            case VIDEO_VALID_PLAY:
                return getAllVideoValidPlayUrls(adInfo, monitor);
            case VIDEO_PAUSE:
                return getAllVideoPauseUrls(adInfo, monitor);
            case VIDEO_RESUME:
                return getAllVideoResumeUrls(adInfo, monitor);
            case VIDEO_END:
                return getAllVideoEndUrls(adInfo, monitor);
            default:
                return null;
        }
    }
}
