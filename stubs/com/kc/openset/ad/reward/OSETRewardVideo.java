// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.reward.OSETRewardVideo, only the members the app calls.
package com.kc.openset.ad.reward;

public class OSETRewardVideo {
    public static void getInstance() { }
}
