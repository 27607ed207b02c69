/*
 * Carries a type, a game id, a like flag and a like count, the same layout as UserCollectEvent.
 */
package com.netease.avg.sdk.event;

public class UserLikeEvent {

    public int mType;
    public int mGameId;
    public boolean mIsLike;
    public int mLikeCount;

    public UserLikeEvent(int type, int gameId, boolean isLike, int likeCount) {
        this.mType = type;
        this.mGameId = gameId;
        this.mIsLike = isLike;
        this.mLikeCount = likeCount;
    }
}
