/*
 * Pairs a studio name with its int id in two public fields.
 */
package com.netease.avg.a13.event;

public class ChangeStudioEvent {
    public String mStudioName;
    public int mStudioId;

    public ChangeStudioEvent(String studioName, int studioId) {
        mStudioName = studioName;
        mStudioId = studioId;
    }
}
