/*
 * Pairs an Activity with a game id; the Activity reference is held as long as the event is.
 */
package com.netease.avg.sdk.event;

import android.app.Activity;

public class EngineRewardAuthorEvent {

    public Activity mActivity;
    public int mGameId;

    public EngineRewardAuthorEvent(Activity activity, int gameId) {
        this.mActivity = activity;
        this.mGameId = gameId;
    }
}
