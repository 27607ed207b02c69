/*
 * Message carrying an id, its essential flag and a game id, all fixed at construction.
 */
package com.netease.avg.a13.event;

public class AddGameEssentialEvent {

    public int mId;
    public int mIsEssential;
    public int mGameId;

    public AddGameEssentialEvent(int id, int isEssential, int gameId) {
        this.mId = id;
        this.mIsEssential = isEssential;
        this.mGameId = gameId;
    }
}
