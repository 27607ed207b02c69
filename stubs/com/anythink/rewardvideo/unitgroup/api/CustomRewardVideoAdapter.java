// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter, only the members the app calls.
package com.anythink.rewardvideo.unitgroup.api;

public abstract class CustomRewardVideoAdapter extends com.anythink.core.api.ATBaseAdAdapter {
    protected com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener mImpressionListener;
    public abstract void show(android.app.Activity p0);
}
