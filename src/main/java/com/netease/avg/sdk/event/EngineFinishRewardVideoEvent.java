/*
 * Carries only the request id of the finished reward video.
 */
package com.netease.avg.sdk.event;

public class EngineFinishRewardVideoEvent {

    public String mRequestId;

    public EngineFinishRewardVideoEvent(String requestId) {
        this.mRequestId = requestId;
    }
}
