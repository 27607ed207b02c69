/*
 * Carries an int type, status and user id, all three set by the constructor.
 */
package com.netease.avg.a13.event;

public class SupperDoEvent {

    public int mType;
    public int mStatus;
    public int mUserId;

    public SupperDoEvent(int type, int status, int userId) {
        this.mType = type;
        this.mStatus = status;
        this.mUserId = userId;
    }
}
