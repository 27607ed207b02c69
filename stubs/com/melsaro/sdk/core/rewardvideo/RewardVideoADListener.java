// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.core.rewardvideo.RewardVideoADListener, only the members the app calls.
package com.melsaro.sdk.core.rewardvideo;

public class RewardVideoADListener {
    public void onADClicked() { }
    public void onADClose() { }
    public void onReward() { }
    public void onADShow() { }
    public void onVideoCached() { }
    public void onADExposure() { }
    public void onVideoComplete() { }
    public void onError(com.melsaro.sdk.util.ADError error) { }
}
