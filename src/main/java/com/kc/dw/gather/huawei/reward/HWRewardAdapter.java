/*
 * Connects the HMS rewarded-ad SDK to the platform's custom reward adapter. loadCustomAd creates
 * and loads a RewardAd, optionally as a bid with a floor price, and passes load results and the
 * SDK's bid price back through the base-class callbacks. The RewardAd it stores is the shared
 * state: sendGdtWinResult and showAd do nothing until a load has set it. After an auction,
 * sendGdtWinResult reports the win or loss to the SDK in CNY, converting from the integer
 * hundredths used elsewhere.
 */
package com.kc.dw.gather.huawei.reward;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.BiddingParam;
import com.huawei.hms.ads.ReportUrlListener;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.kc.dw.core.ad.SsdAdSlot;
import com.kc.dw.core.utils.s0;
import com.kc.dw.platform.custom.CustomInfo;
import com.kc.dw.platform.custom.reward.MsCustomRewardAdapter;

import java.util.HashMap;
import java.util.Map;

@Keep
public class HWRewardAdapter extends MsCustomRewardAdapter {
    /**
     * Replaced on every loadCustomAd call and null before the first one.
     */
    private RewardAd rewardAd;

    @Override
    public void loadCustomAd(Context context, SsdAdSlot ssdAdSlot, CustomInfo customInfo) {
        // Built from the loader's context and the slot pid, not from the context argument.
        rewardAd = new RewardAd(adLoader.getContext(), sdkAdInfo.getPid());
        AdParam.Builder builder = new AdParam.Builder();
        // Bidding is requested only when is_bidding equals 1; otherwise the request carries no
        // floor or timeout.
        if (sdkAdInfo.getIs_bidding() == 1) {
            try {
                // The stored price is divided by 100 to give the floor, so 150 becomes 1.5 CNY. A
                // failure here is logged and the load goes on without a floor.
                BiddingParam biddingParam = new BiddingParam.Builder()
                        .setBidFloor(getSdkAdInfo().getPrice() / 100f)
                        .setBidFloorCur("CNY")
                        .build();
                builder.addBiddingParamMap(getSdkAdInfo().getPid(), biddingParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The timeout is still set in bidding mode even if building the floor failed.
            builder.setTMax(3000);
        }
        final HWRewardAdapter adapter = this;
        rewardAd.loadAd(builder.build(), new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int errorName) {
                adapter.callLoadedError(errorName, "load error");
            }

            @Override
            public void onRewardedLoaded() {
                try {
                    if (adapter.getSdkAdInfo() != null) {
                        // Converts the SDK bid back to hundredths with truncation, so 2.345
                        // becomes 234. Any exception, such as missing bidding info, is logged and
                        // success is still reported.
                        int price = (int) (adapter.rewardAd.getBiddingInfo().getPrice() * 100);
                        adapter.getSdkAdInfo().setEcpm(price + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Render success follows load success at once, and this adapter has no separate
                // render step.
                adapter.callLoadedSuccess();
                adapter.callRenderSuccess();
            }
        });
    }

    @Override
    public void sendGdtWinResult(boolean isWin, int price) {
        BiddingInfo biddingInfo;
        try {
            // Nothing is reported without a loaded ad or its bidding info.
            if (rewardAd == null) {
                return;
            }
            biddingInfo = rewardAd.getBiddingInfo();
            if (biddingInfo == null) return;
            if (isWin) {

                //竞胜方法上报二价
                Map winMap = new HashMap<>();
                //二价
                int win_second_price = s0.a((int)(biddingInfo.getPrice() * 100), price, sdkAdInfo.getAt_rate(), sdkAdInfo.getPrice());
                // The integer second price is divided by 100 for the report, so 120 becomes 1.2.
                winMap.put("SECOND_PRICE", 1.0f * win_second_price / 100);
                winMap.put("AUCTION_CURRENCY", "CNY");
                final HWRewardAdapter rewardAdapter = this;
                rewardAd.sendBiddingSuccess(winMap, new ReportUrlListener() {
                    @Override
                    public void reportSuccess() {
                    }

                    @Override
                    public void reportFailed(String s, int i) {
                    }
                });
            } else {
                //竞败方法上报价格
                Map lossMap = new HashMap<>();
                // The price argument is converted from hundredths to CNY, so 300 becomes 3.0.
                lossMap.put("AUCTION_PRICE", 1.0f * price / 100);
                lossMap.put("AUCTION_CURRENCY", "CNY");
                lossMap.put("AUCTION_LOSS", 102);
                lossMap.put("AUCTION_CP_ID", "100");
                final HWRewardAdapter rewardAdapter = this;
                rewardAd.sendBiddingFailed(lossMap, new ReportUrlListener() {
                    @Override
                    public void reportSuccess() {
                    }

                    @Override
                    public void reportFailed(String s, int i) {
                    }
                });
            }
        } catch (Throwable e) {
            // Any error, including one from the SDK report calls, is logged and swallowed, so the
            // caller never sees it.
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Before a load, or while the SDK says the ad isn't ready, showing is skipped and no error
        // callback fires.
        if (rewardAd == null || !rewardAd.isLoaded()) {
            return;
        }
        final HWRewardAdapter adapter = this;
        rewardAd.show(activity, new RewardAdStatusListener() {
            @Override
            public void onRewardAdClosed() {
                adapter.callAdClosed();
            }

            @Override
            public void onRewardAdFailedToShow(int errorName) {
                // A show failure goes to the render-error callback with the SDK error code.
                adapter.callRenderError(errorName, "show error");
            }

            @Override
            public void onRewardAdOpened() {
                adapter.callAdExposure();
            }

            @Override
            public void onRewarded(Reward reward) {
                // The SDK Reward object is not passed on; the callback receives null.
                adapter.callReward(null);
            }
        });
    }
}
