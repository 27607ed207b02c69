// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter, only the members the app calls.
package com.anythink.rewardvideo.unitgroup.api;

public class CustomRewardVideoAdapter {
    public void notifyATLoadFail(java.lang.String p0, java.lang.String p1) { }
}
