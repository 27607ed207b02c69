/*
 * Holds one string, param, passed through unchanged to whoever reads the event.
 */
package com.netease.avg.sdk.event;

public class GameEditorRedeemEvent {

    public String param;

    public GameEditorRedeemEvent(String param) {
        this.param = param;
    }
}
