package com.netease.yq.common.adsdk.reward;

/**
 * Runs the reward ads of the SDK. A play goes to CurRewardAdFetcher, a post-detail play to
 * CurMaskRewardAdFetcher; the fetcher of the last play receives the exchange result. A first play
 * that knows its follow-up request (the YCY plays) gets a PreRewardAdFetcher, which fetches the
 * second ad while the first is shown, asks the first play's listener for the next reward, and
 * shows the cached ad when the second play is asked for. A second play is offered once the next
 * reward is known.
 */
public class RewardAdHelper {
    public static com.netease.yq.common.adsdk.reward.RewardAdHelper getInstance() { return Holder.INSTANCE; }
    public java.lang.Object requestRewardSignInAdForYCY(android.app.Activity p0, com.netease.yq.common.adsdk.YQAdSdk.OnYQRewardSignInAdListener p1) { return null; }
    /**
     * Fetches one sign-in ad for the slot; the winner is kept for hasRewardSignInAd and
     * getRewardSignInFeedsAdInfo, and a failure clears the one kept before.
     */
    public java.lang.Object requestRewardSignInAd(android.app.Activity p0, java.lang.String p1, java.lang.String p2, final com.netease.yq.common.adsdk.YQAdSdk.OnYQRewardSignInAdListener p3) {
        RewardSignInAdFetcher.OnSingleAdViewListener listener = new RewardSignInAdFetcher.OnSingleAdViewListener() {
            @Override
            public void onFetchedSuccess(com.netease.yq.common.adsdk.ad.AdInfo adInfo, com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo feedsAdInfo) {
                rewardSignInFeedsAdInfo = feedsAdInfo;
                if (p3 != null) {
                    p3.onAdReady(adInfo, feedsAdInfo);
                }
            }

            @Override
            public void onFetchedFailure(java.lang.String msg) {
                rewardSignInFeedsAdInfo = null;
                if (p3 != null) {
                    p3.onAdError(msg);
                }
            }
        };
        if (p0 == null || p1 == null || p2 == null) {
            listener.onFetchedFailure("requestRewardSignInAd: missing activity, category or location");
            return null;
        }
        // The same switch as the reward plays: requestMode 1 is the bidding flow.
        if (com.netease.yq.common.adsdk.YQAdSdk.requestMode == 1) {
            new RewardSignInAdFetcher().fetchNewMode(p0, p1, p2, null, listener);
        } else {
            new RewardSignInAdFetcher().fetch(p0, p1, p2, null, listener);
        }
        return null;
    }
    public android.view.View getRewardSignIdAdView(android.content.Context p0, android.view.View p1, com.netease.yq.common.adsdk.YQAdSdk.OnYQRewardSignInViewListener p2) { return rewardSignIdAdView; }
    public boolean hasRewardSignInAd() { return rewardSignInFeedsAdInfo != null; }
    public com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo getRewardSignInFeedsAdInfo() { return rewardSignInFeedsAdInfo; }
    public java.lang.Object showToastRewardInfo(boolean p0, boolean p1) { return null; }
    /**
     * The app's answer to an exchange request. A success is passed to the fetcher of the last
     * play, which tells H5 and starts fetching the follow-up ad; a failure changes nothing.
     */
    public java.lang.Object hasExchangeRewardSuccess(boolean p0, int p1, int p2, java.lang.String p3, java.lang.String p4) {
        GiftRewardAdFetcher fetcher = currentFetcher;
        if (p0 && fetcher != null) {
            fetcher.setExchangeRewardSuccess();
        }
        return null;
    }
    public java.lang.Object hasExchangeRewardSuccess(boolean p0, int p1, int p2, java.lang.String p3) { return hasExchangeRewardSuccess(p0, p1, p2, p3, ""); }
    /** p0 is H5's order result, handed as it is to the fetcher of the plays. */
    public java.lang.Object handleH5OrderFinish(java.lang.String p0) {
        if (curRewardAdFetcher != null) {
            curRewardAdFetcher.handleH5OrderFinish(p0);
        }
        return null;
    }
    /** Makes the fetchers ready for the page's plays. */
    public java.lang.Object init(boolean p0) {
        getCurRewardAdFetcher();
        getCurMaskRewardAdFetcher();
        return null;
    }
    public java.lang.Object handlePostDetailH5PlayAdEnd(java.lang.String p0) {
        if (curMaskRewardAdFetcher != null) {
            curMaskRewardAdFetcher.handleH5PlayAdEnd(p0);
        }
        return null;
    }
    public java.lang.Object handlePostDetailH5OrderFinish(java.lang.String p0) {
        if (curMaskRewardAdFetcher != null) {
            curMaskRewardAdFetcher.handleH5OrderFinish(p0);
        }
        return null;
    }
    /** True once the next reward of the current order is known, with something to give. */
    public boolean canDisplayRewardAdAgain() { return nextRewardInfo != null && nextRewardInfo.getRewardCount() > 0; }
    public void updateRewardAgainFlag(boolean p0) { rewardAgainFlag = p0; }
    /** True while the ad being played is the second ("again") one of a reward. */
    public boolean getRewardAgainFlag() { return rewardAgainFlag; }
    /** The welfare-center entry shown on the reward page, as the H5 page last configured it. */
    public void setWelfareCenterConfig(java.lang.String title, java.lang.String url) { welfareCenterTitle = title; welfareCenterUrl = url; }
    public java.lang.String getWelfareCenterTitle() { return welfareCenterTitle; }
    public java.lang.String getWelfareCenterUrl() { return welfareCenterUrl; }
    /** The reward tiers of the current order: index 0 the reward just earned, index 1 the next one. */
    public java.util.List<com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel> getLFTAdRewardInfoModel() { return lftAdRewardInfoModel; }
    public void setLFTAdRewardInfoModel(java.util.List<com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel> models) { lftAdRewardInfoModel = models; }
    /**
     * Plays the reward ad of the request p2 (H5's play data: "extra" holds the request as JSON
     * text, "remainSlotCount" the plays left). A first play starts a new order, so the next reward
     * of the last one is dropped; a second play uses up the one it was offered for.
     */
    public java.lang.Object playRewardAd(android.app.Activity p0, com.netease.jsbridge.BridgeWebView p1, java.lang.String p2, com.netease.yq.common.adsdk.YQAdSdk.OnYQRewardAdListener p3) {
        CurRewardAdFetcher fetcher = getCurRewardAdFetcher();
        currentFetcher = fetcher;
        fetcher.setYQRewardAdListener(p3);
        nextRewardInfo = null;
        PreRewardAdFetcher preFetcher = null;
        String againData = pendingAgainData;
        pendingAgainData = null;
        if (!rewardAgainFlag && againData != null) {
            // Reports to this play's listener until the second play takes it over, so the
            // listener is asked for the next reward once the second ad is cached.
            preFetcher = new PreRewardAdFetcher(p0, p1, p2, againData);
            preFetcher.setYQRewardAdListener(p3);
        }
        fetcher.handleH5PlayAd(p0, p1, p2, preFetcher);
        return null;
    }
    public java.lang.Object destroy() {
        if (curRewardAdFetcher != null) {
            curRewardAdFetcher.destroy();
            curRewardAdFetcher = null;
        }
        if (curMaskRewardAdFetcher != null) {
            curMaskRewardAdFetcher.destroy();
            curMaskRewardAdFetcher = null;
        }
        currentFetcher = null;
        nextRewardInfo = null;
        pendingAgainData = null;
        rewardAgainFlag = false;
        return null;
    }
    /**
     * The play request of a first viewing, in the form H5 sends: "extra" holds the request (slot,
     * playAgainCount 1, a new reqId) as JSON text. The second viewing's request, on the next slot
     * with playAgainCount 2, is kept for getRewardAdAgainForYCY and for the next playRewardAd to
     * prefetch.
     */
    public org.json.JSONObject getRewardAdDataForYCY(java.lang.String category, java.lang.String location, java.lang.String nextCategory, java.lang.String nextLocation, int remainSlotCount) {
        org.json.JSONObject data = buildPlayData(category, location, 1, remainSlotCount);
        org.json.JSONObject again = buildPlayData(nextCategory, nextLocation, 2, remainSlotCount);
        rewardAdDataForYCY = data;
        rewardAdAgainForYCY = again;
        pendingAgainData = again.toString();
        return data;
    }

    private static org.json.JSONObject buildPlayData(java.lang.String category, java.lang.String location, int playAgainCount, int remainSlotCount) {
        org.json.JSONObject data = new org.json.JSONObject();
        try {
            org.json.JSONObject extra = new org.json.JSONObject();
            extra.put("category", category);
            extra.put("location", location);
            extra.put("playAgainCount", playAgainCount);
            extra.put("reqId", java.util.UUID.randomUUID().toString());
            data.put("extra", extra.toString());
            data.put("remainSlotCount", remainSlotCount);
        } catch (org.json.JSONException e) {
            com.netease.yq.common.adsdk.tools.log.AdLog.e("getRewardAdDataForYCY exception:" + e.getMessage());
        }
        return data;
    }
    public java.lang.Object playRewardAd(android.app.Activity p0, java.lang.Object p1, java.lang.String p2, com.netease.yq.common.adsdk.YQAdSdk.OnYQRewardAdListener p3) {
        return playRewardAd(p0, p1 instanceof com.netease.jsbridge.BridgeWebView ? (com.netease.jsbridge.BridgeWebView) p1 : null, p2, p3);
    }
    /** As updateNextData; p3 carries nothing the next reward needs. */
    public java.lang.Object updateNextDataForYCY(int p0, int p1, java.lang.String p2, java.lang.String p3) { return updateNextData(p0, p1, p2); }
    /**
     * The reward a second viewing would give, as the app learned it when asked through
     * queryReward: its type, amount and name (for example 1, 20, "积分").
     */
    public java.lang.Object updateNextData(int p0, int p1, java.lang.String p2) {
        nextRewardInfo = new com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel(p0, p1, p2, "", "");
        return null;
    }
    public org.json.JSONObject getRewardAdAgainForYCY() { return rewardAdAgainForYCY; }
    /** A play from a post's H5 page, which also drives the page's mask through the listener. */
    public void playPostDetailRewardAd(android.app.Activity activity, com.netease.jsbridge.BridgeWebView webView, java.lang.String position, com.netease.yq.common.adsdk.reward.YQPostDetailRewardAdListener listener) {
        CurMaskRewardAdFetcher fetcher = getCurMaskRewardAdFetcher();
        currentFetcher = fetcher;
        fetcher.handleH5PlayAd(activity, webView, position, null, listener);
    }

    private CurRewardAdFetcher getCurRewardAdFetcher() {
        if (curRewardAdFetcher == null) {
            curRewardAdFetcher = new CurRewardAdFetcher();
        }
        return curRewardAdFetcher;
    }

    private CurMaskRewardAdFetcher getCurMaskRewardAdFetcher() {
        if (curMaskRewardAdFetcher == null) {
            curMaskRewardAdFetcher = new CurMaskRewardAdFetcher();
        }
        return curMaskRewardAdFetcher;
    }
    protected android.view.View rewardSignIdAdView;
    protected com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo rewardSignInFeedsAdInfo;
    protected org.json.JSONObject rewardAdDataForYCY;
    protected org.json.JSONObject rewardAdAgainForYCY;
    private boolean rewardAgainFlag;
    private java.lang.String welfareCenterTitle;
    private java.lang.String welfareCenterUrl;
    private java.util.List<com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel> lftAdRewardInfoModel;
    private CurRewardAdFetcher curRewardAdFetcher;
    private CurMaskRewardAdFetcher curMaskRewardAdFetcher;
    /** The fetcher of the last play, which the exchange result belongs to. */
    private GiftRewardAdFetcher currentFetcher;
    /** Set by updateNextData, dropped when a play starts. */
    private com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel nextRewardInfo;
    /** The second viewing's request for the next first play to prefetch, used once. */
    private java.lang.String pendingAgainData;
    private static final class Holder {
        static final RewardAdHelper INSTANCE = new RewardAdHelper();
    }
}
