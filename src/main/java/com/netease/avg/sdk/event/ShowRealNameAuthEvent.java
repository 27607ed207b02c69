/*
 * Carries an int type and a request id, both stored as passed.
 */
package com.netease.avg.sdk.event;

public class ShowRealNameAuthEvent {

    public int mType;
    public String mRequestId;

    public ShowRealNameAuthEvent(int type, String requestId) {
        this.mType = type;
        this.mRequestId = requestId;
    }
}
