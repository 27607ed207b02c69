/*
 * Carries a game id and an action string, both stored as given.
 */
package com.netease.avg.sdk.event;

public class GameAdTrackerEvent {

    public int mGameId;
    public String mAction;

    public GameAdTrackerEvent(int gameId, String action) {
        this.mGameId = gameId;
        this.mAction = action;
    }
}
