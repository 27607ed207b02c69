/*
 * Holds a set of int flags and ids about the page an item was opened from, read and written only
 * through plain getters and setters with no checks or derived values. Every field starts at 0; the
 * two-argument constructor sets three of them at once, and any other value must be set afterwards
 * with its setter.
 */
package com.netease.avg.sdk.bean;

public class FromPageInfo {
    private int mIsEssential;
    private int mCanRemoveFrom;
    private int mCanAddEssential;
    private int mGameId;
    private int mTopicId;
    private int mIsNoSee;
    private int mRemoveFromId;
    private int mCanTop;
    private int mIsTop;
    private int mIsBlock;

    public FromPageInfo() {

    }

    /**
     * Seeds both the add-essential flag and the remove-from flag with the same first argument and
     * leaves the other seven fields at 0; for example, new FromPageInfo(1, 42) gives
     * getCanAddEssential() 1, getCanRemoveFrom() 1, getGameId() 42 and getIsTop() 0.
     */
    public FromPageInfo(int mCanAddEssential, int mGameId) {
        this.mCanAddEssential = mCanAddEssential;
        this.mCanRemoveFrom = mCanAddEssential;
        this.mGameId = mGameId;
    }

    public int getCanAddEssential() {
        return mCanAddEssential;
    }

    public int getCanRemoveFrom() {
        return mCanRemoveFrom;
    }

    public int getCanTop() {
        return mCanTop;
    }

    public int getGameId() {
        return mGameId;
    }

    public int getIsBlock() {
        return mIsBlock;
    }

    public int getIsEssential() {
        return mIsEssential;
    }

    public int getIsNoSee() {
        return mIsNoSee;
    }

    public int getIsTop() {
        return mIsTop;
    }

    public int getRemoveFromId() {
        return mRemoveFromId;
    }

    public int getTopicId() {
        return mTopicId;
    }

    public void setCanAddEssential(int canAddEssential) {
        mCanAddEssential = canAddEssential;
    }

    public void setCanRemoveFrom(int canRemoveFrom) {
        mCanRemoveFrom = canRemoveFrom;
    }

    public void setCanTop(int canTop) {
        mCanTop = canTop;
    }

    public void setGameId(int gameId) {
        mGameId = gameId;
    }

    public void setIsBlock(int isBlock) {
        mIsBlock = isBlock;
    }

    public void setIsEssential(int isEssential) {
        mIsEssential = isEssential;
    }

    public void setIsNoSee(int isNoSee) {
        mIsNoSee = isNoSee;
    }

    public void setIsTop(int isTop) {
        mIsTop = isTop;
    }

    public void setRemoveFromId(int removeFromId) {
        mRemoveFromId = removeFromId;
    }

    public void setTopicId(int topicId) {
        mTopicId = topicId;
    }
}
