/*
 * Carries one game id as a long, set by the constructor.
 */
package com.netease.avg.a13.event;

public class GameProgressEvent {

    public long gameId;

    public GameProgressEvent(long gameId) {
        this.gameId = gameId;
    }
}
