/*
 * Marker event without fields; its type is the whole message.
 */
package com.netease.avg.sdk.event;

public class GamePlayFinishEvent {

    public GamePlayFinishEvent() {
    }
}
