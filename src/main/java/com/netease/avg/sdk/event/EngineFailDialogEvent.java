/*
 * Empty marker event; only its class identifies it to subscribers.
 */
package com.netease.avg.sdk.event;

public class EngineFailDialogEvent {

    public EngineFailDialogEvent() {
    }
}
