/*
 * Marker event with no data; subscribers react to its type alone.
 */
package com.netease.avg.sdk.event;

public class EngineExitGameEvent {

    public EngineExitGameEvent() {
    }
}
