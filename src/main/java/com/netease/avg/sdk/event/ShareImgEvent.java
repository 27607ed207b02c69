/*
 * Carries an image string and a request id.
 */
package com.netease.avg.sdk.event;

public class ShareImgEvent {

    public String mImg;
    public String mRequestId;

    public ShareImgEvent(String img, String requestId) {
        this.mImg = img;
        this.mRequestId = requestId;
    }
}
