package com.netease.yq.common.adsdk.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.imageloader.ImageLoader;
import com.netease.jsbridge.BridgeWebView;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel;
import com.netease.yq.common.adsdk.model.RewardSignInViewImageSize;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

/**
 * Runs the reward ads of the SDK. A play goes to CurRewardAdFetcher, a post-detail play to
 * CurMaskRewardAdFetcher; the fetcher of the last play receives the exchange result. A first play
 * that knows its follow-up request (the YCY plays) gets a PreRewardAdFetcher, which fetches the
 * second ad while the first is shown, asks the first play's listener for the next reward, and
 * shows the cached ad when the second play is asked for. A second play is offered once the next
 * reward is known.
 */
public class RewardAdHelper {
    public static RewardAdHelper getInstance() { return Holder.INSTANCE; }
    /** The sign-in ad of the welfare centre's slot (REWARDVIDEO 10000), as requestRewardSignInAd. */
    public void requestRewardSignInAdForYCY(Activity activity, YQAdSdk.OnYQRewardSignInAdListener listener) {
        requestRewardSignInAd(activity, SIGN_IN_CATEGORY, SIGN_IN_LOCATION, listener);
    }
    /**
     * Fetches one sign-in ad for the slot; the winner is kept for hasRewardSignInAd and
     * getRewardSignInFeedsAdInfo, and a failure clears the one kept before.
     */
    public void requestRewardSignInAd(Activity activity, String category, String location, final YQAdSdk.OnYQRewardSignInAdListener adListener) {
        RewardSignInAdFetcher.OnSingleAdViewListener listener = new RewardSignInAdFetcher.OnSingleAdViewListener() {
            @Override
            public void onFetchedSuccess(AdInfo adInfo, RewardFeedsAdInfo feedsAdInfo) {
                rewardSignInFeedsAdInfo = feedsAdInfo;
                if (adListener != null) {
                    adListener.onAdReady(adInfo, feedsAdInfo);
                }
            }

            @Override
            public void onFetchedFailure(String msg) {
                rewardSignInFeedsAdInfo = null;
                if (adListener != null) {
                    adListener.onAdError(msg);
                }
            }
        };
        if (activity == null || category == null || location == null) {
            listener.onFetchedFailure("requestRewardSignInAd: missing activity, category or location");
            return;
        }
        // The same switch as the reward plays: requestMode 1 is the bidding flow.
        if (YQAdSdk.requestMode == 1) {
            new RewardSignInAdFetcher().fetchNewMode(activity, category, location, null, listener);
        } else {
            new RewardSignInAdFetcher().fetch(activity, category, location, null, listener);
        }
    }
    /**
     * The card of the kept sign-in ad: the listener's card layout when it names one, else an image
     * of the listener's size (in dp) beside the ad's title. A tap on the card goes to onClickAd.
     * Null while no sign-in ad is kept.
     */
    public View getRewardSignIdAdView(Context context, View inputView, YQAdSdk.OnYQRewardSignInViewListener listener) {
        RewardFeedsAdInfo feedsAdInfo = rewardSignInFeedsAdInfo;
        if (context == null || feedsAdInfo == null || feedsAdInfo.getAdInfo() == null) {
            rewardSignIdAdView = null;
            return null;
        }
        final AdInfo adInfo = feedsAdInfo.getAdInfo();
        View cardView;
        if (listener != null && listener.getCardViewLayout() != 0) {
            cardView = LayoutInflater.from(context).inflate(listener.getCardViewLayout(), null);
        } else {
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.HORIZONTAL);
            card.setGravity(Gravity.CENTER_VERTICAL);
            RewardSignInViewImageSize size = listener != null ? listener.getSizeAdSize() : null;
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            card.addView(image, new LinearLayout.LayoutParams(AndroidHelper.dip2px(size != null ? size.getWidth() : 106),
                    AndroidHelper.dip2px(size != null ? size.getHeight() : 51)));
            if (!TextUtils.isEmpty(adInfo.getImgUrl())) {
                ImageLoader.get(ContextHelper.getAppContext()).load(adInfo.getImgUrl()).target(image).request();
            }
            TextView title = new TextView(context);
            title.setText(adInfo.getMainTitle());
            card.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            cardView = card;
        }
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLog.d("【签到广告】点击签到广告 " + adInfo.getAdSource());
                if (listener != null) {
                    listener.onClickAd(adInfo);
                }
            }
        });
        rewardSignIdAdView = cardView;
        return cardView;
    }
    public boolean hasRewardSignInAd() { return rewardSignInFeedsAdInfo != null; }
    public RewardFeedsAdInfo getRewardSignInFeedsAdInfo() { return rewardSignInFeedsAdInfo; }
    /**
     * Tells the user the outcome of a reward play: the reward just earned (index 0 of the order's
     * tiers) and, when needAgain and a second viewing is offered, the reward it would add; or that
     * no reward was given.
     */
    public void showToastRewardInfo(boolean succeeded, boolean needAgain) {
        if (!succeeded) {
            ToastUtil.showToast("奖励领取失败，请稍后再试");
            return;
        }
        List<LFTAdRewardInfoModel> models = lftAdRewardInfoModel;
        LFTAdRewardInfoModel earned = models != null && !models.isEmpty() ? models.get(0) : null;
        StringBuilder message = new StringBuilder("恭喜获得奖励");
        if (earned != null && earned.getRewardCount() > 0) {
            message.append(" ").append(earned.getRewardCount()).append(earned.getRewardName() == null ? "" : earned.getRewardName());
        }
        if (needAgain && canDisplayRewardAdAgain()) {
            message.append("，再看一个可再得").append(nextRewardInfo.getRewardCount())
                    .append(nextRewardInfo.getRewardName() == null ? "" : nextRewardInfo.getRewardName());
        }
        ToastUtil.showToast(message.toString());
    }
    /**
     * The app's answer to an exchange request. A success is passed to the fetcher of the last
     * play, which tells H5 and starts fetching the follow-up ad; a failure changes nothing.
     */
    public void hasExchangeRewardSuccess(boolean success, int rewardType, int rewardCount, String rewardName, String extra) {
        GiftRewardAdFetcher fetcher = currentFetcher;
        if (success && fetcher != null) {
            fetcher.setExchangeRewardSuccess();
        }
    }
    public void hasExchangeRewardSuccess(boolean success, int rewardType, int rewardCount, String rewardName) {
        hasExchangeRewardSuccess(success, rewardType, rewardCount, rewardName, "");
    }
    /** orderResult is H5's order result, handed as it is to the fetcher of the plays. */
    public void handleH5OrderFinish(String orderResult) {
        if (curRewardAdFetcher != null) {
            curRewardAdFetcher.handleH5OrderFinish(orderResult);
        }
    }
    /** Makes the fetchers ready for the page's plays. */
    public void init(boolean isFMT) {
        getCurRewardAdFetcher();
        getCurMaskRewardAdFetcher();
    }
    public void handlePostDetailH5PlayAdEnd(String params) {
        if (curMaskRewardAdFetcher != null) {
            curMaskRewardAdFetcher.handleH5PlayAdEnd(params);
        }
    }
    public void handlePostDetailH5OrderFinish(String params) {
        if (curMaskRewardAdFetcher != null) {
            curMaskRewardAdFetcher.handleH5OrderFinish(params);
        }
    }
    /** True once the next reward of the current order is known, with something to give. */
    public boolean canDisplayRewardAdAgain() { return nextRewardInfo != null && nextRewardInfo.getRewardCount() > 0; }
    public void updateRewardAgainFlag(boolean again) { rewardAgainFlag = again; }
    /** True while the ad being played is the second ("again") one of a reward. */
    public boolean getRewardAgainFlag() { return rewardAgainFlag; }
    /** The welfare-center entry shown on the reward page, as the H5 page last configured it. */
    public void setWelfareCenterConfig(String title, String url) { welfareCenterTitle = title; welfareCenterUrl = url; }
    public String getWelfareCenterTitle() { return welfareCenterTitle; }
    public String getWelfareCenterUrl() { return welfareCenterUrl; }
    /** The reward tiers of the current order: index 0 the reward just earned, index 1 the next one. */
    public List<LFTAdRewardInfoModel> getLFTAdRewardInfoModel() { return lftAdRewardInfoModel; }
    public void setLFTAdRewardInfoModel(List<LFTAdRewardInfoModel> models) { lftAdRewardInfoModel = models; }
    /**
     * Plays the reward ad of the request playData (H5's play data: "extra" holds the request as JSON
     * text, "remainSlotCount" the plays left). A first play starts a new order, so the next reward
     * of the last one is dropped; a second play uses up the one it was offered for.
     */
    public void playRewardAd(Activity activity, BridgeWebView webView, String playData, YQAdSdk.OnYQRewardAdListener listener) {
        CurRewardAdFetcher fetcher = getCurRewardAdFetcher();
        currentFetcher = fetcher;
        fetcher.setYQRewardAdListener(listener);
        nextRewardInfo = null;
        PreRewardAdFetcher preFetcher = null;
        String againData = pendingAgainData;
        pendingAgainData = null;
        if (!rewardAgainFlag && againData != null) {
            // Reports to this play's listener until the second play takes it over, so the
            // listener is asked for the next reward once the second ad is cached.
            preFetcher = new PreRewardAdFetcher(activity, webView, playData, againData);
            preFetcher.setYQRewardAdListener(listener);
        }
        fetcher.handleH5PlayAd(activity, webView, playData, preFetcher);
    }
    public void destroy() {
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
    }
    /**
     * The play request of a first viewing, in the form H5 sends: "extra" holds the request (slot,
     * playAgainCount 1, a new reqId) as JSON text. The second viewing's request, on the next slot
     * with playAgainCount 2, is kept for getRewardAdAgainForYCY and for the next playRewardAd to
     * prefetch.
     */
    public JSONObject getRewardAdDataForYCY(String category, String location, String nextCategory, String nextLocation, int remainSlotCount) {
        JSONObject data = buildPlayData(category, location, 1, remainSlotCount);
        JSONObject again = buildPlayData(nextCategory, nextLocation, 2, remainSlotCount);
        rewardAdDataForYCY = data;
        rewardAdAgainForYCY = again;
        pendingAgainData = again.toString();
        return data;
    }

    private static JSONObject buildPlayData(String category, String location, int playAgainCount, int remainSlotCount) {
        JSONObject data = new JSONObject();
        try {
            JSONObject extra = new JSONObject();
            extra.put("category", category);
            extra.put("location", location);
            extra.put("playAgainCount", playAgainCount);
            extra.put("reqId", UUID.randomUUID().toString());
            data.put("extra", extra.toString());
            data.put("remainSlotCount", remainSlotCount);
        } catch (JSONException e) {
            AdLog.e("getRewardAdDataForYCY exception:" + e.getMessage());
        }
        return data;
    }
    public void playRewardAd(Activity activity, Object webView, String playData, YQAdSdk.OnYQRewardAdListener listener) {
        playRewardAd(activity, webView instanceof BridgeWebView ? (BridgeWebView) webView : null, playData, listener);
    }
    /** As updateNextData; extra carries nothing the next reward needs. */
    public void updateNextDataForYCY(int rewardType, int rewardCount, String rewardName, String extra) {
        updateNextData(rewardType, rewardCount, rewardName);
    }
    /**
     * The reward a second viewing would give, as the app learned it when asked through
     * queryReward: its type, amount and name (for example 1, 20, "积分").
     */
    public void updateNextData(int rewardType, int rewardCount, String rewardName) {
        nextRewardInfo = new LFTAdRewardInfoModel(rewardType, rewardCount, rewardName, "", "");
    }
    public JSONObject getRewardAdAgainForYCY() { return rewardAdAgainForYCY; }
    /** A play from a post's H5 page, which also drives the page's mask through the listener. */
    public void playPostDetailRewardAd(Activity activity, BridgeWebView webView, String position, YQPostDetailRewardAdListener listener) {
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
    protected View rewardSignIdAdView;
    protected RewardFeedsAdInfo rewardSignInFeedsAdInfo;
    protected JSONObject rewardAdDataForYCY;
    protected JSONObject rewardAdAgainForYCY;
    private boolean rewardAgainFlag;
    private String welfareCenterTitle;
    private String welfareCenterUrl;
    private List<LFTAdRewardInfoModel> lftAdRewardInfoModel;
    private CurRewardAdFetcher curRewardAdFetcher;
    private CurMaskRewardAdFetcher curMaskRewardAdFetcher;
    /** The fetcher of the last play, which the exchange result belongs to. */
    private GiftRewardAdFetcher currentFetcher;
    /** Set by updateNextData, dropped when a play starts. */
    private LFTAdRewardInfoModel nextRewardInfo;
    /** The second viewing's request for the next first play to prefetch, used once. */
    private String pendingAgainData;
    private static final String SIGN_IN_CATEGORY = "REWARDVIDEO";
    private static final String SIGN_IN_LOCATION = "10000";
    private static final class Holder {
        static final RewardAdHelper INSTANCE = new RewardAdHelper();
    }
}
