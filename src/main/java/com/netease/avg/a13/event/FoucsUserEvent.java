/*
 * Carries an id and an int status, set together by the constructor.
 */
package com.netease.avg.a13.event;

public class FoucsUserEvent {

    public int mId;
    public int mStatus;

    public FoucsUserEvent(int id, int status) {
        this.mId = id;
        this.mStatus = status;
    }
}
