/*
 * Field-less marker event; its type alone carries the meaning to subscribers.
 */
package com.netease.avg.sdk.event;

public class EngineAdVipEvent {

    public EngineAdVipEvent() {
    }
}
