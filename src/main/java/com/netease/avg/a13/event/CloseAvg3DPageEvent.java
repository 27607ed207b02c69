/*
 * Optionally carries a game id; built without one, getGameId returns 0.
 */
package com.netease.avg.a13.event;

public class CloseAvg3DPageEvent {
    private int gameId;

    public CloseAvg3DPageEvent() {
    }

    public CloseAvg3DPageEvent(int gameId) {
        this.gameId = gameId;
    }

    public int getGameId() {
        return gameId;
    }
}
