// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.rewardVideo.WindRewardInfo, only the members the app calls.
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
}
