/*
 * Bundles the identifiers for one ad-request monitoring event: a request id, a message type, a
 * per-request counter and a flag saying whether the event should be uploaded. It is set through
 * the constructor or setters, and its toString prints all four values.
 */
package com.netease.yq.common.adsdk.ad.document;

public class MonitorTrackContext {
    private String reqUid;

    private String messageType;

    /**
     * 广告请求的自增id
     */
    private String c2sNum;

    private boolean needUpload;

    public MonitorTrackContext(String reqUid, String messageType, String c2sNum, boolean needUpload) {
        this.reqUid = reqUid;
        this.messageType = messageType;
        this.c2sNum = c2sNum;
        this.needUpload = needUpload;
    }

    @Override
    public String toString() {
        // Prints the values in constructor order, and null fields appear as the text null.
        return String.format("MonitorTrackContext(reqUid=%s, messageType=%s, c2sNum=%s, needUpload=%s)",
                reqUid, messageType, c2sNum, needUpload);
    }

    public String getC2sNum() {
        return c2sNum;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getReqUid() {
        return reqUid;
    }

    public boolean isNeedUpload() {
        return needUpload;
    }

    public void setC2sNum(String c2sNum) {
        this.c2sNum = c2sNum;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public void setReqUid(String reqUid) {
        this.reqUid = reqUid;
    }
}
