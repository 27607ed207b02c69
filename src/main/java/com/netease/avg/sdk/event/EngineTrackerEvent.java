/*
 * Wraps one EngineGameTrackerParam object, kept by reference rather than copied.
 */
package com.netease.avg.sdk.event;

import com.netease.avg.sdk.bean.EngineGameTrackerParam;

public class EngineTrackerEvent {

    public EngineGameTrackerParam mParam;

    public EngineTrackerEvent(EngineGameTrackerParam param) {
        this.mParam = param;
    }
}
