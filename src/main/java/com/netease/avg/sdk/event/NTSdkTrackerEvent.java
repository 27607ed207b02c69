/*
 * Wraps a string-to-string map by reference, so later changes to that map show here.
 */
package com.netease.avg.sdk.event;

import java.util.Map;

public class NTSdkTrackerEvent {

    public Map<String, String> mParams;

    public NTSdkTrackerEvent(Map<String, String> params) {
        this.mParams = params;
    }
}
