/*
 * Reports a favorite change through a type, a game id, a favorite flag and a favorite count, all
 * stored exactly as passed.
 */
package com.netease.avg.sdk.event;

public class UserCollectEvent {

    public int mType;
    public int mGameId;
    public boolean mIsFavorite;
    public int mFavoriteCount;

    public UserCollectEvent(int type, int gameId, boolean isFavorite, int favoriteCount) {
        this.mType = type;
        this.mGameId = gameId;
        this.mIsFavorite = isFavorite;
        this.mFavoriteCount = favoriteCount;
    }
}
