/*
 * Carries a game id as a string, not an int, stored unchanged.
 */
package com.netease.avg.a13.event;

public class DeleteDynamicEvent {
    public String mGameId;

    public DeleteDynamicEvent(String gameId) {
        mGameId = gameId;
    }
}
