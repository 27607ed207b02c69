/*
 * Carries an int type, a tip text and a request id, each stored as given.
 */
package com.netease.avg.sdk.event;

public class ShowYouthDialogEvent {

    public int mType;
    public String mTip;
    public String mRequestId;

    public ShowYouthDialogEvent(int type, String tip, String requestId) {
        this.mType = type;
        this.mTip = tip;
        this.mRequestId = requestId;
    }
}
