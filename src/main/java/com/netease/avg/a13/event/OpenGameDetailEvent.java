/*
 * Carries one game id, mGameId, set by the constructor.
 */
package com.netease.avg.a13.event;

public class OpenGameDetailEvent {

    public int mGameId;

    public OpenGameDetailEvent(int gameId) {
        this.mGameId = gameId;
    }
}
