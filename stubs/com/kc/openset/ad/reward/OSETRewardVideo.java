// Stand-in for the OpenSet (QD) ad network SDK: com.kc.openset.ad.reward.OSETRewardVideo, only the members the app calls.
package com.kc.openset.ad.reward;

public class OSETRewardVideo {
    private static final OSETRewardVideo INSTANCE = new OSETRewardVideo();

    public static OSETRewardVideo getInstance() { return INSTANCE; }

    public OSETRewardVideo setPosId(String posId) { return this; }

    public OSETRewardVideo setContext(android.content.Context context) { return this; }

    public OSETRewardVideo setUserId(String userId) { return this; }

    public void loadAd(com.kc.openset.ad.listener.OSETRewardAdLoadListener listener) { standin.ads.AdStandIns.keep(this, listener); standin.ads.AdStandIns.loaded(this); }

    public void startLoad() { standin.ads.AdStandIns.loaded(this); }
}
