// Stand-in for the Huawei HMS Ads Kit: com.huawei.hms.ads.reward.RewardAd, only the members the app calls.
// No network is reached (as with the other ad stand-ins, standin.ads.AdStandIns): a load answers at once that a
// blank ad is there, with no bid; a show of a loaded ad opens, rewards and closes it at once; bidding results have
// no server to go to, so their listener hears that the report failed.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.ReportUrlListener;

public class RewardAd {
    private final String adId;
    private boolean loaded;
    private BiddingInfo biddingInfo;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public String getAdId() { return adId; }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        loaded = true;
        biddingInfo = new BiddingInfo(0f, "CNY");
        if (listener != null) {
            listener.onRewardedLoaded();
        }
    }

    public boolean isLoaded() { return loaded; }

    public BiddingInfo getBiddingInfo() { return biddingInfo; }

    public void show(Activity activity, RewardAdStatusListener listener) {
        if (!loaded) {
            if (listener != null) listener.onRewardAdFailedToShow(-1);
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onRewardAdOpened();
            listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        }
    }

    public void sendBiddingSuccess(java.util.Map p0, ReportUrlListener p1) {
        if (p1 != null) p1.reportFailed("no report server", -1);
    }

    public void sendBiddingFailed(java.util.Map p0, ReportUrlListener p1) {
        if (p1 != null) p1.reportFailed("no report server", -1);
    }
}
