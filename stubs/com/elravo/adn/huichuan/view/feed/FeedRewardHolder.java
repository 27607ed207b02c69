// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.view.feed.FeedRewardHolder, only the members the app calls.
// Holds the ad of a feed item that carries a reward task.
package com.elravo.adn.huichuan.view.feed;

import com.elravo.adn.huichuan.view.rewardvideo.AdInfo2;

public class FeedRewardHolder {
    public AdInfo2 adInfo;

    public FeedRewardHolder() {
    }

    public FeedRewardHolder(AdInfo2 adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo2 getAdInfo() { return adInfo; }
}
