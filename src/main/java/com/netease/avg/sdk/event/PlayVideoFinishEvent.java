/*
 * Reports a video outcome: a success flag plus three ints, chance, credit and ad type, in that
 * constructor order.
 */
package com.netease.avg.sdk.event;

public class PlayVideoFinishEvent {

    public boolean mPlaySuccess;
    public int mChance;
    public int mCredit;
    public int mAdType;

    public PlayVideoFinishEvent(boolean playSuccess, int chance, int credit, int adType) {
        this.mPlaySuccess = playSuccess;
        this.mChance = chance;
        this.mCredit = credit;
        this.mAdType = adType;
    }
}
