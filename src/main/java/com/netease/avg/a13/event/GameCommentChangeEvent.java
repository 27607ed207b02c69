package com.netease.avg.a13.event;

public class GameCommentChangeEvent {

    public int mType;
    public int mGameId;
    public int mIsTop;

    public GameCommentChangeEvent(int type, int gameId) {
        this.mType = type;
        this.mGameId = gameId;
    }

    /**
     * For type 1 the second value is a comment id, kept in mGameId, with its top flag.
     */
    public GameCommentChangeEvent(int type, int gameId, int isTop) {
        this.mType = type;
        this.mGameId = gameId;
        this.mIsTop = isTop;
    }
}
