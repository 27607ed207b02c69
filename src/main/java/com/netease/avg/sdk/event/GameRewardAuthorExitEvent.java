/*
 * Holds an Activity and a game id, the same shape as the other reward-author events.
 */
package com.netease.avg.sdk.event;

import android.app.Activity;

public class GameRewardAuthorExitEvent {

    public Activity mActivity;
    public int mGameId;

    public GameRewardAuthorExitEvent(Activity activity, int gameId) {
        this.mActivity = activity;
        this.mGameId = gameId;
    }
}
