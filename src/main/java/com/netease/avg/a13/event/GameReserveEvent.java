/*
 * Carries a game id and an int mIsReserve value, both set together.
 */
package com.netease.avg.a13.event;

public class GameReserveEvent {

    public int mGameId;
    public int mIsReserve;

    public GameReserveEvent(int gameId, int isReserve) {
        this.mGameId = gameId;
        this.mIsReserve = isReserve;
    }
}
