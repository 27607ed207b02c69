/*
 * Marker event without fields; subscribers tell it apart only by its type.
 */
package com.netease.avg.sdk.event;

public class EngineLoadFinishedEvent {

    public EngineLoadFinishedEvent() {
    }
}
