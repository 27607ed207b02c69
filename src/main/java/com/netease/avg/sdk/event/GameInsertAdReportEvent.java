/*
 * Carries a source id, a source type and a price; the price is a string, not a number.
 */
package com.netease.avg.sdk.event;

public class GameInsertAdReportEvent {

    public int mSrcId;
    public int mSrcType;
    public String mSrcPrice;

    public GameInsertAdReportEvent(int srcId, int srcType, String srcPrice) {
        this.mSrcId = srcId;
        this.mSrcType = srcType;
        this.mSrcPrice = srcPrice;
    }
}
