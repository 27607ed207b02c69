package com.netease.yq.common.adsdk.reward;

public class RewardAdHelper {
    public static com.netease.yq.common.adsdk.reward.RewardAdHelper getInstance() { return Holder.INSTANCE; }
    public java.lang.Object requestRewardSignInAdForYCY(android.app.Activity p0, com.netease.yq.common.adsdk.YQAdSdk.OnYQRewardSignInAdListener p1) { return null; }
    public java.lang.Object requestRewardSignInAd(android.app.Activity p0, java.lang.String p1, java.lang.String p2, com.netease.yq.common.adsdk.YQAdSdk.OnYQRewardSignInAdListener p3) { return null; }
    public android.view.View getRewardSignIdAdView(android.content.Context p0, android.view.View p1, com.netease.yq.common.adsdk.YQAdSdk.OnYQRewardSignInViewListener p2) { return rewardSignIdAdView; }
    public boolean hasRewardSignInAd() { return rewardSignInFeedsAdInfo != null; }
    public com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo getRewardSignInFeedsAdInfo() { return rewardSignInFeedsAdInfo; }
    public java.lang.Object showToastRewardInfo(boolean p0, boolean p1) { return null; }
    public java.lang.Object hasExchangeRewardSuccess(boolean p0, int p1, int p2, java.lang.String p3, java.lang.String p4) { return null; }
    public java.lang.Object hasExchangeRewardSuccess(boolean p0, int p1, int p2, java.lang.String p3) { return null; }
    public java.lang.Object handleH5OrderFinish(java.lang.String p0) { return null; }
    public java.lang.Object init(boolean p0) { return null; }
    public java.lang.Object handlePostDetailH5PlayAdEnd(java.lang.String p0) { return null; }
    public java.lang.Object handlePostDetailH5OrderFinish(java.lang.String p0) { return null; }
    public boolean canDisplayRewardAdAgain() { return false; }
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
    public java.lang.Object playRewardAd(android.app.Activity p0, com.netease.jsbridge.BridgeWebView p1, java.lang.String p2, com.netease.yq.common.adsdk.YQAdSdk.OnYQRewardAdListener p3) { return null; }
    public java.lang.Object destroy() { return null; }
    /** The play request of a first viewing; the next slot is kept for getRewardAdAgainForYCY. */
    public org.json.JSONObject getRewardAdDataForYCY(java.lang.String category, java.lang.String location, java.lang.String nextCategory, java.lang.String nextLocation, int remainSlotCount) {
        org.json.JSONObject data = new org.json.JSONObject();
        org.json.JSONObject again = new org.json.JSONObject();
        try {
            data.put("category", category);
            data.put("location", location);
            data.put("nextCategory", nextCategory);
            data.put("nextLocation", nextLocation);
            data.put("remainSlotCount", remainSlotCount);
            again.put("category", nextCategory);
            again.put("location", nextLocation);
            again.put("remainSlotCount", remainSlotCount);
        } catch (org.json.JSONException e) {
            com.netease.yq.common.adsdk.tools.log.AdLog.e("getRewardAdDataForYCY exception:" + e.getMessage());
        }
        rewardAdDataForYCY = data;
        rewardAdAgainForYCY = again;
        return data;
    }
    public java.lang.Object playRewardAd(android.app.Activity p0, java.lang.Object p1, java.lang.String p2, com.netease.yq.common.adsdk.YQAdSdk.OnYQRewardAdListener p3) { return null; }
    public java.lang.Object updateNextDataForYCY(int p0, int p1, java.lang.String p2, java.lang.String p3) { return null; }
    public java.lang.Object updateNextData(int p0, int p1, java.lang.String p2) { return null; }
    public org.json.JSONObject getRewardAdAgainForYCY() { return rewardAdAgainForYCY; }
    public void playPostDetailRewardAd(android.app.Activity activity, com.netease.jsbridge.BridgeWebView webView, java.lang.String position, com.netease.yq.common.adsdk.reward.YQPostDetailRewardAdListener listener) { playRewardAd(activity, webView, position, listener); }
    protected android.view.View rewardSignIdAdView;
    protected com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo rewardSignInFeedsAdInfo;
    protected org.json.JSONObject rewardAdDataForYCY;
    protected org.json.JSONObject rewardAdAgainForYCY;
    private boolean rewardAgainFlag;
    private java.lang.String welfareCenterTitle;
    private java.lang.String welfareCenterUrl;
    private java.util.List<com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel> lftAdRewardInfoModel;
    private static final class Holder {
        static final RewardAdHelper INSTANCE = new RewardAdHelper();
    }
}
