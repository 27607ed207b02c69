/*
 * Carries a single string parameter in the public field param.
 */
package com.netease.avg.sdk.event;

public class GameEditorCollectEvent {

    public String param;

    public GameEditorCollectEvent(String param) {
        this.param = param;
    }
}
