/*
 * Carries an Activity and a game id; the Activity stays a strong reference for the event's
 * lifetime.
 */
package com.netease.avg.sdk.event;

import android.app.Activity;

public class GameRewardAuthorInitEvent {

    public Activity mActivity;
    public int mGameId;

    public GameRewardAuthorInitEvent(Activity activity, int gameId) {
        this.mActivity = activity;
        this.mGameId = gameId;
    }
}
