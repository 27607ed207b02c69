/*
 * Carries a game id and an int time value, both stored as given.
 */
package com.netease.avg.sdk.event;

public class GamePlayEdTimeEvent {

    public int mGameId;
    public int mTime;

    public GamePlayEdTimeEvent(int gameId, int time) {
        this.mGameId = gameId;
        this.mTime = time;
    }
}
