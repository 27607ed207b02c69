/*
 * Carries an int type, a remaining slot count, a rewardSigin flag and optional category and
 * location Strings.
 */
package com.netease.avg.a13.event;

public class ReqYcyRewardAdEvent {

    public int type;
    /**
     * Stored as passed; neither constructor checks that the count is non-negative.
     */
    public int remainSlotCount;
    public boolean rewardSigin;
    public String category;
    public String location;

    /**
     * Without category and location both stay null.
     */
    public ReqYcyRewardAdEvent(int type, int remainSlotCount, boolean rewardSigin) {
        this.type = type;
        this.remainSlotCount = remainSlotCount;
        this.rewardSigin = rewardSigin;
    }

    /**
     * Sets all five fields, so category and location are still null if callers pass null.
     */
    public ReqYcyRewardAdEvent(int type, int remainSlotCount, boolean rewardSigin, String category, String location) {
        this.type = type;
        this.remainSlotCount = remainSlotCount;
        this.rewardSigin = rewardSigin;
        this.category = category;
        this.location = location;
    }
}
